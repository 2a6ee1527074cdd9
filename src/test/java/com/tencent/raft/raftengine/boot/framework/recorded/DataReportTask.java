/*
 * Records DataReportTask's runs under its yaml name, without the UI thread.
 */
package com.tencent.raft.raftengine.boot.framework.recorded;

public class DataReportTask extends RecordedTask {
    public DataReportTask() {
        super("DataReportTask", false);
    }
}
