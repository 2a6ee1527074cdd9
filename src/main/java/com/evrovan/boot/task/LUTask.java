/*
 * Builds the LU login core and a client from the LU phone extension at boot, points both at the
 * same server, and registers each with the ILUService from RAFT. The server and app id are read
 * from Java system properties, with built-in defaults when unset. The core sends requests through
 * AccountHttpComponent and its log lines to onLuLog. The phone client uses OkHttpTransfer.
 */
package com.evrovan.boot.task;

import android.content.Context;

import com.evrovan.account.AccountHttpComponent;
import com.evrovan.account.ILUService;
import com.evrovan.lib.common.context.AppContext;
import com.tencent.lu.LUCore;
import com.tencent.lu.LuBuilder;
import com.tencent.lu.Logger;
import com.tencent.lu.extension.phone.ClientBuilder;
import com.tencent.lu.extension.phone.ScopeHost;
import com.tencent.lu.extension.phone.network.OkHttpTransfer;
import com.tencent.news.boot.Task;
import com.tencent.raft.raftframework.RAFT;

/**
 * LU
 */

public class LUTask extends Task {

    /** Setting (system property) for the login server's base URL; unset, the real host. */
    public static final String LOGIN_SERVER_PROPERTY = "lu.server";
    /** Setting (system property) for the app's id with the login service. */
    public static final String APP_ID_PROPERTY = "lu.appid";

    public LUTask() {
        super("LUTask", false);
    }

    @Override
    public void run() {
        final Context context = AppContext.getContext();
        // One value feeds both AccountHttpComponent and the phone client's domain, so overriding
        // lu.server moves both clients together.
        final String server = System.getProperty(LOGIN_SERVER_PROPERTY, "https://ias.lu.qq.com");
        LUCore luCore = LUCore.create(new LuBuilder(context, System.getProperty(APP_ID_PROPERTY, "YOUR_LU_APP_ID"))
                .setNetworkTransfer(
                        new AccountHttpComponent(server))
                .setLogger((logLevel, tag, msg, e) -> onLuLog(logLevel, tag,
                        msg, e))
                .build());

        ScopeHost phoneClient = ScopeHost
                .create(new ClientBuilder(context, 0)
                        .setNetworkTransfer(new OkHttpTransfer())
                        .setDomain(server)
                        .build());
        // The core is registered before the phone client, and ILUService is fetched from RAFT
        // separately for each registration.
        RAFT.get(ILUService.class).register(luCore);
        RAFT.get(ILUService.class).register(phoneClient);
    }

    /**
     * The body is empty, so every message LUCore passes to its logger, with any Throwable, is
     * dropped here.
     */
    private static void onLuLog(Logger.LogLevel logLevel, String tag,
                                String msg, Throwable e) {

    }
}
