/*
 * Builds and starts the handler chains for an upgrade. startUpgrade links an optional patch
 * handler, the full-package handler and the installer, and records the upgrade start.
 * startUpgradeWithCallback stops after getting the package and hands the result to the caller's
 * listener. installDirectly skips the download steps.
 */
package com.tencent.upgrade.handler;

import com.tencent.upgrade.bean.ApkBasicInfo;

class UpgradeStarter {

    public void startUpgrade(ApkBasicInfo info, boolean quiet) {
        UpgradeState.onUpgradeStart();
        UpgradeHandler patchHandler = UpgradeManager.getInstance().getPatchHandler();
        UpgradeHandler fullPkgHandler = new FullPackageHandler();
        InstallHandler installHandler = new InstallHandler();
        fullPkgHandler.setNextHandler(installHandler);
        // The path starts null, so FullPackageHandler downloads unless an earlier handler supplies
        // a valid path.
        UpgradeHandler.HandleRequest handleRequest = new UpgradeHandler.HandleRequest(info, quiet, null);
        if (patchHandler != null) {
            // This replaces the patch handler's previous next step with the new full-package
            // handler.
            patchHandler.setNextHandler(fullPkgHandler);
            patchHandler.handle(handleRequest);
        } else {
            fullPkgHandler.handle(handleRequest);
        }
    }

    public void startUpgradeWithCallback(ApkBasicInfo info, UpgradeHandler.ResultListener callback) {
        UpgradeHandler patchHandler = UpgradeManager.getInstance().getPatchHandler();
        UpgradeHandler fullPkgHandler = new FullPackageHandler();
        // This request is never silent, and the chain has no install step, so the caller decides
        // what to do with the path.
        UpgradeHandler.HandleRequest handleRequest = new UpgradeHandler.HandleRequest(info, false, callback);
        if (patchHandler != null) {
            patchHandler.setNextHandler(fullPkgHandler);
            patchHandler.handle(handleRequest);
        } else {
            fullPkgHandler.handle(handleRequest);
        }
    }

    public void installDirectly(ApkBasicInfo info, String fullApkPath) {
        UpgradeState.onUpgradeStart();
        InstallHandler installHandler = new InstallHandler();
        installHandler.install(info, fullApkPath);
    }

}
