package com.tencent.upgrade.bean;

/**
 * The offered APK: its version, where to get it, its size in bytes and its MD5 (hex).
 */
public class ApkBasicInfo {
    private String versionName;
    private String downloadUrl;
    private long apkSize;
    private String apkMd5;

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getApkMd5() {
        return apkMd5;
    }
}
