/*
 * Fetches the patch configuration from the server and applies it on the device. requestConfig runs
 * only in the main process and only when appId and appKey are non-empty. It sets the requesting
 * flag and submits a ConfigRequestTask that is given this manager. The reply enters through
 * onGetConfigResponse, which clears the flag and turns a successful item into a PatchConfig.
 * onGetPatchConfig then updates the current config by event type, tells listeners, saves the
 * config, reports the result, notifies RFixManager and, unless onlyConfig is set, starts a
 * download. The current config is loaded from storage in the constructor and is what
 * getPatchConfig returns.
 */
package com.tencent.rfix.lib.config;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rfix.lib.RFixManager;
import com.tencent.rfix.lib.RFixParams;
import com.tencent.rfix.lib.config2.DebugConfig;
import com.tencent.rfix.lib.executor.TaskExecutor;
import com.tencent.rfix.lib.report.TaskCoveredReporter;
import com.tencent.rfix.lib.track.EventReporter;
import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.rfix.loader.utils.ProcessUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConfigManager implements ConfigStore {

    private final Context context;
    private final List<ConfigStore.ConfigChangeListener> listeners;
    private PatchConfig patchConfig;
    /**
     * True from submission until a response arrives; a second requestConfig made in between is
     * rejected.
     */
    private final AtomicBoolean requesting = new AtomicBoolean();

    public ConfigManager(Context context) {
        this.context = context;
        this.listeners = new ArrayList<>();
        this.patchConfig = PatchConfig.load(context);
    }

    @Override
    public void requestConfig(boolean onlyConfig) {
        if (!ProcessUtils.isInMainProcess(context)) {
            RFixLog.e("RFix.ConfigManager", "requestConfig only execute in main process.");
            return;
        }
        RFixParams params = RFixManager.getInstance().getParams();
        if (TextUtils.isEmpty(params.appId) || TextUtils.isEmpty(params.appKey)) {
            RFixLog.e("RFix.ConfigManager", "requestConfig appId or appKey is invalid.");
            return;
        }
        if (requesting.get()) {
            RFixLog.e("RFix.ConfigManager", "requestConfig requested.");
            return;
        }
        requesting.set(true);
        ConfigRequestTask requestTask = new ConfigRequestTask(context, onlyConfig, params, this);
        TaskExecutor.getInstance().submit(requestTask);
        RFixLog.i("RFix.ConfigManager", "requestConfig submit request task. onlyConfig=" + onlyConfig);
    }

    @Override
    public PatchConfig getPatchConfig() {
        return patchConfig;
    }

    /**
     * Clears requesting first so that a new request can follow even when the reply is unusable. A
     * non-zero retCode is only reported. A zero retCode with no item of type 1 returns without
     * saving or reporting anything.
     */
    protected void onGetConfigResponse(ConfigResponse response) {
        RFixLog.i("RFix.ConfigManager", String.format("onGetConfigResponse retCode=%s retMsg=%s", response.retCode, response.retMsg));
        requesting.set(false);
        if (response.retCode == 0) {
            ConfigResponse.ConfigItem patchItem = response.findConfig(1);
            if (patchItem == null) {
                RFixLog.e("RFix.ConfigManager", "onGetConfigResponse no patch config?");
                return;
            }
            // Only the first resource is used; when there is none, cdnUrl and md5 keep their
            // PatchConfig defaults.
            ConfigResponse.ConfigItem.ResourceInfo resourceInfo =
                    patchItem.resources.isEmpty() ? null : patchItem.resources.get(0);
            PatchConfig patchConfig = new PatchConfig();
            patchConfig.versionId = patchItem.versionId;
            patchConfig.versionType = patchItem.versionType;
            patchConfig.cookie = patchItem.cookie;
            // clientInfoMd5 is taken from the request that produced this response, not from the
            // server item.
            patchConfig.clientInfoMd5 = response.request.clientInfoMd5;
            if (resourceInfo != null) {
                patchConfig.cdnUrl = resourceInfo.cdnUrl;
                patchConfig.md5 = resourceInfo.md5;
            }
            onGetPatchConfig(patchItem.eventType, patchConfig, response.onlyConfig);
        } else {
            reportConfig(null, null, response.retCode, response.responseCode);
        }
    }

    /**
     * Event 10 adopts the received config. Event 20 keeps the current one and ignores the received
     * values. Event 30 records the old id and type, then replaces the config with an empty
     * PatchConfig. Any other event leaves patchId and patchType null but still runs every step
     * below.
     */
    protected void onGetPatchConfig(int eventType, PatchConfig patchConfig, boolean onlyConfig) {
        RFixLog.i("RFix.ConfigManager", String.format("onGetPatchConfig eventType=%s patchConfig=%s onlyConfig=%s",
                eventType, patchConfig, onlyConfig));
        // With this debug key set the response is dropped entirely, so nothing is saved, reported
        // or downloaded.
        if (DebugConfig.isEnabled("key_disable_config")) {
            RFixLog.i("RFix.ConfigManager", "onGetPatchConfig disable config.");
            return;
        }
        String patchId = null;
        String patchType = null;
        if (eventType == 10) { // 新增补丁
            this.patchConfig = patchConfig;
            patchId = String.valueOf(patchConfig.versionId);
            patchType = String.valueOf(this.patchConfig.versionType);
        } else if (eventType == 20) { // 相同补丁
            patchId = String.valueOf(this.patchConfig.versionId);
            patchType = String.valueOf(this.patchConfig.versionType);
        } else if (eventType == 30) { // 移除补丁
            patchId = String.valueOf(this.patchConfig.versionId);
            patchType = String.valueOf(this.patchConfig.versionType);
            this.patchConfig = new PatchConfig();
        }
        TaskCoveredReporter.getInstance(context).onConfigCovered(this.patchConfig.versionId);
        // A listener that throws is ignored, so the remaining listeners, the save and the report
        // still run.
        for (ConfigStore.ConfigChangeListener listener : listeners) {
            try {
                listener.onConfigResult(eventType, this.patchConfig, onlyConfig);
            } catch (Throwable throwable) {
                // ignored
            }
        }
        PatchConfig.save(context, this.patchConfig);
        // Reported as a success, with the event type passed in the response-code slot.
        reportConfig(patchId, patchType, 0, eventType);
        notifyPatchEvent(eventType);
        if (!onlyConfig) {
            downloadPatchIfNeed(this.patchConfig);
        } else {
            RFixLog.i("RFix.ConfigManager", "onGetPatchConfig only config, ignore download.");
        }
    }

    protected void reportConfig(String patchId, String patchType, int retCode, int respCode) {
        boolean success = retCode == 0;
        String result = String.valueOf(retCode);
        String code = String.valueOf(respCode);
        EventReporter.report(context, patchId, patchType, null, null, "Config",
                success, result, code, 0L);
    }

    /**
     * Only events that replace the stored config (10 and 30) notify RFixManager; event 20 does
     * not.
     */
    protected void notifyPatchEvent(int eventType) {
        if (eventType == 10 || eventType == 30) {
            RFixManager.getInstance().onPatchConfigChanged();
        }
    }

    /**
     * Hands the config to RFixManager's downloader only when isValid() passes.
     */
    protected void downloadPatchIfNeed(PatchConfig config) {
        if (!config.isValid()) {
            RFixLog.i("RFix.ConfigManager", "downloadPatchIfNeed config invalid.");
            return;
        }
        RFixManager.getInstance().getPatchDownloader().downloadPatch(config);
    }
}
