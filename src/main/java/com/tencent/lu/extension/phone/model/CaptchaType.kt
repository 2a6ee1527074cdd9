/*
 * Maps captcha choices to protocol CaptchaProvider values; ext is an empty map unless overridden.
 */
package com.tencent.lu.extension.phone.model

import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.CaptchaProvider

enum class CaptchaType(
    val ext: Map<String, String> = mutableMapOf(),
    val realType: CaptchaProvider
) {

    None(realType = CaptchaProvider.UNKNOWN_PROVIDER),

    TCaptcha(realType = CaptchaProvider.TCAPTCHA),

}
