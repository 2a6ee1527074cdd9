/*
 * Ties DataReportServiceImpl to the key sogou_datareport_IDataReportService as a Singleton listed
 * for ALL processes; RaftServiceEntryMap reaches it from
 * com.evrovan.datareport.IDataReportService.
 */
package com.tencent.raft.transform;

import com.evrovan.datareport.DataReportServiceImpl;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class sogou_datareport_IDataReportServiceEntry extends RAServiceEntry {

    public sogou_datareport_IDataReportServiceEntry() {
        register("",DataReportServiceImpl.class);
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
        return "sogou_datareport_IDataReportService";
    }
}
