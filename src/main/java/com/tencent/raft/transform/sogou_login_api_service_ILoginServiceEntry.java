/*
 * Registers LoginServiceImpl, imported from com.evrovan.login.service, although the key and the
 * RaftServiceEntryMap entry use the login_api interface path; the entry reports Singleton scope
 * for ALL processes.
 */
package com.tencent.raft.transform;

import com.evrovan.login.service.LoginServiceImpl;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class sogou_login_api_service_ILoginServiceEntry extends RAServiceEntry {

    public sogou_login_api_service_ILoginServiceEntry() {
        register("",LoginServiceImpl.class);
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
        return "sogou_login_api_service_ILoginService";
    }
}
