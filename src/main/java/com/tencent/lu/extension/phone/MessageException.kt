/*
 * Uses error code -5, and turns a null message into an empty string.
 */
package com.tencent.lu.extension.phone

class MessageException(message: String?, cause: Throwable?) : LuException(-5, message ?: "", cause, true)
