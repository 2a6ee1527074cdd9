package com.tencent.upgrade.bean;

import com.tencent.upgrade.api.CustomLogger;

/**
 * What UpgradeManager.init is given.
 */
public class UpgradeConfig {
    /** Sent with each check. */
    public String appId;
    public String userId;
    /** How long (ms) a check's answer is reused by checks that don't force a request. */
    public long cacheExpireTime;
    /** Without a custom logger: info lines go to Logcat only in debug mode. */
    public boolean debugMode;
    /** False: no download while the active network is mobile data. */
    public boolean allowDownloadOverMobile;
    public CustomLogger customLogger;
}
