package com.evrovan.rnpage.api;

import com.tencent.raft.raftannotation.RService;

/**
 * The annotation declares this service as one singleton shared by all processes.
 */
@RService(process = "ALL", scope = "Singleton")
public interface IRnPageService {

    /**
     * Records preDate as a date title; workCount, the number of works loaded with it, decides the
     * title's row.
     */
    void addDateTitle(
             int workCount, String preDate);


}
