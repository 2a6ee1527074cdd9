package com.evrovan.boot;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Times each stay of the app in the foreground. When the last started activity stops, it reports
 * the stay's length and the page last resumed as an AppTimeBeaconBean ("mg_exit").
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    private int startedCount;
    private long foregroundSince;
    private String lastPage;
    private boolean changingConfig;

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0 && !changingConfig) {
            foregroundSince = SystemClock.elapsedRealtime();
        }
        changingConfig = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        lastPage = activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        changingConfig = activity.isChangingConfigurations();
        if (--startedCount == 0 && !changingConfig) {
            new AppTimeBeaconBean()
                    .setFrontMs(SystemClock.elapsedRealtime() - foregroundSince)
                    .setLastPage(lastPage)
                    .report();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
