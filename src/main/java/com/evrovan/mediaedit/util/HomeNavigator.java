package com.evrovan.mediaedit.util;

import android.app.Activity;

public class HomeNavigator {
    public static void openHome(Activity activity) {
        com.tencent.qqlive.modules.vb.router.b.f request = new com.tencent.qqlive.modules.vb.router.b.f.a_2()
                .a("/page/RealHome")
                .a(activity)
                .a();
        com.tencent.qqlive.modules.vb.router.a.e_2.a().a(request);
        // Finishing after the route request removes this activity from the back stack.
        activity.finish();
    }
}
