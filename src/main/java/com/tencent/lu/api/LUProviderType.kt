/*
 * Two constants; TCAPTCHA has ordinal 0, UNKNOWN_PROVIDER ordinal 1.
 */
package com.tencent.lu.api

/**
 * 图形验证码提供方
 */
enum class LUProviderType {
    TCAPTCHA, UNKNOWN_PROVIDER
}
