/*
 * Pairs a message id with string tokens keyed by integer.
 */
package com.tencent.lu.extension.phone.model

data class CarrierUrlInfo(
    val msgId: String,
    val tokens: Map<Int, String>,
)
