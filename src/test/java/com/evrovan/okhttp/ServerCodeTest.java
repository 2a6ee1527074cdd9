/*
 * Checks how ResponseConsumer handles server result codes, driving a real Retrofit call to
 * StubServer and then feeding parsed BaseResponse objects straight into accept. A favorite request
 * answered with 11003 reaches onError and also opens a dialog that back presses and outside taps
 * cannot dismiss. Its "Got it" button resets the login token to "0" and posts a "Logged out"
 * toast. Later steps reuse the same activity, dialog and consumers, so their order matters: 11005
 * brings the earlier dialog back, 404 and code 0 only reach the consumer, and after the first
 * activity is destroyed a different dialog appears.
 */
package com.evrovan.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.service.IRetrofitService;
import com.evrovan.stubserver.StubServer;
import com.evrovan.work.impl.detail.api.CreationApi;
import com.evrovan.work.impl.detail.api.CreationApiConfig;
import com.tencent.raft.raftframework.RAFT;
import com.evrovan.login.AccountSettings;
import com.evrovan.login_api.service.ILoginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * ServerCodeProcessTask (from the boot) routes the session codes 11003/11005 to the logout
 * dialog; other codes reach only the consumer.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerCodeTest {

    /**
     * Depth-first search for the first TextView whose text equals the given string, children taken
     * in index order; returns null when nothing matches. contentEquals compares against the
     * CharSequence itself, so styled text matches too.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test sits in the loop condition, so leaf views end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Records each callback as a string so a test can assert the exact order of outcomes, for
     * example "[error 11005, error 404, success]".
     */
    private static class Recorder<T> extends ResponseConsumer<T> {
        final List<String> calls = new ArrayList<>();

        Recorder(AppCompatActivity activity) {
            super(activity);
        }

        Recorder() {
        }

        @Override
        public void onSuccess(T data) {
            calls.add("success");
        }

        @Override
        public void onError(int code) {
            calls.add("error " + code);
        }
    }

    @Test
    public void sessionCodesShowTheLogoutDialogWhichClearsTheSession() throws Exception {
        // Starts StubServer first so the request below has a server to answer it.
        StubServer.start();
        // A logged-in state with a token the server holds no session for; the later check that the
        // token reads "0" shows the dialog's button cleared it.
        AccountSettings.getInstance().setLoggedIn(true);
        AccountSettings.getInstance().setToken("stale-token");
        // setup() drives the activity to the resumed state so it can host a dialog.
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = page.get();

        // The server answers 11003 to a like whose token names no session it holds.
        CreationApi api = RAFT.get(IRetrofitService.class).createService(CreationApiConfig.class);
        Recorder<Object> consumer = new Recorder<>(activity);
        // Work runs on the io scheduler and results are posted to the main looper, so the consumer
        // only hears of them when the test idles that looper.
        api.favoriteWork(RequestBody.create(MediaType.parse("application/json"), "{\"workId\":\"9003\"}"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, Throwable::printStackTrace);
        // Polls up to 400 rounds of looper idle plus a 10 ms sleep, about 4 seconds, stopping as
        // soon as the consumer has recorded anything.
        for (int i = 0; i < 400 && consumer.calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The session code still reaches onError in addition to raising the dialog.
        assertEquals("[error 11003]", consumer.calls.toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());

        // The click dismisses the dialog, resets the token and posts the toast, which the next
        // three asserts check.
        find(dialog.getWindow().getDecorView(), "Got it").performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0", RAFT.get(ILoginService.class).getToken());
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());

        // A consumer made without a Context shows the dialog over the activity on screen.
        Recorder<Object> plain = new Recorder<>();
        // Calling accept directly skips the network and the schedulers, so its effects are visible
        // synchronously.
        plain.accept(GsonUtils.fromJson("{\"code\":11005}", BaseResponse.class));
        assertTrue(dialog.isShowing());
        // Dismissed here so the following asserts can tell whether another code reopens it.
        dialog.dismiss();

        // Other codes reach the consumer alone.
        plain.accept(GsonUtils.fromJson("{\"code\":404}", BaseResponse.class));
        // Code 0 with a data object goes to onSuccess.
        plain.accept(GsonUtils.fromJson("{\"code\":0,\"data\":{}}", BaseResponse.class));
        assertFalse(dialog.isShowing());
        assertEquals("[error 11005, error 404, success]", plain.calls.toString());

        // Once that page is gone, the next error shows a dialog of its own over the page on screen.
        page.pause().stop().destroy();
        // A second resumed activity becomes the page on screen.
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        plain.accept(GsonUtils.fromJson("{\"code\":11005}", BaseResponse.class));
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
