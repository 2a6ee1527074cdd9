/*
 * Runs the app's startup under the RFix application-like wrapper. When the base context is
 * attached, it attaches RFixLib and initializes AppContext with the Application. In onCreate,
 * after the base class, it stores the Application in a static field and starts the boot manager.
 * The main process uses boot/main_process_boot.yaml and any other process uses
 * boot/other_process_boot.yaml, both with the package name com.evrovan.boot.task. The static
 * context stays null until onCreate runs, so getApplicationContext returns null before then.
 */
package com.evrovan.boot;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.evrovan.lib.common.context.AppContext;
import com.tencent.raft.raftengine.boot.framework.BootManager;
import com.tencent.rfix.entry.DefaultRFixApplicationLike;
import com.tencent.rfix.loader.entity.RFixLoadResult;
import com.tencent.rfix.loader.utils.ProcessUtils;

public class WenziPlugApp extends DefaultRFixApplicationLike {

    private static Context sApplicationContext;

    public WenziPlugApp(Application application, RFixLoadResult loadResult) {
        super(application, loadResult);
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        com.tencent.rfix.lib.RFixLib.attach(this);
        AppContext.init(getApplication());
    }

    @Override
    public void onCreate() {
        Log.d("==BOOT==","app.onCreate:"+System.currentTimeMillis());
        super.onCreate();
        // This must come before startBootTask, because the main-process check there reads
        // sApplicationContext.
        setApplicationContext(getApplication());
        startBootTask();
    }

    private static void setApplicationContext(Context context) {
        sApplicationContext = context;
    }
    private void startBootTask() {
        long startTime = System.currentTimeMillis();
        if (ProcessUtils.isInMainProcess(sApplicationContext)) {
            BootManager.getInstance().start("boot/main_process_boot.yaml","com.evrovan.boot.task");
        } else {
            BootManager.getInstance().start("boot/other_process_boot.yaml","com.evrovan.boot.task");
        }

        // The logged cost is the wall-clock time from just before the process check until start
        // returns.
        long endTime = System.currentTimeMillis();
        Log.d("==BOOT==", "all boot cost" + (endTime - startTime));
    }
}
