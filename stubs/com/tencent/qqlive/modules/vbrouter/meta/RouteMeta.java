/*
 * Stand-in for the router runtime's route entry (not served in any registry): what a route table
 * registers for one target.
 */
package com.tencent.qqlive.modules.vbrouter.meta;

import com.tencent.qqlive.modules.vbrouter.enums.RouteType;

public class RouteMeta {
    public final RouteType type;
    public final Class<?> destination;
    public final String name;
    public final String group;

    public RouteMeta(RouteType type, Class<?> destination, String name, String group) {
        this.type = type;
        this.destination = destination;
        this.name = name;
        this.group = group;
    }
}
