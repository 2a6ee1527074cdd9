package com.evrovan.rule.cache.model

/**
 * Where cached answers of sensitive APIs are kept; ACTIVE while the privacy module is valid.
 */
enum class CacheScope {
    ACTIVE
}
