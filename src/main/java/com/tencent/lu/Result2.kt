/*
 * Outcome of a call: either Success holding non-null data or Failure holding a LuException.
 */
package com.tencent.lu

sealed class Result2<T> {

    companion object {
        fun <T : Any> success(data: T): Success<T> {
            return Success(data)
        }

        fun <T> failure(exception: LuException): Failure<T> {
            return Failure(exception)
        }
    }

    /**
     * T must be non-null, so calls without a payload use Unit as their type.
     */
    class Success<T : Any>(val data: T) : Result2<T>()
    class Failure<T>(val error: LuException) : Result2<T>()
}
