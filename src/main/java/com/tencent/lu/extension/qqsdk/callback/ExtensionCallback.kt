package com.tencent.lu.extension.qqsdk.callback

import com.tencent.lu.extension.qqsdk.QQLoginCallback

/**
 * Implementations receive SdkLifecycleListener events and are handed a QQLoginCallback through
 * login.
 */
interface ExtensionCallback : SdkLifecycleListener {
    fun login(callback: QQLoginCallback)
}
