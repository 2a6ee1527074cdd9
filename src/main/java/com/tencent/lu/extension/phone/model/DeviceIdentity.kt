package com.tencent.lu.extension.phone.model

import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.DeviceIDType

/**
 * Subclasses may override both; both default to null.
 */
abstract class DeviceIdentity {
    open val deviceIdType: DeviceIDType? = null
    open val deviceId: String? = null
}
