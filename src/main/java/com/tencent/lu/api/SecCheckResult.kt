/*
 * Immutable value pairing an integer risk with a signature string.
 */
package com.tencent.lu.api

data class SecCheckResult(
    val risk: Int,
    val signature: String,
)
