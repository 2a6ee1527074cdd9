/*
 * Rejection policy that refuses a task by throwing RejectedExecutionException, naming both the
 * task and the executor. The exception propagates to whatever called onRejected.
 */
package com.tencent.qqlive.modules.vb.threadservice.pool.policy;

import com.tencent.qqlive.modules.vb.threadservice.api.RejectedTaskHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public class AbortRejectionHandler implements RejectedTaskHandler {
    @Override
    public void onRejected(Runnable r, ExecutorService executor) {
        throw new RejectedExecutionException("Task " +
                r.toString() + " rejected from " +
                executor.toString());
    }
}
