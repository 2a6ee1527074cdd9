package com.evrovan.lib.async.task;

/**
 * Hears how an AsyncTaskChain's work ends.
 */
public interface AsyncCallback<T> {
    void onSuccess(T result);

    void onError(Throwable throwable);

    void onComplete();
}
