/*
 * Puts the three-route group class under the empty group name; Map.put replaces any entry already
 * held under that key.
 */
package com.tencent.qqlive.modules.vbrouter.routes;

import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteGroup;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteRoot;

import java.util.Map;

public class VBRouter$$Root$$impl implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> groups) {
    groups.put("", VBRouter$$Group$$$$impl.class);
  }
}
