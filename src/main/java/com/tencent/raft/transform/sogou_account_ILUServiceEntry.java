/*
 * Registers ILUServiceImpl under the key sogou_account_ILUService; RaftServiceEntryMap names this
 * class for com.evrovan.account.ILUService.
 */
package com.tencent.raft.transform;

import com.evrovan.account.ILUServiceImpl;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class sogou_account_ILUServiceEntry extends RAServiceEntry {

    public sogou_account_ILUServiceEntry() {
        register("",ILUServiceImpl.class);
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
        // Equals the class name without its Entry suffix, as in the sibling entries.
        return "sogou_account_ILUService";
    }
}
