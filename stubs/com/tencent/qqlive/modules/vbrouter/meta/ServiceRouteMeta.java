/*
 * Stand-in for the router runtime's provider route entry (not served in any registry): a provider
 * class that a route group lists through loadClass. singleton is the table's last argument (read
 * here as one instance serving all callers: false only for the two invoker APIs); nothing here
 * creates providers, so nothing reads it.
 */
package com.tencent.qqlive.modules.vbrouter.meta;

import com.tencent.qqlive.modules.vbrouter.enums.RouteType;

public class ServiceRouteMeta extends RouteMeta {
    public final boolean singleton;

    public ServiceRouteMeta(RouteType type, Class<?> destination, String name, String group, boolean singleton) {
        super(type, destination, name, group);
        this.singleton = singleton;
    }
}
