/*
 * Checks PermissionHandler against Robolectric's shadows. Permissions the app already holds are
 * reported granted without a prompt, while missing ones go to Android's permission screen, which
 * the test answers by feeding a result Intent back into the activity. The callback records each
 * outcome in heard. runMainUntil polls the main looper for these outcomes because the handler's
 * work leaves the test thread before coming back to main.
 */
package com.tencent.qqlive.modules.vb.permission;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.modules.vb.permission.callback.DeniedPermission;
import com.tencent.qqlive.modules.vb.permission.callback.PermissionCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PermissionHandlerTest {
    /** The extras of Android's permission screen's answer. */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /**
     * Written by the callback and read by the polling loops, so the list has to tolerate access
     * from more than one thread.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onGranted() {
            heard.add("granted");
        }

        @Override
        public void onDenied(List<DeniedPermission> deniedPermissions) {
            heard.add("denied " + deniedPermissions);
        }
    };

    /** The check runs on the IO pool that PermissionTask set at boot, then goes back to main. */
    private static void runMainUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 rounds of 10 ms, about 5 seconds, idling the main looper each round; on
        // timeout it returns without failing and leaves the next assertion to fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Requests, waits for Android's permission screen, answers it for all it shows; returns those. */
    private String[] requestAndAnswer(PermissionHandler handler, FragmentActivity activity, int answer,
                                      String... permissions) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        handler.requestPermissions(activity, permissions, callback);
        // The screen is started asynchronously, so the loop waits until Robolectric has recorded
        // an activity started for result.
        runMainUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent screen = shadow.getNextStartedActivityForResult().intent;
        // The answer is built from the screen's own list, so only the permissions the handler
        // actually asked for are answered.
        String[] shown = screen.getStringArrayExtra(NAMES);
        int[] answers = new int[shown.length];
        Arrays.fill(answers, answer);
        // receiveResult delivers the answer to whatever started the screen, with the same names
        // and one result code for each.
        shadow.receiveResult(screen, Activity.RESULT_OK, new Intent().putExtra(NAMES, shown).putExtra(RESULTS, answers));
        return shown;
    }

    @Test
    public void requestAsksAndroidAndReportsGrantedAndDenied() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionHandler handler = PermissionFactory.create();
        // CAMERA is granted up front so that the first request needs no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);

        // Held already: granted without the user being asked.
        handler.requestPermissions(activity, new String[]{CAMERA}, callback);
        runMainUntil(() -> !heard.isEmpty());
        assertEquals("granted", heard.get(0));
        // No screen was started for a permission that was already held.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        // Only the missing one is asked for; the user refuses it, then grants it.
        String[] shown = requestAndAnswer(handler, activity, PERMISSION_DENIED, CAMERA, READ_EXTERNAL_STORAGE);
        // CAMERA is already held, so only READ_EXTERNAL_STORAGE reaches the screen.
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, shown);
        // The denied list prints as the name of the refused permission inside brackets.
        assertEquals("denied [" + READ_EXTERNAL_STORAGE + "]", heard.get(1));
        requestAndAnswer(handler, activity, PERMISSION_GRANTED, READ_EXTERNAL_STORAGE);
        assertEquals("granted", heard.get(2));

        // After a refusal the user is sent to the app's page in the system settings.
        handler.attachActivity(activity);
        // The action of the started Intent identifies the app-details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
