package com.evrovan.boot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.stubserver.StubServer;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not part of the test run): starts the app from its manifest under
 * Robolectric, opens the launcher activity, prints what it shows and the boot log, and saves a
 * screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The stand-in servers, started before the app boots (the boot tasks read their addresses). */
    @BeforeClass
    public static void startServers() throws Exception {
        System.out.println("app server (stand-in): " + StubServer.start().url("/"));
        com.tencent.lu.stubserver.LoginServer.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getSuperclass().getName() + " (as " + app.getClass().getSimpleName() + ", see TestApp)");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            System.out.println("launcher activity: none in the manifest yet");
        } else {
            // Follows the activities that each screen starts, as the system would.
            Activity shown = null;
            for (Intent next = launch; next != null && next.getComponent() != null; next = shadowOf(app).getNextStartedActivity()) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(type, next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // Routes resolve on the router's executor and start their activity on the main thread.
                for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            View root = shown.getWindow().getDecorView();
            System.out.println("on screen: " + shown.getClass().getName());
            printTexts(root);
            File png = new File("target/start-screenshot.png");
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }
        System.out.println("boot log:");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("==BOOT==")) {
            System.out.println("  " + item.msg);
        }
        Thread.sleep(500); // background tasks report on worker threads
        for (BeaconEvent event : BeaconReport.getInstance().getReportedEvents()) {
            System.out.println("reported event (Beacon stand-in): " + event.getCode() + " " + event.getParams());
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
