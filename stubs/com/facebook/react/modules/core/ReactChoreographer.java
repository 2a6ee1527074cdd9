/*
 * Stand-in for React Native's choreographer (React Native cannot run here; see
 * com.facebook.react.ReactInstanceManager): runs a callback on the main thread's next frame.
 */
package com.facebook.react.modules.core;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

public class ReactChoreographer {
    public enum CallbackType {
        PERF_MARKERS,
        DISPATCH_UI,
        NATIVE_ANIMATED_MODULE,
        TIMERS_EVENTS,
        IDLE_EVENT
    }

    private static final ReactChoreographer INSTANCE = new ReactChoreographer();

    public static ReactChoreographer getInstance() {
        return INSTANCE;
    }

    public void postFrameCallback(CallbackType type, ChoreographerCompat.FrameCallback frameCallback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Choreographer.getInstance().postFrameCallback(frameCallback);
        } else {
            new Handler(Looper.getMainLooper()).post(
                    () -> Choreographer.getInstance().postFrameCallback(frameCallback));
        }
    }
}
