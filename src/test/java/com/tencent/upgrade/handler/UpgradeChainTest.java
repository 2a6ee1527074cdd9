/*
 * Drives the update module against the stub server, first asking for a strategy to get the offered
 * APK. One test shows the callback entry only downloads and hands back the path. It also shows
 * that InstallHandler needs info, an existing file and the foreground before it starts
 * ACTION_VIEW, and that the full chain downloads first, then installs. The other test shows that a
 * missing file or a wrong MD5 reaches onFailure and leaves no APK.
 */
package com.tencent.upgrade.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.evrovan.boot.task.UpgradeTask;
import com.evrovan.stubserver.StubServer;
import com.google.gson.Gson;
import com.tencent.upgrade.api.UpgradeCallback;
import com.tencent.upgrade.bean.ApkBasicInfo;
import com.tencent.upgrade.bean.UpgradeStrategy;
import com.tencent.upgrade.util.ApkInfoUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The handler chain (full package, then install) from UpgradeStarter's three entries, and where
 * it stops, against the stand-in update server.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeChainTest {
    /**
     * Started once for the class, so both tests query the same server and can build URLs on it.
     */
    private static StubServer server;
    private Application app;
    private ActivityController<Activity> home;
    /**
     * Copy-on-write, because the listener can add results from another thread while awaitHeard
     * reads the size on the test thread.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final UpgradeHandler.ResultListener recorder = new UpgradeHandler.ResultListener() {
        @Override
        public void onSuccess(ApkBasicInfo info, String path) {
            heard.add("success " + path);
        }

        @Override
        public void onFailure() {
            heard.add("failure");
        }
    };

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The app's UpgradeTask runs before each test, ahead of any UpgradeManager call the test
        // makes.
        new UpgradeTask().run();
        // Registers 1000 total, free and available blocks for the data directory, so free-space
        // queries there see room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        // An activity taken to the resumed state gives the app a foreground, which the install
        // test takes away by stopping it.
        home = Robolectric.buildActivity(Activity.class).setup();
    }

    /**
     * Idles the main looper and sleeps 10 ms per round, for at most 500 rounds, about five
     * seconds. It then asserts the exact count, so extra results fail too.
     */
    private void awaitHeard(int count) throws InterruptedException {
        for (int i = 0; i < 500 && heard.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, heard.size());
    }

    /** The APK that a check offers. */
    private static ApkBasicInfo offered() throws Exception {
        // get waits at most 10 seconds. onFail arrives as an ExecutionException, and a null
        // strategy fails when getApkBasicInfo is called on it.
        CompletableFuture<UpgradeStrategy> answer = new CompletableFuture<>();
        UpgradeManager.getInstance().checkUpgrade(true, null, new UpgradeCallback() {
            @Override
            public void onReceiveStrategy(UpgradeStrategy strategy) {
                answer.complete(strategy);
            }

            @Override
            public void onNoStrategy() {
                answer.complete(null);
            }

            @Override
            public void onFail(int code, String msg) {
                answer.completeExceptionally(new AssertionError(msg));
            }
        });
        return answer.get(10, TimeUnit.SECONDS).getApkBasicInfo();
    }

    /**
     * Builds the info through Gson, setting only versionName, downloadUrl and apkMd5. The values
     * go into the JSON text unescaped, so they must hold no quotes.
     */
    private static ApkBasicInfo apk(String versionName, String url, String md5) {
        return new Gson().fromJson("{\"versionName\":\"" + versionName + "\",\"downloadUrl\":\"" + url
                + "\",\"apkMd5\":\"" + md5 + "\"}", ApkBasicInfo.class);
    }

    /**
     * Pops the next activity start recorded by the shadow application, or null if none, so each
     * call consumes one start.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void downloadComesBeforeInstallWhichNeedsInfoFileAndTheForeground() throws Exception {
        ApkBasicInfo info = offered();
        String path = ApkInfoUtils.getApkFilePath(info);
        // With a callback: the full package handler alone hands the path back and installs nothing.
        new UpgradeStarter().startUpgradeWithCallback(info, recorder);
        awaitHeard(1);
        assertEquals("success " + path, heard.get(0));
        assertNull(nextStarted());
        // Install needs the info and the file, and waits for the app to come back to the foreground.
        InstallHandler install = new InstallHandler();
        // Null info, an empty path and a path with no file each start nothing; the null check
        // after installDirectly confirms that no start was queued.
        install.install(null, path);
        install.install(info, "");
        install.install(info, path + ".missing");
        // Stopping home puts the app in the background, so installDirectly holds the installer
        // back until home starts again.
        home.pause().stop();
        new UpgradeStarter().installDirectly(info, path);
        assertNull(nextStarted());
        home.start();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        // The whole chain: the download first, the installer after it.
        new File(path).delete();
        new UpgradeStarter().startUpgrade(info, false);
        // peek leaves the started intent queued, so nextStarted can still read it after the loop.
        for (int i = 0; i < 500 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(new File(path).isFile());
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
    }

    @Test
    public void failedDownloadsReachTheCallbackAndKeepNoFile() throws Exception {
        ApkBasicInfo info = offered();
        // The real MD5 with a URL that the test expects the server not to serve, so the download
        // itself fails.
        ApkBasicInfo missing = apk("9.0", server.url("/api/v1/upgrade/apk/missing.apk"), info.getApkMd5());
        // The real URL with an MD5 the file cannot match, so the download succeeds and only the
        // check fails.
        ApkBasicInfo wrongMd5 = apk("9.1", info.getDownloadUrl(), "00000000000000000000000000000000");
        new UpgradeStarter().startUpgradeWithCallback(missing, recorder);
        new UpgradeStarter().startUpgradeWithCallback(wrongMd5, recorder);
        awaitHeard(2);
        assertEquals(Arrays.asList("failure", "failure"), heard);
        // Neither failure leaves a file at the path that its info maps to.
        assertFalse(new File(ApkInfoUtils.getApkFilePath(missing)).exists());
        assertFalse(new File(ApkInfoUtils.getApkFilePath(wrongMd5)).exists());
    }
}
