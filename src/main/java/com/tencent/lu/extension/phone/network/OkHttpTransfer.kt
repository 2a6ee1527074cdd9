/*
 * Each request is enqueued on this instance's single OkHttpClient; a failure to send or to read
 * the body goes to onFail, and any status code, error codes included, goes to onSuccess with the
 * body text.
 */
package com.tencent.lu.extension.phone.network

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * The phone client's [NetworkTransfer] over OkHttp: POSTs the body as JSON and reports the
 * answer on OkHttp's thread.
 */
class OkHttpTransfer : NetworkTransfer {

    private val client = OkHttpClient()

    override fun request(url: String, body: String, callback: TransferCallback) {
        val request = Request.Builder()
            .url(url)
            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFail(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val text = try {
                    response.body()?.string()
                } catch (e: IOException) {
                    callback.onFail(e)
                    // Return here so a read failure is reported once and never also as a success.
                    return
                } finally {
                    // Runs on both paths, so the response is released even when reading its body
                    // fails.
                    response.close()
                }
                callback.onSuccess(TransferResponse(response.code(), text, response.message()))
            }
        })
    }
}
