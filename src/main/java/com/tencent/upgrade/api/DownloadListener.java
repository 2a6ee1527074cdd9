package com.tencent.upgrade.api;

/**
 * Hears one APK download, on the main thread.
 */
public interface DownloadListener {
    /** From 0 to 1. */
    void onProgress(float progress);

    /** The file at path holds the APK, its MD5 checked. */
    void onFinish(String path);

    void onFail(Exception e);
}
