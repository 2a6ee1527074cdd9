package com.tencent.lu.api

import com.tencent.lu.internal.protocol.DeviceIDType

/**
 * QIMEI 设备 ID
 */
data class QIMEI(override val id: String) : DeviceId(DeviceIDType.DEVICE_ID_TYPE_QIMEI, id)
