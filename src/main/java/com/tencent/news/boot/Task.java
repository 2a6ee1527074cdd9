/*
 * Defines a node of the boot dependency graph: a unit of work with a name, an id, thread
 * placement, a delay, and links to predecessor and successor nodes. dependsOn builds each edge on
 * both ends. start() moves an idle task to WAIT and either runs its InternalRunnable inline on the
 * main thread or hands it to the TaskExecutor. InternalRunnable runs the body and records its time
 * or error, then notifyFinished tells listeners and successors. A successor starts once its last
 * predecessor has reported, and recycle clears the links afterwards.
 */
package com.tencent.news.boot;

import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;

import com.tencent.news.boot.api.TaskFinishListener;
import com.tencent.news.boot.api.TaskInterceptor;
import com.tencent.news.boot.api.TaskMonitor;
import com.tencent.news.boot.api.TaskRecord;
import com.tencent.news.boot.util.TaskSorter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 任务的定义
 * 任务节点构成有向无环图：前驱任务全部执行完成之后，才会启动后继任务
 */

public abstract class Task {

    public static final int DEFAULT_EXECUTE_PRIORITY = 0;

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_WAIT = 3;
    /**
     * Shared counter: each constructor takes the next value, so ids start at 1 and rise in
     * creation order across all tasks.
     */
    final static AtomicInteger genTaskId = new AtomicInteger();

    /**
     * 执行的优先级
     */
    private int mExecutePriority = DEFAULT_EXECUTE_PRIORITY;
    /**
     * 运行时的线程优先级
     */
    private int mThreadPriority;

    // 是否UI线程执行，需要配合mPostUiThread和delayInMillis
    // 在UI线程start、未设置mPostUiThread且未设置延迟时直接执行，否则交给TaskExecutor
    private boolean mIsInUiThread = true;
    private boolean mPostUiThread = false;
    /**
     * A negative value means no delay. Any value of 0 or more, including 0, makes start() use a
     * delayed executor call.
     */
    private long delayInMillis = -1;

    private boolean isSerialTask = false;

    protected List<TaskFinishListener> mTaskFinishListeners = new ArrayList<>();

    protected String mName;
    protected int mTaskId;
    /**
     * volatile so that isRunning and isFinished see the latest state from other threads. start
     * sets WAIT, and the run wrappers set RUNNING and then FINISHED.
     */
    private volatile int mCurrentState = STATE_IDLE;
    private List<Task> mSuccessorList = new ArrayList<>();
    /**
     * Holds only predecessors that have not yet reported. onPredecessorFinished removes each one
     * as it finishes, so an empty set means the task is ready or was never linked.
     */
    protected Set<Task> mPredecessorSet = new HashSet<>();

    /**
     * Both are read from BootConfig when the task object is constructed, so BootConfig must hold
     * them before any task is created. A null executor makes start() throw a NullPointerException
     * unless the task runs inline.
     */
    protected TaskMonitor mTaskMonitor = BootConfig.getTaskMonitor();
    protected TaskExecutor mTaskExecutor = BootConfig.getTaskExecutor();
    private Runnable mInternalRunnable;

    /**
     * 构造函数，线程优先级0
     * @param name
     */
    public Task(String name) {
        this(name, 0);
    }

    public Task(String name, int threadPriority) {
        mName = name;
        mThreadPriority = threadPriority;
        mTaskId = genTaskId.incrementAndGet();
    }

    /**
     * Leaves the thread priority at 0.
     */
    public Task(String name, boolean uiThread) {
        mName = name;
        mIsInUiThread = uiThread;
        mTaskId = genTaskId.incrementAndGet();
    }

    public Task(String name, boolean inUiThread, boolean post) {
        mName = name;
        mIsInUiThread = inUiThread;
        mPostUiThread = post;
        mTaskId = genTaskId.incrementAndGet();
    }

    public abstract void run();

    public String getName() {
        return mName;
    }

    public int getTaskId() {
        return mTaskId;
    }

    public boolean isInUiThread() {
        return mIsInUiThread;
    }

    /**
     * Synchronized and guarded by the IDLE check, so a second start() on the same task throws.
     */
    public synchronized void start() {
        if (mCurrentState != STATE_IDLE) {
            throw new RuntimeException("You try to run task " + mName + " twice, is there a circular dependency?");
        }

        switchState(STATE_WAIT);
        if(mInternalRunnable == null){
            mInternalRunnable = new InternalRunnable();
        }

        if (mIsInUiThread) { // UI线程执行
            // True only when the calling thread's Looper is the main one.
            boolean isUiThread = Looper.myLooper() == Looper.getMainLooper();
            boolean delayed = delayInMillis >= 0;
            // Example: a UI task started on the main thread with delayInMillis -1 and no postRun
            // runs right here; the same task after delay(200) goes to executeDelayed; started from
            // a worker thread with no delay, it goes to execute.
            if (isUiThread && !mPostUiThread && !delayed) {// UI线程执行，并不强制排队直接执行
                mInternalRunnable.run();
            } else {
                if (delayed) {
                    mTaskExecutor.executeDelayed(mInternalRunnable, delayInMillis);
                } else {
                    mTaskExecutor.execute(mInternalRunnable);
                }
            }
        } else {
            // Background tasks ignore mPostUiThread; only the delay chooses between
            // executeAsyncDelayed and executeAsync.
            if (delayInMillis >= 0) {
                mTaskExecutor.executeAsyncDelayed(mInternalRunnable, delayInMillis);
            } else {
                mTaskExecutor.executeAsync(mInternalRunnable);
            }
        }
    }

    /**
     * 记录任务完成监听
     * @param listener
     */
    public void addOnTaskFinishListener(TaskFinishListener listener){
        // Duplicates are found by equals(), so the same listener instance is kept once.
        if(!mTaskFinishListeners.contains(listener)) {
            mTaskFinishListeners.add(listener);
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isRunning() {
        return mCurrentState == STATE_RUNNING;
    }

    public boolean isFinished() {
        return mCurrentState == STATE_FINISHED;
    }

    public int getExecutePriority() {
        return mExecutePriority;
    }

    public int getThreadPriority() {
        return mThreadPriority;
    }

    public boolean isSerialTask() {
        return isSerialTask;
    }

    protected void setSerialTask(boolean serialTask) {
        isSerialTask = serialTask;
    }

    public List<Task> getSuccessorList() {
        return mSuccessorList;
    }

    public Set<Task> getPredecessorSet() {
        return mPredecessorSet;
    }

    public Task setExecutePriority(int priority) {
        mExecutePriority = priority;
        return this;
    }

    /**
     * 延后执行
     * @param delay
     * @return
     */
    public Task delay(long delay){
        delayInMillis = delay;
        return this;
    }

    /**
     * 放入UI线程中排队执行
     * @return
     */
    public Task postRun(){
        // Forces the executor path even when start() is called on the main thread with no delay.
        mIsInUiThread = true;
        mPostUiThread = true;
        return this;
    }

    /**
     * 延迟执行，放入UI线程中执行
     * @param delay
     * @return
     */
    public Task delayRun(long delay){
        mIsInUiThread = true;
        delayInMillis = delay;
        return this;
    }

    /**
     * 在后台线程执行
     * @return
     */
    public Task asyncRun(){
        // Only changes the thread flag; a delay set earlier still applies.
        mIsInUiThread = false;
        return this;
    }

    /**
     * 延后的后台线程执行
     * @param delay
     * @return
     */
    public Task delayAsyncRun(long delay){
        mIsInUiThread = false;
        delayInMillis = delay;
        return this;
    }

    private synchronized boolean addSuccessor(Task s) {
        // A finished task can never be triggered again, so it is not linked. Returning false stops
        // the caller from recording a predecessor that has no matching successor edge.
        if (s.isFinished() || mSuccessorList.contains(s)) {
            return false;
        }
        mSuccessorList.add(s);
        return true;
    }

    /**
     * 设置相互间的依赖关系
     * @param t
     * @return 设置后的任务
     */
    public synchronized Task dependsOn(Task t) {
        if (t == this) {
            throw new RuntimeException("A task should not dependsOn itself.");
        }

        // A finished predecessor will not notify again, so no edge is made and this task does not
        // wait for it.
        if (t.isFinished()) {
            return this;
        }

        if (t.addSuccessor(this)) {
            // The predecessor side is written only after the successor edge is accepted, which
            // keeps both lists in step.
            mPredecessorSet.add(t);
        }
        return this;
    }

    /**
     * 依赖的任务有多个
     * @param tasks
     * @return
     */
    public Task dependsOn(Task... tasks) {
        // Edges are added in array order; an edge made before a later one throws stays in place.
        for (int i = 0; i < tasks.length; i++) {
            dependsOn(tasks[i]);
        }
        return this;
    }


    /**
     * 当前节点执行完成之后会分发给有关联的任务
     * @param record
     */
    synchronized void notifyFinished(TaskRecord record) {
        // 监听任务完成
        if(!mTaskFinishListeners.isEmpty()) {
            // Listeners hear of the finish before any successor is started, and are then cleared
            // so they fire once.
            for (TaskFinishListener listener : mTaskFinishListeners) {
                listener.dispatchFinish(mName, record);
            }
            mTaskFinishListeners.clear();
        }

        // 通知后置任务
        List<Task> postUiTasks = new ArrayList<>();
        if (!mSuccessorList.isEmpty()) {
            // Sorts the successor list in place with TaskSorter, so successors are released in its
            // order.
            TaskSorter.sort(mSuccessorList);
            for (Task task : mSuccessorList) {
                // Example: C depends on A and B. When A finishes, C's set drops to {B} and this
                // returns false. When B finishes, the set empties, this returns true and C is
                // started.
                if (task.onPredecessorFinished(this)) {
                    if (!task.mIsInUiThread) {// 后台线程的Task，立马执行
                        // Background successors start at once, while UI successors are collected
                        // and started after the loop, so all ready background work is dispatched
                        // first.
                        task.start();
                    } else {
                        // UI线程的Task等会在UI线程执行
                        postUiTasks.add(task);
                    }
                }
            }
        }

        // UI线程执行的Task放在一起执行
        for (Task postUiTask : postUiTasks) {
            postUiTask.start();
        }
    }

    /**
     * 前驱任务完成，所有前驱都完成时返回true
     * @param task
     * @return
     */
    synchronized boolean onPredecessorFinished(Task task) {
        // An already-empty set returns false, so a task with no recorded predecessors, or one
        // already released, is not started from here.
        if (mPredecessorSet.isEmpty()) {
            return false;
        }

        mPredecessorSet.remove(task);
        if (mPredecessorSet.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    void setName(String name) {
        this.mName = name;
    }

    void setThreadPriority(int threadPriority) {
        this.mThreadPriority = threadPriority;
    }

    /**
     * 清除后继任务和完成监听
     */
    synchronized void recycle() {
        // Called after notifyFinished, so a finished task has no successors or listeners left to
        // notify again.
        mSuccessorList.clear();
        mTaskFinishListeners.clear();
    }

    /**
     * Runs the task body with tracing, state changes, the optional interceptor and monitor
     * recording, then hands off to notifyFinished and recycle.
     */
    private class InternalRunnable implements Runnable{
        @Override
        public void run() {
            boolean isTracingEnabled = BootConfig.isTracingEnabled();
            if (isTracingEnabled) {
                Trace.beginSection(Task.this.getName());
            }

            TaskRecord record = null;
            try {
                long startTime = System.currentTimeMillis();
                long start = SystemClock.elapsedRealtime();
                Task.this.switchState(Task.STATE_RUNNING);

                TaskInterceptor interceptor = BootConfig.getInterceptor();
                if(interceptor != null){
                    // When intercept returns true, beforeRun, the body and afterRun are all
                    // skipped, yet the task is still marked FINISHED below.
                    if(!interceptor.intercept(Task.this)){
                        interceptor.beforeRun(Task.this);
                        Task.this.run();
                        interceptor.afterRun(Task.this);
                    }
                }else {
                    Task.this.run();
                }

                Task.this.switchState(Task.STATE_FINISHED);
                long elapsed = SystemClock.elapsedRealtime() - start;

                record = Task.this.recordTime(startTime, elapsed);
            } catch (Throwable e) {
                // On an error the state stays RUNNING, but successors are still notified in the
                // finally block.
                record = Task.this.recordError(e.getMessage(), e);
                if (BootConfig.isStrictMode() && BootConfig.isRethrowErrors()) {
                    throw e;
                }
                e.printStackTrace();
            } finally {
                // Runs even when the error is rethrown, so the successors of a failed task are
                // still released.
                Task.this.notifyFinished(record);
                Task.this.recycle();
            }
            if (isTracingEnabled) {
                Trace.endSection();
            }
        }
    }

    protected TaskRecord recordTime(long startTime, long costTime){
        // Returns null when no monitor is set. The group name is null because the task ran on its
        // own.
        return mTaskMonitor != null ? mTaskMonitor.record(mName, isSerialTask(), null, startTime, costTime) : null;
    }

    protected TaskRecord recordError(String message, Throwable t){
        return mTaskMonitor != null ? mTaskMonitor.record(mName, isSerialTask(), null, message, t) : null;
    }

    /**
     * A plain write to the volatile field; the transition is not checked.
     */
    protected void switchState(int newState) {
        mCurrentState = newState;
    }
}
