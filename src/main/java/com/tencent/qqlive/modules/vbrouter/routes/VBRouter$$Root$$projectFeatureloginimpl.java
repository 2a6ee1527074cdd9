/*
 * Puts the login group class under the empty group name in the groups map; Map.put replaces any
 * earlier entry with that key.
 */
package com.tencent.qqlive.modules.vbrouter.routes;

import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteGroup;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteRoot;

import java.util.Map;

public class VBRouter$$Root$$projectFeatureloginimpl implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> groups) {
    groups.put("", VBRouter$$Group$$$$projectFeatureloginimpl.class);
  }
}
