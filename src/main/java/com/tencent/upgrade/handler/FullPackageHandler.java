/*
 * Gets a complete APK for the upgrade request and then passes the request on. If the request
 * already names a path and that file passes the MD5 check against the expected hash, it reports
 * success at once and moves to the next handler. Otherwise it deletes whatever is at that path and
 * starts a download, and the result arrives later through a listener. When the download finishes,
 * the listener stores the new path in the request, records the result in UpgradeState and
 * continues the chain. When it fails, it reports the failure and the chain stops there.
 */
package com.tencent.upgrade.handler;

import android.text.TextUtils;
import android.util.Log;

import com.evrovan.lib.common.file.FileUtils;
import com.tencent.upgrade.api.DownloadListener;
import com.tencent.upgrade.bean.ApkBasicInfo;
import com.tencent.upgrade.download.ApkDownloader;
import com.tencent.upgrade.download.Downloader;
import com.tencent.upgrade.util.ApkInfoUtils;
import com.tencent.upgrade.util.LogUtil;
import com.tencent.upgrade.util.Md5Checker;

class FullPackageHandler extends UpgradeHandler {

    @Override
    public void handle(HandleRequest args) {
        String fullApkPath = args.getPath();
        boolean isFullApkExist = false;
        if (!TextUtils.isEmpty(fullApkPath)) {
            // A null or empty path skips the check, so the request is treated as having no usable
            // APK and a download follows.
            isFullApkExist = Md5Checker.checkMd5(fullApkPath, args.getInfo().getApkMd5());
        }
        if (isFullApkExist) {
            LogUtil.i("FullPkgHandler", "process fullApkPath exist");
            if (args.getCallback() != null) {
                args.getCallback().onSuccess(args.getInfo(), fullApkPath);
            }
            handleNext(args);
        } else {
            if (!TextUtils.isEmpty(fullApkPath)) {
                // Removes a file that failed the MD5 check, so it cannot be mistaken for a valid
                // package later.
                FileUtils.deleteFile(fullApkPath);
            }
            downloadFullApk(args);
        }
    }

    private void downloadFullApk(HandleRequest args) {
        Downloader downloader = UpgradeManager.getInstance().getDownloader();
        // Silent requests use their own new ApkDownloader instead of the downloader configured on
        // UpgradeManager.
        if (args.isSilent()) {
            downloader = new ApkDownloader();
        }
        LogUtil.i("FullPkgHandler", "downloadFullApk");
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onProgress(float progress) {
                Log.e("FullPkgHandler", "process" + progress);
            }

            @Override
            public void onFinish(String path) {
                LogUtil.i("FullPkgHandler", "onDownloadFinish " + path);
                UpgradeState.onDownloadResult(true);
                // Writing the path into the shared request is how the next handler, such as
                // InstallHandler, finds the downloaded file.
                args.setPath(path);
                if (args.getCallback() != null) {
                    args.getCallback().onSuccess(args.getInfo(), path);
                }
                handleNext(args);
            }

            @Override
            public void onFail(Exception e) {
                // handleNext is not called on failure, so no later step, including install, runs
                // for this request.
                LogUtil.e("FullPkgHandler", "downloadFullApk onFail " + Log.getStackTraceString(e));
                if (args.getCallback() != null) {
                    args.getCallback().onFailure();
                }
                UpgradeState.onDownloadResult(false);
                e.printStackTrace();
            }
        };
        ApkBasicInfo info = args.getInfo();
        // The target file location comes from the package info, and the expected size and MD5 go
        // to the downloader with it.
        downloader.download(info.getDownloadUrl(), info.getApkSize(),
                ApkInfoUtils.getApkFilePath(info), info.getApkMd5(), listener);
    }

}
