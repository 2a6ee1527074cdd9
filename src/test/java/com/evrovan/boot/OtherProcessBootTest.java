/*
 * Boots the app as if in a process named after the package plus ":remote" and checks that only
 * that process's task list is configured and run. The test idles the main looper until
 * com.tencent.feedback.eup.b_2 holds a record. It then reads the task names from BootManager's log
 * and asserts on RAFT, Beacon and a stub server.
 */
package com.evrovan.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evrovan.stubserver.StubServer;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.raft.raftengine.boot.framework.BootManager;
import com.tencent.raft.raftframework.RAFT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = OtherProcessBootTest.RemoteProcessApp.class)
public class OtherProcessBootTest {

    /** The app started in a process other than the main one. */
    public static class RemoteProcessApp extends TestApp {
        @Override
        protected void attachBaseContext(Context base) {
            // Set before super.attachBaseContext, so the process name is in place before the
            // superclass's attach step runs.
            ShadowApplication.setProcessName(base.getPackageName() + ":remote");
            super.attachBaseContext(base);
        }
    }

    @Test
    public void aSecondProcessBootsFromItsOwnList() throws Exception {
        StubServer server = StubServer.start();
        BootManager.getInstance().onMainPage();
        // Up to 200 rounds of idling plus 25 ms sleeps, about five seconds.
        for (int i = 0; i < 200 && com.tencent.feedback.eup.b_2.getRecords().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        // The regex keeps what lies between "task=" and the next comma, so "... task=BuglyTask,
        // ..." gives BuglyTask; the set drops repeats.
        Set<String> configured = ShadowLog.getLogsForTag(BootManager.TAG).stream()
                .filter(log -> log.msg.startsWith("bootTaskItem = "))
                .map(log -> log.msg.replaceAll(".*task=([^,]+),.*", "$1"))
                .collect(Collectors.toSet());
        assertEquals(new HashSet<>(Arrays.asList("RAFTFrameworkTask", "BuglyTask", "CommonTask")), configured);
        // RAFTFrameworkTask and BuglyTask ran; DataReportTask (which starts Beacon) and RFixTask didn't.
        assertSame(RuntimeEnvironment.getApplication(), RAFT.getContext());
        assertTrue(com.tencent.feedback.eup.b_2.getRecords().get(0).startsWith("init="));
        assertNull(BeaconReport.getInstance().getQimei());
        // No request reached the stub server during the boot.
        assertTrue(server.received().isEmpty());
    }
}
