/*
 * Helpers shared by the hotfix tests: firing the main page event, polling for Beacon reports or
 * log lines, and building zips in memory. Each poll round idles the Robolectric main looper first,
 * so work posted there runs before the condition is checked. The app id, key and version are the
 * values under which the tests publish patches and check requests.
 */
package com.tencent.rfix.lib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.raft.raftengine.boot.framework.BootManager;

import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** What the hotfix tests share: the main page event, waits on the lib's worker, patch zips. */
final class RFixTestSupport {
    /**
     * The GetConfig client_info is compared against these, and ConfigArea.publish files patches
     * under them.
     */
    static final String APP_ID = "YOUR_RFIX_APP_ID";
    static final String APP_KEY = "YOUR_RFIX_APP_KEY";
    static final String APP_VERSION = "1.0.0";

    private RFixTestSupport() {
    }

    /** The launcher's main page event, which releases RFixTask; the main looper runs meanwhile. */
    static void showMainPage() {
        BootManager.getInstance().onMainPage();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 400 rounds with 25 ms sleeps, about ten seconds. If the condition never holds, it
     * throws an AssertionError that names what was awaited.
     */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("waited in vain for " + what);
    }

    /** The first lib report (Beacon event rfix_NAME) whose event has that field value. */
    static BeaconEvent awaitReport(String name, String key, String value) throws InterruptedException {
        // A one-slot array lets the lambda hand out the matched event, since a captured local must
        // be effectively final.
        BeaconEvent[] found = new BeaconEvent[1];
        await(name, () -> {
            for (BeaconEvent event : BeaconReport.getInstance().getReportedEvents()) {
                // Matching on both the code and one parameter value tells apart several reports of
                // one kind, such as Config events with different codes.
                if (event.getCode().equals("rfix_" + name) && value.equals(event.getParams().get(key))) {
                    found[0] = event;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Looks once without waiting, so false only means no such report has arrived yet.
     */
    static boolean reported(String name) {
        return BeaconReport.getInstance().getReportedEvents().stream()
                .anyMatch(event -> event.getCode().equals("rfix_" + name));
    }

    /**
     * Substring match against the messages that Robolectric's ShadowLog kept for the tag.
     */
    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    /** A zip of name, content pairs. */
    static byte[] zip(String... entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Entries are taken in name, content pairs. With no arguments the loop never runs and
            // the zip has no entries, which the empty-patch check relies on.
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        // The bytes are read only after the try-with-resources has closed the ZipOutputStream,
        // which writes the zip's central directory.
        return bytes.toByteArray();
    }
}
