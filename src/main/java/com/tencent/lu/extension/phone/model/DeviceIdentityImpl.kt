package com.tencent.lu.extension.phone.model

import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.DeviceIDType

/**
 * A device id of a known type.
 */
class DeviceIdentityImpl(
    override val deviceIdType: DeviceIDType,
    override val deviceId: String
) : DeviceIdentity()
