/*
 * Receives a captcha result: an error code, or the ticket pair on success.
 */
package com.tencent.extension.captcha

interface CaptchaListener {
    /**
     * -001 安全验证还没完成就关闭了验证码窗口
     * -002 验证appKey无效
     */
    fun onError(error: Int)
    fun onSuccess(captchaInfo: CaptchaInfo)
}
