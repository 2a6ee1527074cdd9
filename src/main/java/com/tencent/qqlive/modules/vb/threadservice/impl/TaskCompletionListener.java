/*
 * Callback that a TimedRunnable invokes after its run has finished.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

interface TaskCompletionListener {
    void onFinished(TimedRunnable task);
}
