/*
 * Singleton that sets up AppProvider privacy rules and tracking. init stores the app key and
 * channel, registers the rules, builds the lifecycle config, initializes AppProvider and then
 * applies the stored agreement. setAgreed forwards consent to AppProvider, and
 * PrivacyState.setAgreed calls it each time the user's choice changes.
 */
package com.evrovan.privacy;

import android.app.Application;

import com.evrovan.report.AppProvider;
import com.evrovan.report.policy.ComplianceMode;
import com.evrovan.report.setup.LifecycleConfig;
import com.evrovan.rule.config.CachePolicy;
import com.evrovan.rule.config.CacheTime;
import com.evrovan.rule.config.Priority;
import com.evrovan.rule.config.Timeout;

public class PrivacyManager {
    private static volatile PrivacyManager instance;

    private String appKey;
    private String channel;

    /**
     * The fields are assigned first because initTracker reads them, and rules are registered
     * before AppProvider.init.
     */
    public void init(Application context, String appKey, String channel) {
        this.appKey = appKey;
        this.channel = channel;

        preInit();

        registerPermissions();
        setupHooks();
        initTracker(context);

        postInit();
    }

    private void preInit() {

    }

    private void postInit() {

    }

    private void setupHooks() {

    }

    private void registerPermissions() {
        // The network rule below covers both entries of this array.
        String[] netPermission = { "WI#G_MA_ADDR", "TM#G_NET_TYPE#I" };

        // Compliance mode is set before any rule is added.
        AppProvider.getInstance().setComplianceMode(ComplianceMode.COMPLIANCE_TEST);
        // Network and location are banned in both back and front. Clipboard is banned in back and
        // normal in front. The two device entries are stored in both and banned in both,
        // respectively.
        AppProvider.getInstance().addRule("network", netPermission)
                .setCachePolicy(CachePolicy.BACK_BAN_AND_FRONT_BAN).build();

        AppProvider.getInstance().addRule("device", "SE#G_AID")
                .setCachePolicy(CachePolicy.BACK_STORAGE_AND_FRONT_STORAGE).build();

        AppProvider.getInstance().addRule("clipboard")
                .setCachePolicy(CachePolicy.BACK_BAN_AND_FRONT_NORMAL).build();

        AppProvider.getInstance().addRule("location")
                .setCachePolicy(CachePolicy.BACK_BAN_AND_FRONT_BAN).build();

        AppProvider.getInstance().addRule("device", "TM#G_SIM_SE_NUM")
                .setCachePolicy(CachePolicy.BACK_BAN_AND_FRONT_BAN).build();

        // Page rule for the first device entry: pageA gets storage, and pageB gets HIGHER
        // priority, a FIVE_SECOND timeout and ONE_DAY cache time.
        AppProvider.getInstance().addPageRule("device", "SE#G_AID").addStoragePages("pageA")
                .addPagesWithCacheTime(Priority.HIGHER, Timeout.FIVE_SECOND, CacheTime.ONE_DAY, "pageB").build();
    }

    private void initTracker(Application context) {
        LifecycleConfig.Builder builder = new LifecycleConfig.Builder(appKey, channel, context);
        builder.setEnabled(true);

        AppProvider.init(builder.build());
        // The saved choice, false by default, is applied right after init so earlier consent holds
        // at startup.
        setAgreed(PrivacyState.isAgreed());
    }

    public void setAgreed(boolean agree) {
        AppProvider.setPrivacyAgreed(agree);
    }

    /**
     * Double-checked locking on a volatile field makes threads share one instance.
     */
    public static PrivacyManager getInstance() {
        if (instance == null) {
            synchronized (PrivacyManager.class) {
                if (instance == null) {
                    instance = new PrivacyManager();
                }
            }
        }
        return instance;
    }

}
