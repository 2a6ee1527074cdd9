/*
 * A user id tagged with the USER_ID_TYPE_QQ_BOWSER_GUID protocol type value.
 */
package com.tencent.lu.extension.phone.model

import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.UserIDType

data class GuidQB(override val id: String) : UserId(UserIDType.USER_ID_TYPE_QQ_BOWSER_GUID.value, id)
