/*
 * Implementations run the given Runnable after delayMillis milliseconds.
 */
package com.evrovan.qmethod.pandoraex.config;

/**
 * 延时执行
 */
public interface Scheduler {
    void schedule(Runnable runnable, long delayMillis);
}
