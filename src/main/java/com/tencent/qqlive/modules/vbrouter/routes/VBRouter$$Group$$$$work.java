/*
 * Registers one activity route, CreationDetailActivity, under key "/detail/creation__" with bare
 * path "/detail/creation"; loadClass adds nothing and the empty string arguments are left as
 * given.
 */
package com.tencent.qqlive.modules.vbrouter.routes;

import com.evrovan.work.impl.detail.CreationDetailActivity;
import com.tencent.qqlive.modules.vbrouter.enums.RouteType;
import com.tencent.qqlive.modules.vbrouter.meta.ActivityRouteMeta;
import com.tencent.qqlive.modules.vbrouter.meta.RouteMeta;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteGroup;

import java.util.ArrayList;
import java.util.Map;

public class VBRouter$$Group$$$$work implements IRouteGroup {
  @Override
  public void loadPath(Map<String, RouteMeta> atlas) {
    atlas.put("/detail/creation__", new ActivityRouteMeta(RouteType.ACTIVITY, CreationDetailActivity.class, "", "", "/detail/creation"));
  }

  @Override
  public void loadClass(ArrayList<RouteMeta> provideList) {
  }
}
