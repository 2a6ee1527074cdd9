/*
 * Fetches an APK to a given path and reports every outcome to a DownloadListener on the main
 * thread. If a file already at the path has the matching MD5, it is reported finished with no
 * request. Otherwise the app's Retrofit service downloads into the path's folder under the path's
 * file name, unless the config forbids mobile data and the cellular transport is active. The
 * finished file is hashed again before onFinish, and each failure is wrapped in an IOException by
 * one helper.
 */
package com.tencent.upgrade.download;

import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.evrovan.lib.common.file.FileUtils;
import com.evrovan.lib.common.network.NetworkUtils;
import com.evrovan.service.IRetrofitService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.upgrade.api.DownloadListener;
import com.tencent.upgrade.handler.UpgradeManager;
import com.tencent.upgrade.util.Md5Checker;

import java.io.File;
import java.io.IOException;

/**
 * Downloads through the app's network service and checks the MD5; a file already there with that
 * MD5 is not fetched again. Results come on the main thread.
 */
public class ApkDownloader implements Downloader {

    /**
     * Every listener call is posted here, so the listener runs on the main thread whichever thread
     * the network service reports on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void download(String url, long size, final String path, final String md5, final DownloadListener listener) {
        if (Md5Checker.checkMd5(path, md5)) {
            // Posted rather than called, so even this shortcut reaches the listener only after
            // download has returned.
            mainHandler.post(() -> listener.onFinish(path));
            return;
        }
        if (!UpgradeManager.getInstance().getConfig().allowDownloadOverMobile
                && NetworkUtils.isNetworkAvailable(1 << NetworkCapabilities.TRANSPORT_CELLULAR)) {
            fail(listener, "no download over mobile data");
            return;
        }
        File file = new File(path);
        RAFT.get(IRetrofitService.class).downloadFile(url, file.getParent(), file.getName(),
                new com.evrovan.okhttp.DownloadListener() {
                    @Override
                    public void onCancelled() {
                        fail(listener, "cancelled");
                    }

                    @Override
                    public void onProgress(int percent) {
                        // Whole percent to a fraction: 45 becomes 0.45.
                        mainHandler.post(() -> listener.onProgress(percent / 100f));
                    }

                    @Override
                    public void onCompleted() {
                        if (Md5Checker.checkMd5(path, md5)) {
                            mainHandler.post(() -> listener.onFinish(path));
                        } else {
                            // A file that fails the check is removed, so it does not stay at the
                            // path under the version's name.
                            FileUtils.deleteFile(path);
                            fail(listener, "md5 mismatch");
                        }
                    }

                    @Override
                    public void onNoSpace() {
                        fail(listener, "no space");
                    }

                    @Override
                    public void onFailed() {
                        fail(listener, "download failed: " + url);
                    }
                });
    }

    private void fail(DownloadListener listener, String reason) {
        mainHandler.post(() -> listener.onFail(new IOException(reason)));
    }
}
