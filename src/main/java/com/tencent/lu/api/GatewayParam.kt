/*
 * Input for ILU.getGatewayPhone; every field has a default, so GatewayParam() uses the default
 * carrier and no ids.
 */
package com.tencent.lu.api

data class GatewayParam(
    val carrierType: Carrier = Carrier.DEFAULT,
    val userId: UserId? = null,
    val deviceId: DeviceId? = null
)
