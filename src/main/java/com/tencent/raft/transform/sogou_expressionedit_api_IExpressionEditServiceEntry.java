/*
 * Ties ExpressionEditServiceImpl, from the expressionedit.impl package, to the key
 * sogou_expressionedit_api_IExpressionEditService with Singleton scope.
 */
package com.tencent.raft.transform;

import com.evrovan.expressionedit.impl.ExpressionEditServiceImpl;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class sogou_expressionedit_api_IExpressionEditServiceEntry extends RAServiceEntry {

    public sogou_expressionedit_api_IExpressionEditServiceEntry() {
        register("",ExpressionEditServiceImpl.class);
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // Unlike the other entries, which return "ALL", this process list holds one empty string.
        return new String[]{""};
    }

    @Override
    public String getKey() {
        return "sogou_expressionedit_api_IExpressionEditService";
    }
}
