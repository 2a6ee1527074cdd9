/*
 * Decides where tasks run: on the UI thread or in the background, each either immediately or after
 * a delay.
 */
package com.tencent.news.boot;

public interface TaskExecutor {

    void execute(Runnable runnable);

    void executeDelayed(Runnable runnable, long delay);

    void executeAsync(Runnable runnable);

    void executeAsyncDelayed(Runnable runnable, long delay);
}
