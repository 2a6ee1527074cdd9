/*
 * Registers two activity routes: key "/page/MyTab__" maps to MyWorkActivity with path
 * "/page/MyTab", and key "/page/RealHome__" maps to RealHome with path "/page/RealHome". loadClass
 * adds no providers.
 */
package com.tencent.qqlive.modules.vbrouter.routes;

import com.evrovan.rn.page.MyWorkActivity;
import com.evrovan.rn.page.RealHome;
import com.tencent.qqlive.modules.vbrouter.enums.RouteType;
import com.tencent.qqlive.modules.vbrouter.meta.ActivityRouteMeta;
import com.tencent.qqlive.modules.vbrouter.meta.RouteMeta;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteGroup;

import java.util.ArrayList;
import java.util.Map;

public class VBRouter$$Group$$$$projectFeaturernpageimpl implements IRouteGroup {
  @Override
  public void loadPath(Map<String, RouteMeta> atlas) {
    atlas.put("/page/MyTab__", new ActivityRouteMeta(RouteType.ACTIVITY, MyWorkActivity.class, "", "", "/page/MyTab"));
    atlas.put("/page/RealHome__", new ActivityRouteMeta(RouteType.ACTIVITY, RealHome.class, "", "", "/page/RealHome"));
  }

  @Override
  public void loadClass(ArrayList<RouteMeta> provideList) {
  }
}
