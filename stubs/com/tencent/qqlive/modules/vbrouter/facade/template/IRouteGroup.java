/*
 * Stand-in for the router runtime's group table type (not served in any registry): loadPath fills
 * the atlas with "<path>__" keys; loadClass lists providers.
 */
package com.tencent.qqlive.modules.vbrouter.facade.template;

import com.tencent.qqlive.modules.vbrouter.meta.RouteMeta;

import java.util.ArrayList;
import java.util.Map;

public interface IRouteGroup {
    void loadPath(Map<String, RouteMeta> atlas);

    void loadClass(ArrayList<RouteMeta> provideList);
}
