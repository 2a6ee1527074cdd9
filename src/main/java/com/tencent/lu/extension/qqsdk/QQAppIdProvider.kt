/*
 * Supplies the QQ app id that QQLoginManager passes to QQLoginActivity and the Tencent SDK.
 */
package com.tencent.lu.extension.qqsdk

interface QQAppIdProvider {
    fun getAppId() : String;
}
