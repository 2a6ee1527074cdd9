package com.evrovan.path;

import com.evrovan.lib.common.context.AppContext;

import java.io.File;
import java.util.UUID;

/**
 * Folders of the app's own files, one per use, under its files directory.
 */
public final class PathProvider {
    private PathProvider() {
    }

    /**
     * The folder's path, ending in a separator; the folder is made if missing.
     */
    public static String getDirPath(String name) {
        File dir = new File(AppContext.getContext().getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * A new file path in the folder, that no other call returns.
     */
    public static String getPath(String name) {
        return getDirPath(name) + UUID.randomUUID().toString().replace("-", "");
    }
}
