package com.evrovan.boot.task;

import com.tencent.news.boot.b_2;
import com.tencent.qqlive.modules.vb.b.b.m;
import com.tencent.qqlive.modules.vb.threadservice.service.VBThreadServiceFactory;

public class PermissionTask extends b_2 {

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
