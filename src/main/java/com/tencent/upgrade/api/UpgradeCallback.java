package com.tencent.upgrade.api;

import com.tencent.upgrade.bean.UpgradeStrategy;

/**
 * Hears the outcome of UpgradeManager.checkUpgrade, on any thread.
 */
public interface UpgradeCallback {
    /** The server offers a newer version. */
    void onReceiveStrategy(UpgradeStrategy strategy);

    /** The app is up to date. */
    void onNoStrategy();

    /** The check failed: a server code, or UpgradeManager.ERROR_NETWORK. */
    void onFail(int code, String msg);
}
