/*
 * Error with code -1 and a fixed message; when given a cause, it captures no stack trace of its
 * own.
 */
package com.tencent.lu

class DestroyedException(cause: Throwable? = null) : LuException(-1, "this lu instance is destroyed", cause, true)
