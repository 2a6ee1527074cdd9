/*
 * Reads optional debug switches from rfix_debug.prop at the root of external storage. The file is
 * loaded once, when the class is first initialized, and is not read again; every later call only
 * queries the in-memory Properties.
 */
package com.tencent.rfix.lib.config2;

import android.os.Environment;

import com.tencent.rfix.loader.utils.PatchFileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/**
 * 调试配置，读取外部存储中的 rfix_debug.prop
 *
 */
public class DebugConfig {

    private static final String debugFile = Environment.getExternalStorageDirectory().getPath() + "/" + "rfix_debug.prop";
    private static final Properties props = new Properties();

    static {
        DebugConfig.load();
    }

    private static void load() {
        BufferedReader br = null;
        try {
            if (new File(debugFile).exists()) {
                br = new BufferedReader(new FileReader(debugFile));
                // A missing file, or a failed read, leaves props empty, so every lookup returns
                // null.
                props.load(br);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            PatchFileUtils.closeQuietly(br);
        }
    }

    public static String getProperty(String key) {
        return props.getProperty(key);
    }

    public static boolean isEnabled(String key) {
        // Only the exact lowercase value true enables a key; True, 1 or an absent key all give
        // false.
        return "true".equals(getProperty(key));
    }
}
