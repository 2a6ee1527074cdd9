/*
 * Stand-in for RAFT's service entry base (the RAFT framework is not served): an entry registers
 * the implementation class of one service and names the processes it serves.
 */
package com.tencent.raft.raftframework.service;

import android.app.Application;
import android.content.Context;

public abstract class RAServiceEntry {
    private Class<?> implClass;

    protected void register(String name, Class<?> impl) {
        implClass = impl;
    }

    public Class<?> getImplClass() {
        return implClass;
    }

    public abstract String getScope();

    public abstract String[] getProcess();

    public abstract String getKey();

    /**
     * "ALL" serves every process; any other name is a process suffix after ':', and "" is the
     * main process.
     */
    public boolean servesProcess(Context context) {
        String name = Application.getProcessName();
        int colon = name == null ? -1 : name.indexOf(':');
        String suffix = colon < 0 ? "" : name.substring(colon + 1);
        for (String process : getProcess()) {
            if ("ALL".equals(process) || process.equals(suffix)) {
                return true;
            }
        }
        return false;
    }
}
