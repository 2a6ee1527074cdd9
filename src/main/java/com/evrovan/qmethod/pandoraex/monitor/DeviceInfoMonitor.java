package com.evrovan.qmethod.pandoraex.monitor;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

/**
 * The device information the app reads, passed through to the system.
 */
public final class DeviceInfoMonitor {

    private DeviceInfoMonitor() {
    }

    /**
     * A secure setting, such as Settings.Secure.ANDROID_ID.
     */
    public static String getString(ContentResolver resolver, String name) {
        return Settings.Secure.getString(resolver, name);
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
