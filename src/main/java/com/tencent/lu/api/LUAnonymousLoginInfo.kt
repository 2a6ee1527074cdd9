/*
 * Login info that adds nothing beyond its fixed ANONYMOUS login type.
 */
package com.tencent.lu.api

class LUAnonymousLoginInfo : LULoginInfo() {
    override val loginType: LULoginType = LULoginType.ANONYMOUS
}
