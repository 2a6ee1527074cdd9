package com.tencent.news.boot.api;

/**
 * Called by the start anchor when the pipeline starts and by the finish anchor when it is ready.
 */
public interface StartPointCallback {

    void onStart();

    void onReady();
}
