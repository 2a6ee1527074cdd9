/*
 * Looks up the data-report service in RAFT and calls its start() at boot. The task therefore
 * depends on that service being registered in RAFT when it runs.
 */
package com.evrovan.boot.task;

import com.evrovan.datareport.IDataReportService;
import com.tencent.news.boot.Task;
import com.tencent.raft.raftframework.RAFT;

/**
 * 数据上报启动
 */

public class DataReportTask extends Task {

    public DataReportTask() {
        super("DataReportTask", false);
    }

    @Override
    public void run() {
        IDataReportService dataReportService = RAFT.get(IDataReportService.class);
        dataReportService.start();
    }
}
