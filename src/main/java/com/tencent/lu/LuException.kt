/*
 * Base error whose message is prefixed with its code, so code -3 with "x" reads "-3 x". When
 * hideStackTrace is set and a cause exists, no stack trace is recorded for this exception.
 */
package com.tencent.lu

open class LuException(
    val code: Int,
    message: String,
    cause: Throwable? = null,
    private val hideStackTrace: Boolean = false,
    private var extra: Any? = null
) : RuntimeException("$code $message", cause, true, !(hideStackTrace && cause != null)) {
    /**
     * Returning this skips the stack walk, leaving the cause's trace as the one that shows where
     * the error came from.
     */
    override fun fillInStackTrace(): Throwable {
        return if (hideStackTrace && cause != null) this else super.fillInStackTrace()
    }

}
