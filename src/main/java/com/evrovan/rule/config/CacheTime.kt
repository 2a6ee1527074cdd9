/*
 * How long a cached answer is kept; ONE_DAY is the only choice.
 */
package com.evrovan.rule.config

enum class CacheTime {
    ONE_DAY
}
