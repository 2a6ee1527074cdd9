/*
 * Holds the shared state for rule builders: maps of cache policy, priority, timeout and cache
 * time, a page set, and the RuleConfig that rules are written into. Subclasses fill the maps and
 * call build() here to reject a blank module. They then pass each Rule to addRule, which merges it
 * with any rule already stored under the same key.
 */
package com.evrovan.rule.builder

import com.evrovan.rule.core.exception.RuleException
import com.evrovan.rule.config.CachePolicy
import com.evrovan.rule.config.CacheTime
import com.evrovan.rule.config.Priority
import com.evrovan.rule.config.RuleConfig
import com.evrovan.rule.config.Timeout
import com.evrovan.rule.config.model.Rule

open class BaseRuleBuilder(
    protected val ruleConfig: RuleConfig,
    protected val module: String,
    protected val apis: Set<String>
) {

    protected val pages: MutableSet<String> = mutableSetOf()

    /**
     * ApiRuleBuilder keys these maps by module name, and PageRuleBuilder keys them by page name.
     */
    protected val cachePolicies: HashMap<String, CachePolicy> = HashMap()
    protected val priorities: HashMap<String, Priority> = HashMap()
    protected val timeouts: HashMap<String, Timeout> = HashMap()
    protected val cacheTimes: HashMap<String, CacheTime> = HashMap()

    open fun build(): RuleConfig {
        validateModule()
        return ruleConfig
    }

    private fun validateModule() {
        if (module.isBlank()) {
            throw RuleException(RuleException.ErrorCode.EMPTY_INFO)
        }
    }

    // 新的规则中有的信息部分为空时，使用包含该信息的旧规则中该信息补全
    protected fun addRule(newRule: Rule) {
        // The key is plain concatenation. For example, module "m", api "/a" and page "" give the
        // key "m/a".
        val key= newRule.module + newRule.api + newRule.page
        val oldRule = ruleConfig.rules[key]
        // Only null fields of the new rule are filled in, so values that are set win over the old
        // rule.
        if (oldRule != null) {
            if (newRule.cachePolicy == null && oldRule.cachePolicy != null) {
                newRule.cachePolicy = oldRule.cachePolicy
            }
            if (newRule.priority == null && oldRule.priority != null) {
                newRule.priority = oldRule.priority
            }
            if (newRule.timeout == null && oldRule.timeout != null) {
                newRule.timeout = oldRule.timeout
            }
            if (newRule.cacheTime == null && oldRule.cacheTime != null) {
                newRule.cacheTime = oldRule.cacheTime
            }
        }
        // The stored rule is replaced by the new object, not updated in place.
        ruleConfig.rules[newRule.module + newRule.api + newRule.page] = newRule
    }

}
