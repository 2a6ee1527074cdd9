/*
 * Checks that the shared lifecycle monitor tracks foreground state and the top activity as one
 * Robolectric activity goes through its lifecycle. A listener on the shared INSTANCE records each
 * onForeground and onBackground call in order. The activity is set up, then paused and stopped
 * with a UI-hidden trim signal, then started and resumed again.
 */
package com.evrovan.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentCallbacks2;

import com.evrovan.lifecycle.monitor.AppLifecycleMonitor;
import com.evrovan.lifecycle.monitor.LifecycleListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The monitor starts with the privacy tracker (App → PrivacyManager → AppProvider).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLifecycleMonitorTest {

    @Test
    public void foregroundAndBackgroundChangesReachTheListener() {
        List<String> changes = new ArrayList<>();
        // The listener is added before setup(), yet the final list holds no entry for setup(), so
        // no change is recorded for the first foreground.
        AppLifecycleMonitor.INSTANCE.addListener(new LifecycleListener() {
            @Override
            public void onForeground() {
                changes.add("foreground");
            }

            @Override
            public void onBackground() {
                changes.add("background");
            }
        });
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(AppLifecycleMonitor.INSTANCE.isForeground());
        assertEquals(page.get(), AppLifecycleMonitor.INSTANCE.getTopActivity());

        page.pause().stop();
        // Both the stop and the UI-hidden trim signal come before the background check, so either
        // one may be what the monitor acts on.
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertFalse(AppLifecycleMonitor.INSTANCE.isForeground());

        page.start().resume();
        assertTrue(AppLifecycleMonitor.INSTANCE.isForeground());
        // Exactly two entries in this order: a background, then a foreground, with no repeated
        // calls.
        assertEquals("[background, foreground]", changes.toString());
    }
}
