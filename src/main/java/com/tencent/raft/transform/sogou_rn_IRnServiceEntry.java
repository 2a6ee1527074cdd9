/*
 * Binds RnServiceImpl, from the same com.evrovan.rn package as its interface, to the key
 * sogou_rn_IRnService as a Singleton listed for ALL processes.
 */
package com.tencent.raft.transform;

import com.evrovan.rn.RnServiceImpl;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class sogou_rn_IRnServiceEntry extends RAServiceEntry {

    public sogou_rn_IRnServiceEntry() {
        register("",RnServiceImpl.class);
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
        return "sogou_rn_IRnService";
    }
}
