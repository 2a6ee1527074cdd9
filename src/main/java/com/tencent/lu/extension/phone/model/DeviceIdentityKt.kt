/*
 * Builds a DeviceIdentityImpl from an optional (type, id) pair, using the Android ID when no pair
 * is given.
 */
package com.tencent.lu.extension.phone.model

import android.content.Context
import com.tencent.lu.extension.phone.internal.getAndroidId
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.DeviceIDType

fun createDeviceIdentity(pair: Pair<Int, String>?, context: Context): DeviceIdentityImpl {
    // A null pair becomes type 0 with the Android ID, which maps to DEVICE_ID_TYPE_DEFAULT.
    val (type, id) = pair ?: (0 to context.getAndroidId())
    // Only codes 0 to 5 are accepted; for example, 3 gives QIMEI and 6 throws
    // IllegalArgumentException.
    val idType = when (type) {
        0 -> DeviceIDType.DEVICE_ID_TYPE_DEFAULT
        1 -> DeviceIDType.DEVICE_ID_TYPE_IMEI
        2 -> DeviceIDType.DEVICE_ID_TYPE_IDFA
        3 -> DeviceIDType.DEVICE_ID_TYPE_QIMEI
        4 -> DeviceIDType.DEVICE_ID_TYPE_UUID
        5 -> DeviceIDType.DEVICE_ID_TYPE_GUID
        else -> throw IllegalArgumentException("type $type has not supported yet")
    }
    return DeviceIdentityImpl(idType, id)
}
