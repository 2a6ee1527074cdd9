package com.tencent.lu.api

import com.tencent.lu.internal.protocol.UserIDType

/**
 * 用户 QQ 号
 */
data class QQ(override val id: String) : UserId(UserIDType.USER_ID_TYPE_QQ_UIN.value, id)
