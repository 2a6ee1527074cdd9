package com.evrovan.boot.task;

import android.content.Context;

import com.evrovan.account.AccountHttpComponent;
import com.evrovan.account.ILUService;
import com.evrovan.lib.common.context.AppContext;
import com.tencent.lu.d_2;
import com.tencent.lu.e_2;
import com.tencent.lu.extension.phone.b.a.c_2;
import com.tencent.lu.extension.phone.m;
import com.tencent.lu.n;
import com.tencent.news.boot.Task;
import com.tencent.raft.raftframework.RAFT;

/**
 * LU
 */

public class LUTask extends Task {

    public LUTask() {
        super("LUTask", false);
    }

    @Override
    public void run() {
        final Context context = AppContext.getContext();
        // The core client and the phone client use the same endpoint host, so change both
        // together.
        e_2 luCore = e_2.a(new d_2(context, "YOUR_LU_APP_ID")
                .a(
                        new AccountHttpComponent("https://ias.lu.qq.com"))
                .a((logLevel, tag, msg, e) -> onLuError(logLevel, tag,
                        msg, e))
                .a());

        com.tencent.lu.extension.phone.n phoneClient = com.tencent.lu.extension.phone.n
                .a(new m(context, 0)
                        .a(new c_2())
                        .a("https://ias.lu.qq.com")
                        .a());
        // ILUService must be resolvable through RAFT here. Both clients are registered only after
        // both are built.
        RAFT.get(ILUService.class).register(luCore);
        RAFT.get(ILUService.class).register(phoneClient);
    }

    /**
     * Receives every log line, errors included, and ignores them all.
     */
    private static void onLuError(n.a_2 logLevel, String tag,
                                  String msg, Throwable e) {

    }
}
