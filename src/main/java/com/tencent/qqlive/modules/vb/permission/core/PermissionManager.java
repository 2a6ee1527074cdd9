package com.tencent.qqlive.modules.vb.permission.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.tencent.qqlive.modules.vb.permission.callback.DeniedPermission;
import com.tencent.qqlive.modules.vb.permission.callback.PermissionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Checks and requests runtime permissions. The executor set at init (PermissionInitializer) is
 * shared by every manager; the system is asked and callbacks are told on the main thread.
 */
public class PermissionManager {

    private static final AtomicInteger requestCount = new AtomicInteger();
    private static volatile Executor executor;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void setExecutor(Executor executor) {
        PermissionManager.executor = executor;
    }

    public PermissionCheckResult checkPermission(Context context, String permission) {
        return new PermissionCheckResult(permission,
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * The permissions already held are sorted out on the executor (on the calling thread before
     * init). When all are held the callback hears onGranted without the system being asked;
     * otherwise the system asks the user for the rest through the activity, which must be a
     * ComponentActivity.
     */
    public void requestPermissions(final Activity activity, final String[] permissions, final PermissionCallback callback) {
        Runnable check = new Runnable() {
            @Override
            public void run() {
                final List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!checkPermission(activity, permission).granted) {
                        missing.add(permission);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (missing.isEmpty()) {
                            callback.onGranted();
                        } else {
                            askSystem((ComponentActivity) activity, missing, callback);
                        }
                    }
                });
            }
        };
        Executor current = executor;
        if (current == null) {
            check.run();
        } else {
            current.execute(check);
        }
    }

    private void askSystem(ComponentActivity activity, final List<String> permissions, final PermissionCallback callback) {
        final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>(1);
        launcher.add(activity.getActivityResultRegistry().register(
                "vb_permission_" + requestCount.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher.get(0).unregister();
                    report(permissions, result, callback);
                }));
        launcher.get(0).launch(permissions.toArray(new String[0]));
    }

    /**
     * A permission missing from the result (the request was interrupted) counts as refused.
     */
    private static void report(List<String> permissions, Map<String, Boolean> result, PermissionCallback callback) {
        List<DeniedPermission> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!Boolean.TRUE.equals(result.get(permission))) {
                denied.add(new DeniedPermission(permission));
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied(denied);
        }
    }

    /**
     * Opens the app's page in the system settings, where the user can grant what was refused
     * before; callers check again when the activity resumes.
     */
    public void attachActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
