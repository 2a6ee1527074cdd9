package com.tencent.lu.extension.phone.model

import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.DeviceIDType

/**
 * Only deviceId is open, so subclasses may override it; both default to null.
 */
abstract class DeviceIdentity {
    val deviceIdType: DeviceIDType? = null
    open val deviceId: String? = null
}
