/*
 * Security check output: an integer risk value and a signature string.
 */
package com.tencent.lu.extension.phone.model

data class SecCheckResult(val risk: Int, val signature: String)
