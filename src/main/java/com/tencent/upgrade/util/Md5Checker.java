package com.tencent.upgrade.util;

import com.evrovan.lib.common.codec.DigestUtils;
import com.evrovan.lib.common.file.FileUtils;
import com.evrovan.lib.common.text.StringUtils;

import java.io.File;

public final class Md5Checker {
    private Md5Checker() {
    }

    /**
     * Whether the file at path is there and its MD5 is md5 (hex, either case); false for an
     * empty md5.
     */
    public static boolean checkMd5(String path, String md5) {
        return FileUtils.isValidFile(path) && !StringUtils.isEmpty(md5)
                && md5.equalsIgnoreCase(DigestUtils.hashFile(new File(path)));
    }
}
