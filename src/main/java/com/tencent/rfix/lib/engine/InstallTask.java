/*
 * Unzips a downloaded patch into destPatchDir in one switch: entries are written under a sibling
 * directory named like the destination plus .tmp, then the old destination is deleted and the
 * temporary one renamed over it. InstallerUtil.selectAbiDir names which lib directory of the zip
 * becomes lib/. Every return goes through result, so the listener hears exactly one outcome per
 * call, 0 on success or one of the ERR_ codes.
 */
package com.tencent.rfix.lib.engine;

import android.content.Context;

import com.tencent.rfix.lib.listener.PatchListener;
import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.rfix.loader.utils.PatchFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Installs a patch zip: checks it, then extracts it into the patch directory. Native libraries
 * come from the zip's lib directory for this device's ABI (lib, or lib-arm64 on an arm64 device
 * when the zip has it), installed as lib/; the other ABI's directory is left out.
 */
public class InstallTask implements PatchTask {

    public static final int ERR_NO_FILE = 1;
    public static final int ERR_BAD_ZIP = 2;
    public static final int ERR_EMPTY = 3;
    public static final int ERR_BAD_ENTRY = 4;
    public static final int ERR_IO = 5;

    private static final String TAG = "RFix.InstallTask";
    private static final String LIB_DIR = "lib";

    protected final Context context;

    public InstallTask(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return "InstallTask";
    }

    @Override
    public boolean apply(File patchFile, File destPatchDir, PatchListener listener) {
        if (patchFile == null || !patchFile.isFile()) {
            return result(listener, ERR_NO_FILE, "no patch file " + patchFile);
        }
        // Extracted beside the destination first, so a failed install leaves no half patch.
        File tmpDir = new File(destPatchDir.getPath() + ".tmp");
        // Clears what an earlier failed run left, so stale files don't mix into this patch.
        PatchFileUtils.deleteDir(tmpDir);
        int err;
        String msg;
        try (ZipFile zip = new ZipFile(patchFile)) {
            String libDir = InstallerUtil.selectAbiDir(zip, LIB_DIR);
            // Whichever name selectAbiDir returns, the other of lib and lib-arm64 is skipped; e.g.
            // a return of lib-arm64 makes otherLibDir lib, so every lib/ entry is left out.
            String otherLibDir = libDir.equals(LIB_DIR) ? LIB_DIR + "-arm64" : LIB_DIR;
            int files = 0;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // Directory entries are not copied, since copy makes parent directories as needed.
                if (entry.isDirectory() || name.startsWith(otherLibDir + "/")) {
                    continue;
                }
                if (name.startsWith(libDir + "/")) {
                    // Renames the chosen prefix to lib: lib-arm64/arm64-v8a/libx.so becomes
                    // lib/arm64-v8a/libx.so; with libDir lib the name is unchanged.
                    name = LIB_DIR + name.substring(libDir.length());
                }
                File out = new File(tmpDir, name);
                // Canonical paths resolve .. segments, so a name like ../x that would land outside
                // tmpDir is refused and the partial extraction removed; the appended separator
                // keeps a sibling such as DIR.tmp2 from passing the prefix test.
                if (!out.getCanonicalPath().startsWith(tmpDir.getCanonicalPath() + File.separator)) {
                    PatchFileUtils.deleteDir(tmpDir);
                    return result(listener, ERR_BAD_ENTRY, "entry outside the patch: " + entry.getName());
                }
                copy(zip, entry, out);
                files++;
            }
            // A zip holding only directories or only the other ABI's libraries counts as empty;
            // nothing was copied, so there is no tmpDir to clear.
            if (files == 0) {
                return result(listener, ERR_EMPTY, "empty patch " + patchFile.getName());
            }
            // The old install goes first because File.renameTo may fail when the target already
            // exists.
            PatchFileUtils.deleteDir(destPatchDir);
            if (tmpDir.renameTo(destPatchDir)) {
                return result(listener, 0, "installed " + files + " files to " + destPatchDir);
            }
            // Reached only when the rename fails; falls through to the shared cleanup below.
            err = ERR_IO;
            msg = "cannot move the patch to " + destPatchDir;
        } catch (ZipException e) {
            // Caught before IOException because ZipException is its subclass; it marks a file that
            // cannot be read as a zip.
            err = ERR_BAD_ZIP;
            msg = "not a patch zip: " + e.getMessage();
        } catch (IOException e) {
            err = ERR_IO;
            msg = "extract failed: " + e;
        }
        // Shared cleanup for the failed rename and both exceptions; the ERR_BAD_ENTRY path cleans
        // up by itself.
        PatchFileUtils.deleteDir(tmpDir);
        return result(listener, err, msg);
    }

    private static void copy(ZipFile zip, ZipEntry entry, File out) throws IOException {
        File parent = out.getParentFile();
        // Zips need not list directory entries, and those listed were skipped, so each file's
        // parents are made here.
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot make " + parent);
        }
        try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                os.write(buffer, 0, read);
            }
        }
    }

    private static boolean result(PatchListener listener, int errType, String msg) {
        // Success derives from errType 0 alone; with a null listener the outcome is only logged.
        boolean success = errType == 0;
        RFixLog.i(TAG, "apply success=" + success + " errType=" + errType + " msg=" + msg);
        if (listener != null) {
            listener.onPatchResult(success, errType, msg);
        }
        return success;
    }
}
