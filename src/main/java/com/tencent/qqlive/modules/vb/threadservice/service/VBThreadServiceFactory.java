package com.tencent.qqlive.modules.vb.threadservice.service;

/**
 * For callers that run before RAFT is set up. Every call returns a new service; all of them share
 * the one ExecutorManager, so they hand out the same pools.
 */
public class VBThreadServiceFactory {

    public static IVBThreadService create() {
        return new VBThreadService();
    }
}
