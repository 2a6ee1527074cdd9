/*
 * Delivers LiveData values to a wrapped observer even while the owner is not started. It
 * subscribes with observeForever and passes values straight through when the owner is at least
 * STARTED; otherwise it buffers them in arrival order. On ON_START or ON_RESUME the buffer is
 * replayed and cleared, and on ON_DESTROY both registrations are removed and references dropped.
 */
package com.evrovan.page;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 监听非活跃状态也能收到回调
 */
public class ObserverWithInactive<T> implements LifecycleObserver, Observer<T> {


    private LifecycleOwner owner;
    private Observer<? super T> observer;
    private List<T> pendingValues = null;
    private LiveData<T> liveData;

    public ObserverWithInactive(LifecycleOwner owner, LiveData<T> liveData, Observer<? super T> observer) {
        this.owner = owner;
        this.observer = observer;
        this.liveData = liveData;
        owner.getLifecycle().addObserver(this);
        liveData.observeForever(this);
    }

    @Override
    public void onChanged(T t) {
        // Example: with the owner stopped, values 1 and 2 arrive and are buffered. ON_START then
        // delivers 1 and 2 in that order, and the following ON_RESUME finds an empty list.
        if (isActive()) {
            observer.onChanged(t);
        } else {
            if (pendingValues == null) {
                pendingValues = new ArrayList<>();
            }
            pendingValues.add(t);
        }
    }

    /**
     * Whether the owner's lifecycle is at least {@link Lifecycle.State#STARTED}.
     */
    private boolean isActive() {
        return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    private void onAny(LifecycleOwner source, Lifecycle.Event event) {
        // Ignores events from any lifecycle other than the owner's.
        if (source != owner) {
            return;
        }

        if (Lifecycle.Event.ON_START.equals(event) || Lifecycle.Event.ON_RESUME.equals(event)) {
            int size = pendingValues == null ? 0 : pendingValues.size();
            for (int i = 0; i < size; i++) {
                observer.onChanged(pendingValues.get(i));
            }
            if (pendingValues != null) {
                pendingValues.clear();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        owner.getLifecycle().removeObserver(this);
        owner = null;
        // observeForever is not tied to the owner, so without this removal the LiveData would keep
        // this wrapper registered.
        liveData.removeObserver(this);
        liveData = null;
        observer = null;
        if (pendingValues != null) {
            pendingValues.clear();
        }
    }
}
