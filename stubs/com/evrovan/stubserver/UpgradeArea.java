/*
 * Part of the stand-in app server (see StubServer): the update server. GET
 * /api/v1/upgrade/check?appId&userId&versionName answers the strategy of the release held here
 * when it is newer than versionName, else no data; the release's APK is served at its url.
 */
package com.evrovan.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class UpgradeArea implements StubServer.Area {
    static final String RELEASE_VERSION = "1.1.0";
    static final String RELEASE_NOTES = "Faster editor; new stickers";
    /** The dialog shows at most 3 times per version, once a day. */
    private static final long POP_INTERVAL_MS = 24L * 60 * 60 * 1000;

    private final byte[] apk = buildApk();

    @Override
    public void register(StubServer server) {
        String apkPath = "/api/v1/upgrade/apk/wenziplus-" + RELEASE_VERSION + ".apk";
        server.route("GET", "/api/v1/upgrade/check", request -> {
            List<String> version = request.query().get("versionName");
            if (version == null || compare(RELEASE_VERSION, version.get(0)) <= 0) {
                return Reply.ok(null);
            }
            Map<String, Object> apkInfo = new LinkedHashMap<>();
            apkInfo.put("versionName", RELEASE_VERSION);
            apkInfo.put("downloadUrl", server.url(apkPath));
            apkInfo.put("apkSize", apk.length);
            apkInfo.put("apkMd5", md5(apk));
            Map<String, Object> clientInfo = new LinkedHashMap<>();
            clientInfo.put("title", "Wenzi Plus " + RELEASE_VERSION);
            clientInfo.put("description", RELEASE_NOTES);
            Map<String, Object> strategy = new LinkedHashMap<>();
            strategy.put("remindType", 1);
            strategy.put("popTimes", 3);
            strategy.put("popInterval", POP_INTERVAL_MS);
            strategy.put("apkBasicInfo", apkInfo);
            strategy.put("clientInfo", clientInfo);
            return Reply.ok(strategy);
        });
        server.route("GET", apkPath, request -> Reply.bytes("application/vnd.android.package-archive", apk));
    }

    /** Dotted versions part by part, numerically: negative when a is older than b. */
    private static int compare(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length && left[i].matches("\\d{1,9}") ? Integer.parseInt(left[i]) : 0;
            int r = i < right.length && right[i].matches("\\d{1,9}") ? Integer.parseInt(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    /** A package file: a zip whose one entry names the release. */
    private static byte[] buildApk() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/release.txt"));
            zip.write(("wenziplus " + RELEASE_VERSION).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
