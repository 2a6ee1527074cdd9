package com.tencent.rfix.lib.stat;

import android.content.Context;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventType;
import com.tencent.rfix.loader.log.RFixLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the lib's reports through the app's Beacon reporting as events named "rfix_" and the
 * report's event_name, with the report's fields as parameters.
 */
public final class ReportSender {

    private static volatile ReportSender instance;

    private ReportSender() {
    }

    public static ReportSender getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportSender.class) {
                if (instance == null) {
                    instance = new ReportSender();
                }
            }
        }
        return instance;
    }

    /**
     * False when the report names no event.
     */
    public boolean report(Map<String, String> props) {
        String eventName = props.get("event_name");
        if (eventName == null) {
            RFixLog.e("RFix.ReportSender", "report without event_name: " + props);
            return false;
        }
        BeaconReport.getInstance().report(BeaconEvent.builder()
                .withAppKey(props.get("attaid"))
                .withCode("rfix_" + eventName)
                .withParams(new HashMap<>(props))
                .withType(EventType.NORMAL)
                .build());
        return true;
    }
}
