/*
 * Registers one activity route, LoginActivity, under key "/login/main__" with bare path
 * "/login/main"; loadClass adds nothing and the two empty string arguments are left as given.
 */
package com.tencent.qqlive.modules.vbrouter.routes;

import com.evrovan.login.LoginActivity;
import com.tencent.qqlive.modules.vbrouter.enums.RouteType;
import com.tencent.qqlive.modules.vbrouter.meta.ActivityRouteMeta;
import com.tencent.qqlive.modules.vbrouter.meta.RouteMeta;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteGroup;

import java.util.ArrayList;
import java.util.Map;

public class VBRouter$$Group$$$$projectFeatureloginimpl implements IRouteGroup {
  @Override
  public void loadPath(Map<String, RouteMeta> atlas) {
    atlas.put("/login/main__", new ActivityRouteMeta(RouteType.ACTIVITY, LoginActivity.class, "", "", "/login/main"));
  }

  @Override
  public void loadClass(ArrayList<RouteMeta> provideList) {
  }
}
