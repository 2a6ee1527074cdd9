/*
 * Singleton service, available in every process, that supplies a React Native package.
 */
package com.evrovan.rn;

import com.facebook.react.ReactPackage;
import com.tencent.raft.raftannotation.RService;

@RService(process = "ALL", scope = "Singleton")
public interface INativeModuleService {
    ReactPackage getReactPackage();
}
