/*
 * Singleton service for all processes; its implementation starts Beacon reporting.
 */
package com.evrovan.datareport;

import com.tencent.raft.raftannotation.RService;

@RService(process = "ALL", scope = "Singleton")
public interface IDataReportService {
    void start();
}
