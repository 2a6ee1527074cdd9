/*
 * Launcher screen that waits one second, then routes to /page/RealHome and closes itself. When it
 * is not the root of its task, it finishes at once and cancels the pending message, so no second
 * navigation happens; otherwise it tells BootManager the main page is showing. The handler field
 * doubles as a flag: once it is set to null, no delayed message can be sent or delivered.
 */
package com.evrovan.rn.page;

import android.os.Handler;
import android.os.Message;

import com.evrovan.page.BaseDataBindingActivity;
import com.evrovan.page.BaseViewModel;
import com.evrovan.page.config.PageConfig;
import com.evrovan.rn.page.databinding.ViewBindingBase;
import com.evrovan.theme.statusbar.StatusBarStyles;
import com.tencent.qqlive.modules.vb.router.manager.VBRouterManager;
import com.tencent.qqlive.modules.vb.router.core.RouteRequest;
import com.tencent.raft.raftengine.boot.framework.BootManager;

public class AppLauncher extends BaseDataBindingActivity<ViewBindingBase, BaseViewModel> {
    /**
     * Message 100 is the only one handled; any other what value is passed to the base class and
     * ignored here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // Open the home page, then close the launcher
                RouteRequest request = new RouteRequest.RouteRequestBuilder()
                        .setUrl("/page/RealHome")
                        .build();
                VBRouterManager.getInstance().navigate(request);
                finish();
            }
        }
    };

    @Override
    protected PageConfig createStatusBarConfig() {
        return super.createStatusBarConfig().setTranslucentStatusBar(false).setStatusBarStyle(StatusBarStyles.defaultStyle());
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutIds.app_laucher_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancelling before finish keeps a queued message 100 from opening the home page from an
        // activity that is closing.
        if (!isTaskRoot()) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            finish();
        } else {
            BootManager.getInstance().onMainPage();
        }
    }

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        if (handler != null) {
            // Posted only while the handler still exists, so after onResume or onDestroy has
            // cleared it no navigation is scheduled.
            handler.sendEmptyMessageDelayed(100,1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending message so navigation and finish never run after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public int getVariableId() {
        return 0;
    }
}
