/*
 * Gives React Native this module's native code: one RNLocalResponder native module built on the
 * given context, and one ReactFeelingFrameManager view manager. Each call builds fresh lists and
 * fresh instances.
 */
package com.evrovan.rn.page;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.evrovan.rn.page.feeling.ReactFeelingFrameManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The rawtypes warning is suppressed because ViewManager is used without type arguments.
 */
@SuppressWarnings("rawtypes")
public class RnPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new RNLocalResponder(reactContext));

        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> manager = new ArrayList<>();
        manager.add(new ReactFeelingFrameManager());
        return manager;
    }
}
