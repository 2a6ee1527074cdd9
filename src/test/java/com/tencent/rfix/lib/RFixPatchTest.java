/*
 * Publishes a patch with a dex and an armeabi-v7a library, then fires the main page event. The lib
 * reports Config, Download and Install events tagged with the patch id. It unpacks the patch into
 * files/rfix/patch-<version> and keeps no downloaded .patch file.
 */
package com.tencent.rfix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrovan.stubserver.ConfigArea;
import com.evrovan.stubserver.StubServer;
import com.tencent.beacon.event.open.BeaconEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RFixPatchTest {

    @Test
    public void offeredPatchIsDownloadedCheckedInstalledAndReported() throws Exception {
        StubServer.start();
        // The version that publish returns serves as the patch id the reports carry and also names
        // the install directory.
        int version = ConfigArea.publish(RFixTestSupport.APP_ID, RFixTestSupport.APP_KEY, RFixTestSupport.APP_VERSION,
                RFixTestSupport.zip("classes.dex", "patched", "lib/armeabi-v7a/libfix.so", "so"));
        String patchId = String.valueOf(version);
        RFixTestSupport.showMainPage();

        // awaitReport polls until a matching event exists, so these waits need not follow the
        // order in which the lib reports.
        BeaconEvent install = RFixTestSupport.awaitReport("Install", "patch_id", patchId);
        assertEquals("true", install.getParams().get("success"));
        assertEquals("10", RFixTestSupport.awaitReport("Config", "patch_id", patchId).getParams().get("code"));
        BeaconEvent download = RFixTestSupport.awaitReport("Download", "patch_id", patchId);
        assertEquals("0", download.getParams().get("result"));
        // The covered-task report names the new config, then its download.
        RFixTestSupport.awaitReport("Config", "new_version_id", patchId);
        RFixTestSupport.awaitReport("Download", "new_version_id", patchId);

        File installed = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rfix/patch-" + version);
        assertEquals("patched", new String(Files.readAllBytes(new File(installed, "classes.dex").toPath()),
                StandardCharsets.UTF_8));
        assertTrue(new File(installed, "lib/armeabi-v7a/libfix.so").isFile());
        // Only the unpacked directory stays on disk after the install; the downloaded archive in
        // the download folder is gone.
        assertFalse(new File(installed.getParentFile(), "download/" + version + ".patch").exists());
    }
}
