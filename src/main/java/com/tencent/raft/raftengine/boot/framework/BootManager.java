/*
 * Runs an app's boot sequence once per process through a single shared manager. start builds a
 * task manager whose plain work runs on the main looper and whose async work runs on two small
 * thread pools, registers three event tasks, then reads a YAML asset listing task classes. Each
 * listed class is created by reflection under a package prefix and made to depend on one event or
 * on the framework-init anchor. The startup event fires right after the manager starts; the login
 * and main-page events fire when the app calls onLogin and onMainPage.
 */
package com.tencent.raft.raftengine.boot.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evrovan.lib.common.context.AppContext;
import com.tencent.news.boot.Task;
import com.tencent.news.boot.TaskExecutor;
import com.tencent.news.boot.TaskManager;
import com.tencent.news.boot.api.PipelineListener;
import com.tencent.news.boot.api.TaskRecord;
import com.tencent.news.boot.anchortask.FrameworkInitTask;
import com.tencent.raft.raftengine.boot.framework.event.AfterLogin;
import com.tencent.raft.raftengine.boot.framework.event.MainPage;
import com.tencent.raft.raftengine.boot.framework.event.Startup;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.yaml.snakeyaml.Yaml;

public class BootManager {

    public static final String TAG = "==BOOT==";

    public static BootManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder class defers creating the instance until getInstance is first called, and the JVM's
     * class initialization makes that creation happen once even across threads.
     */
    private static final class SingletonHolder {
        private static final BootManager instance = new BootManager();
    }

    private BootManager() {
        // The context is read once here, so later changes to AppContext are not seen.
        context = AppContext.getContext();
    }

    /**
     * Each flag goes from false to true only through compareAndSet, so the guarded action runs at
     * most once even when callers race.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final AtomicBoolean hasStartup = new AtomicBoolean(false);
    private final AtomicBoolean hasLogin = new AtomicBoolean(false);
    private final AtomicBoolean hasMainPage = new AtomicBoolean(false);
    private Context context;
    /**
     * Null until start has run, so the public task methods below need start to be called first.
     */
    private com.tencent.news.boot.TaskManager taskManager;
    private Task startup;
    private Task afterLogin;
    private Task mainPage;
    private Handler uiHandler;

    /**
     * 启动
     *
     * @param configPath   任务配置文件路径
     * @param configPrefix 任务包名前缀
     */
    public void start(String configPath, String configPrefix) {
        // Only the first call does the setup; later calls, even with a different path or prefix,
        // are ignored.
        if (started.compareAndSet(false, true)) {
            initBootTaskManager();
            // Must come before config, which links configured tasks to these three event tasks.
            setupEventTasks();
            config(configPath, configPrefix);
            execute();
        }
    }

    public void onLogin() {
        // A call made before start is dropped, not remembered, and the login event will not fire
        // later for it.
        if (started.get() && hasLogin.compareAndSet(false, true)) {
            afterLogin.start();
        }
    }

    public void onMainPage() {
        if (started.get() && hasMainPage.compareAndSet(false, true)) {
            mainPage.start();
            // The boot's closing task is started only here, once, after the main page event.
            taskManager.startBootFinishTask();
        }
    }

    public boolean isStartupFinished() {
        return taskManager.isStarted();
    }

    public void executeAfterStartup(Task task) {
        // A delay of 0 is passed, so this is the same as the two-argument form with zero.
        taskManager.addDelayedTask(task, 0L);
    }

    public void executeAfterStartup(Task task, long delay) {
        taskManager.addDelayedTask(task, delay);
    }

    public void executeAfterTask(Task task, String afterTaskName) {
        taskManager.addKeyedTask(task, afterTaskName);
    }

    public void executeTask(Task task) {
        taskManager.runTask(task);
    }

    /**
     * Called only from execute, after the task manager has been started.
     */
    private void onStartup() {
        if (started.get() && hasStartup.compareAndSet(false, true)) {
            startup.start();
        }
    }

    private void setupEventTasks() {
        startup = new Startup();
        afterLogin = new AfterLogin();
        mainPage = new MainPage();
        taskManager.addIndependentTask(startup);
        taskManager.addIndependentTask(afterLogin);
        taskManager.addIndependentTask(mainPage);
    }

    private void config(String configPath, String configPrefix) {
        List<BootTaskItem> bootTaskItems = parseConfig(configPath);

        if (bootTaskItems != null && !bootTaskItems.isEmpty()) {

            for (BootTaskItem bootTaskItem : bootTaskItems) {
                Log.d(TAG, "bootTaskItem = " + bootTaskItem);
                try {
                    // The class name is the prefix, a dot and the item's task, so prefix "a.b"
                    // with task "Foo" loads "a.b.Foo".
                    Class<?> taskClazz = Class.forName(configPrefix + "." + bootTaskItem.getTask());
                    Object taskInstance = sDefaultCreator.createInstance(taskClazz);
                    // An instance that is not a Task is skipped without logging.
                    if (!(taskInstance instanceof Task)) {
                        continue;
                    }
                    Task task = (Task) taskInstance;
                    // A negative delay leaves the task's own delay untouched; zero or more is
                    // applied.
                    if (bootTaskItem.getDelay() >= 0) {
                        task.delay(bootTaskItem.getDelay());
                    }
                    // The sign is flipped, so a configured priority of 3 becomes -3.
                    task.setExecutePriority(convertPriority(bootTaskItem.getPriority()));
                    String timingEvent = bootTaskItem.getTiming();
                    if ("FrameworkInitTask".equals(timingEvent)) {
                        task.dependsOn(taskManager.getAnchorTask(FrameworkInitTask.class));
                    } else if (startup.getName().equals(timingEvent)) {
                        task.dependsOn(startup);
                    } else if (afterLogin.getName().equals(timingEvent)) {
                        task.dependsOn(afterLogin);
                    } else {
                        // Any timing value that matches none of the names above falls back to the
                        // main-page event.
                        task.dependsOn(mainPage);
                    }
                } catch (Exception e) {
                    // A failure on one item is logged and the loop goes on with the next item.
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    private List<BootTaskItem> parseConfig(String path) {
        InputStream inputStream = null;
        try {
            long parseStart = System.currentTimeMillis();
            inputStream = context.getAssets().open(path);
            BootConfig bootConfig = new Yaml().loadAs(inputStream, BootConfig.class);
            Log.d(TAG, "parse taskList cost:" + (System.currentTimeMillis() - parseStart));
            // The list may be null if the YAML has no tasks, which is why config checks for null.
            return bootConfig.bootTasks;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after a failure, so config then registers nothing.
        return new ArrayList<>();
    }

    private void initBootTaskManager() {
        uiHandler = new Handler(Looper.getMainLooper());
        // Two threads serve delayed async work and two more serve immediate async work.
        final ScheduledExecutorService scheduledExecutor = new ScheduledThreadPoolExecutor(2);
        final ExecutorService executor = Executors.newFixedThreadPool(2);
        taskManager = new com.tencent.news.boot.TaskManager.Builder()
                .setContext(context)
                .setRethrowErrors(true)
                .setStrictMode(false)
                .setExecutor(new TaskExecutor() {
                    @Override
                    public void execute(Runnable command) {
                        // Non-async work is posted to the main thread, so it runs there in post
                        // order.
                        uiHandler.post(command);
                    }

                    @Override
                    public void executeDelayed(Runnable command, long delay) {
                        uiHandler.postDelayed(command, delay);
                    }

                    @Override
                    public void executeAsync(Runnable command) {
                        executor.execute(command);
                    }

                    @Override
                    public void executeAsyncDelayed(Runnable command, long delay) {
                        // The delay is taken as milliseconds, matching the unit
                        // Handler.postDelayed uses for the main-thread case.
                        scheduledExecutor.schedule(command, delay, TimeUnit.MILLISECONDS);
                    }
                })
                .build();
        // The listener only logs pipeline progress; the final cost comes from the task manager's
        // own elapsed time.
        taskManager.addPipelineListener(new PipelineListener() {
            long startTime = 0L;

            @Override
            public void onStart() {
                Log.d(TAG, "boot start");

                startTime = System.currentTimeMillis();
            }

            @Override
            public void onFinishWithThread(String taskName, String groupName, TaskRecord record) {
                Log.d(TAG, "boot subTask finish: " + taskName + " group:" + groupName);
            }

            @Override
            public void onFinish(String taskName, TaskRecord record) {
                Log.d(TAG, "boot task finish: " + taskName);
            }

            @Override
            public void onReady() {
                Log.i(TAG, "boot finish. cost:" + taskManager.getElapsedTime() + "ms");
            }
        });
    }

    private void execute() {
        // The manager is started before the startup event fires.
        taskManager.start();
        onStartup();
    }

    private int convertPriority(int priority) {
        // Negation maps larger configured numbers to smaller execute priorities.
        return -priority;
    }

    private interface InstanceCreator {
        <T> T createInstance(Class<T> clz) throws IllegalAccessException,
                InstantiationException, InvocationTargetException;
    }

    private static final InstanceCreator sDefaultCreator = new InstanceCreator() {
        @Override
        public <T> T createInstance(Class<T> clz) throws IllegalAccessException,
                InstantiationException, InvocationTargetException {
            // Takes the first declared constructor and makes it accessible so a private one also
            // works; newInstance is called with no arguments, and any exception reaches the
            // per-item catch in config.
            Constructor<?>[] constructors = clz.getDeclaredConstructors();
            constructors[0].setAccessible(true);
            return (T) constructors[0].newInstance();
        }
    };
}
