/*
 * Singleton contract for the React Native runtime, available in every process: a caller may
 * register one extra package, then calls start, then reads the instance manager and host that
 * start prepared.
 */
package com.evrovan.rn;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.tencent.raft.raftannotation.RService;

@RService(process = "ALL", scope = "Singleton")
public interface IRnService {
    ReactInstanceManager getReactInstanceManager();

    ReactNativeHost getReactNativeHost();

    void setExtraPackage(ReactPackage reactPackage);

    void start();
}
