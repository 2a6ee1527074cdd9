package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.threadservice.service.VBThreadService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

/**
 * Registers VBThreadService as a singleton for all processes, under a key matching this class
 * name minus Entry.
 */
public class qqlive_modules_vb_threadservice_service_IVBThreadServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_threadservice_service_IVBThreadServiceEntry() {
        register("",VBThreadService.class);
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        return new String[]{"ALL"};
    }

    @Override
    public String getKey() {
        return "qqlive_modules_vb_threadservice_service_IVBThreadService";
    }
}
