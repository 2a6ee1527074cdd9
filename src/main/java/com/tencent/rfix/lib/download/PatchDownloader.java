/*
 * Turns a PatchConfig into an installed patch. downloadPatch skips a version whose install
 * directory exists, streams cdnUrl into download/VERSION.patch under files/rfix and compares the
 * file's MD5 with the config's. The result is reported as a Download event, and only a good file
 * is counted as covered and handed to DefaultInstallEngine, whose listener reports the Install
 * event. RFixManager uses INSTALL_PREFIX and getInstallDirectory to remove the installs of other
 * versions.
 */
package com.tencent.rfix.lib.download;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.rfix.lib.config.PatchConfig;
import com.tencent.rfix.lib.engine.DefaultInstallEngine;
import com.tencent.rfix.lib.report.TaskCoveredReporter;
import com.tencent.rfix.lib.track.EventReporter;
import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.rfix.loader.utils.PatchMD5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the patch a config names into files/rfix/download, checks its MD5 and hands it to the
 * install engine, which installs it into files/rfix/patch-VERSION; the download and the install
 * are reported.
 */
public class PatchDownloader {

    /**
     * Install directories are this prefix plus the version id; RFixManager deletes every directory
     * under rfix with this prefix except the current config's.
     */
    public static final String INSTALL_PREFIX = "patch-";
    /** Download results reported besides "0" (success). */
    public static final int ERR_DOWNLOAD = -1;
    /**
     * Sent as the result string of the Download event, e.g. "-2" when the status was 200 but the
     * file's MD5 differs from the config's.
     */
    public static final int ERR_MD5 = -2;

    private static final String TAG = "RFix.PatchDownloader";

    private final Context context;
    private final File patchDirectory;

    public PatchDownloader(Context context) {
        this.context = context;
        // Both download/ and every patch-VERSION directory are resolved under the app's private
        // files/rfix.
        this.patchDirectory = new File(context.getFilesDir(), "rfix");
    }

    public File getPatchDirectory() {
        return patchDirectory;
    }

    /**
     * Where the config's patch is installed.
     */
    public File getInstallDirectory(PatchConfig config) {
        // For versionId 42 this is files/rfix/patch-42; a config loaded from empty preferences has
        // versionId 0 and gives patch-0.
        return new File(patchDirectory, INSTALL_PREFIX + config.versionId);
    }

    /**
     * Runs on the caller's thread; a patch already installed is not fetched again.
     */
    public void downloadPatch(PatchConfig config) {
        File installDir = getInstallDirectory(config);
        // An existing directory counts as installed: InstallTask renames its temporary directory
        // into place only after every entry was extracted, so a half-extracted patch never sits at
        // this path.
        if (installDir.isDirectory()) {
            RFixLog.i(TAG, "downloadPatch installed already: " + installDir);
            return;
        }
        String patchId = String.valueOf(config.versionId);
        String patchType = String.valueOf(config.versionType);
        // Named by version, e.g. download/42.patch, so a later attempt for the same version writes
        // over the same file.
        File patchFile = new File(patchDirectory, "download/" + patchId + ".patch");
        long start = SystemClock.elapsedRealtime();
        int httpCode = download(config.cdnUrl, patchFile);
        // The status is checked first, so the MD5 is computed only for a fully written file; 0
        // from download (a network or file error) also yields ERR_DOWNLOAD. The MD5 comparison
        // ignores case.
        int result = httpCode != HttpURLConnection.HTTP_OK ? ERR_DOWNLOAD
                : config.md5.equalsIgnoreCase(PatchMD5Utils.getMD5(patchFile)) ? 0 : ERR_MD5;
        RFixLog.i(TAG, "downloadPatch " + config.cdnUrl + " httpCode=" + httpCode + " result=" + result);
        // Reported before the result is acted on, with the HTTP status as code and the time from
        // elapsedRealtime, which does not jump when the wall clock is changed.
        EventReporter.report(context, patchId, patchType, null, null, "Download", result == 0,
                String.valueOf(result), String.valueOf(httpCode), SystemClock.elapsedRealtime() - start);
        if (result != 0) {
            // A failed or mismatched file is removed so the next attempt starts from nothing.
            patchFile.delete();
            return;
        }
        TaskCoveredReporter.getInstance(context).onDownloadCovered(config.versionId);

        long installStart = SystemClock.elapsedRealtime();
        // install runs synchronously on this thread; the task calls the listener with its own
        // errType (0 on success) and message, which become the Install event.
        new DefaultInstallEngine(context).install(patchFile, installDir, (success, errType, msg) ->
                EventReporter.report(context, patchId, patchType, String.valueOf(errType), msg, "Install", success,
                        String.valueOf(errType), "0", SystemClock.elapsedRealtime() - installStart));
        // Deleted whatever install returned; the installed copy lives in installDir.
        patchFile.delete();
    }

    /**
     * The HTTP status, or 0 when the download failed before or after it.
     */
    private static int download(String url, File file) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Only 200 goes on to write the file; any other status is returned as it is, and
            // downloadPatch reports it as ERR_DOWNLOAD with that status as code.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return code;
            }
            File dir = file.getParentFile();
            // Creates download/ on first use; failing to do so is an IOException and so ends as 0.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            }
            return code;
        } catch (IOException e) {
            RFixLog.e(TAG, "download fail! " + url, e);
            // 0 is no HTTP status, so it marks a connection, stream or file error apart from
            // server answers in the report.
            return 0;
        } finally {
            if (connection != null) {
                // Runs on every path, the early non-200 return and exceptions included.
                connection.disconnect();
            }
        }
    }
}
