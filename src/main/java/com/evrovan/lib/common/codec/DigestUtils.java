package com.evrovan.lib.common.codec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests written as hex digits.
 */
public final class DigestUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private DigestUtils() {
    }

    /**
     * The name a URL's download is kept under: the URL's md5.
     */
    public static String hash(String text) {
        return md5(text);
    }

    /**
     * Lower-case, 32 digits.
     */
    public static String md5(String text) {
        return hashWithFlags(text, 0, 1);
    }

    /**
     * MD5 of the text's UTF-8 bytes ("" for null). upperCase 1 writes A-F, 0 a-f; fullLength 1
     * gives all 32 digits, 0 the middle 16 (the short form).
     */
    public static String hashWithFlags(String text, int upperCase, int fullLength) {
        if (text == null) {
            return "";
        }
        String hex = toHex(newDigest().digest(text.getBytes(StandardCharsets.UTF_8)));
        hex = fullLength == 1 ? hex : hex.substring(8, 24);
        return upperCase == 1 ? hex.toUpperCase() : hex;
    }

    /**
     * MD5 of the file's bytes, or "" when it can't be read.
     */
    public static String hashFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return md5(in, Integer.MAX_VALUE);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * MD5 of the stream's next bytes, at most maxBytes of them.
     */
    public static String md5(InputStream in, int maxBytes) throws IOException {
        MessageDigest digest = newDigest();
        byte[] buf = new byte[8192];
        int left = maxBytes;
        int read;
        while (left > 0 && (read = in.read(buf, 0, Math.min(buf.length, left))) != -1) {
            digest.update(buf, 0, read);
            left -= read;
        }
        return toHex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
