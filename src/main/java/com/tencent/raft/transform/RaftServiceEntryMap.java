/*
 * Provides a fixed lookup from service interface names to the names of the entry classes in this
 * package that register their implementations. The map is filled only in the static initializer,
 * and a lookup of an unlisted interface gets null from HashMap.get.
 */
package com.tencent.raft.transform;

import java.util.HashMap;
import java.util.Map;

public class RaftServiceEntryMap {
    /**
     * Final fixes only the reference; the HashMap contents can still change through it. Values are
     * class-name strings, so entry classes are referenced by name only.
     */
    public static final Map<String, String> sServicesMap;

    static{
        // Filled once here, at class initialization. Each value must match an entry class name
        // exactly, e.g. com.evrovan.rn.IRnService maps to
        // com.tencent.raft.transform.sogou_rn_IRnServiceEntry.
        sServicesMap = new HashMap<>();
        // HashMap keeps no insertion order, so the order of these puts has no effect; a repeated
        // key would overwrite the earlier value.
        sServicesMap.put("com.evrovan.rn.INativeModuleService","com.tencent.raft.transform.sogou_rn_INativeModuleServiceEntry");
        sServicesMap.put("com.evrovan.rnpage.api.IRnPageService","com.tencent.raft.transform.sogou_rnpage_api_IRnPageServiceEntry");
        sServicesMap.put("com.evrovan.account.ILUService","com.tencent.raft.transform.sogou_account_ILUServiceEntry");
        sServicesMap.put("com.evrovan.service.IRetrofitService","com.tencent.raft.transform.sogou_service_IRetrofitServiceEntry");
        sServicesMap.put("com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService","com.tencent.raft.transform.qqlive_modules_vb_threadservice_service_IVBThreadServiceEntry");
        sServicesMap.put("com.evrovan.login_api.service.ILoginService","com.tencent.raft.transform.sogou_login_api_service_ILoginServiceEntry");
        sServicesMap.put("com.evrovan.rn.IRnService","com.tencent.raft.transform.sogou_rn_IRnServiceEntry");
        sServicesMap.put("com.evrovan.expressionedit.api.IExpressionEditService","com.tencent.raft.transform.sogou_expressionedit_api_IExpressionEditServiceEntry");
        sServicesMap.put("com.evrovan.datareport.IDataReportService","com.tencent.raft.transform.sogou_datareport_IDataReportServiceEntry");
        sServicesMap.put("com.evrovan.work.api.IWorkService","com.tencent.raft.transform.sogou_work_api_IWorkServiceEntry");

    }


}
