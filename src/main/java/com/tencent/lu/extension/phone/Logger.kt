/*
 * Defines a logging sink with four levels; AndroidLogger implements it.
 */
package com.tencent.lu.extension.phone

interface Logger {

    enum class LogLevel {
        DEBUG,
        INFO,
        WARNING,
        ERROR
    }

    fun log(level: LogLevel, tag: String, message: String, throwable: Throwable?)

}
