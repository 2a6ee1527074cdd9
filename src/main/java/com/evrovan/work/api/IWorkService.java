/*
 * Declares one request that takes an id, an int cancel value and a work id, reports to a consumer
 * and returns a Disposable.
 */
package com.evrovan.work.api;

import com.evrovan.okhttp.ResponseConsumer;
import com.tencent.raft.raftannotation.RService;

import io.reactivex.disposables.Disposable;

@RService(process = "ALL", scope = "Singleton")
public interface IWorkService {
    Disposable requestWork(long id, int cancel, String workId, ResponseConsumer<Object> consumer);
}
