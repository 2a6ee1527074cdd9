package com.tencent.raft.transform;

import com.evrovan.okhttp.client.RetrofitServiceImpl;
import com.tencent.raft.raftframework.service.RAServiceEntry;

/**
 * Registers RetrofitServiceImpl from com.evrovan.okhttp.client; the key follows the
 * com.evrovan.service interface name, not that package.
 */
public class sogou_service_IRetrofitServiceEntry extends RAServiceEntry {

    public sogou_service_IRetrofitServiceEntry() {
        register("",RetrofitServiceImpl.class);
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
        return "sogou_service_IRetrofitService";
    }
}
