package com.evrovan.qmethod.pandoraex.monitor;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

/**
 * Privacy monitor for device information reads: passes each read through to the Android call it
 * names.
 */
public final class DeviceInfoMonitor {

    private DeviceInfoMonitor() {
    }

    public static String getString(ContentResolver resolver, String name) {
        return Settings.Secure.getString(resolver, name);
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
