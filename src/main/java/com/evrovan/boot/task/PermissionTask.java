/*
 * Initialises PermissionInitializer at boot with a config whose only setting is an executor. That
 * executor is the IO executor service of a thread service created here by
 * VBThreadServiceFactory.create().
 */
package com.evrovan.boot.task;

import com.tencent.news.boot.Task;
import com.tencent.qqlive.modules.vb.permission.PermissionInitializer;
import com.tencent.qqlive.modules.vb.threadservice.service.VBThreadServiceFactory;

public class PermissionTask extends Task {

    public PermissionTask() {
        super("PermissionTask");
    }

    @Override
    public void run() {
        PermissionInitializer
                .init(new PermissionInitializer.Config.Builder()
                        .setExecutor(VBThreadServiceFactory.create()
                                .getIOExecutorService())
                        .build());
    }
}
