package com.tencent.lu.api

/**
 * 登录信息 @微信登录
 *
 * @param appId 微信登陆所必须的appId
 * @param code 微信OAuth认证返回的code
 */
class LUWxLoginInfo(val appId: String, val code: String) : LULoginInfo() {
    /**
     * Type is fixed to WX, unlike LUOAuthLoginInfo where the caller chooses loginType.
     */
    override val loginType = LULoginType.WX
}
