/*
 * Receives the outcome of QQLoginManager.login on the main thread, either parsed login info or an
 * error code and message.
 */
package com.tencent.lu.extension.qqsdk

interface QQLoginCallback {
    fun onLoginSuccess(info: QQLoginInfo)
    fun onLoginError(errCode:Int, errMsg:String?)
}
