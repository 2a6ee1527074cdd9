package com.tencent.upgrade.util;

import com.tencent.upgrade.bean.ApkBasicInfo;
import com.tencent.upgrade.handler.UpgradeManager;

import java.io.File;

public final class ApkInfoUtils {
    /** Under the app's files folder; the manifest's FileProvider paths name it. */
    public static final String APK_DIR = "upgrade";

    private ApkInfoUtils() {
    }

    /** Where the APK of that version is downloaded to. */
    public static String getApkFilePath(ApkBasicInfo info) {
        File dir = new File(UpgradeManager.getInstance().getContext().getFilesDir(), APK_DIR);
        return new File(dir, "upgrade_" + info.getVersionName() + ".apk").getAbsolutePath();
    }
}
