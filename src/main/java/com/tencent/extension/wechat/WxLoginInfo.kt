/*
 * Holds the authorization code returned by a successful WeChat login.
 */
package com.tencent.extension.wechat

data class WxLoginInfo(val code: String)
