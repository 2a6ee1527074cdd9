/*
 * React Native screen that runs the GuestHome component. Before starting, it records the
 * my_tab_from extra as the report page id, and it passes the uid extra to the component as a
 * launch option.
 */
package com.evrovan.rn.page;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.evrovan.datareport.ReportIdentity;
import com.evrovan.page.config.PageConfig;
import com.tencent.qqlive.modules.vbrouter.annotation.Route;

@Route
public class MyWorkActivity extends RnBaseActivity implements DefaultHardwareBackBtnHandler {
    private String fromTab;

    @Override
    protected void startReactApplication() {
        // Without an intent the base startReactApplication is never called, so the React view is
        // not started.
        Intent intent = getIntent();
        if (intent != null) {
            fromTab = intent.getStringExtra("my_tab_from");
            ReportIdentity.getInstance().setPageId(fromTab);
            super.startReactApplication();
        }
    }

    @Override
    protected Bundle getLaunchOptions() {
        Intent intent = getIntent();
        Bundle bundle = null;
        // With no intent the launch options stay null; otherwise uid is copied even when that
        // extra is missing.
        if (intent != null) {
            bundle = new Bundle();
            bundle.putString("uid", intent.getStringExtra("uid"));
        }
        return bundle;
    }

    @Override
    protected PageConfig createPageConfig() {
        return null;
    }

    @Override
    protected String getMainComponentName() {
        return "GuestHome";
    }
}
