/*
 * Stand-in for the router runtime's route kinds (not served in any registry): the kinds the route
 * tables in the build use.
 */
package com.tencent.qqlive.modules.vbrouter.enums;

public enum RouteType {
    ACTIVITY,
    /** A provider class (ServiceRouteMeta) that a group lists through loadClass. */
    PROVIDER
}
