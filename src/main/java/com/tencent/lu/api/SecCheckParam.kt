/*
 * Carries a phone number and an optional device ID, null by default.
 */
package com.tencent.lu.api

data class SecCheckParam(val phoneNum: String, // 手机号码
                         val deviceId: DeviceId? = null)
