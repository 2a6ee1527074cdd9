package com.tencent.upgrade.handler;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.evrovan.lib.common.app.AppVersion;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.okhttp.BaseResponse;
import com.evrovan.okhttp.GsonUtils;
import com.evrovan.service.IRetrofitService;
import com.google.gson.reflect.TypeToken;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.upgrade.api.ApkInstaller;
import com.tencent.upgrade.api.UpgradeCallback;
import com.tencent.upgrade.bean.ApkBasicInfo;
import com.tencent.upgrade.bean.UpgradeConfig;
import com.tencent.upgrade.bean.UpgradeStrategy;
import com.tencent.upgrade.download.ApkDownloader;
import com.tencent.upgrade.download.Downloader;
import com.tencent.upgrade.monitor.ActivityLifeCycleMonitor;
import com.tencent.upgrade.util.LogUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The upgrade SDK's entry: asks the update server whether a newer version is out, keeps the
 * answer, decides when its dialog may show again, and runs the download and install chain.
 */
public class UpgradeManager {

    /** The update server's check; its host is a placeholder that the app's domain table points. */
    public static final String CHECK_URL = "https://upgrade.example/api/v1/upgrade/check";
    /** onFail's code when the server could not be reached or its answer read. */
    public static final int ERROR_NETWORK = -1;

    private static final String TAG = "UpgradeManager";
    private static final UpgradeManager INSTANCE = new UpgradeManager();

    private final UpgradeStarter starter = new UpgradeStarter();
    private Context context;
    private UpgradeConfig config;
    private Downloader downloader;
    private ApkInstaller installer;
    /** The last check's answer (null: up to date) and when it came (0: no answer yet). */
    private UpgradeStrategy strategy;
    private long strategyTime;

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    /** Starts afresh: no answer of an earlier check is kept. */
    public synchronized void init(Context context, UpgradeConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
        strategy = null;
        strategyTime = 0L;
        downloader = new ApkDownloader();
        installer = new ApkInstaller(this.context);
        ActivityLifeCycleMonitor.getInstance().init((Application) this.context);
    }

    /**
     * Asks the server unless forceRequest is false and the last answer is younger than the
     * config's cacheExpireTime; extraParams go with the request.
     */
    public void checkUpgrade(boolean forceRequest, Map<String, String> extraParams, UpgradeCallback callback) {
        synchronized (this) {
            if (!forceRequest && strategyTime > 0
                    && System.currentTimeMillis() - strategyTime < config.cacheExpireTime) {
                deliver(strategy, callback);
                return;
            }
        }
        Uri.Builder url = Uri.parse(CHECK_URL).buildUpon()
                .appendQueryParameter("appId", StringUtils.nullToEmpty(config.appId))
                .appendQueryParameter("userId", StringUtils.nullToEmpty(config.userId))
                .appendQueryParameter("versionName", AppVersion.getVersionName());
        if (extraParams != null) {
            for (Map.Entry<String, String> param : extraParams.entrySet()) {
                url.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        LogUtil.i(TAG, "checkUpgrade " + url);
        RAFT.get(IRetrofitService.class).enqueueRequest("GET", url.toString(), null, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(ERROR_NETWORK, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : null;
                response.close();
                BaseResponse<UpgradeStrategy> answer = GsonUtils.fromJson(body,
                        new TypeToken<BaseResponse<UpgradeStrategy>>() { }.getType());
                if (answer == null) {
                    callback.onFail(ERROR_NETWORK, "HTTP " + response.code());
                } else if (answer.getCode() != 0) {
                    callback.onFail(answer.getCode(), body);
                } else {
                    synchronized (UpgradeManager.this) {
                        strategy = answer.getData();
                        strategyTime = System.currentTimeMillis();
                    }
                    deliver(answer.getData(), callback);
                }
            }
        });
    }

    private static void deliver(UpgradeStrategy strategy, UpgradeCallback callback) {
        if (strategy != null) {
            callback.onReceiveStrategy(strategy);
        } else {
            callback.onNoStrategy();
        }
    }

    /**
     * Whether the strategy's dialog may show now: shown fewer than popTimes times for its
     * version, the last time at least popInterval ago.
     */
    public boolean shouldRemind(UpgradeStrategy strategy) {
        String version = strategy.getApkBasicInfo().getVersionName();
        SharedPreferences prefs = prefs();
        int times = prefs.getInt(version + ".times", 0);
        long last = prefs.getLong(version + ".last", 0L);
        return (strategy.getPopTimes() <= 0 || times < strategy.getPopTimes())
                && System.currentTimeMillis() - last >= strategy.getPopInterval();
    }

    /** Records that the last check's strategy is being shown. */
    public synchronized void recordRemind() {
        String version = strategy.getApkBasicInfo().getVersionName();
        SharedPreferences prefs = prefs();
        prefs.edit()
                .putInt(version + ".times", prefs.getInt(version + ".times", 0) + 1)
                .putLong(version + ".last", System.currentTimeMillis())
                .apply();
    }

    /** Downloads the last check's APK; the listener hears the file's path. */
    public void startDownload(UpgradeHandler.ResultListener listener) {
        ApkBasicInfo info;
        synchronized (this) {
            info = strategy.getApkBasicInfo();
        }
        starter.startUpgradeWithCallback(info, listener);
    }

    /** Installs the APK downloaded to path. */
    public void installApk(ApkBasicInfo info, String path) {
        starter.installDirectly(info, path);
    }

    public Context getContext() {
        return context;
    }

    public UpgradeConfig getConfig() {
        return config;
    }

    public Downloader getDownloader() {
        return downloader;
    }

    public ApkInstaller getInstaller() {
        return installer;
    }

    /**
     * No patch (diff) handler is in this build: the chain starts with the full package.
     */
    public UpgradeHandler getPatchHandler() {
        return null;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("upgrade_sdk", Context.MODE_PRIVATE);
    }
}
