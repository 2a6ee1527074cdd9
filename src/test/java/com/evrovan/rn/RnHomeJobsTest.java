/*
 * Follows the app from boot: the engine's ReactInstanceManager obtained through RAFT, the launcher
 * routing to RealHome after a second, RealHome's ReactRootView running WenziPlusFe and passing
 * lifecycle and back presses to JS, and the /page/MyTab route opening MyWorkActivity with
 * GuestHome and the uid. A second test checks that a signed-in home asks the stub server for the
 * user's info. Name order runs the engine-and-launcher test first, so the router is set up with
 * its application.
 */
package com.evrovan.rn;

import static com.evrovan.rn.RnTesting.emitted;
import static com.evrovan.rn.RnTesting.nextStarted;
import static com.evrovan.rn.RnTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.evrovan.login.AccountSettings;
import com.evrovan.login_api.service.ILoginService;
import com.evrovan.rn.page.AppLauncher;
import com.evrovan.rn.page.MyWorkActivity;
import com.evrovan.rn.page.RNLocalResponder;
import com.evrovan.rn.page.RealHome;
import com.evrovan.stubserver.StubServer;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.tencent.lu.stubserver.LoginServer;
import com.tencent.qqlive.modules.vb.router.core.RouteRequest;
import com.tencent.qqlive.modules.vb.router.manager.VBRouterManager;
import com.tencent.raft.raftframework.RAFT;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;

/** The launcher, the React Native home and the user page, as the app boots and routes to them. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RnHomeJobsTest {

    /**
     * Shared by both tests; its request log keeps growing across them.
     */
    private static StubServer server;

    @BeforeClass
    public static void servers() throws Exception {
        server = StubServer.start();
        LoginServer.start();
    }

    /**
     * The React root is taken as the first child of the activity's content frame.
     */
    private static ReactRootView rootView(android.app.Activity page) {
        return (ReactRootView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Runs first: the router starts once per test class, with the first test's application. */
    @Test
    public void rnTaskStartsTheEngineAndTheLauncherOpensTheHomeAndTheUserPage() {
        ReactInstanceManager manager = RAFT.get(IRnService.class).getReactInstanceManager();
        assertNotNull(manager);
        // RnServiceImpl unzipped assets/android.zip and loads its bundle from there.
        assertTrue(new File(manager.getJSBundleFile()).isFile());
        assertNotNull(RnTesting.context().getNativeModule(RNLocalResponder.class));
        // RnFeelingTest relies on this first view manager being the feeling frame's.
        assertEquals("RCTFeelingFrame", manager.getOrCreateViewManagers(null).get(0).getName());

        // The launcher fires the MainPage boot event and, a second later, routes to the home.
        ActivityController<AppLauncher> launcher = Robolectric.buildActivity(AppLauncher.class).setup();
        // The launcher's boot event shows up as a log line under the "==BOOT==" tag, which
        // ShadowLog keeps.
        assertTrue(ShadowLog.getLogsForTag("==BOOT==").stream().anyMatch(log -> log.msg.equals("boot task finish: MainPage")));
        // Advancing the main looper one second runs the launcher's delayed route.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent home = nextStarted();
        assertEquals(RealHome.class.getName(), home.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());

        // The home is built from the very intent the launcher started.
        RealHome page = Robolectric.buildActivity(RealHome.class, home).setup().get();
        ReactRootView root = rootView(page);
        assertEquals("WenziPlusFe", root.getJSModuleName());
        ReactContext context = root.getReactInstanceManager().getCurrentReactContext();
        // onResume is passed to JS as a LIFECYCLE event.
        assertTrue(emitted(context, "emit", "LIFECYCLE", "onResume"));
        // The upgrade check is sent asynchronously, so the test polls the server's log.
        until("the upgrade check", () -> server.received().stream()
                .anyMatch(request -> request.path.equals("/api/v1/upgrade/check")));

        // The back press goes to JS as hardwareBackPress, and the activity stays open.
        page.onBackPressed();
        assertTrue(emitted(context, "emit", "hardwareBackPress", null));
        assertFalse(page.isFinishing());

        // A user's page (route /page/MyTab) shows the guest home with the uid.
        Bundle extras = new Bundle();
        extras.putString("uid", "u7");
        // Routes by URL through the router with the uid as an extra, as other pages would.
        VBRouterManager.getInstance().navigate(new RouteRequest.RouteRequestBuilder().setUrl("/page/MyTab").putExtras(extras).build());
        Intent intent = nextStarted();
        assertEquals(MyWorkActivity.class.getName(), intent.getComponent().getClassName());

        ReactRootView guest = rootView(Robolectric.buildActivity(MyWorkActivity.class, intent).setup().get());
        assertEquals("GuestHome", guest.getJSModuleName());
        // The uid reaches the JS app through its app properties.
        assertEquals("u7", guest.getAppProperties().getString("uid"));
    }

    @Test
    public void signedInHomeRefreshesTheUser() {
        AccountSettings.getInstance().setLoggedIn(true);
        // Requests made before this home are skipped via subList, so an earlier refresh cannot
        // pass the check.
        int before = server.received().size();
        Robolectric.buildActivity(RealHome.class).setup();
        until("the user refresh", () -> server.received().subList(before, server.received().size()).stream()
                .anyMatch(request -> request.path.equals("/api/v1/account/get_user_info")));
        // Signs out again so later tests start signed out.
        RAFT.get(ILoginService.class).clearSession();
    }
}
