package com.evrovan.page.event;

/**
 * An event posted on the EventBus: type tells what happened, data carries what goes with it.
 */
public class MessageEvent {
    public int type;
    public Object data;

    public MessageEvent() {
    }

    public MessageEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
