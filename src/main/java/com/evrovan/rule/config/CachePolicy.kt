package com.evrovan.rule.config

/**
 * How a sensitive API answers in the background (BACK_) and in the foreground (FRONT_): called
 * normally, banned, answered from the cache only, or from storage.
 */
enum class CachePolicy {
    BACK_NORMAL_AND_FRONT_NORMAL,
    BACK_BAN_AND_FRONT_BAN,
    BACK_BAN_AND_FRONT_NORMAL,
    BACK_CACHE_ONLY_AND_FRONT_CACHE_ONLY,
    BACK_CACHE_ONLY_AND_FRONT_NORMAL,
    BACK_CACHE_ONLY_AND_FRONT_STORAGE,
    BACK_STORAGE_AND_FRONT_STORAGE
}
