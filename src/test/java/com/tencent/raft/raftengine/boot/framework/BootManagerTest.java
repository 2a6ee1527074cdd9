package com.tencent.raft.raftengine.boot.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.evrovan.lib.common.context.AppContext;
import com.tencent.raft.raftengine.boot.framework.recorded.RecordedTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Runs the app's boot yaml with recording tasks in place of the real ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BootManagerTest {

    private static void awaitRuns(int count) throws InterruptedException {
        for (int i = 0; i < 200 && RecordedTask.RUNS.size() < count; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void yamlTimingsReleaseTasksAtTheirEvents() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        BootManager boot = BootManager.getInstance();
        boot.onMainPage(); // before start: dropped
        long start = SystemClock.uptimeMillis();
        boot.start("boot/main_process_boot.yaml", "com.tencent.raft.raftengine.boot.framework.recorded");
        awaitRuns(4);
        // FrameworkInitTask and Startup tasks run inside start; the async one on a worker.
        assertEquals("RAFTFrameworkTask@main@" + start, RecordedTask.RUNS.get(0));
        assertEquals(new HashSet<>(Arrays.asList("CommonTask@main@" + start, "PermissionTask@main@" + start,
                "DataReportTask@worker")), new HashSet<>(RecordedTask.RUNS.subList(1, 4)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(4, RecordedTask.RUNS.size());

        long mainPage = SystemClock.uptimeMillis();
        boot.onMainPage();
        awaitRuns(5);
        assertEquals("WebviewTask@worker", RecordedTask.RUNS.get(4));
        // PlayerTask's delay of 2000 ms is applied on the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(5, RecordedTask.RUNS.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("PlayerTask@main@" + (mainPage + 2000), RecordedTask.RUNS.get(5));

        boot.onMainPage(); // only the first call counts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(6, RecordedTask.RUNS.size());
        // The pipeline is ready once the main page and the login have both come.
        assertFalse(boot.isStartupFinished());
        boot.onLogin();
        assertTrue(boot.isStartupFinished());
    }
}
