/*
 * Error with code -4 that carries a message and a cause, which may be null; its stack trace is
 * captured as usual.
 */
package com.tencent.lu

class InvalidParamException(msg: String, cause: Throwable?) : LuException(-4, msg, cause)
