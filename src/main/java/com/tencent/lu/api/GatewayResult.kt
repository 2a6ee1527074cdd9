/*
 * Data returned by ILU.getGatewayPhone: two phone strings, carrier and channel codes, and a token.
 */
package com.tencent.lu.api

data class GatewayResult(
    val phoneNum: String,
    val maskPhone: String,
    val carrier: Int,
    val channel: Int,
    val token: String
)
