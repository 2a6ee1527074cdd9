/*
 * Wraps a Logger so callers can log at DEBUG or WARNING with just a tag and message, always
 * passing a null throwable.
 */
package com.tencent.lu.internal

import com.tencent.lu.Logger

internal class LoggerWrapper(internal val logger: Logger) {

    fun getLogger(): Logger = logger

    fun d(tag: String, message: String) = logger.log(Logger.LogLevel.DEBUG, tag, message, null)

    fun w(tag: String, message: String) = logger.log(Logger.LogLevel.WARNING, tag, message, null)

    companion object {
        fun getLogger(wrapper: LoggerWrapper): Logger = wrapper.logger
    }
}
