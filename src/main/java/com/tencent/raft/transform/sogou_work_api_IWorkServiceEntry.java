/*
 * Registers WorkServiceImpl from com.evrovan.work.impl.detail under the key
 * sogou_work_api_IWorkService, reached from com.evrovan.work.api.IWorkService through
 * RaftServiceEntryMap.
 */
package com.tencent.raft.transform;

import com.evrovan.work.impl.detail.WorkServiceImpl;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class sogou_work_api_IWorkServiceEntry extends RAServiceEntry {

    public sogou_work_api_IWorkServiceEntry() {
        register("",WorkServiceImpl.class);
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
        // Matches the class name minus its Entry suffix, like the other entries.
        return "sogou_work_api_IWorkService";
    }
}
