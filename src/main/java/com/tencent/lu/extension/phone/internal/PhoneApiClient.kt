/*
 * Sends requests to the server's phone endpoints through NetworkTransfer and turns the replies
 * into ApiResult values or thrown LuExceptions. requestWithCallback builds the URL from the domain
 * and an ApiPath, then maps a 2xx status with a body to success and anything else to
 * ServerIllegalException. requestAwait suspends on that callback, requestRepeatedly calls it in a
 * loop on the host's scope, and the public requestWithRetries suspends until that loop reports.
 * The elapsed time and outcome of each request are logged at DEBUG level through the host's
 * logger.
 */
package com.tencent.lu.extension.phone.internal

import com.tencent.lu.extension.phone.ApiResult
import com.tencent.lu.extension.phone.Logger
import com.tencent.lu.extension.phone.LuException
import com.tencent.lu.extension.phone.ScopeHost
import com.tencent.lu.extension.phone.ResultCallback
import com.tencent.lu.extension.phone.ServerIllegalException
import com.tencent.lu.extension.phone.network.NetworkTransfer
import com.tencent.lu.extension.phone.network.TransferCallback
import com.tencent.lu.extension.phone.network.TransferResponse
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * LUPhone API 客户端
 */
internal class PhoneApiClient(
    private val domain: String,
    private val transfer: NetworkTransfer,
    private val luCore: ScopeHost
) {
    /**
     *  发送请求
     * @param path API 路径
     * @param body API 参数，需为请求体字符串
     */
    private fun <T> requestWithCallback(
        path: ApiPath,
        body: T,
        callback: ResultCallback<ApiResult<Any>>
    ) {
        // Kept so that both transfer callbacks can log the elapsed milliseconds.
        val startTime:Long = System.currentTimeMillis()
        val url: String = domain+ path.path
        log("LUPhoneSDK_Network", "request: $url")
        // body must be a String holding the request body; any other type makes this cast throw
        // ClassCastException.
        transfer.request(url, body as String,object:TransferCallback{
            override fun onSuccess(rsp: TransferResponse) {
                log("LUPhoneSDK_Network", "onSuccess(${System.currentTimeMillis() - startTime}ms): $rsp")

                // For example, status 204 with a null body gives ServerIllegalException -202, and
                // status 404 gives ServerIllegalException 404 with the response message, or an
                // empty string when there is none.
                when (val status = rsp.code()) {
                    in 200..299 -> callback.deliver(rsp.body()?.let {
                        ApiResult.success(
                            it
                        )
                    } ?: ApiResult.failure(ServerIllegalException(code = -202, "empty response body", null)))
                    else -> callback.deliver(ApiResult.failure(ServerIllegalException(status,
                        rsp.message() ?: "", null)))
                }
            }

            override fun onFail(e: Throwable) {
                log("LUPhoneSDK_Network", "onFail(${System.currentTimeMillis() - startTime}ms): $e")
                // Transport failures use code -201 and keep the original throwable as the cause.
                callback.deliver(ApiResult.failure(ServerIllegalException(code = -201, e.message ?: "", e)))
            }
        })

    }
    /**
     * Makes at most times attempts in sequence and stops at the first success. Errors from earlier
     * attempts are dropped, and only the last attempt's LuException is delivered; with times 3,
     * failures on attempts 0 and 1 are ignored and attempt 2's outcome is reported.
     */
    private fun  <T> requestRepeatedly(path: ApiPath, body: T, times: Int,callback: ResultCallback<ApiResult<Any>>) {
        luCore.scope.launch {
            for (i in 0 until times) {
                try {
                    val apiResult = requestAwait(path,body,)
                    callback.deliver(ApiResult.success(apiResult))
                    break
                } catch (e: LuException) {
                    if (i == times-1) callback.deliver(ApiResult.Failure(e))
                }
            }
        }
    }

    /**
     * Every message goes through LuLogs, which wraps the host's logger.
     */
    private fun log(tag: String, message: String) {
        LuLogs.of(luCore.logger).log(Logger.LogLevel.DEBUG, tag, message, null)
    }

    companion object {
    }
    /** 挂起等待请求结果，失败时抛出异常
     * @param path API 路径
     * @param body API 参数，需为请求体字符串
     */
    private suspend fun <T> requestAwait(
        path: ApiPath,
        body: T,
    ): Any = suspendCoroutine{ cont ->
        requestWithCallback(path, body, ResultCallback<ApiResult<Any>> {
            // Bridges the callback to the suspended caller: success resumes with the response
            // body, and failure throws its error.
            when (it) {
                is ApiResult.Success -> cont.resume(it.data)
                is ApiResult.Failure -> cont.resumeWithException(it.error)
            }
        })
    }
    /**
     * Returns the body of the first successful attempt or throws the last attempt's LuException;
     * retryTimes counts all attempts, not extra ones.
     */
    suspend fun <T> requestWithRetries(
        path: ApiPath,
        body: T,
        retryTimes: Int,
    ): Any = suspendCoroutine { cont ->
        requestRepeatedly(path, body,  retryTimes, ResultCallback<ApiResult<Any>> {
            when (it) {
                is ApiResult.Success -> cont.resume(it.data)
                is ApiResult.Failure -> cont.resumeWithException(it.error)
            }
        })
    }

}
