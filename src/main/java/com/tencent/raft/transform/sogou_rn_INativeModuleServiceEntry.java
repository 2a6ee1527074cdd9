package com.tencent.raft.transform;

import com.evrovan.rn.page.RnNativeModuleService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

/**
 * Binds RnNativeModuleService from com.evrovan.rn.page, but the key follows the interface name under
 * com.evrovan.rn instead.
 */
public class sogou_rn_INativeModuleServiceEntry extends RAServiceEntry {

    public sogou_rn_INativeModuleServiceEntry() {
        register("",RnNativeModuleService.class);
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
        return "sogou_rn_INativeModuleService";
    }
}
