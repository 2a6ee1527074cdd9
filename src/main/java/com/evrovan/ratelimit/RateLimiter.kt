package com.evrovan.ratelimit

/**
 * Each key is counted separately, and counts only apply to the current day.
 */
interface RateLimiter {
    // 当天计数低于 limit 时返回 true；当天没有记录时，limit > 0 返回 true
    fun isUnderLimit(key: String, limit: Int): Boolean

    // 记录一次访问，默认不记录
    fun record(key: String): Boolean = false

    // 当天有记录时次数减一
    fun revoke(key: String): Boolean
}
