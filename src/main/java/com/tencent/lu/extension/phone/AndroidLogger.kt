/*
 * Routes each Logger call to the android.util.Log method that matches its level, passing the tag,
 * message and throwable through unchanged.
 */
package com.tencent.lu.extension.phone

import android.content.Context
import android.util.Log

class AndroidLogger(context: Context) : Logger {

    override fun log(level: Logger.LogLevel, tag: String, message: String, throwable: Throwable?) {
        // The when covers every LogLevel, so adding a new level means adding a branch here.
        when (level) {
            Logger.LogLevel.DEBUG -> Log.d(tag, message, throwable)
            Logger.LogLevel.INFO -> Log.i(tag, message, throwable)
            Logger.LogLevel.WARNING -> Log.w(tag, message, throwable)
            Logger.LogLevel.ERROR -> Log.e(tag, message, throwable)
        }
    }
}
