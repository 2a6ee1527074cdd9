/*
 * Runs the app's upgrade flow under Robolectric. setUp prepares the upgrade SDK through
 * UpgradeTask and starts a home activity. Each test then asks UpgradeManager.checkUpgrade, which
 * calls StubServer, and UpgradeDialogController receives the strategy and shows the dialog.
 * Confirming downloads the APK and starts an install through a FileProvider URI. Answers arrive
 * off the main thread, so await polls and check blocks on a CompletableFuture, each idling the
 * main looper so posted UI work runs before the asserts.
 */
package com.evrovan.wenziplus.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.evrovan.boot.task.UpgradeTask;
import com.evrovan.stubserver.StubRequest;
import com.evrovan.stubserver.StubServer;
import com.tencent.upgrade.api.UpgradeCallback;
import com.tencent.upgrade.bean.UpgradeStrategy;
import com.tencent.upgrade.handler.UpgradeManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The upgrade as the app runs it: UpgradeTask's SDK, RealHome's check with the dialog
 * controller, against the stand-in update server (release 1.1.0; the app is 1.0.0).
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeJobsTest {
    /**
     * Shared by every test of the class; it keeps all requests it has received, so counts and
     * lookups span earlier checks too.
     */
    private static StubServer server;
    private Application app;
    private AppCompatActivity home;

    @BeforeClass
    public static void startServer() throws IOException {
        // Started once per class so every test talks to the same server.
        server = StubServer.start();
    }

    @Before
    public void setUp() {
        // The application of the test now running, used for the package manager, files dir and
        // started activities.
        app = RuntimeEnvironment.getApplication();
        // The boot runs once per process: each test's app gets the SDK as the boot's task sets it up.
        new UpgradeTask().run();
        // Reports the data directory as 1000 blocks, all free and available, to anything reading
        // it through StatFs.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        // The activity the controller is built on and shows its dialog over.
        home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds. This
        // lets both posted UI work and answers from other threads arrive.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Checks as RealHome does, with a fresh controller; returns the answer once it has it. */
    private String check() throws Exception {
        // A new controller per call, wrapped so each callback also completes the future with the
        // path taken.
        UpgradeDialogController controller = new UpgradeDialogController(home);
        CompletableFuture<String> answer = new CompletableFuture<>();
        UpgradeManager.getInstance().checkUpgrade(false, null, new UpgradeCallback() {
            @Override
            public void onReceiveStrategy(UpgradeStrategy strategy) {
                controller.onReceiveStrategy(strategy);
                answer.complete("strategy");
            }

            @Override
            public void onNoStrategy() {
                controller.onNoStrategy();
                answer.complete("none");
            }

            @Override
            public void onFail(int code, String msg) {
                // onFail does not reach the controller; only its code is returned, as "fail
                // <code>".
                answer.complete("fail " + code);
            }
        });
        // Blocks up to 10 seconds for any of the three callbacks; a TimeoutException then fails
        // the test.
        String result = answer.get(10, TimeUnit.SECONDS);
        // The controller may post its dialog to the main looper, so idling here lets it appear
        // before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void newerVersionShowsItsNotesAndConfirmInstallsTheDownloadedApk() throws Exception {
        // As RealHome.onCreate checks.
        UpgradeManager.getInstance().checkUpgrade(false, null, new UpgradeDialogController(home));
        // Here the controller itself is the callback and no future exists, so the test polls for
        // the dialog instead.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1.1.0", text(dialog, R.id.tv_app_version_name));
        assertEquals("Wenzi Plus 1.1.0", text(dialog, R.id.tv_app_upgrade_tip));
        assertEquals("Faster editor; new stickers", text(dialog, R.id.tv_app_version_info));
        // reduce keeps the last upgrade-check request, since the shared server may hold earlier
        // ones.
        StubRequest request = server.received().stream()
                .filter(r -> r.path.equals("/api/v1/upgrade/check")).reduce((first, last) -> last).get();
        // The query must carry the configured app id and the installed versionName.
        assertEquals("YOUR_UPGRADE_APP_ID", request.query().get("appId").get(0));
        assertEquals("1.0.0", request.query().get("versionName").get(0));

        dialog.findViewById(R.id.btn_confirm_upgrade).performClick();
        // The button must show the downloading label right after the click, before the download
        // completes.
        assertEquals("Downloading…", text(dialog, R.id.btn_confirm_upgrade));
        // The dialog closes once the download is done, after which the install intent is expected.
        await(() -> !dialog.isShowing());
        // The downloaded file is expected under files/upgrade, named upgrade_ plus the version
        // plus .apk.
        File apk = new File(app.getFilesDir(), "upgrade/upgrade_1.1.0.apk");
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Building the URI with the same authority and file means it matches only if the install
        // used that provider and that path.
        assertEquals(FileProvider.getUriForFile(app, "com.evrovan.wenziplus.upgrade.fileprovider", apk),
                install.getData());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        // With the installed versionName set to the offered 1.1.0, the check must answer none and
        // show no dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.0";
        assertEquals("none", check());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancelDismissesAndTheStrategyKeepsTheDialogAwayForItsInterval() throws Exception {
        assertEquals("strategy", check());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel must close the dialog without starting a download.
        dialog.findViewById(R.id.btn_cancel_upgrade).performClick();
        assertFalse(dialog.isShowing());
        // The next check within the strategy's interval (a day) shows nothing.
        assertEquals("strategy", check());
        // assertSame proves the second check created no new dialog, and the old one stays hidden.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
        // No install intent was started by either check.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void confirmOnMobileDataDownloadsNothingAndOffersItAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cellular).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Marks the active network as cellular with internet access, so the confirm below runs on
        // mobile data.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), cellular);
        assertEquals("strategy", check());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The request count before confirming; it must not grow afterwards.
        int requests = server.received().size();

        dialog.findViewById(R.id.btn_confirm_upgrade).performClick();
        // On mobile data, confirm is expected to relabel the button "Download now" rather than
        // download.
        await(() -> text(dialog, R.id.btn_confirm_upgrade).equals("Download now"));
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel_upgrade).getVisibility());
        // An unchanged count means the click sent no download request.
        assertEquals(requests, server.received().size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
