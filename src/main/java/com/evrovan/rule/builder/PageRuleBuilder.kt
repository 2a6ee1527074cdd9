/*
 * Builds page-level rules. addPages and its two presets record each page and its optional settings
 * in the page-keyed maps. build() checks the module and that at least one page exists, then writes
 * a rule for each API crossed with each page, or for each page with an empty api when there are no
 * APIs. Every Rule goes through addRule, so fields left null keep the values of an earlier rule
 * with the same key.
 */
package com.evrovan.rule.builder

import com.evrovan.rule.core.exception.RuleException
import com.evrovan.rule.config.CachePolicy
import com.evrovan.rule.config.CacheTime
import com.evrovan.rule.config.Priority
import com.evrovan.rule.config.RuleConfig
import com.evrovan.rule.config.Timeout
import com.evrovan.rule.config.model.Rule

class PageRuleBuilder constructor(
    ruleConfig: RuleConfig,
    module: String,
    apis: Set<String>
) : BaseRuleBuilder(
    ruleConfig,
    module,
    apis
) {

    fun addPages(
        cachePolicy: CachePolicy? = null,
        priority: Priority? = null,
        timeout: Timeout? = null,
        vararg pages: String,
        cacheTime: CacheTime? = null
    ): PageRuleBuilder {
        if (pages.isNullOrEmpty()) {
            throw RuleException(RuleException.ErrorCode.EMPTY_PAGE)
        }
        for (p in pages) {
            // A page may be added only once per builder. A repeat throws REPEAT_PAGE, but pages
            // earlier in the same call stay recorded.
            if (this.pages.contains(p)) {
                throw RuleException(RuleException.ErrorCode.REPEAT_PAGE, p)
            }
            this.pages.add(p)

            // A null argument leaves any existing map entry for the page untouched.
            if (cachePolicy != null) {
                cachePolicies[p] = cachePolicy
            }
            if (priority != null) {
                priorities[p] = priority
            }
            if (timeout != null) {
                timeouts[p] = timeout
            }
            if (cacheTime != null) {
                cacheTimes[p] = cacheTime
            }
        }
        return this
    }

    /**
     * This preset uses the storage policy with HIGH priority and a FIVE_SECOND timeout, and sets
     * no cache time.
     */
    fun addStoragePages(vararg page: String): PageRuleBuilder {
        addPages(
            cachePolicy = CachePolicy.BACK_CACHE_ONLY_AND_FRONT_STORAGE,
            priority = Priority.HIGH,
            timeout = Timeout.FIVE_SECOND,
            pages = *page
        )
        return this
    }

    /**
     * This preset always uses BACK_CACHE_ONLY_AND_FRONT_STORAGE and requires a cache time.
     */
    fun addPagesWithCacheTime(
        priority: Priority?,
        timeout: Timeout?,
        cacheTime: CacheTime,
        vararg page: String
    ): PageRuleBuilder {
        addPages(
            cachePolicy = CachePolicy.BACK_CACHE_ONLY_AND_FRONT_STORAGE,
            priority = priority,
            timeout = timeout,
            pages = *page,
            cacheTime = cacheTime
        )
        return this
    }

    override fun build(): RuleConfig {
        super.build()
        validatePages()
        addPageRules()
        return ruleConfig
    }

    private fun addPageRules() {
        if (apis.isEmpty()) {
            // For example, module "m" with no APIs and pages {"p1", "p2"} gives rules keyed "mp1"
            // and "mp2".
            addRulesForPage("")
        } else {
            for (api in apis) {
                addRulesForPage(api)
            }
        }
    }

    private fun addRulesForPage(api: String) {
        // Pages are visited in insertion order, because mutableSetOf keeps the order in which they
        // were added.
        for (p in pages) {
            val rule = Rule(
                module, api, p,
                cachePolicies[p],
                priorities[p],
                timeouts[p],
                cacheTimes[p]
            )
            // 该方法会用旧规则补全新规则中缺失的信息
            addRule(rule)
        }
    }

    private fun validatePages() {
        if (pages.isEmpty()) {
            throw RuleException(RuleException.ErrorCode.EMPTY_PAGE)
        }
    }

}
