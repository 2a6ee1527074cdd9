/*
 * Singleton-scoped service interface that exposes only a start operation.
 */
package com.evrovan.expressionedit.api;

import com.tencent.raft.raftannotation.RService;

@RService(process = "", scope = "Singleton")
public interface IExpressionEditService {
    void start();
}
