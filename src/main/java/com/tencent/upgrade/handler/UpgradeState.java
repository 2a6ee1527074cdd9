package com.tencent.upgrade.handler;

import com.tencent.upgrade.util.LogUtil;

/**
 * Where the upgrade under way has got to, as the handlers report it; logged.
 */
final class UpgradeState {
    private UpgradeState() {
    }

    static void onUpgradeStart() {
        LogUtil.i("UpgradeState", "upgrade start");
    }

    static void onDownloadResult(boolean success) {
        LogUtil.i("UpgradeState", "download " + (success ? "done" : "failed"));
    }

    static void onInstallStart() {
        LogUtil.i("UpgradeState", "install start");
    }

    static void onInstallResult(boolean started) {
        LogUtil.i("UpgradeState", "installer " + (started ? "started" : "not started"));
    }
}
