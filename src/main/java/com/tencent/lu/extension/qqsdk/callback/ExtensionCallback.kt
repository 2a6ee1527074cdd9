package com.tencent.lu.extension.qqsdk.callback

import com.tencent.lu.extension.qqsdk.QQLoginCallback

/**
 * Implementations receive SdkLifecycleListener events and are handed a QQLoginCallback through
 * attach.
 */
interface ExtensionCallback : SdkLifecycleListener {
    fun attach(callback: QQLoginCallback)
}
