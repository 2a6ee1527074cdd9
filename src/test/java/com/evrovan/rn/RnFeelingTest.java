/*
 * Drives the feeling frame that the engine's first view manager makes, placed in a RealHome,
 * against a stub feed server and a login server. Before each test the session is cleared, the home
 * is built, the frame is created through a ThemedReactContext and attached, and the test waits
 * until the pager has an adapter and a current card; afterwards the home is taken down. Tests run
 * in name order over servers started once per class, so the requests and works the server records
 * build up across them. currentCard, lastFeedRequest and select are how the tests read the pager
 * and the feed requests.
 */
package com.evrovan.rn;

import static com.evrovan.rn.RnModuleTest.awaitEvent;
import static com.evrovan.rn.RnTesting.emitted;
import static com.evrovan.rn.RnTesting.nextStarted;
import static com.evrovan.rn.RnTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.login.AccountSettings;
import com.evrovan.login.LoginActivity;
import com.evrovan.login_api.service.ILoginService;
import com.evrovan.rn.page.R;
import com.evrovan.rn.page.RealHome;
import com.evrovan.rn.page.feeling.FeelingFrame;
import com.evrovan.rn.page.feeling.FeelingPagerAdapter;
import com.evrovan.rn.page.feeling.view.FeelingViewPager;
import com.evrovan.stubserver.StubRequest;
import com.evrovan.stubserver.StubServer;
import com.evrovan.work.api.bean.FeelingContentBean;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.tencent.lu.stubserver.LoginServer;
import com.tencent.raft.raftframework.RAFT;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;

/** The feeling page (RCTFeelingFrame) as JS places it on the home, against the feed area. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RnFeelingTest {
    /**
     * Shared by all tests; its received() log keeps growing, so lastFeedRequest reads it newest
     * first.
     */
    private static StubServer server;
    private ActivityController<RealHome> home;
    private ReactContext context;
    private FeelingFrame frame;
    private FeelingViewPager pager;

    @BeforeClass
    public static void servers() throws Exception {
        server = StubServer.start();
        LoginServer.start();
    }

    /** The home, and the frame that the view manager makes for JS, its first day of cards loaded. */
    @Before
    public void openFrame() {
        // Every test starts signed out; c_ signs in by itself.
        RAFT.get(ILoginService.class).clearSession();
        home = Robolectric.buildActivity(RealHome.class).setup();
        ReactInstanceManager manager = RAFT.get(IRnService.class).getReactInstanceManager();
        context = manager.getCurrentReactContext();
        // The manager's first view manager is the feeling frame's, as RnHomeJobsTest asserts by
        // name; the themed context pairs the engine's context with the home activity.
        frame = (FeelingFrame) manager.getOrCreateViewManagers(null).get(0)
                .createView(new ThemedReactContext((ReactApplicationContext) context, home.get()));
        // Attaching the frame to the home's content lets the pager lay out and create its child
        // pages.
        home.get().addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager = frame.findViewById(R.id.viewpager_card);
        // Cards load from the stub server asynchronously, so the test polls until one is shown.
        until("the cards", () -> pager.getAdapter() != null && currentCard() != null);
    }

    /** The home closes: its frame leaves the engine's host events. */
    @After
    public void closeHome() {
        home.pause().stop().destroy();
    }

    /**
     * Matches the adapter's current holder by identity against each pager child's tag; returns
     * null while no child carries it yet.
     */
    private View currentCard() {
        Object holder = ((FeelingPagerAdapter) pager.getAdapter()).getCurrentHolder();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (holder != null && pager.getChildAt(i).getTag() == holder) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private StubRequest lastFeedRequest() {
        List<StubRequest> received = server.received();
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path.equals("/api/v1/feed/mood_recommend")) {
                return received.get(i);
            }
        }
        // Failing as an AssertionError makes a missing request a test failure rather than an
        // error.
        throw new AssertionError("no feed request");
    }

    private void select(int page, int count) {
        // Without smooth scrolling the page changes at once; the wait covers the adapter growing
        // as older days load.
        pager.setCurrentItem(page, false);
        until(count + " pages", () -> pager.getAdapter().getCount() == count);
    }

    @Test
    public void b_scaleAndCardsOfTheDefaultMoodPagedByDateAndTheEndGoesToJs() {
        // The page-show report with name "1" comes first; in the module test this is what sets
        // FeelingViewModel.cardsLoaded before browsed cards are listed.
        RnTesting.module().reportPageShow(com.facebook.react.bridge.Arguments.makeNativeMap(java.util.Map.of("name", "1")));
        assertEquals("Calm and steady", ((TextView) frame.findViewById(R.id.tv_emotion_tip)).getText().toString());
        // Today's 3 cards of mood 2 and yesterday's date card.
        assertEquals(4, pager.getAdapter().getCount());

        // The third page from the end asks for the day before; the last day has no more.
        select(1, 8);
        // Selecting page 1 of 4 is the third page from the end, so the next request asks for
        // yesterday; 4 + 3 cards + 1 date card = 8.
        assertEquals(LocalDate.now().minusDays(1).toString(), lastFeedRequest().query().get("date").get(0));
        // Page 5 of 8 loads one more day: 8 + 3 = 11 with no further date card, and page 10, the
        // last, loads nothing.
        select(5, 11);
        select(10, 11);
        long now = SystemClock.uptimeMillis();
        // A drag from x 500 to x 400 on the last page pushes past the end, which is reported to JS
        // as scrollPage for this frame's id.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 400, 100, 0));
        assertTrue(emitted(context, "receiveEvent", frame.getId(), "scrollPage", null));

        home.pause();
        // The three cards selected on the way (the first page was not selected).
        assertEquals("3", awaitEvent("mg_list_imp").getParams().get("mg_cnt"));
    }

    /** Runs first: the router is set up once per test class, with the first test's application. */
    @Test
    public void a_moodPickerSwitchesTheCardsWhichOpenTheirPagesAndALikeSignedOutAsksForLogin() {
        // Tapping the mood area opens the picker dialog and reports mg_clck with tab "5".
        frame.findViewById(R.id.ll_emotion_root).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("5", awaitEvent("mg_clck").getParams().get("m_clck_tab"));
        // Choosing Happy closes the dialog, changes the tip, reports mood 3 and refetches the feed
        // with moodId 3.
        RnTesting.click(dialog.getWindow().getDecorView(), "Happy");
        assertFalse(dialog.isShowing());
        assertEquals("Happy days", ((TextView) frame.findViewById(R.id.tv_emotion_tip)).getText().toString());
        assertEquals("3", awaitEvent("mg_choice").getParams().get("mood_id"));
        assertEquals("3", lastFeedRequest().query().get("moodId").get(0));

        // Waits for the stub server's first mood-3 card of day 0 to become the current card.
        until("mood 3's cards", () -> currentCard() != null
                && "Happy card 1 of day -0".equals(((TextView) currentCard().findViewById(R.id.tv_content_desc)).getText().toString()));
        // The card's content opens the detail page at position 0, carrying the feeling work list
        // of mood 3.
        currentCard().findViewById(R.id.card_content).performClick();
        Intent detail = nextStarted();
        assertEquals("feeling", detail.getStringExtra("from"));
        assertEquals(0, detail.getIntExtra("workPosition", -1));
        assertEquals(3, ((FeelingContentBean) detail.getSerializableExtra("workList")).getMoodId());
        // The author's name opens that user's page with uid "u0".
        currentCard().findViewById(R.id.tv_user_name).performClick();
        assertEquals("u0", nextStarted().getStringExtra("uid"));
        // Signed out, a like still reports mg_cons for work 300, then opens the login page instead
        // of posting.
        currentCard().findViewById(R.id.iv_love).performClick();
        assertEquals("300", awaitEvent("mg_cons").getParams().get("pro_id"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Signed in, a like posts the favourite: the heart and count change; a deleted card's like shows the tip. */
    @Test
    public void c_aLikeSignedInPostsTheFavouriteAndADeletedCardShowsTheTip() throws Exception {
        // Signs in on the device and registers the same token with the stub server, so the server
        // accepts the like.
        AccountSettings.getInstance().setToken("t7");
        AccountSettings.getInstance().setLoggedIn(true);
        server.sessions().add("t7");
        View heart = currentCard().findViewById(R.id.iv_love);
        TextView count = currentCard().findViewById(R.id.tv_love_num);
        heart.performClick();
        // The count updates after the server answers, so the test polls for "1".
        until("the like", () -> "1".equals(count.getText().toString()));
        assertTrue(heart.isSelected());
        // The server's own record of the work confirms the favourite was stored.
        assertTrue(serverCall("/api/v1/phrase/detail?workId=200", null).contains("\"favsCount\":1"));

        // Deleted meanwhile: undoing the like answers 12005, the heart stays and the tip shows.
        serverCall("/api/v1/phrase/delete", "{\"workId\":\"200\"}");
        // This click tries to undo the like on the now-deleted work.
        heart.performClick();
        until("the tip", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The failed undo leaves the heart selected and the count at 1.
        assertTrue(heart.isSelected());
        assertEquals("1", count.getText().toString());
        RnTesting.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Got it");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A non-null body makes HttpURLConnection send a POST, and a null one a plain GET; no
     * Content-Type is set.
     */
    private static String serverCall(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url(path)).openConnection();
        if (json != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream sends the request, and for an error status HttpURLConnection
        // throws instead of returning a body.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
