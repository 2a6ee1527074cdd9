package com.tencent.qqlive.modules.vb.threadservice.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * 作用：
 *  管理多个 SerialExecutor 实例，
 *  每个 SerialExecutor 内部的任务按顺序执行，但不同 key 的任务之间可以并行。
 */
class SerialExecutorManager {

    /** 用于锁住所有串行器实例的对象锁 */
    private final byte[] lock = new byte[0];

    /** 外部提供的线程执行回调接口 */
    private SerialExecutor.DispatchCallback threadRunner;

    /** 用于保存每个 key 对应的串行器实例 */
    private Map<String, SerialExecutor> executors;

    /**
     * 构造函数：线程回调必须由外部传入
     */
    public SerialExecutorManager(SerialExecutor.DispatchCallback threadImpl) {
        if (threadImpl == null) {
            throw new IllegalArgumentException("threadImpl must not be null");
        }
        this.threadRunner = threadImpl;
        this.executors = new HashMap<String, SerialExecutor>();
    }

    /**
     * 将任务提交到指定 key 的串行队列中执行。
     * <p>逻辑说明：
     * <ol>
     *   <li>根据 key 获取当前任务队列；</li>
     *   <li>若不存在，则创建一个新的串行任务队列，并在执行完所有任务后自动清理；</li>
     *   <li>将任务交给串行任务队列执行。</li>
     * </ol>
     * </p>
     */
    public void execute(String key, Runnable task) {
        SerialExecutor executor;
        // Lookup and creation share one lock, so concurrent callers with the same key get the same
        // executor.
        synchronized (lock) {
            executor = executors.get(key);
            if (executor == null) {
                SerialExecutor.ScheduleListener scheduleListener = new SerialExecutor.ScheduleListener() {
                    @Override
                    public void onIdle(String key) {
                        synchronized (lock) {
                            executors.remove(key);
                        }
                    }
                };
                executor = new SerialExecutor(key, scheduleListener, threadRunner);
                executors.put(key, executor);
            }
        }

        // The task is submitted outside the manager lock, so a busy serial queue does not hold up
        // other keys. onIdle runs under the executor's own lock, so an executor still registered
        // here keeps its key until the task is queued; one dropped since the lookup is looked up
        // again, and same-key tasks never run on two executors.
        synchronized (executor) {
            boolean registered;
            synchronized (lock) {
                registered = executors.get(key) == executor;
            }
            if (registered) {
                executor.execute(task);
                return;
            }
        }
        execute(key, task);
    }
}
