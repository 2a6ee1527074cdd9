/*
 * Acts as the application object: the constructor passes the class name
 * com.evrovan.boot.WenziPlugApp to the RFix base. Once the base context is attached, it
 * initializes the key-value store, the privacy manager and an activity lifecycle listener. The
 * React Native host comes from the IRnService that RAFT returns.
 */
package com.evrovan.boot;

import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.evrovan.lib.kv.KeyValueStoreProvider;
import com.evrovan.privacy.PrivacyManager;
import com.evrovan.rn.IRnService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.rfix.loader.app.RFixApplication;

public class App extends RFixApplication implements ReactApplication {
    public App() {
        super("com.evrovan.boot.WenziPlugApp");
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The super call runs first so that this object has its base context before it is handed
        // to PrivacyManager as a Context.
        super.attachBaseContext(base);
        KeyValueStoreProvider.init(base);
        PrivacyManager.getInstance().init(this, "YOUR_APP_ID", "YOUR_APP_KEY");
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        // The host is looked up through RAFT on every call, and nothing is cached in this class.
        return RAFT.get(IRnService.class).getReactNativeHost();
    }
}
