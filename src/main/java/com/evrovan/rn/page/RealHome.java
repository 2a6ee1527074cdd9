/*
 * Hosts the React Native root component WenziPlusFe as the routed home activity. On create it
 * registers an EventBus lifecycle observer, then either prefetches the gateway result or refreshes
 * user info depending on login state, binds a FeelingViewModel and checks for an upgrade.
 * onDestroy disposes the refresh and tears down the view model. Resume sends a LIFECYCLE event to
 * JS, and the back and menu keys go to the React instance manager when one exists. EventBus
 * MessageEvents are passed to the view model on the main thread and on the posting thread.
 */
package com.evrovan.rn.page;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.ViewModelProviders;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.evrovan.login_api.service.ILoginService;
import com.evrovan.datareport.ReportIdentity;
import com.evrovan.page.config.PageConfig;
import com.evrovan.page.event.MessageEvent;
import com.evrovan.page.lifecycle.EventBusLifecycleObserver;
import com.evrovan.rn.page.feeling.viewmodel.FeelingViewModel;
import com.evrovan.wenziplus.upgrade.UpgradeDialogController;
import com.tencent.qqlive.modules.vbrouter.annotation.Route;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.upgrade.handler.UpgradeManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route
public class RealHome extends RnBaseActivity {

    private CompositeDisposable disposable;

    private FeelingViewModel feelingViewModel;

    @Override
    protected PageConfig createPageConfig() {
        return null;
    }

    @Override
    protected String getMainComponentName() {
        return "WenziPlusFe";
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getLifecycle().addObserver(new EventBusLifecycleObserver());
        // super.onCreate receives null instead of savedInstanceState, so no saved view or fragment
        // state is restored when the activity is recreated.
        super.onCreate(null);

        ILoginService loginService = RAFT.get(ILoginService.class);
        // Logged-out users get prefetchGatewayResult(). Logged-in users get refreshUserInfo,
        // whose handle goes into disposable for onDestroy to call c() on.
        if (!loginService.isLoggedIn()) {
            loginService.prefetchGatewayResult();
        } else {
            if (disposable == null) {
                disposable = new CompositeDisposable();
            }
            Disposable refresh = loginService.refreshUserInfo(this);
            if (refresh!=null){
                disposable.add(refresh);
            }
        }
        // ViewModelProviders scopes the view model to this activity, so the same instance survives
        // configuration changes.
        feelingViewModel = ViewModelProviders.of(this).get(FeelingViewModel.class);
        UpgradeManager.getInstance().checkUpgrade(false, null, new UpgradeDialogController(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        ReportIdentity.getInstance().restorePageId();

        // JS is told only once the React context exists; while it is still loading, the resume
        // event is not sent.
        if (this.reactInstanceManager != null) {
            ReactContext reactContext = this.reactInstanceManager.getCurrentReactContext();
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("LIFECYCLE", "onResume");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }

        if (feelingViewModel != null) {
            feelingViewModel.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // With a React instance, the back press goes to JS first, and the instance manager falls
        // back to the default handler when JS does not handle it.
        if (reactInstanceManager != null) {
            reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the React Native developer options dialog and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null) {
            reactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it, while
     * POSTING delivers on the posting thread, so each event reaches both handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        if (feelingViewModel != null) {
            feelingViewModel.onMainThreadEventReceived(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSyncMessageEvent(MessageEvent event) {
        if (feelingViewModel != null) {
            feelingViewModel.onSyncMessageEvent(event);
        }
    }
}
