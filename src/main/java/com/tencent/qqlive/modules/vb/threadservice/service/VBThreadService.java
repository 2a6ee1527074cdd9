/*
 * Implements IVBThreadService by forwarding every call to an ExecutorManager. The public
 * constructor uses the process-wide manager from ExecutorManagerHolder and times that lookup,
 * which on the first call includes building all the pools. It reports the cost through
 * LaunchTimeReporter. The package-private constructor takes a manager directly and skips the
 * timing.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.threadservice.api.ThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.impl.ExecutorManager;
import com.tencent.qqlive.modules.vb.threadservice.impl.ExecutorManagerHolder;
import com.tencent.raft.raftannotation.RServiceImpl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

@RServiceImpl(bindInterface = IVBThreadService.class)
public class VBThreadService implements IVBThreadService {

    private ExecutorManager mManager;

    VBThreadService(ExecutorManager manager) {
        mManager = manager;
    }

    public VBThreadService() {
        // The start is marked before the holder lookup, so the measured cost covers manager
        // creation when this is the first instance.
        LaunchTimeReporter.getInstance().markStart();
        mManager = ExecutorManagerHolder.getInstance();
        LaunchTimeReporter.getInstance().reportLaunchCost();
    }

    @Override
    public void execSerialComputationalTask(String sessionKey, Runnable runnable) {
        mManager.execSerialComputational(sessionKey, runnable);
    }

    @Override
    public void execSerialIOTask(String sessionKey, Runnable runnable) {
        mManager.execSerialIo(sessionKey, runnable);
    }

    @Override
    public void execComputationalTask(Runnable runnable) {
        mManager.execComputational(runnable);
    }

    @Override
    public void execSerializationTask(Runnable runnable) {
        // Goes through execDefault to the shared computational pool, exactly as
        // execComputationalTask does.
        mManager.execDefault(runnable);
    }

    @Override
    public void execIOTask(Runnable runnable) {
        mManager.execIo(runnable);
    }

    @Override
    public void execToMain(Runnable runnable) {
        // A null runnable throws RuntimeException here via execOnMainDelayed; the pool methods do
        // no null check of their own.
        mManager.execOnMain(runnable);
    }

    @Override
    public void execToMain(Runnable runnable, long delayMillis) {
        mManager.execOnMainDelayed(runnable, delayMillis);
    }


    @Override
    public ExecutorService getIOExecutorService() {
        // Returns the manager's shared IO pool, the same object on each call, not a new pool.
        return mManager.getIoExecutor();
    }

    @Override
    public ExecutorService getTaskExecutorService() {
        return mManager.getTaskExecutor();
    }

    @Override
    public ExecutorService newFixedThreadPool(int size, String name, ThreadPriority priority) {
        // Each call builds a new pool on top of the shared backing executor.
        return mManager.newFixedPool(size, name, priority);
    }

    @Override
    public ExecutorService newCacheThreadPool(String name, ThreadPriority priority) {
        return mManager.newCachedPool(name, priority);
    }

    @Override
    public ExecutorService newSingleThreadPool(String name, ThreadPriority priority) {
        return mManager.newSinglePool(name, priority);
    }

    @Override
    public ScheduledExecutorService newScheduledThreadPool(int size, String name, ThreadPriority priority) {
        return mManager.newScheduledPool(size, name, priority);
    }
}
