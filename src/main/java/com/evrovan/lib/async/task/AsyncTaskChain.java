package com.evrovan.lib.async.task;

import com.evrovan.lib.async.task.schedulers.Schedulers;

import java.util.concurrent.Executor;

/**
 * One piece of background work: it runs where subscribeOn says (the io threads by default) and
 * its result reaches the subscriber where observeOn says (where the work reported it by default).
 */
public final class AsyncTaskChain<T> {
    /**
     * Work that reports its result to the callback, at once or later.
     */
    public interface Task<T> {
        void run(AsyncCallback<T> callback) throws Exception;
    }

    private final Task<T> task;
    private Executor workOn = Schedulers.ioThread();
    private Executor observeOn = Runnable::run;

    private AsyncTaskChain(Task<T> task) {
        this.task = task;
    }

    public static <T> AsyncTaskChain<T> of(Task<T> task) {
        return new AsyncTaskChain<>(task);
    }

    /**
     * Work with no result to report.
     */
    public static AsyncTaskChain<Void> create(Runnable work) {
        return of(callback -> {
            work.run();
            callback.onSuccess(null);
        });
    }

    public AsyncTaskChain<T> subscribeOn(Executor executor) {
        workOn = executor;
        return this;
    }

    public AsyncTaskChain<T> observeOn(Executor executor) {
        observeOn = executor;
        return this;
    }

    public void execute() {
        subscribe(new AsyncCallback<T>() {
            @Override
            public void onSuccess(T result) {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Starts the work; a throw from it reaches onError.
     */
    public void subscribe(AsyncCallback<T> subscriber) {
        AsyncCallback<T> delivery = new AsyncCallback<T>() {
            @Override
            public void onSuccess(T result) {
                observeOn.execute(() -> subscriber.onSuccess(result));
            }

            @Override
            public void onError(Throwable throwable) {
                observeOn.execute(() -> subscriber.onError(throwable));
            }

            @Override
            public void onComplete() {
                observeOn.execute(subscriber::onComplete);
            }
        };
        workOn.execute(() -> {
            try {
                task.run(delivery);
            } catch (Exception e) {
                delivery.onError(e);
            }
        });
    }
}
