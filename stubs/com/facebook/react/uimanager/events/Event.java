/*
 * Stand-in for React Native's native view event (React Native cannot run here; see
 * com.facebook.react.ReactInstanceManager): an event of the view with a tag, sent to JS through an
 * event emitter.
 */
package com.facebook.react.uimanager.events;

public abstract class Event<T extends Event> {
    private final int viewTag;

    protected Event(int viewTag) {
        this.viewTag = viewTag;
    }

    public final int getViewTag() {
        return viewTag;
    }

    public abstract String getEventName();

    public abstract void dispatch(RCTEventEmitter rctEventEmitter);
}
