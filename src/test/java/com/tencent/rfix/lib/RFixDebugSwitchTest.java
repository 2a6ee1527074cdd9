/*
 * Writes a debug properties file to shadow external storage that sets both the test-environment
 * and the disable-config keys. It publishes a patch and then fires the main page event. The config
 * request goes to the test host and the lib logs that the config is disabled. No Config or
 * Download report follows, and no rfix directory appears.
 */
package com.tencent.rfix.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrovan.stubserver.ConfigArea;
import com.evrovan.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RFixDebugSwitchTest {

    @Test
    public void debugFileSendsToTheTestServerAndDisablesTheConfig() throws Exception {
        File storage = Files.createTempDirectory("sdcard").toFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // The test-environment key chooses the request URL that is checked below, and the disable
        // key makes the lib drop whatever config comes back.
        Files.write(new File(storage, "rfix_debug.prop").toPath(),
                "key_config_test_env=true\nkey_disable_config=true\n".getBytes(StandardCharsets.UTF_8));
        StubServer.start();
        // A real patch is on offer, so the missing reports and directory show that the patch was
        // refused, not that none was there.
        ConfigArea.publish(RFixTestSupport.APP_ID, RFixTestSupport.APP_KEY, RFixTestSupport.APP_VERSION,
                RFixTestSupport.zip("classes.dex", "patched"));
        RFixTestSupport.showMainPage();

        RFixTestSupport.await("the config answer", () ->
                RFixTestSupport.logged("RFix.ConfigManager", "onGetPatchConfig disable config."));
        assertTrue(RFixTestSupport.logged("RFix.ConfigRequestTask", "requestURL=test.config-service.example"));
        // The offered patch is neither taken nor fetched.
        assertFalse(RFixTestSupport.reported("Config"));
        assertFalse(RFixTestSupport.reported("Download"));
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "rfix").exists());
    }
}
