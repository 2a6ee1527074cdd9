/*
 * Extends BaseCallback with a single login call that takes a WxLoginCallback.
 */
package com.tencent.extension.callback

import com.tencent.extension.wechat.WxLoginCallback

/**
 ** <pre>
 **
 ** Description: 结果回调
 ** </pre>
 */
interface ResultCallback : BaseCallback {
    fun login(callback: WxLoginCallback)
}
