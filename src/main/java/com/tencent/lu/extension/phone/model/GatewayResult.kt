/*
 * Gateway response: phone number, raw flag, carrier, channel, token and URL info.
 */
package com.tencent.lu.extension.phone.model

data class GatewayResult(
    val isRawPhone: Boolean,
    val phoneNum: String,
    val carrier: Int,
    val channel: Int,
    val token: String,
    val carrierUrlInfo: CarrierUrlInfo
)
