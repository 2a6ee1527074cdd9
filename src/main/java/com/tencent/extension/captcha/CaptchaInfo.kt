/*
 * Holds the ticket and random string from a successful captcha broadcast.
 */
package com.tencent.extension.captcha

data class CaptchaInfo(
    val ticket: String,
    val random: String
)
