package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.threadservice.api.ThreadPriority;
import com.tencent.raft.raftannotation.RService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 线程池工具类,线程池最大线程数是 cpu 核心数 * 2 + 1
 * 特殊任务请按需选择指定单例线程池
 */

@RService(process = "ALL", scope = "Singleton")
public interface IVBThreadService {

    /**
     * 串行计算密集型任务，这里只是一个代理，内部调用 execComputationalTask
     * @param sessionKey
     * @param runnable
     */
    void execSerialComputationalTask(String sessionKey, Runnable runnable);

    /**
     * 串行 IO 密集型任务，这里只是一个代理，内部调用 execIOTask
     * @param sessionKey
     * @param runnable
     */
    void execSerialIOTask(String sessionKey, Runnable runnable);

    /**
     *
     * 计算密集型任务
     *
     * @param runnable
     */
    void execComputationalTask(Runnable runnable);

    /**
     * 并行任务，这里只是一个代理，内部调用全局计算线程池
     *
     * @param runnable
     */
    void execSerializationTask(Runnable runnable);

    /**
     * IO 密集型任务
     *
     * @param runnable
     */
    void execIOTask(Runnable runnable);


    /**
     * 将任务投递到主线程执行
     *
     * @param runnable
     */
    void execToMain(Runnable runnable);

    /**
     * 将任务投递到主线程执行,延迟 0 时立即执行
     *
     * @param runnable
     */
    void execToMain(Runnable runnable, long delayMillis);


    /**
     * 返回固定 IO 线程池
     *
     * @return
     */
    ExecutorService getIOExecutorService();


    /**
     * 返回固定计算线程池
     *
     * @return
     */
    ExecutorService getTaskExecutorService();


    /** ================================ 以下接口为开放给业务的指定控制线程池接口 ================================  */


    /**
     * 新建一个线程池
     *
     * @param size     线程池大小
     * @param name     线程池名字
     * @param priority 线程池中的线程优先级
     * @return
     */
    ExecutorService newFixedThreadPool(int size, String name, ThreadPriority priority);

    /**
     * 新建一个缓冲线程池
     *
     * @param name     线程池名字
     * @param priority 线程池中的线程优先级
     * @return
     */
    ExecutorService newCacheThreadPool(String name, ThreadPriority priority);

    /**
     * 新建一个单例线程池，一个线程统一执行
     *
     * @param name     线程池名字
     * @param priority 线程池中的线程优先级
     * @return
     */
    ExecutorService newSingleThreadPool(String name, ThreadPriority priority);

    /**
     * 新建一个可以延迟与定时执行的线程池
     *
     * @param size     线程池容量
     * @param name     线程池名字
     * @param priority 线程池中的线程优先级
     * @return
     */
    ScheduledExecutorService newScheduledThreadPool(int size, String name, ThreadPriority priority);
}
