package com.evrovan.rnpage.api;

import com.tencent.raft.raftannotation.RService;

/**
 * The annotation declares this service as one singleton shared by all processes.
 */
@RService(process = "ALL", scope = "Singleton")
public interface IRnPageService {

    /**
     * The random value is passed through as given; this interface places no rule on its range.
     */
    void openPage(
             int random, String url);


}
