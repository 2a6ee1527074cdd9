/*
 * Caps how many submitted tasks run at once on an underlying ExecutorService and queues the rest.
 * execute wraps each command in a TimedRunnable and appends it to pendingTasks. drainQueue then
 * moves tasks to runningTasks while the worker count is below maxConcurrency and submits them
 * after releasing the lock. When a TimedRunnable finishes it calls taskCompletionListener, which
 * removes the task, lowers the count, may move the pool toward TERMINATED and drains again. One
 * AtomicInteger packs the run state and worker count, and the lock guards both deques and the
 * monitor handle.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.threadservice.api.RejectedTaskHandler;
import com.tencent.qqlive.modules.vb.threadservice.api.ThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.api.ThreadTaskInfo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 自定义线程池实现，支持任务队列管理、并发数控制、任务监控及拒绝策略处理。
 */
class ControlledThreadPool extends AbstractExecutorService {

    /**
     * This executor does the actual running; this class only decides when each task is handed to
     * it.
     */
    private ExecutorService executor;
    /**
     * Upper bound on workerCountOf(state); a value of 1 also makes drainQueue wrap tasks in
     * CountingRunnable.
     */
    private int maxConcurrency;
    private String poolName;
    private ThreadPriority priority;
    private MonitorScheduler scheduler;
    private RejectedTaskHandler rejectedHandler;
    /**
     * Handle of the periodic monitor started by scheduleMonitor, null while none runs; it is read
     * and written only while lock is held.
     */
    private ScheduledFuture<?> scheduledTask;

    /**
     * 线程池状态：
     * - 高 3 位表示线程池运行状态（RUNNING, SHUTDOWN, STOP, TIDYING, TERMINATED）
     * - 低 29 位表示当前工作线程数量
     */
    private final AtomicInteger state = new AtomicInteger(combineState(RUNNING, 0));

    private final ReentrantLock lock = new ReentrantLock();
    /**
     * Signalled once the pool reaches TERMINATED; awaitTermination waits on it.
     */
    private final Condition stateChanged = lock.newCondition();

    /** 待执行任务队列 */
    private final Deque<TimedRunnable> pendingTasks = new ArrayDeque<TimedRunnable>();

    /** 正在执行的任务列表 */
    private final Deque<TimedRunnable> runningTasks = new ArrayDeque<TimedRunnable>();

    /**
     * 任务完成回调，在任务执行结束后触发。
     */
    private final TaskCompletionListener taskCompletionListener = new TaskCompletionListener() {
        @Override
        public void onFinished(TimedRunnable task) {
            final ReentrantLock lock = ControlledThreadPool.this.lock;
            lock.lock();
            try {
                final int c = state.get();
                // Removal and decrement happen together under the lock, so drainQueue, which also
                // holds the lock, never sees one without the other.
                runningTasks.remove(task);
                decrementWorkers();
                if (workerCountOf(c) == 0) {
                    cancelScheduledTask();
                }
                // Reports the finished task to the scheduler on every completion, without the
                // isEnabled check used elsewhere.
                scheduler.monitorExecuted(task);
                // Runs after the decrement, so the last task to finish in a shut-down pool can
                // move the pool to TERMINATED.
                tryTerminate();
            } finally {
                lock.unlock();
            }

            // 执行完成后再尝试从等待队列中调度新任务
            drainQueue();
        }
    };

    /**
     * 构造自定义线程池。
     *
     * @param maxConcurrency 最大并发数
     * @param poolName 线程池名称
     * @param priority 线程优先级
     * @param executor 实际任务执行器
     * @param scheduler 监控任务调度器
     * @param rejectedHandler 拒绝任务回调
     */
    public ControlledThreadPool(int maxConcurrency, String poolName, ThreadPriority priority, ExecutorService executor, MonitorScheduler scheduler, RejectedTaskHandler rejectedHandler) {
        // Stores the collaborators as given; the pool starts RUNNING with zero workers from the
        // state initializer.
        this.maxConcurrency = maxConcurrency;
        this.poolName = poolName;
        this.priority = priority;
        this.executor = executor;
        this.scheduler = scheduler;
        this.rejectedHandler = rejectedHandler;
    }

    /**
     * 原子地增加线程池中的工作线程计数。
     */
    private boolean incrementWorkerCount(int expect) {
        // Succeeds only if state still equals expect; the count lives in the low bits, so RUNNING
        // with 2 workers becomes RUNNING with 3, and the run state stays the same.
        return state.compareAndSet(expect, expect + 1);
    }

    /**
     * 原子地减少线程池中的工作线程计数。
     */
    private boolean decrementWorkerCount(int expect) {
        // The mirror of incrementWorkerCount: one compare-and-set that lowers only the count bits.
        return state.compareAndSet(expect, expect - 1);
    }

    /**
     * 循环 CAS 保证线程数减一。
     */
    private void decrementWorkers() {
        // Retries until a compare-and-set succeeds, so a concurrent change of state leads to a
        // fresh read rather than a lost decrement.
        do {
        } while (!decrementWorkerCount(state.get()));
    }

    /**
     * 将线程池状态置为 SHUTDOWN，并尝试终止。
     */
    @Override
    public void shutdown() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // SHUTDOWN keeps queued tasks: drainQueue still starts them, and tryTerminate waits
            // for an empty queue and zero workers.
            setRunState(SHUTDOWN);
            tryTerminate();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 将线程池状态置为 STOP，并移除所有等待中的任务。
     *
     * @return 未执行的任务列表
     */
    @Override
    public List<Runnable> shutdownNow() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        List<Runnable> runnables = new ArrayList<>();
        try {
            // STOP makes drainQueue start nothing more; the queued tasks are returned still
            // wrapped as TimedRunnable objects.
            setRunState(STOP);
            runnables.addAll(pendingTasks);
            pendingTasks.clear();
            tryTerminate();
        } finally {
            lock.unlock();
        }
        return runnables;
    }

    /**
     * 更新线程池的运行状态（使用 CAS 循环）。
     */
    private void setRunState(int targetState) {
        for (;;) {
            int c = state.get();
            // Never moves backwards: if the state is already at or past the target, as with
            // shutdown after shutdownNow, it is left alone; otherwise the run-state bits are
            // replaced and the worker count is kept.
            if (isAtLeast(c, targetState) ||
                    state.compareAndSet(c, combineState(targetState, workerCountOf(c)))) {
                break;
            }
        }
    }

    /**
     * 在条件允许的情况下将线程池状态切换为 TERMINATED。
     */
    private void tryTerminate() {
        int c;
        int rs;
        for (;;) {
            c = state.get();
            // Returns at once unless the pool is past RUNNING, not yet TIDYING, has no workers
            // and, under SHUTDOWN, has an empty queue.
            if (isRunning(c)
                    || isAtLeast(c, TIDYING)
                    || workerCountOf(c) != 0
                    || (runStateOf(c) == SHUTDOWN && !pendingTasks.isEmpty())) {
                return;
            }
            // The lock is reentrant, so shutdown, shutdownNow and onFinished can call this while
            // already holding it.
            final ReentrantLock lock = this.lock;
            lock.lock();
            try {
                // The compare-and-set fails if state changed since it was read, and the loop
                // checks again. On success the pool passes through TIDYING to TERMINATED and wakes
                // waiters even if stopping the monitor throws; the next pass then returns.
                if (state.compareAndSet(c, combineState(TIDYING, 0))) {
                    try {
                        stopScheduling();
                    } finally {
                        state.set(combineState(TERMINATED, 0));
                        stateChanged.signalAll();
                    }
                }
            } finally {
                lock.unlock();
            }
        }
    }

    @Override
    public boolean isShutdown() {
        // RUNNING is the only negative run state, so this is true from SHUTDOWN on.
        return !isRunning(state.get());
    }

    @Override
    public boolean isTerminated() {
        return isAtLeast(state.get(), TERMINATED);
    }

    /**
     * 停止监控调度。
     */
    private void stopScheduling() {
        cancelScheduledTask();
    }

    /**
     * 启动任务监控定时任务。
     */
    private void scheduleMonitor(MonitorScheduler scheduler) {
        // Starts at most one monitor; calls from drainQueue do nothing while a handle is held.
        if (scheduledTask == null) {
            scheduledTask = scheduler.startMonitoring(new MonitorScheduler.TaskSnapshotProvider() {
                @Override
                public List<ThreadTaskInfo> getTasks() {
                    // The monitor gets a new copy of runningTasks each time, taken under the lock.
                    return snapshotRunning();
                }
            });
        }
    }

    /**
     * 取消监控定时任务。
     */
    private void cancelScheduledTask() {
        // Passing true may interrupt a monitor run in progress; clearing the handle lets
        // scheduleMonitor start a new monitor later.
        if (scheduledTask != null && !scheduledTask.isCancelled()) {
            scheduledTask.cancel(true);
            scheduledTask = null;
        }
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // The timeout is converted once; awaitNanos returns the time left, so a spurious wakeup
        // does not lengthen the total wait.
        long nanos = unit.toNanos(timeout);
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            for (;;) {
                if (isAtLeast(state.get(), TERMINATED))
                    return true;
                if (nanos <= 0)
                    return false;
                nanos = stateChanged.awaitNanos(nanos);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 提交一个任务到线程池执行。
     */
    @Override
    public void execute(Runnable command) {
        // A null command throws before the run state is checked.
        if (command == null)
            throw new NullPointerException("command must not null");

        // Once the pool is past RUNNING, new commands go to rejectedHandler instead of the queue.
        if (!isRunning(state.get())) {
            delegateRejected(command);
            return;
        }
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // The wrapper reports completion to taskCompletionListener and captures the submitting
            // stack only while monitoring is enabled.
            pendingTasks.add(new TimedRunnable(command, poolName, priority, taskCompletionListener, scheduler.isEnabled()));
            if (scheduler.isEnabled()) {
                scheduler.monitorQueue(snapshotRunning(), snapshotPending());
            }
        } finally {
            lock.unlock();
        }
        // Called after the lock is released; drainQueue takes the lock itself and may start this
        // task at once if a slot is free.
        drainQueue();
    }

    /**
     * 执行拒绝处理逻辑。
     */
    private void delegateRejected(Runnable command) {
        rejectedHandler.onRejected(command, this);
    }

    /**
     * 从等待队列取任务，直到线程数量达到最大并发。
     */
    private void drainQueue() {
        // Tasks are chosen under the lock but submitted after it is released, so the underlying
        // executor is never called while the lock is held.
        List<Runnable> toExecute = new ArrayList<Runnable>();
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            int c = state.get();
            Iterator<TimedRunnable> iterator = pendingTasks.iterator();
            // Moves tasks out of the queue while the pool is below maxConcurrency and not stopped:
            // after shutdown the tasks already queued still run. For example, with max 2, one
            // worker busy and three tasks queued, one task starts and two stay queued.
            while (iterator.hasNext() && !isAtLeast(c, STOP)) {
                if (workerCountOf(c) < maxConcurrency) {
                    TimedRunnable t = iterator.next();
                    iterator.remove();
                    toExecute.add(t);
                    runningTasks.add(t);
                    // Every other write to state also happens under this lock, so this
                    // compare-and-set sees no concurrent change.
                    incrementWorkerCount(c);
                    if (scheduler.isEnabled() ) {
                        scheduleMonitor(scheduler);
                    }
                } else {
                    break;
                }
                // Reading state again makes the next bound check use the raised count.
                c = state.get();
            }
        } finally {
            lock.unlock();
        }
        int size = toExecute.size();
        for (int i = 0; i < size; i ++ ) {
            TimedRunnable t = (TimedRunnable) toExecute.get(i);
            // With a limit of 1, each task is wrapped in CountingRunnable, which adds to its
            // shared completed counter after the task returns.
            if (maxConcurrency == 1) {
                executor.execute(new CountingRunnable(t));
            } else {
                executor.execute(t);
            }
        }
    }

    /**
     * 获取当前正在执行任务的快照列表。
     */
    private List<ThreadTaskInfo> snapshotRunning() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // The copy is taken under the lock, so callers get a stable list while tasks keep
            // moving between the deques.
            return new ArrayList<ThreadTaskInfo>(runningTasks);
        } finally {
            lock.unlock();
        }
    }

    /**
     * 获取当前等待任务的快照列表。
     */
    private List<ThreadTaskInfo> snapshotPending() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return new ArrayList<ThreadTaskInfo>(pendingTasks);
        } finally {
            lock.unlock();
        }
    }


    /**
     * 将运行状态与线程数量组合成一个整数值。
     */
    private static int combineState(int runState, int workerCount) {
        // Works because run states use only the top 3 bits and counts stay within CAPACITY; for
        // example, combineState(SHUTDOWN, 2) is 2.
        return runState | workerCount;
    }

    /**
     * 从状态字段提取运行状态部分。
     */
    private static int runStateOf(int c) {
        // Masks off the count bits, so RUNNING with 5 workers yields RUNNING.
        return c & ~CAPACITY;
    }
    private static boolean isAtLeast(int c, int s) {
        // A plain comparison works because the run states rise in the top bits, from RUNNING to
        // TERMINATED, and the count only adds to the low bits.
        return c >= s;
    }
    private static int workerCountOf(int c) {
        return c & CAPACITY;
    }
    private static boolean isRunning(int c) {
        // Only RUNNING is negative, so any value below SHUTDOWN, which is 0, means running.
        return c < SHUTDOWN;
    }

    //========================运行时状态定义================================================
    private static final int COUNT_BITS = Integer.SIZE - 3;

    /**
     * The low 29 bits are set, giving the largest worker count, 536870911, and the mask for it.
     */
    private static final int CAPACITY   = (1 << COUNT_BITS) - 1;


    /**
     * Shifting -1 left sets the top 3 bits, which makes RUNNING the only negative state; the
     * following states put 0 to 3 in the top bits.
     */
    private static final int RUNNING    = -1 << COUNT_BITS;
    private static final int SHUTDOWN   =  0 << COUNT_BITS;
    private static final int STOP       =  1 << COUNT_BITS;
    private static final int TIDYING    =  2 << COUNT_BITS;
    private static final int TERMINATED =  3 << COUNT_BITS;
}
