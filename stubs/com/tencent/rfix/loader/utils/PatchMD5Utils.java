/*
 * Stand-in for the RFix loader's MD5 helpers (the RFix loader is not served): lowercase hex MD5.
 */
package com.tencent.rfix.loader.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PatchMD5Utils {
    private PatchMD5Utils() {
    }

    public static String getMD5(byte[] data) {
        MessageDigest digest = newDigest();
        return digest == null ? null : hex(digest.digest(data));
    }

    /** Null when the file can't be read. */
    public static String getMD5(File file) {
        MessageDigest digest = newDigest();
        if (digest == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, read);
            }
            return hex(digest.digest());
        } catch (IOException e) {
            return null;
        }
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }
}
