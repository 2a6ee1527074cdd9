/*
 * Stand-in for the Beacon reporting SDK (not served in any registry): records the events it is
 * given instead of sending them, and makes a device id (Qimei) when started.
 */
package com.tencent.beacon.event.open;

import android.content.Context;

import com.tencent.beacon.qimei.IAsyncQimeiListener;
import com.tencent.beacon.qimei.Qimei;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class BeaconReport {
    private static final BeaconReport INSTANCE = new BeaconReport();

    private final List<BeaconEvent> events = Collections.synchronizedList(new ArrayList<>());
    private volatile Qimei qimei;
    private String appVersion;

    private BeaconReport() {
    }

    public static BeaconReport getInstance() {
        return INSTANCE;
    }

    public void setAppVersion(String version) {
        appVersion = version;
    }

    public void start(Context context, String appKey, BeaconConfig config) {
        if (qimei == null) {
            String id = UUID.randomUUID().toString().replace("-", "");
            qimei = new Qimei(id, id);
        }
    }

    /**
     * Null until start has run.
     */
    public Qimei getQimei() {
        return qimei;
    }

    public void getQimei(IAsyncQimeiListener listener) {
        if (qimei != null) {
            listener.onQimeiDispatch(qimei);
        }
    }

    public void report(BeaconEvent event) {
        events.add(event);
    }

    /**
     * What report was given, oldest first.
     */
    public List<BeaconEvent> getReportedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
