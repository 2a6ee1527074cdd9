/*
 * Pairs appId and uid with raw token bytes; data-class equality compares the array by reference.
 */
package com.tencent.lu.api

data class LUTokenInfo constructor(
    val appId: String,
    val uid: Long,
    val token: ByteArray
)
