/*
 * A plain record of TaskCoveredReporter's progress for one patch version: load fills every field
 * from preferences, with 0, false or null for a missing key, and save writes all of them back.
 * reset only changes the object, so a save must follow for the file to change.
 */
package com.tencent.rfix.lib.report;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What TaskCoveredReporter has reported for the current config, kept in the private
 * "rfix_report_state" preferences file.
 */
public class ReportState {

    public int versionId;
    public boolean downloadReported;
    public boolean loadReported;
    public String userId;
    public String deviceId;
    public String appId;

    /**
     * Matches what load returns for an empty file, so a reset state saved and loaded again reads
     * the same.
     */
    public void reset() {
        versionId = 0;
        downloadReported = false;
        loadReported = false;
        userId = null;
        deviceId = null;
        appId = null;
    }

    public static ReportState load(Context context) {
        SharedPreferences sp = context.getSharedPreferences("rfix_report_state", Context.MODE_PRIVATE);
        ReportState state = new ReportState();
        state.versionId = sp.getInt("version_id", 0);
        state.downloadReported = sp.getBoolean("download_reported", false);
        state.loadReported = sp.getBoolean("load_reported", false);
        state.userId = sp.getString("user_id", null);
        state.deviceId = sp.getString("device_id", null);
        state.appId = sp.getString("app_id", null);
        return state;
    }

    public static void save(Context context, ReportState state) {
        // apply writes to disk in the background; a load in this process afterwards still sees the
        // new values through the preferences' in-memory copy.
        context.getSharedPreferences("rfix_report_state", Context.MODE_PRIVATE).edit()
                .putInt("version_id", state.versionId)
                .putBoolean("download_reported", state.downloadReported)
                .putBoolean("load_reported", state.loadReported)
                .putString("user_id", state.userId)
                .putString("device_id", state.deviceId)
                .putString("app_id", state.appId)
                .apply();
    }
}
