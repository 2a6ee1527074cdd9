/*
 * Installs the APK named by a request through the ApkInstaller configured on UpgradeManager. The
 * request is dropped with only a log line if the package info is null, the path is empty or the
 * file does not exist. In the foreground the install starts at once. In the background it is
 * deferred until the app next enters the foreground. Each install attempt is recorded in
 * UpgradeState before it starts, and its outcome after it ends. handleNext is never called, so
 * this handler is the end of any chain it is placed in.
 */
package com.tencent.upgrade.handler;

import android.text.TextUtils;

import com.tencent.upgrade.api.ApkInstaller;
import com.tencent.upgrade.bean.ApkBasicInfo;
import com.tencent.upgrade.monitor.ActivityLifeCycleMonitor;
import com.tencent.upgrade.util.LogUtil;

import java.io.File;

class InstallHandler extends UpgradeHandler {

    @Override
    public void handle(HandleRequest args) {
        install(args.getInfo(), args.getPath());
    }

    public void install(final ApkBasicInfo info, final String path) {
        if (info == null) {
            LogUtil.i("InstallHandler", "tryInstall ApkBasicInfo is null");
            return;
        }
        if (TextUtils.isEmpty(path)) {
            LogUtil.i("InstallHandler", "tryInstall fullApkPath is empty");
            return;
        }
        File fullApk = new File(path);
        if (!fullApk.exists()) {
            LogUtil.i("InstallHandler", "tryInstall fullApkPath not exist");
            return;
        }
        // Deferral only happens here, and the listener is registered anew on each background call.
        if (!ActivityLifeCycleMonitor.getInstance().isAppInBackground()) {
            UpgradeState.onInstallStart();
            startInstall(path, info.getApkMd5());
        } else {
            // Defer the install until the app comes back to the foreground.
            LogUtil.i("InstallHandler", "tryInstall process app in background");
            final ActivityLifeCycleMonitor.AppLifeCycleListener listener;
            ActivityLifeCycleMonitor.getInstance().registerListener(listener = new ActivityLifeCycleMonitor.AppLifeCycleListener() {
                @Override
                public void onAppEnter() {
                    LogUtil.i("InstallHandler", "tryInstall process onAppEnter");
                    // Unregistering first makes the listener one-shot, so a later return to the
                    // foreground does not start a second install.
                    ActivityLifeCycleMonitor.getInstance().unregisterListener(this);
                    UpgradeState.onInstallStart();
                    startInstall(path, info.getApkMd5());
                }
                @Override
                public void onAppExit() { }
            });
        }
    }

    private void startInstall(String apkPath, String md5) {
        ApkInstaller installer = UpgradeManager.getInstance().getInstaller();
        LogUtil.i("InstallHandler", "installApk apkPath = " + apkPath + ", md5 = " + md5 + ", installer = " + installer);
        // With no installer configured nothing is installed, and no result is sent to UpgradeState
        // even though the install start was recorded.
        if (installer != null) {
            installer.installApk(apkPath, md5, result -> reportInstallResult(result));
        }
    }

    private static void reportInstallResult(boolean ret) {
        UpgradeState.onInstallResult(ret);
    }

}
