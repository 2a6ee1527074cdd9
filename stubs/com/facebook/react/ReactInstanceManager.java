/*
 * Stand-in for React Native's instance manager (React Native cannot run here: its JS engine and
 * bridge are native libraries). It starts without JS: creating the context builds the packages'
 * native modules and view managers for it; host lifecycle calls go to the context's listeners, and
 * back is sent to JS as the "hardwareBackPress" device event, which the context records.
 */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the packages copied at build time, makes one context from them, and passes host lifecycle
 * and back presses to that context, which records the back event.
 */
@SuppressWarnings("rawtypes")
public class ReactInstanceManager {
    private final Application application;
    private final String jsBundleFile;
    private final List<ReactPackage> packages;
    private LifecycleState lifecycleState;
    private ReactApplicationContext currentContext;
    private final List<ViewManager> viewManagers = new ArrayList<>();
    private DefaultHardwareBackBtnHandler backBtnHandler;

    private ReactInstanceManager(Builder builder) {
        application = builder.application;
        jsBundleFile = builder.jsBundleFile;
        packages = new ArrayList<>(builder.packages);
        lifecycleState = builder.lifecycleState;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getJSBundleFile() {
        return jsBundleFile;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    /** Creates the context once (there is no JS to load, so at once). */
    public synchronized void createReactContextInBackground() {
        // Unlike React Native, which loads the JS bundle off the main thread and reports the
        // context later, this stub builds the context at once; a repeat call does nothing.
        if (currentContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            if (reactPackage == null) {
                continue;
            }
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                context.addNativeModule(module);
            }
            viewManagers.addAll(reactPackage.createViewManagers(context));
        }
        currentContext = context;
    }

    public ReactContext getCurrentReactContext() {
        return currentContext;
    }

    /**
     * This stub ignores the context argument and returns the view managers of the context it makes
     * itself.
     */
    public List<ViewManager> getOrCreateViewManagers(ReactApplicationContext context) {
        createReactContextInBackground();
        return viewManagers;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        backBtnHandler = handler;
        lifecycleState = LifecycleState.RESUMED;
        if (currentContext != null) {
            currentContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        lifecycleState = LifecycleState.BEFORE_RESUME;
        if (currentContext != null) {
            currentContext.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (currentContext != null && currentContext.getCurrentActivity() == activity) {
            lifecycleState = LifecycleState.BEFORE_CREATE;
            currentContext.onHostDestroy();
            backBtnHandler = null;
        }
    }

    /** Back goes to JS; without a context the host's default back runs. */
    public void onBackPressed() {
        if (currentContext == null) {
            if (backBtnHandler != null) {
                backBtnHandler.invokeDefaultOnBackPressed();
            }
            return;
        }
        currentContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("hardwareBackPress", null);
    }

    /** The developer menu needs developer support, which this stand-in has not. */
    public void showDevOptionsDialog() {
    }

    public static class Builder {
        private Application application;
        private String jsBundleFile;
        private final List<ReactPackage> packages = new ArrayList<>();
        private LifecycleState lifecycleState = LifecycleState.BEFORE_CREATE;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setJSBundleFile(String jsBundleFile) {
            this.jsBundleFile = jsBundleFile;
            return this;
        }

        /**
         * This setter and the next ignore their argument in this stub, unlike React Native's
         * builder, which keeps both.
         */
        public Builder setJSMainModulePath(String jsMainModulePath) {
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            return this;
        }

        public Builder addPackages(List<ReactPackage> reactPackages) {
            packages.addAll(reactPackages);
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState initialLifecycleState) {
            lifecycleState = initialLifecycleState;
            return this;
        }

        public ReactInstanceManager build() {
            return new ReactInstanceManager(this);
        }
    }
}
