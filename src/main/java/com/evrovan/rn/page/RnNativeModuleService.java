/*
 * Registers with RAFT as the INativeModuleService implementation and returns a new RnPackage on
 * each getReactPackage call.
 */
package com.evrovan.rn.page;

import com.facebook.react.ReactPackage;
import com.evrovan.rn.INativeModuleService;
import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(bindInterface = INativeModuleService.class)
public class RnNativeModuleService implements INativeModuleService {
    @Override
    public ReactPackage getReactPackage() {
        return new RnPackage();
    }
}
