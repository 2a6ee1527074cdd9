/*
 * Static logging entry point that forwards to a Logcat printer and does nothing if the printer is
 * null.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

/**
 * 线程模块日志管理类
 */
class ThreadLogger {
    // 日志打印器
    private static LogPrinter printer = new LogcatPrinter();
    public static void log(String tag, String msg) {
        if (printer == null) {
            return;
        }
        printer.print(tag, msg);
    }
}
