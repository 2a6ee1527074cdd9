/*
 * SMS code request: phone number, secCheckSig and the chosen captcha type.
 */
package com.tencent.lu.extension.phone.model

data class SmsCodeParam(val phoneNum: String, val secCheckSig: String, val captcha: CaptchaType)
