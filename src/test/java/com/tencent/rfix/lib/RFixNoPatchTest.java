/*
 * With nothing published on the stub server, the main page event releases the hotfix task, which
 * fetches its config. It reports a successful Config event with the no-patch code. The GetConfig
 * body names the app's id and version. The request is sent plain because the key file is absent.
 * No Download report or rfix directory follows.
 */
package com.tencent.rfix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrovan.stubserver.StubServer;
import com.evrovan.stubserver.StubRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RFixNoPatchTest {

    @Test
    public void rfixTaskAsksForConfigAndNoPatchInstallsNothing() throws Exception {
        StubServer server = StubServer.start();
        RFixTestSupport.showMainPage();

        // The server has no patch for this app: the config event is "no patch" (30).
        assertEquals("true", RFixTestSupport.awaitReport("Config", "code", "30").getParams().get("success"));
        // findFirst().get() throws when no GetConfig request reached the server, which fails the
        // test before any field is read.
        StubRequest request = server.received().stream()
                .filter(r -> r.path.endsWith("/GetConfig")).findFirst().get();
        JSONObject client = new JSONObject(request.bodyText()).getJSONObject("client_info");
        assertEquals(RFixTestSupport.APP_ID, client.getString("app_id"));
        assertEquals(RFixTestSupport.APP_VERSION, client.getString("app_version"));
        // No encryption key in the app: the request went plain, and said so.
        assertTrue(RFixTestSupport.logged("RFix.ConfigRequestTask", "rfix_config.pub is absent"));

        assertFalse(RFixTestSupport.reported("Download"));
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "rfix").exists());
    }
}
