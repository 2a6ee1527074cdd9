/*
 * Default Logger that writes each message to Android logcat at the priority matching its level,
 * passing the throwable along.
 */
package com.tencent.lu

import android.content.Context
import android.util.Log

/**
 * 默认实现的logger, logcat打印
 */
class LogcatLogger(context: Context) : Logger {

    /**
     * The when covers all four levels with no else branch, so adding a level to Logger.LogLevel
     * means adding a branch here.
     */
    override fun log(level: Logger.LogLevel, tag: String, message: String, e: Throwable?) {
        when (level) {
            Logger.LogLevel.DEBUG -> Log.d(tag, message, e)
            Logger.LogLevel.INFO -> Log.i(tag, message, e)
            Logger.LogLevel.WARNING -> Log.w(tag, message, e)
            Logger.LogLevel.ERROR -> Log.e(tag, message, e)
        }
    }
}
