package com.evrovan.lib.device;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * What the system can do with the status bar: MIUI sets dark icons its own way, and systems below
 * Android 6.0 without it cannot show dark icons at all.
 */
public final class RomUtils {
    private RomUtils() {
    }

    public static boolean isMiui() {
        return !miuiVersion().isEmpty();
    }

    public static boolean isMiuiV6() {
        return "V6".equals(miuiVersion());
    }

    public static boolean isMiuiV7() {
        return "V7".equals(miuiVersion());
    }

    public static boolean isMiuiV8() {
        return "V8".equals(miuiVersion());
    }

    public static boolean isMiuiV9() {
        return "V9".equals(miuiVersion());
    }

    public static boolean isDarkIconUnsupported() {
        return Build.VERSION.SDK_INT < 23 && !isMiui();
    }

    /**
     * Light icons on a light page need a dimmed bar where dark icons can't be had.
     */
    public static boolean needsDimmedStatusBar() {
        return isDarkIconUnsupported();
    }

    public static boolean needsTranslucentStatus() {
        return Build.VERSION.SDK_INT < 21;
    }

    public static boolean needsTranslucentStatusBeforeM() {
        return isDarkIconUnsupported();
    }

    private static String miuiVersion() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = get.invoke(null, "ro.miui.ui.version.name");
            return value == null ? "" : (String) value;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "";
        }
    }
}
