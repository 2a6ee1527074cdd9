/*
 * Builds a phone-login security check request from the app id and device details, sends it through
 * the core's retrying request call, and returns the reply's result code and signature as a public
 * result. The device id type and value come from the caller when one is given; otherwise the type
 * is UUID and the value is read from the device.
 */
package com.tencent.lu.internal.seccheck

import android.content.Context
import com.tencent.lu.LUCore
import com.tencent.lu.api.SecCheckParam
import com.tencent.lu.api.SecCheckResult
import com.tencent.lu.internal.ActionType
import com.tencent.lu.internal.AppIdParser
import com.tencent.lu.internal.DeviceUtils
import com.tencent.lu.internal.protocol.ClientInfo
import com.tencent.lu.internal.protocol.DeviceIDType
import com.tencent.lu.internal.protocol.LoginType
import com.tencent.lu.internal.protocol.Platform
import com.tencent.lu.internal.protocol.SecCheckReply
import com.tencent.lu.internal.protocol.SecCheckReq

/**
 * 安全检查请求器
 * 负责 SecCheckReq 请求的构建、发送和解析
 */
internal class SecCheckRequester(
    private val core: LUCore,
    private val context: Context
) {

    /**
     * 安全检查
     *
     * @param param 安全检查参数
     * @return 安全检查结果
     */
    suspend fun checkSecurity(param: SecCheckParam): SecCheckResult {
        val appId = AppIdParser.parse(core.appId)

        // 构建设备ID信息
        val (deviceIdType, deviceIdValue) = if (param.deviceId == null) {
            val type = DeviceIDType.DEVICE_ID_TYPE_UUID
            val value = DeviceUtils.getDeviceId(context)
            type to value
        } else {
            param.deviceId!!.type to param.deviceId!!.id
        }

        val body = SecCheckReq(
            appId,
            LoginType.PH,
            ClientInfo(
                "1.3.4",
                DeviceUtils.getDeviceModel(),
                Platform.ANDROID,
                DeviceUtils.getDeviceId(context),
                deviceIdType,
                deviceIdValue
            ),
            param.phoneNum,
            ""
        )

        // Nothing here catches errors, so a failure that the core call throws after its retries
        // propagates out of this suspend function.
        val reply = core.sendRequestWithRetry(
            ActionType.SecCheck,
            body,
            SecCheckReply.ADAPTER,
            SecCheckReply::class.java
        )

        return SecCheckResult(
            reply.result.value,
            reply.signature
        )
    }

    companion object
}
