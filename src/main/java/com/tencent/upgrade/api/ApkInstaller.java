package com.tencent.upgrade.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.tencent.upgrade.util.LogUtil;
import com.tencent.upgrade.util.Md5Checker;

import java.io.File;

/**
 * Hands a downloaded APK to the system's package installer, through the FileProvider that the
 * app's manifest declares under the authority "<package>.upgrade.fileprovider".
 */
public class ApkInstaller {

    public interface InstallListener {
        /** Whether the installer was started. */
        void onResult(boolean started);
    }

    private final Context context;

    public ApkInstaller(Context context) {
        this.context = context;
    }

    /**
     * Starts the installer for the file at apkPath when its MD5 is md5.
     */
    public void installApk(String apkPath, String md5, InstallListener listener) {
        boolean started = false;
        if (Md5Checker.checkMd5(apkPath, md5)) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".upgrade.fileprovider",
                    new File(apkPath));
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(intent);
                started = true;
            } catch (ActivityNotFoundException e) {
                LogUtil.e("ApkInstaller", "no package installer: " + e);
            }
        } else {
            LogUtil.e("ApkInstaller", "installApk md5 mismatch " + apkPath);
        }
        listener.onResult(started);
    }
}
