/*
 * Routes from the given activity to the "/page/RealHome" page through the VB router, then finishes
 * the activity so it is not left beneath the home page.
 */
package com.evrovan.mediaedit.util;

import android.app.Activity;

public class HomeNavigator {
    public static void openHome(Activity activity) {
        com.tencent.qqlive.modules.vb.router.core.RouteRequest request = new com.tencent.qqlive.modules.vb.router.core.RouteRequest.RouteRequestBuilder()
                .setUrl("/page/RealHome")
                .setContext(activity)
                .build();
        com.tencent.qqlive.modules.vb.router.manager.VBRouterManager.getInstance().navigate(request);
        activity.finish();
    }
}
