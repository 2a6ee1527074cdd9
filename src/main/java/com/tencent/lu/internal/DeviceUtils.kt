/*
 * Reads device identity through DeviceInfoMonitor: the Settings.Secure.ANDROID_ID value via the
 * context's content resolver, and the device model string.
 */
package com.tencent.lu.internal

import android.content.Context
import android.provider.Settings
import com.evrovan.qmethod.pandoraex.monitor.DeviceInfoMonitor

internal class DeviceUtils {
    companion object {
        fun getDeviceId(
            context: Context
        ): String {
            // Any Exception during the lookup yields an empty string, so callers always get a
            // String; getDeviceModel has no such guard.
            return try {
                DeviceInfoMonitor.getString(context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            } catch (ignore: Exception) {
                ""
            }
        }

        @JvmStatic
        fun getDeviceModel(): String {

            return DeviceInfoMonitor.getModel()
        }
    }
}
