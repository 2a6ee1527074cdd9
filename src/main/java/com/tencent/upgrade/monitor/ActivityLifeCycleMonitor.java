/*
 * Counts the application's started activities and turns the count's moves between zero and one
 * into foreground and background events for registered listeners. init must register the monitor
 * with the Application before the count means anything. isAppInBackground reads the same count.
 */
package com.tencent.upgrade.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether the app has a started activity, and tells listeners when it comes to the
 * foreground (its first activity starts) and leaves it (its last one stops).
 */
public final class ActivityLifeCycleMonitor implements Application.ActivityLifecycleCallbacks {

    public interface AppLifeCycleListener {
        void onAppEnter();

        void onAppExit();
    }

    private static final ActivityLifeCycleMonitor INSTANCE = new ActivityLifeCycleMonitor();

    /**
     * A copy-on-write list, so a listener may unregister itself inside onAppEnter or onAppExit
     * without breaking the loop that is calling it.
     */
    private final List<AppLifeCycleListener> listeners = new CopyOnWriteArrayList<>();
    private Application application;
    private int startedActivities;

    public static ActivityLifeCycleMonitor getInstance() {
        return INSTANCE;
    }

    /** Counts the application's activities from here on: call it before the first one starts. */
    public synchronized void init(Application app) {
        // Registering only for a new Application keeps a second init with the same one from adding
        // the callbacks twice, which would count each start twice.
        if (application != app) {
            application = app;
            startedActivities = 0;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public boolean isAppInBackground() {
        return startedActivities == 0;
    }

    public void registerListener(AppLifeCycleListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(AppLifeCycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment: only the start that lifts the count from 0 to 1 fires onAppEnter; a
        // second activity starting at 1 just makes it 2.
        if (startedActivities++ == 0) {
            for (AppLifeCycleListener listener : listeners) {
                listener.onAppEnter();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The > 0 guard keeps the count from going negative when a stop arrives for an activity
        // started before init. From 2, a stop leaves 1 quietly; from 1, it reaches 0 and fires
        // onAppExit.
        if (startedActivities > 0 && --startedActivities == 0) {
            for (AppLifeCycleListener listener : listeners) {
                listener.onAppExit();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
