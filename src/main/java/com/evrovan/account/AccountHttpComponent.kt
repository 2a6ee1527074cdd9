/*
 * Sends account requests as JSON POSTs to a configured domain and reports each outcome through the
 * caller's callback. sendRequest rejects non-JSON or non-String payloads at once and parses the
 * payload. It adds the Beacon qimeiOld value to login requests when a qimei is present. The
 * endpoint comes from makeUrl and the shared commandUrls table, and the body goes through one
 * HttpClient held by the instance, whose success or failure becomes a Result2.
 */
package com.evrovan.account

import com.tencent.beacon.event.open.BeaconReport
import com.tencent.lu.ConfigException
import com.tencent.lu.ProtocolType
import com.tencent.lu.Result2
import com.tencent.lu.ResultCallback
import com.tencent.lu.ServiceException
import com.tencent.lu.extension.http.HttpClient
import com.tencent.lu.extension.http.HttpResponseListener
import com.tencent.lu.internal.ActionType
import com.tencent.lu.internal.ProtoTransfer
import org.json.JSONObject

class AccountHttpComponent(
    private val domain: String,
) : ProtoTransfer(protoType = ProtocolType.JSON) {

    private val httpClient = HttpClient()

    override fun <T : Any?> sendRequest(
        type: ActionType,
        requestData: T,
        timeout: Long,
        callback: ResultCallback<Result2<Any>>,
    ) {

        // Only JSON protocol with a String payload is handled. Anything else fails at once.
        if (protoType != ProtocolType.JSON || requestData !is String) {
            callback.deliver(Result2.failure(ConfigException("only JSON requests are supported")))
            return
        }

        // If the string is not a JSON object, JSONObject throws, and that exception reaches the
        // caller rather than the callback.
        val data = JSONObject(requestData)
        if (type == ActionType.Login) {
            BeaconReport.getInstance().qimei?.let {
                data.put("qimei", it.qimeiOld)
            }
            logDebug("LUSDK_HttpComponent", "sendRequest prepare data :$data")
        }
        val url = makeUrl(type)
        httpClient.postJson(url, data.toString(), object : HttpResponseListener {
            override fun onSuccess(data: Any) {
                logDebug("LUSDK_HttpComponent", "sendRequest susccess url:${url}:$data")
                callback.deliver(Result2.success(data))
            }

            override fun onFail(code: Int, msg: String?, e: Throwable?) {
                logDebug("LUSDK_HttpComponent", "sendRequest fail url:${url}, code:$code, msg:$msg")
                callback.deliver(
                    Result2.failure(
                        ServiceException(
                            code,
                            msg ?: "",
                            e
                        )
                    )
                )
            }
        })
    }

    protected fun makeUrl(type: ActionType): String {
        val cmd = commandUrls[type]
        // A missing or empty table entry throws ConfigException out of sendRequest, so it is never
        // delivered as a callback failure.
        if (cmd.isNullOrEmpty()) throw ConfigException("illegal makeCommand type:$type and cmd:$cmd")
        // Example: Logout with domain d yields d/cgi-bin/login/logout.
        return String.format(cmd, domain)
    }

}
