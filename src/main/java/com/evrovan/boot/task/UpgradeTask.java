/*
 * Initialises UpgradeManager once at boot. Its config carries the user id when a login service
 * exists, an app id, a six-hour cache expiry, debug mode off, no downloads over mobile data, and a
 * logger whose two methods have empty bodies.
 */
package com.evrovan.boot.task;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.login_api.service.ILoginService;
import com.tencent.news.boot.Task;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.upgrade.api.CustomLogger;
import com.tencent.upgrade.bean.UpgradeConfig;
import com.tencent.upgrade.handler.UpgradeManager;

public class UpgradeTask extends Task {

    public UpgradeTask() {
        super("UpgradeTask");
    }

    @Override
    public void run() {
        checkUpgrade();
    }

    private void checkUpgrade(){
        final UpgradeConfig upgradeConfig = new UpgradeConfig();

        final ILoginService loginService = RAFT.get(ILoginService.class);

        // The user id is read once, at boot; without a login service registered in RAFT there is
        // none.
        upgradeConfig.userId = loginService != null ? loginService.getUserId() : null;
        upgradeConfig.appId = "YOUR_UPGRADE_APP_ID";
        // 6 * 60 * 60 * 1000 = 21,600,000 ms, which is six hours. The int part 6 * 60 * 60 =
        // 21,600 cannot overflow, and the trailing L makes the last multiply long.
        upgradeConfig.cacheExpireTime = 6 * 60 * 60 * 1000L;
        upgradeConfig.debugMode = false;
        upgradeConfig.allowDownloadOverMobile = false;

        upgradeConfig.customLogger = new CustomLogger(){
            // Both the info (i) and error (e) callbacks are empty, so the upgrade library's log
            // lines are dropped.
            @Override
            public void i(String s, String s1) {

            }

            @Override
            public void e(String s, String s1) {

            }
        };

        final UpgradeManager upgradeManager = UpgradeManager.getInstance();
        // All config fields are filled before init, so the manager sees the complete config in
        // this single call.
        upgradeManager.init(AppContext.getContext(), upgradeConfig);
    }
}
