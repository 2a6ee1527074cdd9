/*
 * Contributes no paths; it only appends nine provider route metas for the router's own API
 * implementations, each named after its class and placed in the "vbrouter" group. Seven are
 * created with the final flag true, and EventInvokeApi and InvokerApi with false.
 */
package com.tencent.qqlive.modules.vbrouter.routes;

import com.tencent.qqlive.modules.vbrouter.api.impl.ActivityApi;
import com.tencent.qqlive.modules.vbrouter.api.impl.AutoWiredApi;
import com.tencent.qqlive.modules.vbrouter.api.impl.EventInvokeApi;
import com.tencent.qqlive.modules.vbrouter.api.impl.InterceptorApi;
import com.tencent.qqlive.modules.vbrouter.api.impl.InvokerApi;
import com.tencent.qqlive.modules.vbrouter.api.impl.MethodInterceptorApi;
import com.tencent.qqlive.modules.vbrouter.api.impl.RemoteContentProviderManagerApi;
import com.tencent.qqlive.modules.vbrouter.api.impl.EventApi;
import com.tencent.qqlive.modules.vbrouter.api.impl.RemoteServiceManagerApi;
import com.tencent.qqlive.modules.vbrouter.enums.RouteType;
import com.tencent.qqlive.modules.vbrouter.meta.ServiceRouteMeta;
import com.tencent.qqlive.modules.vbrouter.meta.RouteMeta;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteGroup;

import java.util.ArrayList;
import java.util.Map;

public class VBRouter$$Group$$vbrouter$$vbrouterapi implements IRouteGroup {
  /**
   * loadPath leaves the atlas untouched, since this group supplies providers only.
   */
  @Override
  public void loadPath(Map<String, RouteMeta> atlas) {
  }

  @Override
  public void loadClass(ArrayList<RouteMeta> provideList) {
    // Entries are appended to a list, so this order is the order a consumer sees, and a duplicate
    // would be added twice rather than replaced.
    provideList.add(new ServiceRouteMeta(RouteType.PROVIDER, AutoWiredApi.class, "AutoWiredApi", "vbrouter", true));
    provideList.add(new ServiceRouteMeta(RouteType.PROVIDER, ActivityApi.class, "ActivityApi", "vbrouter", true));
    provideList.add(new ServiceRouteMeta(RouteType.PROVIDER, MethodInterceptorApi.class, "MethodInterceptorApi", "vbrouter", true));
    provideList.add(new ServiceRouteMeta(RouteType.PROVIDER, RemoteServiceManagerApi.class, "RemoteServiceManagerApi", "vbrouter", true));
    provideList.add(new ServiceRouteMeta(RouteType.PROVIDER, EventApi.class, "EventApi", "vbrouter", true));
    // The last argument is false here and for InvokerApi, unlike the other seven entries.
    provideList.add(new ServiceRouteMeta(RouteType.PROVIDER, EventInvokeApi.class, "EventInvokeApi", "vbrouter", false));
    provideList.add(new ServiceRouteMeta(RouteType.PROVIDER, InterceptorApi.class, "InterceptorApi", "vbrouter", true));
    provideList.add(new ServiceRouteMeta(RouteType.PROVIDER, InvokerApi.class, "InvokerApi", "vbrouter", false));
    provideList.add(new ServiceRouteMeta(RouteType.PROVIDER, RemoteContentProviderManagerApi.class, "RemoteContentProviderManagerApi", "vbrouter", true));
  }
}
