/*
 * Rule priority levels; HIGH and HIGHER are the two defined values.
 */
package com.evrovan.rule.config

enum class Priority {
    HIGH,
    HIGHER
}
