/*
 * Rule timeout choice; FIVE_SECOND is the single value defined here.
 */
package com.evrovan.rule.config

enum class Timeout {
    FIVE_SECOND
}
