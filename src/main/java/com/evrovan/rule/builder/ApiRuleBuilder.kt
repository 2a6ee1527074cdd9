/*
 * Builds module-wide rules for a set of APIs. The setters store one cache policy, priority and
 * cache time under the module name as key, and build() validates them and then writes one rule per
 * API into the shared RuleConfig. When no APIs are given, a single rule with an empty api is
 * written. A cache policy must be set before build(), and a cache time is rejected for five of the
 * policies.
 */
package com.evrovan.rule.builder

import com.evrovan.rule.core.exception.RuleException
import com.evrovan.rule.config.CachePolicy
import com.evrovan.rule.config.CacheTime
import com.evrovan.rule.config.Priority
import com.evrovan.rule.config.RuleConfig
import com.evrovan.rule.config.model.Rule

class ApiRuleBuilder constructor(
    ruleConfig: RuleConfig,
    module: String,
    apis: Set<String>
) : BaseRuleBuilder(
    ruleConfig,
    module,
    apis
) {

    /**
     * Each setter overwrites any earlier value for this module and returns the builder, so calls
     * can be chained.
     */
    fun setCachePolicy(value: CachePolicy): ApiRuleBuilder {
        cachePolicies[module] = value
        return this
    }

    /**
     * 设置该模块规则的优先级
     * @see Priority
     */
    fun setPriority(value: Priority): ApiRuleBuilder {
        priorities[module] = value
        return this
    }

    fun setCacheTime(value: CacheTime): ApiRuleBuilder {
        cacheTimes[module] = value
        return this
    }

    /**
     * The base check runs first, so a blank module throws before any rule is added.
     */
    override fun build(): RuleConfig {
        super.build()
        addApiRules()
        return ruleConfig
    }

    private fun addApiRules() {
        validateCacheTime()
        // With an empty api and page, the rule key is just the module name. For example, module
        // "m" gives key "m".
        if (apis.isEmpty()) {
            val rule = Rule(
                module, "", "",
                cachePolicies[module],
                priorities[module],
                timeouts[module],
                cacheTimes[module]
            )
            // 该方法会用旧规则补全新规则中缺失的信息
            addRule(rule)
        } else {
            // All APIs share the same module-level settings. Only the api part of each rule
            // differs.
            for (api in apis) {
                val rule = Rule(
                    module, api, "",
                    cachePolicies[module],
                    priorities[module],
                    timeouts[module],
                    cacheTimes[module]
                )
                addRule(rule)
            }
        }
    }

    /**
     * The check for a missing policy comes first, so a builder without setCachePolicy throws
     * EMPTY_API_RULE even when no cache time was set. Policies outside the list below, such as
     * BACK_CACHE_ONLY_AND_FRONT_STORAGE, may carry a cache time.
     */
    private fun validateCacheTime() {
        if (!cachePolicies.containsKey(module)) {
            throw RuleException(RuleException.ErrorCode.EMPTY_API_RULE)
        }
        // 以下策略不允许设置缓存时间
        if (cacheTimes.containsKey(module) && cachePolicies[module] in arrayOf(
                CachePolicy.BACK_CACHE_ONLY_AND_FRONT_CACHE_ONLY,
                CachePolicy.BACK_CACHE_ONLY_AND_FRONT_NORMAL,
                CachePolicy.BACK_BAN_AND_FRONT_BAN,
                CachePolicy.BACK_BAN_AND_FRONT_NORMAL,
                CachePolicy.BACK_NORMAL_AND_FRONT_NORMAL
            )) {
            // The message joins the policy name, the module and the API set with no separators.
            throw RuleException(
                RuleException.ErrorCode.CACHE_TIME_ONLY_USE_IN_CACHE_OR_STORAGE_RULE,
                cachePolicies[module]!!.name + module + "" + apis
            )
        }
    }

}
