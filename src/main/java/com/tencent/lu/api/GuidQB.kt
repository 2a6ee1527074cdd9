/*
 * UserId subclass whose type is the int value of UserIDType.USER_ID_TYPE_QQ_BOWSER_GUID; equality
 * compares only id.
 */
package com.tencent.lu.api

import com.tencent.lu.internal.protocol.UserIDType

data class GuidQB(override val id: String) : UserId(UserIDType.USER_ID_TYPE_QQ_BOWSER_GUID.value, id)
