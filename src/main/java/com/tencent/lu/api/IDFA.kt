/*
 * DeviceId subclass tagged DEVICE_ID_TYPE_IDFA; as a data class, its equality compares only id.
 */
package com.tencent.lu.api

import com.tencent.lu.internal.protocol.DeviceIDType

data class IDFA(override val id: String) : DeviceId(DeviceIDType.DEVICE_ID_TYPE_IDFA, id)
