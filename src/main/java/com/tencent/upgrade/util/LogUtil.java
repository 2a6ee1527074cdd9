package com.tencent.upgrade.util;

import android.util.Log;

import com.tencent.upgrade.bean.UpgradeConfig;
import com.tencent.upgrade.handler.UpgradeManager;

/**
 * The SDK's log: to the config's custom logger when there is one, else to Logcat (info lines
 * only in debug mode).
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        UpgradeConfig config = UpgradeManager.getInstance().getConfig();
        if (config != null && config.customLogger != null) {
            config.customLogger.i(tag, msg);
        } else if (config != null && config.debugMode) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        UpgradeConfig config = UpgradeManager.getInstance().getConfig();
        if (config != null && config.customLogger != null) {
            config.customLogger.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }
}
