package com.evrovan.work;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.login.AccountSettings;
import com.evrovan.login_api.UserInfo;
import com.evrovan.rn.page.RNLocalResponder;
import com.evrovan.stubserver.StubServer;
import com.evrovan.work.databinding.CreationCardBindingBase;
import com.evrovan.work.databinding.CreationDetailBindingBase;
import com.evrovan.work.databinding.CreationDetailCommentBinding;
import com.evrovan.work.impl.detail.CreationDetailActivity;
import com.evrovan.work.impl.detail.holder.AudioPlayerManager;
import com.evrovan.work.impl.detail.holder.CorpusDetailHolder;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.tencent.qqlive.modules.vb.router.manager.VBRouterManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Opens work detail pages as the app does and reads what they show, against the stand-in server,
 * with a signed-in user (a bound phone) and no player left from an earlier test.
 */
abstract class DetailScreens {
    /** The stand-in server's works: a picture work with music and texts, and a meme. */
    static final String PICTURE_WORK = "9001";
    static final String MEME_WORK = "9002";

    /** The paths the router was asked for, in order. */
    static final List<String> routed = new CopyOnWriteArrayList<>();

    static StubServer server;

    /** The pages start has opened, for close. */
    private static final Map<CreationDetailActivity, ActivityController<CreationDetailActivity>> screens = new HashMap<>();

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start();
    }

    /** A signed-in user with a bound phone, as the login service stores it, with a session the server holds. */
    @Before
    public void signIn() {
        AccountSettings account = AccountSettings.getInstance();
        account.setUserId("7");
        account.setToken("t7");
        account.setLoggedIn(true);
        account.setBindPhone("138****0007");
        account.setUserInfo(new UserInfo("Mia", "", "", "7"));
        server.sessions().add("t7");
        VBRouterManager.getInstance().setReportListener(params -> routed.add((String) params.get("dest")));
        routed.clear();
        // The player outlives a page, as in the app; each test starts without one.
        AudioPlayerManager.getInstance().release();
    }

    static void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The React Native home's pushNewPage, as the home screen calls it; returns the intent the router starts. */
    static Intent pushNewPage(String name, Map<String, Object> param) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("param", param);
        new RNLocalResponder(new ReactApplicationContext(RuntimeEnvironment.getApplication()))
                .pushNewPage(Arguments.makeNativeMap(map));
        Intent[] started = new Intent[1];
        until("the detail page to start", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Opens a work's detail as the router starts it for the home's "PhaseDetail" (the router's
     * application is the first test's: see WorkDetailRoutesTest), and waits for its page.
     */
    static CreationDetailActivity open(String workId) {
        return start(new Intent(RuntimeEnvironment.getApplication(), CreationDetailActivity.class)
                .putExtra("workId", workId).putExtra("from", "2").putExtra("ctype", 1));
    }

    static CreationDetailActivity start(Intent intent) {
        ActivityController<CreationDetailActivity> screen = Robolectric.buildActivity(CreationDetailActivity.class, intent).setup();
        CreationDetailActivity activity = screen.get();
        screens.put(activity, screen);
        until("the work's page", () -> page(activity) != null && comments(activity).findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    /** Closes a page opened by start, as leaving it does (its fragment is destroyed with it). */
    static void close(CreationDetailActivity activity) {
        screens.remove(activity).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView pager(CreationDetailActivity activity) {
        return activity.findViewById(R.id.recycler_creatation);
    }

    static CorpusDetailHolder page(CreationDetailActivity activity) {
        RecyclerView.ViewHolder holder = pager(activity).findViewHolderForAdapterPosition(0);
        return holder instanceof CorpusDetailHolder ? (CorpusDetailHolder) holder : null;
    }

    /** The page's binding: author bar, the list of the work and its comments, the action bar. */
    static CreationDetailBindingBase binding(CreationDetailActivity activity) {
        return bindingOf(((ViewGroup) page(activity).itemView).getChildAt(0));
    }

    static RecyclerView comments(CreationDetailActivity activity) {
        return binding(activity).recycler;
    }

    static CreationDetailCommentBinding actions(CreationDetailActivity activity) {
        return binding(activity).commonView.getBinding();
    }

    static CreationCardBindingBase card(CreationDetailActivity activity) {
        View card = comments(activity).findViewHolderForAdapterPosition(0).itemView;
        return bindingOf(((ViewGroup) card).getChildAt(0));
    }

    /** The binding of the layout this view is a root of. */
    @SuppressWarnings("unchecked")
    static <T> T bindingOf(View root) {
        return (T) root.getTag(androidx.databinding.library.R.id.dataBinding);
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Whether the page told the user this, as a snackbar on screen or a toast. */
    static boolean noticed(android.app.Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null
                || text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The shown view whose text this is, under root. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The content of the dialog shown last (DialogBuilder wraps it). */
    static View dialogContent() {
        return lastDialog().getWindow().getDecorView();
    }

    /** Lets scrolls and animations run for this long. */
    static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** A work as the server answers its detail now (code 12005 once deleted). */
    static JsonObject serverDetail(String workId) throws IOException {
        return get("/api/v1/phrase/detail?workId=" + workId);
    }

    static JsonObject get(String path) throws IOException {
        try (InputStream in = new URL(server.url(path)).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static JsonObject post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url(path)).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
