/*
 * Stand-in for Bugly's internal crash reporting entry (com.tencent.feedback, not served in any
 * registry; the public crashreport artifact has another API). It catches no crash: it records
 * what the app tells it, in order, as "what=value".
 */
package com.tencent.feedback.eup;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class b_2 {
    private static final List<String> records = Collections.synchronizedList(new ArrayList<>());

    private b_2() {
    }

    /** Starts crash reporting for this process. */
    public static void a(Context context, boolean mainProcess) {
        records.add("init=" + (mainProcess ? "main" : "other"));
    }

    /** The directory native crash records go to. */
    public static void a(Context context, String dir, boolean enabled) {
        records.add("nativeDir=" + dir + (enabled ? "" : " (off)"));
    }

    /** The device id crashes are filed under. */
    public static void a(Context context, String deviceId) {
        records.add("deviceId=" + deviceId);
    }

    /** A key-value pair sent along with each crash. */
    public static void a(Context context, String key, String value) {
        records.add("userData " + key + "=" + value);
    }

    /** The app's distribution channel. */
    public static void b(Context context, String channel) {
        records.add("channel=" + channel);
    }

    /** The app's version name. */
    public static void c(Context context, String version) {
        records.add("appVersion=" + version);
    }

    public static void record(String entry) {
        records.add(entry);
    }

    /**
     * What was told, oldest first.
     */
    public static List<String> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }
}
