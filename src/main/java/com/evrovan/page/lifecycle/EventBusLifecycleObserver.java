package com.evrovan.page.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the page that owns the lifecycle registered on the EventBus from its creation to its
 * destruction.
 */
public class EventBusLifecycleObserver implements LifecycleEventObserver {

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        EventBus bus = EventBus.getDefault();
        if (event == Lifecycle.Event.ON_CREATE && !bus.isRegistered(source)) {
            bus.register(source);
        } else if (event == Lifecycle.Event.ON_DESTROY && bus.isRegistered(source)) {
            bus.unregister(source);
        }
    }
}
