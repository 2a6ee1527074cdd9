/*
 * Registers three activity routes into the router's path map, each keyed by its path plus a
 * trailing double underscore; loadClass adds no providers.
 */
package com.tencent.qqlive.modules.vbrouter.routes;

import com.evrovan.picedit.impl.PictureEdit;
import com.evrovan.picedit.impl.PictureEditEntrance;
import com.evrovan.picedit.impl.PicturePublish;
import com.tencent.qqlive.modules.vbrouter.enums.RouteType;
import com.tencent.qqlive.modules.vbrouter.meta.ActivityRouteMeta;
import com.tencent.qqlive.modules.vbrouter.meta.RouteMeta;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteGroup;

import java.util.ArrayList;
import java.util.Map;

public class VBRouter$$Group$$$$projectFeaturepiceditimpl implements IRouteGroup {
  @Override
  public void loadPath(Map<String, RouteMeta> atlas) {
    // For example, key "/picture/editEntrance__" maps to PictureEditEntrance with path
    // "/picture/editEntrance"; a repeated key would be overwritten by Map.put.
    atlas.put("/picture/editEntrance__", new ActivityRouteMeta(RouteType.ACTIVITY, PictureEditEntrance.class, "", "", "/picture/editEntrance"));
    atlas.put("/picture/edit__", new ActivityRouteMeta(RouteType.ACTIVITY, PictureEdit.class, "", "", "/picture/edit"));
    atlas.put("/picture/publish__", new ActivityRouteMeta(RouteType.ACTIVITY, PicturePublish.class, "", "", "/picture/publish"));
  }

  @Override
  public void loadClass(ArrayList<RouteMeta> provideList) {
  }
}
