/*
 * Base for typed device ids; each subclass fixes the DeviceIDType and overrides id.
 */
package com.tencent.lu.api

import com.tencent.lu.internal.protocol.DeviceIDType

sealed class DeviceId(val type: DeviceIDType, open val id: String) {
}
