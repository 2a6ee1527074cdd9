package com.evrovan.boot.task;

import com.tencent.news.boot.Task;
import com.tencent.qqlive.modules.vb.b.b.m;
import com.tencent.qqlive.modules.vb.threadservice.service.VBThreadServiceFactory;

public class PermissionTask extends Task {

    public PermissionTask() {
        super("PermissionTask");
    }

    @Override
    public void run() {
        // The executor passed here is the IO pool of a newly created thread service.
        m
                .a(new m.a_2.a_3()
                        .a(VBThreadServiceFactory.create()
                                .getIOExecutorService())
                        .a());
    }
}
