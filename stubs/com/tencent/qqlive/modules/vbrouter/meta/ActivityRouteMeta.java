/*
 * Stand-in for the router runtime's activity route entry (not served in any registry): the
 * activity class that a path opens.
 */
package com.tencent.qqlive.modules.vbrouter.meta;

import com.tencent.qqlive.modules.vbrouter.enums.RouteType;

public class ActivityRouteMeta extends RouteMeta {
    public final String path;

    public ActivityRouteMeta(RouteType type, Class<?> destination, String name, String group, String path) {
        super(type, destination, name, group);
        this.path = path;
    }
}
