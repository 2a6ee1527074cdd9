/*
 * Writes every message to Logcat at warning level, whatever the tag.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.util.Log;

/**
 * 封装了Android标准日志输出（Logcat）的实现类。
 */
class LogcatPrinter implements LogPrinter {

    @Override
    public void print(String tag, String msg) {
        Log.w(tag, msg);
    }
}
