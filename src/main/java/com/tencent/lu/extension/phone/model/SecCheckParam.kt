/*
 * Security check input: a phone number and an optional device identity.
 */
package com.tencent.lu.extension.phone.model

data class SecCheckParam(val phoneNum: String, val deviceId: DeviceIdentity? = null)
