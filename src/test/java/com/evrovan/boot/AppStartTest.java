package com.evrovan.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.raft.raftframework.RAFT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Waits for events that background tasks hand to the Beacon stand-in. */
    static BeaconEvent awaitEvent(String code) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            List<BeaconEvent> events = BeaconReport.getInstance().getReportedEvents();
            for (BeaconEvent event : events) {
                if (code.equals(event.getCode())) {
                    return event;
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no event " + code);
    }

    @Test
    public void appStartsFromManifestBootsAndReportsLeaving() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertSame(app, WenziPlugApp.getApplicationContext());
        // RAFTFrameworkTask runs while the pipeline starts (timing FrameworkInitTask).
        assertSame(app, RAFT.getContext());
        // DataReportTask runs at Startup on a worker thread, through RAFT's data report service.
        assertEquals("REALTIME", awaitEvent("mg_start").getType().name());
        assertNotNull(BeaconReport.getInstance().getQimei());

        // Leaving the app reports the stay in the foreground and the last page.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        // Turning the screen recreates the page; the app doesn't leave the foreground.
        page.recreate();
        Thread.sleep(300);
        assertTrue(BeaconReport.getInstance().getReportedEvents().stream().noneMatch(e -> "mg_exit".equals(e.getCode())));
        page.pause().stop();
        BeaconEvent exit = awaitEvent("mg_exit");
        assertEquals("Activity", exit.getParams().get("last_pg"));
        assertEquals("0", exit.getParams().get("front_ms"));
    }
}
