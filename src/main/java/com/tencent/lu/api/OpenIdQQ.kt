package com.tencent.lu.api

import com.tencent.lu.internal.protocol.UserIDType

/**
 * QQ登录后返回的用户唯一标识 ID
 */
data class OpenIdQQ(override val id: String) : UserId(UserIDType.USER_ID_TYPE_QQ_OPENID.value, id)
