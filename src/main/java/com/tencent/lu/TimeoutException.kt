/*
 * Error with code -5 for a call that timed out; when a cause is given, it records no stack trace
 * of its own.
 */
package com.tencent.lu

class TimeoutException(message: String, cause: Throwable? = null) : LuException(-5, message, cause, true)
