package com.tencent.lu.api

/**
 * 登录信息 @QQ登录
 *
 * @param appId QQ登陆所必须的appId
 * @param code QQ登录的凭证
 */
class LUQQLoginInfo(val appId: String, val code: String) : LULoginInfo() {
    /**
     * Type is fixed to QQ, unlike LUOAuthLoginInfo where the caller chooses loginType.
     */
    override val loginType = LULoginType.QQ
}
