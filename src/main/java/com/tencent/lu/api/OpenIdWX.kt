package com.tencent.lu.api

import com.tencent.lu.internal.protocol.UserIDType

/**
 * 微信登录后返回的用户唯一标识 ID
 */
data class OpenIdWX(override val id: String) : UserId(UserIDType.USER_ID_TYPE_WECHAT_OPENID.value, id)
