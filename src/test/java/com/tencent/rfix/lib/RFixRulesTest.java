/*
 * Checks the hotfix lib without a server. ConfigResponse.parseResponse turns config JSON into
 * codes and items looked up by type. DefaultInstallEngine unpacks a patch zip into a destination
 * folder. Parsing is tried on a full answer, a failure code, empty text, a list holding a
 * non-object, and an encrypted answer. Install is fed missing, non-zip, empty and path-escaping
 * archives, then a valid one under two CPU ABIs.
 */
package com.tencent.rfix.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import com.tencent.rfix.lib.config.ConfigResponse;
import com.tencent.rfix.lib.engine.DefaultInstallEngine;
import com.tencent.rfix.lib.engine.InstallTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The config answer's parsing and the install engine's checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RFixRulesTest {

    @Test
    public void configResponseParsing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The answer ends with CRLF after the JSON and still parses, and the percent-encoded
        // content "a%20b" is decoded to "a b".
        ConfigResponse response = ConfigResponse.parseResponse("{\"ret_code\":0,\"ret_msg\":\"ok\","
                + "\"is_next_encrypted\":true,\"config_list\":[{\"type\":1,\"event_type\":10,\"cookie\":\"c\","
                + "\"version_id\":7,\"version_type\":2,\"content\":\"a%20b\",\"resource_infos\":[{\"cdn_url\":\"u\","
                + "\"md5\":\"m\",\"download_type\":1}]}]}\r\n", false, app);
        assertEquals(0, response.retCode);
        assertTrue(response.nextEncrypted);
        // findConfig looks items up by their type field; the only item has type 1, so asking for
        // type 2 gives null.
        ConfigResponse.ConfigItem item = response.findConfig(1);
        assertEquals(Arrays.asList(10, "c", 7, 2, "a b"),
                Arrays.asList(item.eventType, item.cookie, item.versionId, item.versionType, item.content));
        assertEquals(Arrays.asList("u", "m", 1), Arrays.asList(item.resources.get(0).cdnUrl,
                item.resources.get(0).md5, item.resources.get(0).downloadType));
        assertNull(response.findConfig(2));

        // A failure code with no list; no answer at all; an item that isn't an object.
        ConfigResponse failed = ConfigResponse.parseResponse("{\"ret_code\":-3,\"ret_msg\":\"no app\"}", false, app);
        assertEquals(Arrays.asList(-3, "no app"), Arrays.asList(failed.retCode, failed.retMsg));
        assertNull(failed.findConfig(1));
        // Empty text yields null rather than an exception, the same outcome as a config_list whose
        // item is a number.
        assertNull(ConfigResponse.parseResponse("", false, app));
        assertNull(ConfigResponse.parseResponse("{\"config_list\":[1]}", false, app));
        // An encrypted answer needs the protocol's public key, which the app doesn't hold.
        assertThrows(FileNotFoundException.class, () -> ConfigResponse.parseResponse(
                "{\"ret_code\":0,\"aes_key\":\"AA==\",\"rsp_info\":\"AA==\"}", true, app));
    }

    @Test
    public void installEngineChecksThePatchAndPicksTheAbiLibraries() throws Exception {
        File dir = Files.createTempDirectory("rfix").toFile();
        File dest = new File(dir, "patch-1");
        List<Integer> errors = new ArrayList<>();
        DefaultInstallEngine engine = new DefaultInstallEngine(RuntimeEnvironment.getApplication());

        // Each failing install returns false and passes its error code to the listener, so errors
        // holds the codes in call order.
        assertFalse(engine.install(new File(dir, "absent"), dest, (ok, err, msg) -> errors.add(err)));
        assertFalse(engine.install(write(dir, "text", "not a zip".getBytes()), dest, (ok, err, msg) -> errors.add(err)));
        assertFalse(engine.install(write(dir, "empty", RFixTestSupport.zip()), dest, (ok, err, msg) -> errors.add(err)));
        // The second entry's name climbs out of the destination with "..", which the engine
        // rejects as ERR_BAD_ENTRY.
        assertFalse(engine.install(write(dir, "escape", RFixTestSupport.zip("classes.dex", "x", "../evil", "x")), dest,
                (ok, err, msg) -> errors.add(err)));
        assertEquals(Arrays.asList(InstallTask.ERR_NO_FILE, InstallTask.ERR_BAD_ZIP, InstallTask.ERR_EMPTY,
                InstallTask.ERR_BAD_ENTRY), errors);
        // The failed installs left only the three written inputs in dir: no patch-1 folder exists,
        // and the missing input was never created.
        assertArrayEquals(new String[]{"empty", "escape", "text"}, sorted(dir.list()));

        // The patch has a 32-bit library under lib/armeabi-v7a and a 64-bit one under
        // lib-arm64/arm64-v8a, so only one set can go to a device.
        byte[] patch = RFixTestSupport.zip("classes.dex", "dex", "lib/armeabi-v7a/libfix.so", "32",
                "lib-arm64/arm64-v8a/libfix.so", "64");
        File patchFile = write(dir, "both.zip", patch);
        // With CPU_ABI set to arm64-v8a, the engine takes the lib-arm64 copy and lays it out as
        // lib/arm64-v8a.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "arm64-v8a");
        assertTrue(engine.install(patchFile, dest, (ok, err, msg) -> errors.add(err)));
        assertArrayEquals(new String[]{"arm64-v8a"}, new File(dest, "lib").list());
        // x86_64 matches neither folder, and the engine falls back to armeabi-v7a. Reinstalling
        // into the same dest leaves only that folder under lib.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "x86_64");
        assertTrue(engine.install(patchFile, dest, (ok, err, msg) -> errors.add(err)));
        assertArrayEquals(new String[]{"armeabi-v7a"}, new File(dest, "lib").list());
        assertArrayEquals(new String[]{"classes.dex", "lib"}, sorted(dest.list()));
        // Each successful install reports error 0, and these two codes follow the four failure
        // codes at indexes 0 to 3.
        assertEquals(Arrays.asList(0, 0), errors.subList(4, 6));
    }

    /**
     * Writes the bytes to dir/name, creating or truncating the file, and returns it as a File.
     */
    private static File write(File dir, String name, byte[] bytes) throws Exception {
        return Files.write(new File(dir, name).toPath(), bytes).toFile();
    }

    /**
     * Sorts in place and returns the same array, because File.list gives names in no fixed order.
     */
    private static String[] sorted(String[] names) {
        Arrays.sort(names);
        return names;
    }
}
