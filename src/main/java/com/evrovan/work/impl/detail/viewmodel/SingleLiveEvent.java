/*
 * Delivers each value set through setValue at most once: setValue raises a shared pending flag,
 * and the first wrapped observer to run clears it with compareAndSet and passes the value on.
 */
package com.evrovan.work.impl.detail.viewmodel;

import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MutableLiveData that delivers a value set by {@link #setValue(Object)} to observers only once.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        super.observe(owner, (T t) -> dispatchPending(observer, t));
    }

    private void dispatchPending(Observer<? super T> observer, T t) {
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }

    @MainThread
    @Override
    public void setValue(T t) {
        // The flag is raised before super.setValue, which notifies active observers synchronously,
        // so their wrappers already see it.
        pending.set(true);
        super.setValue(t);
    }


}
