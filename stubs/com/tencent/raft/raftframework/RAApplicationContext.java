/*
 * Stand-in for RAFT's global context (the RAFT framework is not served): hands on to RAFT.
 */
package com.tencent.raft.raftframework;

import android.content.Context;

public final class RAApplicationContext {
    private static final RAApplicationContext GLOBAL = new RAApplicationContext();

    public static RAApplicationContext getGlobalContext() {
        return GLOBAL;
    }

    public Context getContext() {
        return RAFT.getContext();
    }

    public <T> T getService(Class<T> service) {
        return RAFT.get(service);
    }
}
