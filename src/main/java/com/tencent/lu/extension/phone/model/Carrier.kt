/*
 * Mirrors the protocol CarrierType values as plain integers, so callers can choose a carrier
 * without handling protocol types directly.
 */
package com.tencent.lu.extension.phone.model

import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.CarrierType

enum class Carrier(val carrierValue: Int) {

    DEFAULT(
        CarrierType.ISP_TYPE_DEFAULT.value
    ),

    MOBILE(
        CarrierType.ISP_TYPE_MOBILE.value
    ),

    UNICOM(
        CarrierType.ISP_TYPE_UNICOM.value
    ),

    TELECOM(
        CarrierType.ISP_TYPE_TELECOM.value
    ),

}
