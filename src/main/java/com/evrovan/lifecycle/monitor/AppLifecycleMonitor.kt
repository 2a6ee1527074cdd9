/*
 * Works out whether the app process is in the foreground by counting activity starts and stops,
 * and checks that count against the process importance and against memory-trim signals. The result
 * is passed on to registered listeners. init takes the Application from the AppProvider config and
 * hands it once to a private AppStateTracker, which seeds its state and then registers itself for
 * activity and component callbacks. The tracker calls its foreground or background lambda only
 * when its state changes. Those lambdas set the shared foreground flag and notify listeners under
 * the class lock, which addListener also takes.
 */
package com.evrovan.lifecycle.monitor

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.IntDef
import com.evrovan.qmethod.pandoraex.config.Gate
import com.evrovan.qmethod.pandoraex.log.Logger
import com.evrovan.report.AppProvider
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * app lifecycle monitor
 */
object AppLifecycleMonitor : Gate {

    /**
     * Guards init so the tracker registers with the Application only on the first call, and later
     * calls do nothing.
     */
    private val initialized = AtomicBoolean()
    private val listeners = ArrayList<LifecycleListener>()
    /**
     * Mirrors the state last delivered to listeners and stays false until init has run.
     */
    private var foreground = false
    private var topActivity: WeakReference<Activity>? = null
    /**
     * Iterating under the same lock as addListener keeps the list from changing while listeners
     * are being notified.
     */
    private val stateTracker = AppStateTracker(onForeground = {
        synchronized(AppLifecycleMonitor::class.java) {
            foreground = true
            listeners.forEach { it.onForeground() }
        }
    }, onBackground = {
        synchronized(AppLifecycleMonitor::class.java) {
            foreground = false
            listeners.forEach { it.onBackground() }
        }
    })

    fun isForeground(): Boolean = foreground

    fun addListener(listener: LifecycleListener) {
        synchronized(AppLifecycleMonitor::class.java) {
            listeners.add(listener)
        }
    }

    /**
     * The activity last started or resumed while the app was in the foreground, if still alive.
     */
    fun getTopActivity(): Activity? = topActivity?.get()

    /**
     * Listeners added before this call still get a first callback, because seeding moves the
     * tracker out of UNKNOWN and so counts as a change.
     */
    fun init() {
        if (initialized.compareAndSet(false, true)) {
            stateTracker.init(AppProvider.getConfig().getApplication())
        }
    }

    /**
     * Reads the tracker directly, so the UNKNOWN state before init counts as inactive.
     */
    override fun isActive(): Boolean = stateTracker.isForeground()

    private class AppStateTracker(
        private val onForeground: (() -> Unit)? = null,
        private val onBackground: (() -> Unit)? = null
    ) : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

        companion object {
            /**
             * Indexed by the APPState values 0, 1 and 2 for log output only.
             */
            private val stateNames = arrayListOf("unknown", "foreground", "background")
        }

        // Starts as UNKNOWN, the only state in which init proceeds. After that, updateAppState
        // receives only FOREGROUND or BACKGROUND.
        @APPState
        private var appState = APPState.UNKNOWN

        //标记app刚初始化
        private var justInitialized = false

        //app当前的任务栈处于前台的activity数目(正常情况为1 或 0)
        private val foregroundCount = AtomicInteger(1)

        fun init(application: Application) {
            if (appState != APPState.UNKNOWN) {
                Logger.error("LifecycleCallback", "init error when lastAppState is not unknown.")
                return
            }
            // Activities started before registration never report onActivityStarted, so the count
            // is seeded from the process importance instead.
            val isForeground = application.isAppProcessForeground()
            val appState = if (isForeground) {
                foregroundCount.set(1)
                APPState.FOREGROUND
            } else {
                foregroundCount.set(0)
                APPState.BACKGROUND
            }
            // Marks the seeded count as possibly inaccurate. The first later start or stop clears
            // it.
            justInitialized = true
            updateAppState(appState)
            Logger.debug("LifecycleCallback", "realInit, appState: ${stateNames[appState]}, foregroundCount: ${foregroundCount.get()}")
            application.registerActivityLifecycleCallbacks(this)
            application.registerComponentCallbacks(this)
        }

        fun isForeground() = appState == APPState.FOREGROUND

        override fun onActivityResumed(activity: Activity) {
            activity.updateTopActivity()
        }

        // updateTopActivity runs before the state update, so the activity whose start brings the
        // app back is recorded only on its later resume.
        override fun onActivityStarted(activity: Activity) {
            activity.updateTopActivity()
            foregroundCount.incrementAndGet()
            // A start always means an activity is visible, so the count is raised to at least 1
            // whatever drift came before.
            if (foregroundCount.get() < 1) {
                foregroundCount.set(1)
            }
            Logger.debug("LifecycleCallback", "onActivityStarted, foregroundCount: ${foregroundCount.get()}")
            // After the clamp the count is at least 1. A start at 1 or 2 calls updateAppState,
            // which fires only if the state was not already FOREGROUND. At 3 or more the call is
            // skipped.
            if (foregroundCount.get() <= 2) {
                updateAppState(APPState.FOREGROUND)
            }
            if (justInitialized) {
                justInitialized = false
            }
        }


        override fun onActivityStopped(activity: Activity) {
            foregroundCount.decrementAndGet()
            Logger.debug("LifecycleCallback", "onActivityStopped, foregroundCount: ${foregroundCount.get()}")
            // Reaching zero normally means background and resets the count to 0. Right after init,
            // however, the seeded count may be off, so the process importance decides, and a
            // foreground process keeps the count at 1.
            if (foregroundCount.get() <= 0) {
                val curAppState: Int
                val isForeground = justInitialized && activity.applicationContext.isAppProcessForeground()
                if (isForeground) {
                    curAppState = APPState.FOREGROUND
                } else {
                    curAppState = APPState.BACKGROUND
                }
                if (curAppState == APPState.FOREGROUND) {
                    foregroundCount.set(1)
                } else {
                    foregroundCount.set(0)
                }
                updateAppState(curAppState)
            }
            if (justInitialized) {
                justInitialized = false
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onConfigurationChanged(newConfig: Configuration) {
        }

        override fun onLowMemory() {
        }

        // Only UI_HIDDEN and BACKGROUND trim levels are taken as leaving the foreground. Other
        // levels leave the state untouched.
        override fun onTrimMemory(level: Int) {
            val curAppState = when (level) {
                ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN,
                ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> APPState.BACKGROUND
                else -> APPState.UNKNOWN
            }
            if (curAppState == APPState.BACKGROUND) {
                // Zeroing the count means the next start brings it to 1 and reports FOREGROUND
                // again.
                if (foregroundCount.get() > 0) {
                    foregroundCount.set(0)
                }
                Logger.debug("LifecycleCallback", "onTrimMemory, appState: ${stateNames[curAppState]}, level: $level")
                updateAppState(curAppState)
            }
        }

        // Records the activity only while the monitor already reports foreground, and holds it
        // weakly so the activity can be collected.
        private fun Activity.updateTopActivity() {
            if (AppLifecycleMonitor.isForeground()) {
                AppLifecycleMonitor.topActivity = WeakReference(this)
            }
        }

        // Listener callbacks run only when the state differs from the stored one. The log line is
        // written either way.
        private fun updateAppState(@APPState newState: Int) {
            val preAppState = appState
            val preForeCount = foregroundCount.get()
            if (newState != appState) {
                appState = newState
                if (isForeground()) {
                    onForeground?.invoke()
                } else {
                    onBackground?.invoke()
                }
            }
            Logger.debug("LifecycleCallback", "updateAppState, preAppState: ${stateNames[preAppState]}, curAppState: ${stateNames[appState]}, " +
                    "preForeCount: $preForeCount, curForeCount: ${foregroundCount.get()}")
        }

        // Finds this process's entry in runningAppProcesses and checks whether it has foreground
        // importance. No entry, a null list or any thrown exception gives false, and that includes
        // the failed cast on a null receiver.
        private fun Context?.isAppProcessForeground(): Boolean {
            return try {
                val pId = android.os.Process.myPid()
                val activityManager = this?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                var isForeground = false
                activityManager.runningAppProcesses?.filter { it != null && it.pid == pId }?.forEach {
                    isForeground = it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                }
                isForeground
            } catch (e: Throwable) {
                false
            }
        }
    }

    /**
     * Source-only IntDef limits the annotated ints to these three constants, which also index
     * stateNames.
     */
    @IntDef(APPState.UNKNOWN, APPState.FOREGROUND, APPState.BACKGROUND)
    @Retention(AnnotationRetention.SOURCE)
    private annotation class APPState {
        companion object {
            const val UNKNOWN = 0
            const val FOREGROUND = 1
            const val BACKGROUND = 2
        }
    }
}
