package com.evrovan.datareport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrovan.privacy.PrivacyState;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.feedback.eup.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Beacon events through BeaconReporter's queue, and the privacy consent that BuglyTask (from the
 * boot) listens to.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportingTest {

    /**
     * Polls at most 400 times, 10 ms apart, which is about 4 s in all. It then asserts once more,
     * so a condition that never comes true fails the test instead of hanging it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Lists the m_clck_tab value of every mg_clck event, in the order BeaconReport recorded them.
     */
    private static List<String> clickedTabs() {
        List<String> tabs = new ArrayList<>();
        for (BeaconEvent event : BeaconReport.getInstance().getReportedEvents()) {
            if ("mg_clck".equals(event.getCode())) {
                tabs.add(event.getParams().get("m_clck_tab"));
            }
        }
        return tabs;
    }

    /**
     * Counts exact matches rather than testing with contains, so a second sending of the same
     * record shows up as a higher count.
     */
    private static long count(String record) {
        return b_2.getRecords().stream().filter(record::equals).count();
    }

    @Test
    public void clickEventIsQueuedAndHandedToBeacon() throws Exception {
        // The empty tab is reported before "home". Once "home" has arrived, the assertFalse below
        // expects the empty one never to have reached Beacon.
        ClickBeaconBean.ofTab("").report();
        ClickBeaconBean.ofTab("home").report();
        await(() -> clickedTabs().contains("home"));
        assertFalse(clickedTabs().contains(""));
        BeaconEvent click = BeaconReport.getInstance().getReportedEvents().stream()
                .filter(e -> "mg_clck".equals(e.getCode())).findFirst().get();
        assertEquals("REALTIME", click.getType().name());
    }

    @Test
    public void fullQueueDropsTheOldestWaitingEvents() throws Exception {
        ClickBeaconBean.ofTab("first").report();
        await(() -> clickedTabs().contains("first"));
        // Reads BeaconReporter's private static executor by reflection, so the test can stall its
        // worker.
        Field field = BeaconReporter.class.getDeclaredField("executor");
        field.setAccessible(true);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) field.get(null);
        CountDownLatch release = new CountDownLatch(1);
        // This task blocks the worker until release is counted down, so every report made after it
        // waits in the executor's queue.
        executor.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
        });
        // Waits until the blocking task has left the queue and is running. After that, the queue
        // holds only the 130 clicks below.
        await(() -> executor.getQueue().isEmpty());
        int before = clickedTabs().size();

        // Queues 130 clicks while the worker is blocked. Only 128 arrive, starting at t2, so the
        // two oldest waiting clicks (t0 and t1) were dropped: 130 - 128 = 2.
        for (int i = 0; i < 130; i++) {
            ClickBeaconBean.ofTab("t" + i).report();
        }
        release.countDown();
        await(() -> clickedTabs().contains("t129"));
        List<String> all = clickedTabs();
        List<String> tabs = all.subList(before, all.size());
        assertEquals(128, tabs.size());
        assertEquals("t2", tabs.get(0));
    }

    @Test
    public void consentIsStoredAndToldToListenersAndBugly() throws Exception {
        // Waits for the boot's "monitors=started" record, so that BuglyTask is already listening
        // when consent changes.
        await(() -> b_2.getRecords().contains("monitors=started"));
        List<Boolean> told = new ArrayList<>();
        PrivacyState.addListener(told::add);
        // Baseline count, since the boot or earlier tests may already have written this record.
        long versionSent = count("appVersion=1.0.0");

        PrivacyState.setAgreed(true);
        assertTrue(PrivacyState.isAgreed());
        // Agreeing adds exactly one appVersion record.
        assertEquals(versionSent + 1, count("appVersion=1.0.0"));

        PrivacyState.setAgreed(false);
        assertFalse(PrivacyState.isAgreed());
        // Withdrawing consent adds no further record, but the listener is still told, as the
        // [true, false] check below shows.
        assertEquals(versionSent + 1, count("appVersion=1.0.0"));
        assertEquals("[true, false]", told.toString());
    }
}
