/*
 * Receives a login result: an auth code on success, otherwise an error code and message.
 */
package com.tencent.extension.wechat

interface WxLoginCallback {
    fun onSuccess(info: WxLoginInfo)
    fun onFailure(code: Int, msg: String?)
}
