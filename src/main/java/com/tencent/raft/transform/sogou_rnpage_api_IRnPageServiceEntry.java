package com.tencent.raft.transform;

import com.evrovan.rn.page.RnPageService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

/**
 * Binds RnPageService from com.evrovan.rn.page under the rnpage_api key, as one singleton shared by
 * all processes.
 */
public class sogou_rnpage_api_IRnPageServiceEntry extends RAServiceEntry {

    public sogou_rnpage_api_IRnPageServiceEntry() {
        register("",RnPageService.class);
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
        return "sogou_rnpage_api_IRnPageService";
    }
}
