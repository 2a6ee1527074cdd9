/*
 * Keeps a persisted ReportState holding the current config version, the ids captured for it, and
 * whether its Download and Load events were sent. When a new version arrives, onConfigCovered
 * first re-sends the old version's already sent Download and Load events with new id 0. It then
 * sends a Config event linking the old and new ids, and resets the state to the new version.
 * onDownloadCovered and onLoadCovered accept only the stored version and save the state after each
 * report. All three methods are synchronized on the shared singleton.
 */
package com.tencent.rfix.lib.report;

import android.content.Context;

import com.tencent.rfix.lib.RFixManager;
import com.tencent.rfix.lib.stat.ReportSender;
import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.rfix.loader.utils.ProcessUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * TaskCoveredReporter:
 * 新旧任务覆盖统计
 * 1、新配置覆盖旧配置时，若旧配置已上报过下载、加载事件(Download、Load)，以旧配置id再上报对应事件
 * 2、上报[Config]事件，字段为旧配置id和新配置id
 * 3、记录新配置状态并保存
 */
public class TaskCoveredReporter {

    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile TaskCoveredReporter instance;
    private Context context;
    private ReportState store;

    /**
     * Only the first caller's context is used, both to load the state and as the stored context;
     * contexts passed later are ignored.
     */
    public static TaskCoveredReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (TaskCoveredReporter.class) {
                if (instance == null) {
                    ReportState store = ReportState.load(context);
                    instance = new TaskCoveredReporter(context, store);
                }
            }
        }
        return instance;
    }

    protected TaskCoveredReporter(Context context, ReportState store) {
        this.context = context;
        this.store = store;
    }

    /**
     * @param versionId 当前对应的本地配置id
     */
    public synchronized void onConfigCovered(int versionId) {
        // 若该版本已上报，直接返回
        if (store.versionId == versionId) {
            // Repeating an id (5 then 5) logs and sends nothing; 5 then 7 goes on to report.
            RFixLog.d("RFix.TaskCoveredReporter", "onConfigCovered has reported! versionId=" + versionId);
            return;
        }
        // 上报旧Event
        if (store.versionId != 0) {
            // Replayed events use the ids saved when the old version was adopted, not the current
            // params.
            int oldVersionId = store.versionId;
            if (store.downloadReported) {
                reportEvent("Download", oldVersionId, 0, store.userId, store.deviceId, store.appId);
                store.downloadReported = false;
            }
            if (store.loadReported) {
                reportEvent("Load", oldVersionId, 0, store.userId, store.deviceId, store.appId);
                store.loadReported = false;
            }
        }
        // 上报[Config]事件
        int oldVersionId = store.versionId;
        // These ids are captured now and reused for this version's later Download and Load events.
        String userId = RFixManager.getInstance().getParams().userId;
        String deviceId = RFixManager.getInstance().getParams().deviceId;
        String appId = RFixManager.getInstance().getParams().appId;
        reportEvent("Config", oldVersionId, versionId, userId, deviceId, appId);
        // 进入新状态
        store.reset();
        // For version 0, the ids are not stored after the reset.
        if (versionId != 0) {
            store.versionId = versionId;
            store.userId = userId;
            store.deviceId = deviceId;
            store.appId = appId;
        }
        // 保存
        ReportState.save(context, store);
    }

    /**
     * @param versionId 当前对应的下载配置id
     */
    public synchronized void onDownloadCovered(int versionId) {
        // Download counts only for the version last set by onConfigCovered. For example, with 7
        // stored, a call with 6 logs an error and returns.
        if (store.versionId != versionId) {
            RFixLog.e("RFix.TaskCoveredReporter", "onDownloadCovered version id not match! versionId=" + versionId);
            return;
        }
        if (store.downloadReported) {
            RFixLog.d("RFix.TaskCoveredReporter", "onDownloadCovered has reported! versionId=" + versionId);
            return;
        }
        reportEvent("Download", 0, versionId, store.userId, store.deviceId, store.appId);
        // The flag is saved right away, so a restart does not send the same Download again.
        store.downloadReported = true;
        ReportState.save(context, store);
    }

    /**
     * @param versionId 当前对应的加载配置id
     */
    public synchronized void onLoadCovered(int versionId) {
        // 仅在主进程上报
        if (!ProcessUtils.isInMainProcess(context)) {
            // Other processes return before touching state, so only the main process can set
            // loadReported.
            return;
        }
        if (store.versionId != versionId) {
            RFixLog.e("RFix.TaskCoveredReporter", "onLoadCovered version id not match! versionId=" + versionId);
            return;
        }
        if (store.loadReported) {
            RFixLog.d("RFix.TaskCoveredReporter", "onLoadCovered has reported! versionId=" + versionId);
            return;
        }
        reportEvent("Load", 0, versionId, store.userId, store.deviceId, store.appId);
        store.loadReported = true;
        ReportState.save(context, store);
    }

    /**
     * Builds one flat string map per event, with ints written as decimal strings, and returns
     * ReportSender's result. The callers here set their flags without checking that result.
     */
    protected boolean reportEvent(String eventName, int oldVersionId, int newVersionId, String userId, String deviceId, String appId) {
        RFixLog.d("RFix.TaskCoveredReporter",
                String.format("reportEvent eventName=%s oldVersionId=%s newVersionId=%s userId=%s deviceId=%s appId=%s",
                        eventName, oldVersionId, newVersionId, userId, deviceId, appId));

        Map<String, String> props = new HashMap<>();
        props.put("attaid", "YOUR_ATTA_ID");
        props.put("token", "YOUR_ATTA_TOKEN");
        props.put("event_name", eventName);
        props.put("old_version_id", String.valueOf(oldVersionId));
        props.put("new_version_id", String.valueOf(newVersionId));
        props.put("user_id", userId);
        props.put("device_id", deviceId);
        props.put("app_id", appId);
        return ReportSender.getInstance(context).report(props);
    }

}
