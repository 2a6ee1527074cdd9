/*
 * Sends JSON-described events to the Beacon SDK on one background thread. report creates the
 * executor on first use and queues the work. The worker parses the JSON into a map, takes out the
 * required eventCode and the optional subChannel, and sends the remaining keys as event params,
 * typed REALTIME or NORMAL. The executor has one thread and holds up to 128 waiting tasks,
 * dropping the oldest when full. Parse and send failures are printed and never reach the caller.
 */
package com.evrovan.datareport;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventType;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BeaconReporter {
    private static volatile ThreadPoolExecutor executor;

    /**
     * realTime true sends a REALTIME event and false sends a NORMAL one.
     */
    public static void report(boolean realTime, String jsonStr) {
        // The executor must exist before execute, and this builds it only on the first call.
        ensureExecutor();

        // The caller returns at once. If one task is running and 128 are already waiting, the
        // oldest waiting task is dropped to make room.
        executor.execute(() -> reportJson(jsonStr, realTime));
    }

    private static void reportJson(String jsonStr, boolean realTime) {
        // A null or empty string is ignored without parsing.
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        Map map = null;
        try {
            // Malformed JSON is printed and leaves map null, so nothing is sent.
            map = new Gson().fromJson(jsonStr, Map.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty object such as {} is skipped as well.
        if (map != null && map.size() > 0) {
            reportMap(realTime, map);
        }
    }

    private static void reportMap(boolean realTime, Map<String, String> params) {
        String eventCode = params.get("eventCode");

        // An event without a non-empty eventCode is dropped.
        if (TextUtils.isEmpty(eventCode)) {
            return;
        }
        // The code is removed so it is not also sent as a param. For example,
        // {"eventCode":"mg_clck","m_clck_tab":"home"} is sent with code mg_clck and params
        // {m_clck_tab=home}.
        params.remove("eventCode");
        if (realTime) {
            doReport(eventCode, params, EventType.REALTIME);
        } else {
            doReport(eventCode, params, EventType.NORMAL);
        }
    }

    private static void doReport(String eventCode, Map<String, String> params, EventType eventType) {
        // reportMap always passes a type, so this REALTIME fallback only guards other callers.
        if (eventType == null) {
            eventType = EventType.REALTIME;
        }
        BeaconEvent.Builder builder = BeaconEvent.builder();
        String subChannel = params.get("subChannel");
        // When present, subChannel becomes the event's app key and is removed from the params.
        if (!TextUtils.isEmpty(subChannel)) {
            params.remove("subChannel");
            builder.withAppKey(subChannel);
        }
        BeaconEvent event =
                builder.withCode(eventCode).withParams(params).withType(eventType).build();
        try {
            BeaconReport.getInstance().report(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void ensureExecutor() {
        if (executor != null) {
            return;
        }

        // Double-checked locking: the volatile field and the second check ensure only one executor
        // is built and that other threads see it fully set up.
        synchronized (BeaconReporter.class) {
            if (executor != null) {
                return;
            }

            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(128);
            ThreadFactory factory = (runnable) -> {
                return newThread(runnable);
            };

            ThreadPoolExecutor.DiscardOldestPolicy handler = new ThreadPoolExecutor.DiscardOldestPolicy() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                    super.rejectedExecution(r, e);
                }
            };

            // Core and maximum size are both 1, so tasks run one at a time in queue order.
            ThreadPoolExecutor created = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, queue, factory, handler);
            // The only thread ends after 60 seconds idle, and the next execute starts a new one.
            created.allowCoreThreadTimeOut(true);
            executor = created;
        }
    }

    private static Thread newThread(Runnable runnable) {
        return new Thread(runnable, "BeaconReportManager");
    }
}
