/*
 * Chooses which directory inside a patch zip to extract from. It prefers an arm64 variant only
 * when the device's primary ABI is 64-bit ARM and the zip really holds entries under that variant.
 */
package com.tencent.rfix.lib.engine;

import android.os.Build;

import com.tencent.rfix.loader.log.RFixLog;

import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * InstallerUtil
 *
 */
public class InstallerUtil {
    /**
     * 选择补丁文件抽取目录 (多Abi兼容)
     * @param zipFile zip补丁文件
     * @param dir zip内部文件目录
     * @return 选中的目录
     */
    public static String selectAbiDir(ZipFile zipFile, String dir) {
        String abi = Build.CPU_ABI.toLowerCase();
        RFixLog.i("RFix.InstallerUtil", "CPU_ABI = " + abi);
        // Example: with dir lib on an arm64 device, the first entry whose name starts with
        // lib-arm64/ makes it return lib-arm64. With no such entry, or on any other ABI, lib is
        // returned unchanged.
        if (abi.contains("arm64")) {
            String entryName = dir + "-arm64" + File.separator;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (name.startsWith(entryName)) {// 存在arm64 目录下文件，则选arm64
                    dir += "-arm64";
                    break;
                }
            }
        }
        RFixLog.i("RFix.InstallerUtil", "select dir = " + dir);
        return dir;
    }

}
