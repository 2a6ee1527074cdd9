/*
 * Starts the React Native service from RAFT after giving it the React package supplied by the
 * native-module service. setExtraPackage comes before start() so the extra package is in place
 * when the service starts.
 */
package com.evrovan.boot.task;

import com.evrovan.rn.INativeModuleService;
import com.evrovan.rn.IRnService;
import com.tencent.news.boot.Task;
import com.tencent.raft.raftframework.RAFT;

public class RnTask extends Task {

    public RnTask() {
        super("RnTask");
    }

    @Override
    public void run() {
        IRnService rnService = RAFT.get(IRnService.class);
        rnService.setExtraPackage((RAFT.get(INativeModuleService.class).getReactPackage()));
        rnService.start();
    }
}
