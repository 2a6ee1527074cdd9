package com.tencent.lu.api

/**
 * 登录信息 @OAuth
 *
 * @param appId OAuth登陆所必须的appId
 * @param code OAuth认证返回的code
 */
class LUOAuthLoginInfo(val appId: String, val code: String, override val loginType: LULoginType) : LULoginInfo()
