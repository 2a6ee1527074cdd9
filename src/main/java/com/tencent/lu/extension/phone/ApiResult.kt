/*
 * Wraps a call's outcome as either Success holding the data or Failure holding a LuException.
 */
package com.tencent.lu.extension.phone

sealed class ApiResult<T : Any> {

    class Success<T : Any>(val data: T): ApiResult<T>()

    class Failure<T : Any>(val error: LuException): ApiResult<T>()

    companion object {

        fun <T : Any> success(data: T) = Success(data)

        fun <T : Any> failure(exception: LuException) = Failure<T>(exception)

    }

}
