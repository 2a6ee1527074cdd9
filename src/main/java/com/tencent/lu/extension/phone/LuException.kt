/*
 * Base exception whose message is "code errorInfo"; with hideStackTrace and a cause, it records no
 * stack trace of its own.
 */
package com.tencent.lu.extension.phone

open class LuException(
    val code: Int,
    private val errorInfo: String,
    cause: Throwable? = null,
    private val hideStackTrace: Boolean = false,
    var extra: Any? = null
) : RuntimeException("$code $errorInfo", cause, true, !(hideStackTrace && cause != null)) {
    override fun fillInStackTrace(): Throwable {
        if (hideStackTrace && cause != null) {
            return this
        }
        return super.fillInStackTrace()
    }
}
