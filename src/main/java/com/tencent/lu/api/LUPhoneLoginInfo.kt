package com.tencent.lu.api

/**
 * 登录信息 @手机登录
 *
 * @param phoneNumber 手机号码
 * @param verifyCode 验证码
 */
class LUPhoneLoginInfo(val phoneNumber: String, val verifyCode: String) : LULoginInfo() {
    /**
     * Same loginType as LUGatewayLoginInfo; only the subtype separates verify-code login from
     * gateway login.
     */
    override val loginType = LULoginType.PHONE
}
