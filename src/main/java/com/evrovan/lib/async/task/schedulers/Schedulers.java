package com.evrovan.lib.async.task.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Where an AsyncTaskChain runs its work or delivers its result.
 */
public final class Schedulers {
    private static final Executor IO = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Schedulers() {
    }

    /**
     * Background threads for file and network work.
     */
    public static Executor ioThread() {
        return IO;
    }

    public static Executor mainThread() {
        return MAIN::post;
    }
}
