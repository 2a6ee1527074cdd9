package com.evrovan.lib.device;

import android.os.Build;

import java.util.Locale;

public final class RomInfo {
    private RomInfo() {
    }

    /**
     * The maker of the system, in lower case, such as "xiaomi" or "essential products".
     */
    public static String getRomName() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }
}
