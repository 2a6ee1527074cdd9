/*
 * Builds and sends two phone-service requests through ScopeHost.sendRequestWithRetry: one asks for
 * an SMS code and the other runs a security check for a phone number. Both requests carry
 * luCore.appId and a DeviceIdInfo built from luCore.deviceInfo. secCheck also describes the client
 * with the device model and Android id, and turns the reply into a SecCheckResult. Neither method
 * keeps state between calls, so they can be called in any order.
 */
package com.tencent.lu.extension.phone.internal.sms

import android.content.Context
import com.tencent.lu.extension.phone.ScopeHost
import com.tencent.lu.extension.phone.internal.ApiPath
import com.tencent.lu.extension.phone.internal.getAndroidId
import com.tencent.lu.extension.phone.internal.getDeviceModel
import com.tencent.lu.extension.phone.model.SecCheckParam
import com.tencent.lu.extension.phone.model.SecCheckResult
import com.tencent.lu.extension.phone.model.SmsCodeParam
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.ClientInfo
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.DeviceIDType
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.DeviceIdInfo
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.GetSMSCodeReply
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.GetSMSCodeRequest
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.Platform
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.SecCheckReply
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.SecCheckReq

internal class SmsVerifier(private val luCore: ScopeHost, private val context: Context) {

    /**
     * 请求获取短信验证码接口。
     *
     * @param smsCodeParam 请求参数
     */
    suspend fun requestSmsCode(smsCodeParam: SmsCodeParam) {
        // The captcha's realType goes out as provider and its ext as captcha_sig, while
        // secCheckSig is forwarded unchanged.
        val req = GetSMSCodeRequest.Builder()
            .appid(luCore.appId)
            .phone_number(smsCodeParam.phoneNum)
            .provider(smsCodeParam.captcha.realType)
            .captcha_sig(smsCodeParam.captcha.ext)
            .sec_check_sig(smsCodeParam.secCheckSig)
            .deviceid_info(DeviceIdInfo(luCore.deviceInfo.deviceIdType, luCore.deviceInfo.deviceId))
            .build()
        // The reply is not read, so the method simply finishes when the call returns.
        luCore.sendRequestWithRetry(ApiPath.GetSMSCode, req, GetSMSCodeReply::class.java)
    }

    /**
     * @param secCheckParam 请求参数
     *
     * @return secCheckResult 风控token结果
     */
    suspend fun secCheck(secCheckParam: SecCheckParam): SecCheckResult {
        // 未指定设备 id 时使用本机 id 作为 UUID 类型
        val (deviceIdType, deviceId) = if (secCheckParam.deviceId == null) {
            DeviceIDType.DEVICE_ID_TYPE_UUID to context.getAndroidId()
        } else {
            secCheckParam.deviceId.deviceIdType to secCheckParam.deviceId.deviceId
        }

        // client_info carries the device id pair chosen above, while deviceid_info always uses
        // luCore.deviceInfo, so a deviceId passed in secCheckParam changes only client_info.
        val req = SecCheckReq.Builder()
            .appid(luCore.appId)
            .client_info(ClientInfo("1.0", getDeviceModel(), Platform.ANDROID,
                context.getAndroidId(),
                deviceIdType, deviceId))
            .account_id(secCheckParam.phoneNum)
            .account_appid("")
            .deviceid_info(DeviceIdInfo(luCore.deviceInfo.deviceIdType, luCore.deviceInfo.deviceId))
            .build()

        val reply = luCore.sendRequestWithRetry(ApiPath.SecCheck, req, SecCheckReply::class.java)
        // The reply's result.value and signature become the returned SecCheckResult.
        return SecCheckResult(reply.result.value, reply.signature);

    }

    companion object
}
