/*
 * Stand-in for RMonitor, the performance monitor (not served in any registry). It measures
 * nothing: it keeps the properties it is given and, when the monitors are started, hands its
 * configs to the config listeners added under a property key and records the result.
 */
package com.tencent.rmonitor;

import com.tencent.rmonitor.base.config.a.e_2;
import com.tencent.rmonitor.base.config.a.f;
import com.tencent.rmonitor.base.config.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RMonitor {
    /** The start mode for every monitor. */
    public static final int a = 1;
    /** A property value: the log level that prints everything. */
    public static final int g = 5;

    private static final Map<Integer, Object> properties = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final List<String> records = Collections.synchronizedList(new ArrayList<>());

    private RMonitor() {
    }

    public static boolean setProperty(int key, Object value) {
        properties.put(key, value);
        return true;
    }

    public static boolean addProperty(int key, Object value) {
        properties.put(key, value);
        return true;
    }

    public static void startMonitors(int mode) {
        e_2 sample = new e_2();
        f flags = new f();
        for (Object value : new ArrayList<>(properties.values())) {
            if (value instanceof d_2) {
                d_2 listener = (d_2) value;
                listener.a(sample);
                listener.a(flags);
                records.add("config sample=" + sample.a + " flag=" + flags.i + " done=" + listener.a());
            }
        }
        records.add("start mode=" + mode);
    }

    /**
     * The starts and config results, oldest first.
     */
    public static List<String> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }
}
