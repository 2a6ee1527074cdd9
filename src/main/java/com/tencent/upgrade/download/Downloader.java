package com.tencent.upgrade.download;

import com.tencent.upgrade.api.DownloadListener;

/**
 * Downloads an APK of the given size and MD5 from url to the file at path.
 */
public interface Downloader {
    void download(String url, long size, String path, String md5, DownloadListener listener);
}
