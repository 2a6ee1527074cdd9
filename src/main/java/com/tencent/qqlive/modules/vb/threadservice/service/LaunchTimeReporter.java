/*
 * Measures how long setting up the thread service takes and reports it as an averaged launch_cost
 * metric through RAFTMeasure. The lazily created singleton turns on crash monitoring once, when a
 * context is available. markStart must come before reportLaunchCost, which subtracts the stored
 * start time from the current wall-clock time.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import android.content.Context;

import com.tencent.raft.measure.RAFTMeasure;
import com.tencent.raft.measure.config.RAFTComConfig;
import com.tencent.raft.raftframework.RAFT;

class LaunchTimeReporter {

    private long startTime;
    private static final RAFTComConfig config = new RAFTComConfig("VBThreadServiceAndroid", "0.0.3.9");

    private LaunchTimeReporter() {
        Context appContext = getContext();
        if (null != appContext) {
            RAFTMeasure.enableCrashMonitor(appContext, config);
        }
    }

    private static class InstanceHolder {
        /**
         * Initialization-on-demand holder: the constructor, and so the crash-monitor setup, runs
         * on the first getInstance call.
         */
        private static final LaunchTimeReporter instance = new LaunchTimeReporter();
    }

    public static LaunchTimeReporter getInstance() {
        return InstanceHolder.instance;
    }

    public void markStart() {
        startTime = System.currentTimeMillis();
    }


    public void reportLaunchCost() {
        Context context = getContext();

        // Without a context nothing is reported and no error is raised.
        if (null == context) {
            return;
        }
        long end = System.currentTimeMillis();
        long cost = end - startTime;
        RAFTMeasure.reportAvg(context, config, "launch_cost", cost);
    }

    private Context getContext() {
        Context context = null;
        // Any exception from RAFT.getContext is printed and turned into a null result, which both
        // callers treat as no context.
        try {
            context = RAFT.getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }
}
