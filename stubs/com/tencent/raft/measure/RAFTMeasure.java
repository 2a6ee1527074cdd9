/*
 * Stand-in for RAFT's measure SDK (not served in any registry): records the crash monitor
 * requests and the measures it is given, per component, instead of reporting them.
 */
package com.tencent.raft.measure;

import android.content.Context;

import com.tencent.raft.measure.config.RAFTComConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RAFTMeasure {
    private static final List<String> records = Collections.synchronizedList(new ArrayList<>());

    private RAFTMeasure() {
    }

    public static void enableCrashMonitor(Context context, RAFTComConfig config) {
        records.add(config + " crash_monitor");
    }

    public static void reportAvg(Context context, RAFTComConfig config, String key, long value) {
        records.add(config + " avg " + key + "=" + value);
    }

    public static void reportDistribution(Context context, RAFTComConfig config, String key, String value) {
        records.add(config + " distribution " + key + "=" + value);
    }

    /**
     * What was recorded, oldest first, as "component/version kind key=value".
     */
    public static List<String> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }
}
