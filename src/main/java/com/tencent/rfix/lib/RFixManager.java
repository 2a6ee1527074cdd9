package com.tencent.rfix.lib;

import android.content.Context;

import com.tencent.rfix.lib.config.ConfigManager;
import com.tencent.rfix.lib.config.PatchConfig;
import com.tencent.rfix.lib.download.PatchDownloader;
import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.rfix.loader.utils.PatchFileUtils;

import java.io.File;

/**
 * The RFix lib's manager: holds the params, the patch config and the patch downloader. Its context
 * is the application that the lib's entry (RFixLib) was handed.
 */
public final class RFixManager {

    private static volatile RFixManager instance;

    private final Context context;
    private final ConfigManager configManager;
    private final PatchDownloader patchDownloader;
    private volatile RFixParams params;

    private RFixManager(Context context) {
        this.context = context;
        this.configManager = new ConfigManager(context);
        this.patchDownloader = new PatchDownloader(context);
    }

    public static RFixManager getInstance() {
        if (instance == null) {
            synchronized (RFixManager.class) {
                if (instance == null) {
                    instance = new RFixManager(RFixLib.getApplication());
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the params (saved, so the app's other processes read them too) and asks for the patch
     * config, which only the main process does.
     */
    public void init(RFixParams params) {
        RFixLog.i("RFix.RFixManager", "init params=" + params);
        this.params = params;
        RFixParams.saveParams(context, params);
        configManager.requestConfig(false);
    }

    /**
     * The params given to init, else those saved by the last init.
     */
    public RFixParams getParams() {
        if (params == null) {
            params = RFixParams.loadParams(context);
        }
        return params;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public PatchDownloader getPatchDownloader() {
        return patchDownloader;
    }

    /**
     * A patch was added or removed: installed patches other than the config's go.
     */
    public void onPatchConfigChanged() {
        PatchConfig config = configManager.getPatchConfig();
        File keep = patchDownloader.getInstallDirectory(config);
        File[] installed = patchDownloader.getPatchDirectory().listFiles();
        for (File dir : installed != null ? installed : new File[0]) {
            if (dir.getName().startsWith(PatchDownloader.INSTALL_PREFIX) && !dir.equals(keep)) {
                RFixLog.i("RFix.RFixManager", "onPatchConfigChanged remove " + dir.getName());
                PatchFileUtils.deleteDir(dir);
            }
        }
    }
}
