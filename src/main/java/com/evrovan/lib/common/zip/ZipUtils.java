/*
 * Unpacks a zip, given as a path or a stream, into a destination folder, one entry at a time. Each
 * entry's canonical path must stay inside the folder. The first entry that escapes, any I/O error,
 * or a file that can't be prepared ends the run with false, and entries already written stay in
 * place.
 */
package com.evrovan.lib.common.zip;

import com.evrovan.lib.common.file.FileUtils;
import com.evrovan.lib.common.io.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {
    private ZipUtils() {
    }

    public static boolean unzip(String zipPath, String destDir) {
        try {
            return unzip(new FileInputStream(zipPath), destDir);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Extracts every entry under the folder, which is made if missing. Closes the stream.
     */
    public static boolean unzip(InputStream input, String destDir) {
        File dest = new File(destDir);
        ZipInputStream zip = new ZipInputStream(input);
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                String destPath = dest.getCanonicalPath();
                String outPath = out.getCanonicalPath();
                // Canonical paths resolve ".." and links, so with dest /d the entry "../x" gives
                // /x and fails. The added separator keeps /d2 from passing as a folder inside /d.
                if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    FileUtils.ensureDir(out);
                } else if (FileUtils.prepareFile(out)) {
                    // ZipInputStream stops reading at the end of the current entry, so the copy
                    // takes only this entry's bytes.
                    Files.copy(zip, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } else {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(zip);
        }
    }
}
