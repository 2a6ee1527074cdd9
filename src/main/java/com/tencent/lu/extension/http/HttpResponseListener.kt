/*
 * Receives a call's outcome: body data, or a code with details.
 */
package com.tencent.lu.extension.http

internal interface HttpResponseListener {
    fun onSuccess(data: Any)

    fun onFail(code: Int, msg: String? = null, e: Throwable? = null)

    companion object {
    }
}
