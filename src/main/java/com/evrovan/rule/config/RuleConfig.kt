package com.evrovan.rule.config

import com.evrovan.rule.config.model.Rule

/**
 * The rules the builders write, keyed by module + api + page.
 */
class RuleConfig {
    val rules: HashMap<String, Rule> = HashMap()
}
