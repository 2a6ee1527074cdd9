/*
 * Stand-in for React Native's frame callback type (React Native cannot run here; see
 * com.facebook.react.ReactInstanceManager).
 */
package com.facebook.react.modules.core;

import android.view.Choreographer;

public class ChoreographerCompat {
    public abstract static class FrameCallback implements Choreographer.FrameCallback {
        @Override
        public abstract void doFrame(long frameTimeNanos);
    }
}
