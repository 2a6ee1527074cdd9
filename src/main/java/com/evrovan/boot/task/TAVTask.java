/*
 * Makes one call at boot, passing the application context to b_2.a in the tavsticker library.
 */
package com.evrovan.boot.task;

import com.evrovan.lib.common.context.AppContext;
import com.tencent.news.boot.Task;

public class TAVTask extends Task {

    public TAVTask() {
        super("TAVTask");
    }

    @Override
    public void run() {
        com.tencent.tavsticker.b_2.a(AppContext.getContext());
    }
}
