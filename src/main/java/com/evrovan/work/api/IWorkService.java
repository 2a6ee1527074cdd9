package com.evrovan.work.api;

import base.net.request.core.RequestHandle;

import com.evrovan.okhttp.ResponseConsumer;
import com.tencent.raft.raftannotation.RService;

/**
 * Declared as one shared instance, reachable from all processes.
 */
@RService(process = "ALL", scope = "Singleton")
public interface IWorkService {
    RequestHandle requestWork(long workId, int type, String actionType, ResponseConsumer<Object> consumer);
}
