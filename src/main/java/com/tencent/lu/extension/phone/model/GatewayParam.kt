/*
 * Gateway request input; getRawPhone alone has no default and must be passed.
 */
package com.tencent.lu.extension.phone.model

data class GatewayParam(
    val carrierType: Carrier = Carrier.DEFAULT,
    val getRawPhone: Boolean,
    val userId: UserId? = null,
    val deviceId: DeviceIdentity? = null,
    val carrierUrlInfo: CarrierUrlInfo? = null,
    val subBiz: String = ""
)
