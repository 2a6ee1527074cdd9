/*
 * Base activity that hosts one React Native screen. onCreate builds a ReactRootView, takes the
 * ReactInstanceManager from the IRnService looked up through RAFT, shows the root view and starts
 * the component named by the subclass. The resume, pause and destroy callbacks forward to that
 * manager only when it is present. Subclasses must supply getMainComponentName and may override
 * getLaunchOptions and createPageConfig.
 */
package com.evrovan.rn.page;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.evrovan.page.StatusBarHelper;
import com.evrovan.page.config.PageConfig;
import com.evrovan.rn.IRnService;
import com.tencent.raft.raftframework.RAFT;

public abstract class RnBaseActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    /**
     * RN管理类
     */
    protected ReactInstanceManager reactInstanceManager;
    /**
     * Rn 根布局容器
     */
    protected ReactRootView reactRootView;

    private StatusBarHelper pageDelegate;

    /**
     * Passed as the module name to ReactRootView.startReactApplication, together with
     * getLaunchOptions, which is null unless overridden.
     */
    protected abstract String getMainComponentName();

    protected Bundle getLaunchOptions() {
        return null;
    }

    protected PageConfig createPageConfig() {
        return new PageConfig().setTranslucentStatusBar(true).setDarkStatusBar(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper is created once per instance, and its setup runs before super.onCreate while
        // applyTheme runs after it.
        if (pageDelegate == null) {
            pageDelegate = new StatusBarHelper(createPageConfig());
        }
        pageDelegate.setup(this);
        // Passing null instead of savedInstanceState means the superclass restores no saved state
        // when the activity is recreated.
        super.onCreate(null);
        pageDelegate.applyTheme(this);

        reactRootView = new ReactRootView(this);
        IRnService rnService = RAFT.get(IRnService.class);
        reactInstanceManager = rnService.getReactInstanceManager();
        setContentView(reactRootView);
        startReactApplication();
    }

    protected void startReactApplication() {
        // Without a manager (the bundle could not be unzipped) the root view stays empty.
        if (reactInstanceManager != null) {
            reactRootView.startReactApplication(reactInstanceManager, getMainComponentName(), getLaunchOptions());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
        }
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React Native calls this when JavaScript does not consume a back press, which then falls
        // back to the normal activity back behaviour.
        super.onBackPressed();
    }
}
