package com.evrovan.okhttp;

public interface DownloadCallback {

    void onSuccess(String filePath);

    void onFailure();

    default int getResultCode(String filePath) {
        return 0; // 0 - success, 1 - cancelled/failed, 3 - empty url, 6 - no space
    }

}
