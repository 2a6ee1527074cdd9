/*
 * Builds an SMS code request from the phone info and sends it through the core's retrying request
 * call. The reply is discarded, so the only sign of success is that the call returns without
 * throwing.
 */
package com.tencent.lu.internal.sms

import com.tencent.lu.LUCore
import com.tencent.lu.api.LUPhoneInfo
import com.tencent.lu.internal.ActionType
import com.tencent.lu.internal.AppIdParser
import com.tencent.lu.internal.LuTypeConverter
import com.tencent.lu.internal.protocol.GetSMSCodeReply
import com.tencent.lu.internal.protocol.GetSMSCodeRequest

/**
 * 短信验证码请求器
 * 负责 getSMSCode 请求的构建和发送
 */
internal class SmsCodeRequester(private val core: LUCore) {

    /**
     * 请求短信验证码
     *
     * @param phoneInfo 手机号信息
     */
    suspend fun requestSmsCode(phoneInfo: LUPhoneInfo) {
        val appId = AppIdParser.parse(core.appId)

        val body = GetSMSCodeRequest(
            appId,
            phoneInfo.phoneNumber,
            LuTypeConverter.toCaptchaProvider(phoneInfo.providerType),
            phoneInfo.captchaSig ?: hashMapOf(),
            phoneInfo.secCheckSig
        )

        core.sendRequestWithRetry(
            ActionType.GetSMSCode,
            body,
            GetSMSCodeReply.ADAPTER,
            GetSMSCodeReply::class.java
        )
    }

    companion object
}
