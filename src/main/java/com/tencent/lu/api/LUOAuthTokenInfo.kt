package com.tencent.lu.api

/**
 * Oauth认证信息
 *
 * @param type oauth登陆方式
 * @param openId oauth登录openId
 * @param accessToken oauth访问令牌
 * @param expireTime oauth过期时间
 */
data class LUOAuthTokenInfo(val type: LULoginType,
    val openId: String? = null,
    val accessToken: String? = null,
    val expireTime: Long? = 0)
