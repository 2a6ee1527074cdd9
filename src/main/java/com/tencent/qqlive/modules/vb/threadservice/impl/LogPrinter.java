package com.tencent.qqlive.modules.vb.threadservice.impl;

/**
 * 日志打印的接口
 */
public interface LogPrinter {
    /**
     * 打印日志
     */
    public void print(String tag, String msg);
}
