package com.tencent.qqlive.modules.vb.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.router.core.RouteCallback;
import com.tencent.qqlive.modules.vb.router.core.RouteInterceptor;
import com.tencent.qqlive.modules.vb.router.core.RouteRequest;
import com.tencent.qqlive.modules.vb.router.core.RouteResult;
import com.tencent.qqlive.modules.vb.router.manager.VBRouterManager;
import com.tencent.qqlive.modules.vbrouter.enums.RouteType;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteGroup;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteRoot;
import com.tencent.qqlive.modules.vbrouter.meta.ActivityRouteMeta;
import com.tencent.qqlive.modules.vbrouter.meta.RouteMeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app boots (UiRouterTask at Startup) and routes through VBRouterManager; the test's own
 * route root is listed in src/test/resources/META-INF/vbrouter/roots.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    public static class Target extends Activity {
    }

    /** Registers its group under "", as the app's roots do. */
    public static class Routes implements IRouteRoot, IRouteGroup {
        @Override
        public void loadInto(Map<String, Class<? extends IRouteGroup>> groups) {
            groups.put("", Routes.class);
        }

        @Override
        public void loadPath(Map<String, RouteMeta> atlas) {
            atlas.put("/test/page__", new ActivityRouteMeta(RouteType.ACTIVITY, Target.class, "", "", "/test/page"));
        }

        @Override
        public void loadClass(ArrayList<RouteMeta> provideList) {
        }
    }

    private final List<RouteResult> results = new CopyOnWriteArrayList<>();
    private final List<RouteRequest> found = new CopyOnWriteArrayList<>();
    private final RouteInterceptor interceptor = (request, result) -> results.add(result);
    private final RouteCallback callback = found::add;

    /** Routes resolve on the router's executor and start activities on the main thread. */
    private Intent awaitOutcome() throws InterruptedException {
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pathOpensItsActivityWithExtrasAndUnknownPathIsLost() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("uid", "u1");
        extras.putString("name", "from extras");
        // A URL under the scheme rules UiRouterTask sets routes by its path; a query key replaces
        // an extra of the same name, and an empty value is dropped.
        RouteRequest request = new RouteRequest.RouteRequestBuilder()
                .setUrl("qqlive://v.qq.com/test/page?name=a%20b&id=7&empty=")
                .putExtras(extras)
                .build();
        VBRouterManager.getInstance().navigate(request, interceptor, callback);

        Intent intent = awaitOutcome();
        assertEquals(Target.class.getName(), intent.getComponent().getClassName());
        assertEquals("u1", intent.getStringExtra("uid"));
        assertEquals("a b", intent.getStringExtra("name"));
        assertEquals("7", intent.getStringExtra("id"));
        assertFalse(intent.hasExtra("empty"));
        assertEquals(1, found.size());
        // A request built without setAllowRoute goes through the interceptors, not greenChannel.
        assertTrue(found.get(0).allowRoute);
        assertEquals(List.of(RouteResult.SUCCESS), results);

        // A stray percent sign in a link's query drops that pair alone.
        results.clear();
        VBRouterManager.getInstance().navigate(new RouteRequest.RouteRequestBuilder()
                .setUrl("qqlive://v.qq.com/test/page?q=100%&id=8").build(), interceptor, callback);
        intent = awaitOutcome();
        assertEquals("8", intent.getStringExtra("id"));
        assertFalse(intent.hasExtra("q"));

        // One app process per test class: the boot (and so the router's init) runs once.
        results.clear();
        found.clear();
        VBRouterManager.getInstance().navigate(
                new RouteRequest.RouteRequestBuilder().setUrl("/no/such/page?id=1").build(), interceptor, callback);
        assertNull(awaitOutcome());
        assertEquals(List.of(RouteResult.LOST), results);
        assertTrue(found.isEmpty());
    }
}
