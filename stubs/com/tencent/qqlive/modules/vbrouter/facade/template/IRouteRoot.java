/*
 * Stand-in for the router runtime's root table type (not served in any registry): a root hands
 * over its route groups by group name.
 */
package com.tencent.qqlive.modules.vbrouter.facade.template;

import java.util.Map;

public interface IRouteRoot {
    void loadInto(Map<String, Class<? extends IRouteGroup>> groups);
}
