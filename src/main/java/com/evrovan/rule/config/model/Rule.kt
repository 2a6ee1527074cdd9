package com.evrovan.rule.config.model

import com.evrovan.rule.config.CachePolicy
import com.evrovan.rule.config.CacheTime
import com.evrovan.rule.config.Priority
import com.evrovan.rule.config.Timeout

/**
 * One rule for a module's api on a page; api and page are "" when the rule covers them all.
 */
data class Rule(
    val module: String,
    val api: String,
    val page: String,
    var cachePolicy: CachePolicy?,
    var priority: Priority?,
    var timeout: Timeout?,
    var cacheTime: CacheTime?
)
