/*
 * A one-method listener that is handed an EventInfo for each event.
 */
package com.evrovan.qmethod.pandoraex.config;

/**
 * 事件回调
 */
public interface EventListener {
    void onEvent(EventInfo event);
}
