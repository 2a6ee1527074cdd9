/*
 * Builds and drives the boot pipeline: a graph of tasks hung between a start anchor and a finish
 * anchor, with five fixed anchor tasks chained in between. The constructor publishes settings to
 * BootConfig, then creates the start, finish and closing tasks and the anchor chain. Callers add
 * tasks before start(), which links every sink task to the finish anchor and starts the start
 * anchor. Each task gets a ListenerDispatcher that forwards its finish to the shared
 * PipelineListener list, and a TaskGroupListener on that list releases delayed and keyed tasks
 * when their trigger fires.
 */
package com.tencent.news.boot;

import android.content.Context;

import com.tencent.news.boot.api.PipelineListener;
import com.tencent.news.boot.api.StartPointCallback;
import com.tencent.news.boot.api.TaskFinishListener;
import com.tencent.news.boot.api.TaskMonitor;
import com.tencent.news.boot.api.TaskRecord;
import com.tencent.news.boot.util.KeyedQueue;
import com.tencent.news.boot.util.TaskSorter;
import com.tencent.news.boot.anchortask.BaseComponentTask;
import com.tencent.news.boot.anchortask.BaseLibraryTask;
import com.tencent.news.boot.anchortask.BootFinishEventTask;
import com.tencent.news.boot.anchortask.BusinessComponentTask;
import com.tencent.news.boot.anchortask.FrameworkInitTask;
import com.tencent.news.boot.anchortask.PipelineAnchorTask;
import com.tencent.news.boot.anchortask.ReadyToStartComponentTask;
import com.tencent.news.boot.anchortask.StartPointAnchorTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 启动Task的管理类
 * 所有任务挂在startTask和finishTask之间执行，中间有固定的锚点任务
 */


public class TaskManager {

    private List<Task> pendingTasks;
    /**
     * These static lock objects are shared by every TaskManager instance. pendingLock guards
     * pendingTasks; finishedLock guards finishedNames and taskGroups.
     */
    private static byte[] pendingLock = new byte[0];
    private List<String> finishedNames;
    private static byte[] finishedLock = new byte[0];
    private static byte[] idleLock = new byte[0];

    private StartPointAnchorTask startTask;
    private StartPointAnchorTask finishTask;
    private Task bootFinishTask;

    /**
     * Keyed by task name, so each name may be added once. Used for dependency checks and for
     * linking sink tasks to finishTask.
     */
    private Map<String, Task> taskMap = new HashMap<>();
    /**
     * Tasks waiting on a trigger, keyed by the name of the task whose finish releases them.
     */
    private KeyedQueue<String, Task> taskGroups = new KeyedQueue<>();

    private Context context;
    /**
     * volatile so that add calls on any thread see the change made in onReady.
     */
    private volatile boolean started = false;
    /**
     * Makes startBootFinishTask start the closing task at most once.
     */
    private AtomicBoolean bootFinishRequested = new AtomicBoolean(false);
    private Map<Class<? extends PipelineAnchorTask>, PipelineAnchorTask> anchorTasks = new HashMap<>();
    /**
     * This same list object is handed to every ListenerDispatcher, so listeners added later still
     * reach dispatchers created earlier.
     */
    private List<PipelineListener> listeners = new ArrayList<>();
    private TaskMonitor monitor;

    public static class Builder {

        private Context context;


        private boolean strictMode;
        private boolean rethrowErrors;
        private boolean tracingEnabled;
        private TaskExecutor executor;
        private long startTime;

        /**
         * 设置上下文
         * @param context
         * @return
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setExecutor(TaskExecutor executor) {
            this.executor = executor;
            return this;
        }

        /**
         * 严格模式，与rethrowErrors同时开启时任务异常会重新抛出
         * @param strictMode
         */
        public Builder setStrictMode(boolean strictMode) {
            this.strictMode = strictMode;
            return this;
        }

        /**
         * 异常下是否重新抛出，需同时开启严格模式
         * @param rethrowErrors
         */
        public Builder setRethrowErrors(boolean rethrowErrors) {
            this.rethrowErrors = rethrowErrors;
            return this;
        }

        public TaskManager build() {
            return new TaskManager(this);
        }
    }

    public TaskManager(Builder builder) {
        // 初始化
        pendingTasks = new ArrayList<>();
        finishedNames = new ArrayList<>();
        monitor = new TaskMonitor();

        context = builder.context;

        // BootConfig is written before any task is created below, because each Task copies the
        // executor and monitor from it in its constructor.
        BootConfig.setStrictMode(builder.strictMode);
        BootConfig.setRethrowErrors(builder.rethrowErrors);
        BootConfig.setTracingEnabled(builder.tracingEnabled);
        BootConfig.setTaskExecutor(builder.executor);
        BootConfig.setTaskMonitor(monitor);
        BootConfig.setStartTime(builder.startTime);

        // 前后固定节点：【Start】和 【Finish】
        initStartPoints();
        // 中间节点
        initAnchorTasks();
    }

    private void onBootReady(){}

    public void addPipelineListener(PipelineListener listener) {
        listeners.add(listener);
    }

    /**
     * 没有前置任务时依赖于StartPoint执行
     * @param task
     * @return
     */
    public TaskManager addDependentTask(Task task) {
        return addTaskInternal(task, true);
    }

    /**
     * 不自动依赖StartPoint
     * @param task
     * @return
     */
    public TaskManager addIndependentTask(Task task) {
        return addTaskInternal(task, false);
    }

    private TaskManager addTaskInternal(Task task, boolean dependOnStart) {
        if (task == null) {
            return this;
        }

        // Once the start anchor has finished, new edges could never be released, so late additions
        // are rejected.
        if (startTask.isFinished()) {
            throw new RuntimeException("should add task before start");
        }

        // 依赖的任务都得添加过
        checkDependencies(task);

        // 移除已完成的前置任务
        removeFinishedPredecessors(task);

        if (dependOnStart) {
            // 依赖于StartPoint执行
            dependOnStartTask(task);
        }

        task.addOnTaskFinishListener(new ListenerDispatcher(listeners));
        // A second task with a name already in taskMap throws, since the map holds one task per
        // name.
        if (taskMap.containsKey(task.getName())) {
            throw new RuntimeException("task:" + task.getName() + " already add");
        }
        taskMap.put(task.getName(), task);
        return this;
    }

    public void start() {
        if (startTask.isFinished()) {
            throw new RuntimeException("task manager has started");
        }
        // Sink tasks must be linked before the start anchor runs, so finishTask waits on all of
        // them.
        linkToFinish();
        // Appended last, so it sees each finish after the listeners already in the list.
        listeners.add(new TaskGroupListener());
        startTask.start();
    }

    public void startBootFinishTask() {
        // Only the first caller wins the compare-and-set; later calls do nothing.
        if (bootFinishRequested.compareAndSet(false, true)) {
            bootFinishTask.start();
        }
    }

    public PipelineAnchorTask getAnchorTask(Class<? extends PipelineAnchorTask> cls) {
        return anchorTasks.get(cls);
    }

    /**
     * 启动完成前加入待执行列表，启动完成后直接执行
     * @param task
     * @param delay
     */
    public void addDelayedTask(Task task, long delay) {
        task.addOnTaskFinishListener(new ListenerDispatcher(listeners));
        synchronized (pendingLock) {
            if (isStarted()) {
                // A negative delay keeps any delay set earlier. A task queued as pending is
                // started later without this delay.
                if (delay >= 0) {
                    task.delay(delay);
                }
                task.start();
            } else {
                addPending(task);
            }
        }
    }

    /**
     * 添加到一组
     * @param task
     * @param group
     */
    public void addKeyedTask(Task task, String group){
        synchronized (finishedLock) {
            task.addOnTaskFinishListener(new ListenerDispatcher(listeners));
            // Checked under finishedLock, the lock onFinish also holds. So this task either finds
            // its trigger's name already recorded, or is queued before onFinish looks up its
            // group.
            if (isStarted() || finishedNames.contains(group)) {
                task.start();
            } else {
                taskGroups.put(group, task);
            }
        }
    }

    /**
     * 直接启动任务
     * @param task
     */
    public void runTask(Task task) {
        task.addOnTaskFinishListener(new ListenerDispatcher(listeners));
        task.start();
    }

    public boolean isStarted() {
        return started;
    }

    public long getElapsedTime() {
        return monitor.getElapsedTime();
    }

    private void initStartPoints() {
        StartPointCallback startCallback = new StartPointCallback() {
            @Override
            public void onStart() {
                // Starts the monitor's clock before listeners hear onStart.
                monitor.markStart();
                if(listeners != null && !listeners.isEmpty()){
                    for (PipelineListener listener : listeners) {
                        listener.onStart();
                    }
                }
            }

            @Override
            public void onReady() {
                // Set before listeners are told, so TaskGroupListener.onReady and any add call
                // made after it see the pipeline as started.
                started = true;
                monitor.markReady();
                onBootReady();
                notifyIdle();
                if(listeners != null && !listeners.isEmpty()){
                    for (PipelineListener listener : listeners) {
                        listener.onReady();
                    }
                }
            }
        };

        // The same callback object is given to both anchors, so its onStart and onReady hooks are
        // shared by startTask and finishTask.
        startTask = new StartPointAnchorTask(true, "startTask");
        finishTask = new StartPointAnchorTask(false, "finishTask");
        startTask.setCallback(startCallback);
        finishTask.setCallback(startCallback);
        startTask.addOnTaskFinishListener(new ListenerDispatcher(listeners));
        finishTask.addOnTaskFinishListener(new ListenerDispatcher(listeners));

        // The closing task is not placed in taskMap and has no predecessors; it starts only
        // through startBootFinishTask.
        bootFinishTask = new BootFinishEventTask();
        // 收尾任务，finishTask依赖它
        bootFinishTask.addOnTaskFinishListener(new ListenerDispatcher(listeners));
        // finishTask cannot complete until startBootFinishTask has run the closing task.
        finishTask.dependsOn(bootFinishTask);
    }

    private void initAnchorTasks() {
        FrameworkInitTask frameworkInitTask = new FrameworkInitTask();
        BaseLibraryTask baseLibraryTask = new BaseLibraryTask();
        BaseComponentTask baseComponentTask = new BaseComponentTask();
        BusinessComponentTask businessComponentTask = new BusinessComponentTask();
        ReadyToStartComponentTask readyToStartComponentTask = new ReadyToStartComponentTask();
        anchorTasks.put(FrameworkInitTask.class, frameworkInitTask);
        anchorTasks.put(BaseLibraryTask.class, baseLibraryTask);
        anchorTasks.put(BaseComponentTask.class, baseComponentTask);
        anchorTasks.put(BusinessComponentTask.class, businessComponentTask);
        anchorTasks.put(ReadyToStartComponentTask.class, readyToStartComponentTask);

        // frameworkInitTask has no predecessors, so it alone is made to depend on startTask. Each
        // later anchor already has one predecessor, which is in taskMap by then, so it passes
        // checkDependencies.
        addDependentTask(frameworkInitTask);
        addDependentTask(baseLibraryTask.dependsOn(frameworkInitTask));
        addDependentTask(baseComponentTask.dependsOn(baseLibraryTask));
        addDependentTask(businessComponentTask.dependsOn(baseComponentTask));
        addDependentTask(readyToStartComponentTask.dependsOn(businessComponentTask));
    }

    private void checkDependencies(Task task) {
        Set<Task> dependencies = task.getPredecessorSet();
        for (Task t : dependencies) {
            // Each predecessor must be the start anchor or a task already added under its name, so
            // tasks have to be added in dependency order.
            if (t != startTask && !taskMap.containsKey(t.getName())) {
                throw new RuntimeException(" dependsOn Task not add");
            }
        }
    }

    private void removeFinishedPredecessors(Task task) {
        Iterator<Task> ite = task.getPredecessorSet().iterator();
        while (ite.hasNext()) {
            Task t = ite.next();
            // A finished predecessor has already notified and been recycled, so leaving it in the
            // set would keep this task from ever starting.
            if (t.isFinished()) {
                ite.remove();
            }
        }
    }

    private void dependOnStartTask(Task task) {
        // Checked after finished predecessors are removed, so a task whose predecessors had all
        // finished still hangs off startTask.
        if (!startTask.isFinished() && task.getPredecessorSet().size() <= 0) {
            task.dependsOn(startTask);
        }
    }

    private void linkToFinish() {
        for (Map.Entry<String, Task> entry : taskMap.entrySet()) {
            Task task = entry.getValue();
            // Example: with only the anchor chain, readyToStartComponentTask is the only task with
            // no successors, so finishTask waits on it and on the closing task.
            if (task.getSuccessorList().size() <= 0) {
                finishTask.dependsOn(task);
            }
        }

        // finishTask already depends on the closing task unless that task has finished, so this
        // fallback to startTask applies only when the set is empty.
        if (finishTask.getPredecessorSet().size() <= 0) {
            finishTask.dependsOn(startTask);
        }
    }

    private void notifyIdle() {
        synchronized (idleLock) {
            idleLock.notifyAll();
        }
    }

    private class TaskGroupListener implements PipelineListener {
        @Override
        public void onStart() {
            // do nothing
        }

        @Override
        public void onReady() {
            synchronized (pendingLock) {
                // Delayed tasks queued before started became true are released here, in TaskSorter
                // order.
                if (!pendingTasks.isEmpty()) {
                    runPending();
                }
            }
            synchronized (finishedLock) {
                // Names are needed only before start; after it, addKeyedTask starts tasks at once.
                finishedNames.clear();
            }
        }

        @Override
        public void onFinish(String taskName, TaskRecord record) {
            synchronized (finishedLock) {
                // Recorded so that a keyed task added after its trigger finished starts
                // immediately.
                finishedNames.add(taskName);
                if (taskGroups.contains(taskName)) {
                    runGroup(taskName);
                }
            }
        }

        @Override
        public void onFinishWithThread(String taskName, String groupName, TaskRecord record) {
            // do nothing
        }
    }

    private void runGroup(String group) {
        List<Task> list = taskGroups.get(group);
        TaskSorter.sort(list);
        for (Task task : list) {
            task.start();
        }
        // Removed after starting, so the group cannot run twice.
        taskGroups.remove(group);
    }

    private void runPending() {
        TaskSorter.sort(pendingTasks);
        for (Task task : pendingTasks) {
            task.start();
        }
        pendingTasks.clear();
    }

    private void addPending(Task task) {
        // Re-entering pendingLock is allowed because Java monitors are reentrant; addDelayedTask
        // already holds it when it calls here.
        synchronized (pendingLock) {
            pendingTasks.add(task);
        }
    }

    /**
     * Passes a task's finish callbacks to each PipelineListener in the shared list, in list order.
     */
    private static class ListenerDispatcher implements TaskFinishListener {
        private List<PipelineListener> listeners;

        ListenerDispatcher(List<PipelineListener> listeners) {
            this.listeners = listeners;
        }

        @Override
        public void dispatchFinishWithThread(String taskName, String groupName, TaskRecord record) {
            if(listeners != null && !listeners.isEmpty()){
                for (PipelineListener listener : listeners) {
                    listener.onFinishWithThread(taskName, groupName, record);
                }
            }
        }

        @Override
        public void dispatchFinish(String taskName, TaskRecord record) {
            if(listeners != null && !listeners.isEmpty()){
                for (PipelineListener listener : listeners) {
                    listener.onFinish(taskName, record);
                }
            }
        }
    }
}
