/*
 * Callbacks reporting how a download ended, with percent progress in between.
 */
package com.evrovan.okhttp;

public interface DownloadListener {

    void onCancelled();

    void onProgress(int percent);

    void onCompleted();

    void onNoSpace();

    void onFailed();

}
