package com.tencent.extension.wechat

/**
 * WeChat SDK interface
 */
interface WxAdapter {
    /**
     * WeChat app id
     */
    val wxAppId: String
}
