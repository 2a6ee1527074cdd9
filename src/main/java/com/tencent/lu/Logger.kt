/*
 * Logging hook with four severity levels; LuBuilder falls back to LogcatLogger when none is set.
 */
package com.tencent.lu

interface Logger {
    enum class LogLevel {
        DEBUG, INFO, WARNING, ERROR
    }

    fun log(level: LogLevel, tag: String, message: String, e: Throwable?)
}
