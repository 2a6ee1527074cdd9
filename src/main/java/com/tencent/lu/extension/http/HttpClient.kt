/*
 * Sends asynchronous HTTP POST requests through one OkHttp client with 60-second connect, read and
 * write timeouts. postJson builds a UTF-8 JSON body and matching Content-Type header and hands
 * them to post. post wraps the listener in a ResponseCallback bound to the protocol type, and
 * enqueue then assembles the request and queues it, forwarding OkHttp's failure and response
 * events unchanged. Outcomes arrive on OkHttp's dispatcher threads, not on the calling thread.
 */
package com.tencent.lu.extension.http

import com.tencent.lu.ProtocolType
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

internal class HttpClient {
    /**
     * Built once per HttpClient, so every request from one instance shares its connection pool and
     * timeouts.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(60000, TimeUnit.MILLISECONDS)
        .readTimeout(60000, TimeUnit.MILLISECONDS)
        .writeTimeout(60000, TimeUnit.MILLISECONDS)
        .build()

    fun post(
        url: String,
        headerMap: Map<String, String?>,
        bodyRequestBody: RequestBody,
        protoType: ProtocolType,
        httpResponse: HttpResponseListener,
    ) {
        enqueue(url, headerMap, bodyRequestBody, ResponseCallback(protoType, httpResponse))
    }

    fun postJson(url: String, json: String?, httpResponse: HttpResponseListener) {
        val jsonHeader = hashMapOf<String, String?>(
            "Content-Type" to "application/json; charset=utf-8",
        )

        // A null json is sent as an empty string body.
        post(
            url,
            headerMap = jsonHeader,
            bodyRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json ?: ""),
            protoType = ProtocolType.JSON,
            httpResponse = httpResponse
        )
    }

    private fun enqueue(
        url: String,
        header: Map<String, String?>?,
        body: RequestBody,
        callback: Callback,
    ) {
        val request = Request.Builder().apply {
            url(url)
            // Entries with a null value are skipped because addHeader accepts only non-null
            // values; addHeader also keeps earlier values for a repeated name instead of replacing
            // them.
            header?.forEach {
                val value = it.value
                if (value != null) {
                    addHeader(it.key, value)
                }
            }
            post(body)
        }.build()

        // The anonymous Callback only relays to the given callback, so ResponseCallback decides
        // success or failure.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(call, e)
            }

            override fun onResponse(call: Call, response: Response) {
                callback.onResponse(call, response)
            }
        })
    }

    companion object {
    }
}
