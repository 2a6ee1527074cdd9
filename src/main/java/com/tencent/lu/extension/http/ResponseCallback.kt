/*
 * Turns one OkHttp outcome into exactly one onFail or onSuccess call on the listener. A transport
 * failure maps to code -1. On a response, the checks run in order: trpc-ret, then trpc-func-ret,
 * then the HTTP status, and the first nonzero or failing one is reported. For example, trpc-ret 0
 * and trpc-func-ret 5 with HTTP 200 gives onFail(5, trpc-error-msg). Otherwise the body is read as
 * a String for JSON and as bytes for any other protocol type.
 */
package com.tencent.lu.extension.http

import com.tencent.lu.ProtocolType
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ResponseCallback(
    _protoType: ProtocolType,
    _httpResponse: HttpResponseListener,
) : Callback {
    private val protoType = _protoType
    private val httpResponse = _httpResponse

    override fun onFailure(call: Call, e: IOException) {
        httpResponse.onFail(-1, e.message, e)
    }

    override fun onResponse(call: Call, response: Response) {
        val traceErrMsg = response.header("trpc-error-msg")
        // A header value that is not an integer throws NumberFormatException from onResponse,
        // before any listener call.
        val traceErrCode = response.header("trpc-ret")?.toInt() ?: 0
        val errCode = response.header("trpc-func-ret")?.toInt() ?: 0

        if (traceErrCode != 0) {
            response.close()
            httpResponse.onFail(traceErrCode, traceErrMsg)
            return
        }

        if (errCode != 0) {
            response.close()
            httpResponse.onFail(errCode, traceErrMsg)
            return
        }

        if (!response.isSuccessful) {
            response.close()
            httpResponse.onFail(response.code(), response.message())
            return
        }

        val bodyData = try {
            if (protoType == ProtocolType.JSON) {
                if (response.body() != null) {
                    response.body()!!.string()
                } else null
            } else {
                if (response.body() != null) {
                    response.body()!!.bytes()
                } else null
            }
        } catch (e: IOException) {
            response.body()?.close()
            httpResponse.onFail(-1, e.message, e)
            return
        }

        // An absent body reports -2; the body is closed only after the listener returns.
        if (bodyData == null) {
            httpResponse.onFail(-2, "empty response body")
        } else {
            httpResponse.onSuccess(bodyData)
        }

        response.body()?.close()
    }
}
