package com.tencent.extension.captcha

/**
 * Supplies the captcha app key that CaptchaManager hands to the captcha page.
 */
interface CaptchaAdapter {
    fun getAppKey(): String
}
