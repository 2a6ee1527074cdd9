/*
 * Registers three activity routes into the path map the router passes in, and adds no providers in
 * loadClass. Each key is the route path with a trailing double underscore, while the last
 * constructor argument holds the bare path.
 */
package com.tencent.qqlive.modules.vbrouter.routes;

import com.evrovan.expressionedit.impl.ExpressionEdit;
import com.evrovan.expressionedit.impl.ExpressionPublish;
import com.evrovan.expressionedit.impl.PictureHotTerrierSearch;
import com.tencent.qqlive.modules.vbrouter.enums.RouteType;
import com.tencent.qqlive.modules.vbrouter.meta.ActivityRouteMeta;
import com.tencent.qqlive.modules.vbrouter.meta.RouteMeta;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteGroup;

import java.util.ArrayList;
import java.util.Map;

public class VBRouter$$Group$$$$impl implements IRouteGroup {
  @Override
  public void loadPath(Map<String, RouteMeta> atlas) {
    // For example, key "/expression/edit__" maps to path "/expression/edit"; Map.put replaces any
    // earlier entry with the same key.
    atlas.put("/expression/edit__", new ActivityRouteMeta(RouteType.ACTIVITY, ExpressionEdit.class, "", "", "/expression/edit"));
    atlas.put("/expression/publish__", new ActivityRouteMeta(RouteType.ACTIVITY, ExpressionPublish.class, "", "", "/expression/publish"));
    atlas.put("/picture/hot_terrier/search__", new ActivityRouteMeta(RouteType.ACTIVITY, PictureHotTerrierSearch.class, "", "", "/picture/hot_terrier/search"));
  }

  @Override
  public void loadClass(ArrayList<RouteMeta> provideList) {
  }
}
