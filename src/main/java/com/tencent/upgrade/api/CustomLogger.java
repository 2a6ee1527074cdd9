package com.tencent.upgrade.api;

/**
 * Takes the SDK's log lines in place of Logcat when set as UpgradeConfig.customLogger.
 */
public interface CustomLogger {
    void i(String tag, String msg);

    void e(String tag, String msg);
}
