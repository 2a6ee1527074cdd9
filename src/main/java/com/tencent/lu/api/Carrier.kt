/*
 * Public carrier choice for gateway requests. Each value copies the numeric value of the matching
 * internal CarrierType entry.
 */
package com.tencent.lu.api

import com.tencent.lu.internal.protocol.CarrierType

enum class Carrier(val value: Int) {
    DEFAULT(CarrierType.ISP_TYPE_DEFAULT.value),
    MOBILE(CarrierType.ISP_TYPE_MOBILE.value),
    UNICOM(CarrierType.ISP_TYPE_UNICOM.value),
    TELECOM(CarrierType.ISP_TYPE_TELECOM.value)
}
