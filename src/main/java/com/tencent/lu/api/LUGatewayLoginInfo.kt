package com.tencent.lu.api

/**
 * 登录信息 @手机+gateway验证登录
 *
 * @param phoneNumber 手机号码 + token
 */
class LUGatewayLoginInfo(
    val phoneNumber: String,
    val token: String,
    val userId: String? = null,
    val deviceId: String? = null
) : LULoginInfo() {
    /**
     * Shares PHONE with LUPhoneLoginInfo, so check the subtype to tell the two apart.
     */
    override val loginType = LULoginType.PHONE
}
