/*
 * One bound account: accountId and loginType are required, and bindTime defaults to 0 but may be
 * null.
 */
package com.tencent.lu.api

class LUBindInfo(
    val accountId: String,
    val loginType: LULoginType,
    val openAppId: String? = null,
    val bindTime: Long? = 0,
    val nick: String? = null
) {
}
