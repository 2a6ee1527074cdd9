package com.evrovan.ratelimit

import com.evrovan.core.util.storage.KvStore

/**
 * api controller
 * 接口访问控制器
 */
object RateLimiterImpl : RateLimiter {

    override fun isUnderLimit(key: String, limit: Int): Boolean {
        // For example, with limit 3 this returns true after two records today and false after
        // three. Records of an earlier day don't count, so any positive limit is then open.
        return if (DayUtils.isToday(KvStore.getLong(timeKey(key)))) {
            KvStore.getLong(countKey(key)) < limit
        } else {
            limit > 0
        }
    }

    override fun record(key: String): Boolean {
        if (DayUtils.isToday(KvStore.getLong(timeKey(key)))) {
            KvStore.putLong(countKey(key), KvStore.getLong(countKey(key)) + 1L)
        } else {
            // The first record of a new day restarts the count at 1 and stamps the time. Later
            // records that day only increment.
            KvStore.putLong(countKey(key), 1L)
            KvStore.putLong(timeKey(key), System.currentTimeMillis())
        }

        return true
    }

    override fun revoke(key: String): Boolean {
        return if (DayUtils.isToday(KvStore.getLong(timeKey(key)))) {
            val count = KvStore.getLong(countKey(key)) - 1L
            // Clamped at zero so extra revokes never drive the count negative.
            KvStore.putLong(countKey(key), if (count <= 0L) 0L else count)
            true
        } else false
    }

    private fun countKey(key: String): String = key + "_count"
    private fun timeKey(key: String): String = key + "_time"
}
