package com.evrovan.core.util.thread;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * Named background threads with loopers, each started on first use.
 */
public enum WorkerThreads {
    Default;

    private HandlerThread thread;

    public synchronized Looper looper() {
        if (thread == null) {
            thread = new HandlerThread("worker-" + name());
            thread.start();
        }
        return thread.getLooper();
    }
}
