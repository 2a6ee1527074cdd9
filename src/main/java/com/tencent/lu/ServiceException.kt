/*
 * Error whose code is chosen by the caller; when a cause is given, it records no stack trace of
 * its own.
 */
package com.tencent.lu

class ServiceException(code: Int, msg: String, cause: Throwable? = null) : LuException(code, msg, cause, true)
