/*
 * Stand-in for the RFix loader's file helpers (the RFix loader is not served).
 */
package com.tencent.rfix.loader.utils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public final class PatchFileUtils {
    private PatchFileUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do
        }
    }

    /** Deletes a file, or a directory with all it holds; true when nothing is left. */
    public static boolean deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
