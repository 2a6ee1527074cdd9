/*
 * Sealed base of login credentials; each subclass supplies its loginType.
 */
package com.tencent.lu.api

/**
 * 登录信息
 */
sealed class LULoginInfo {
    /**
     * Phone and gateway logins both report PHONE.
     */
    abstract val loginType: LULoginType
}
