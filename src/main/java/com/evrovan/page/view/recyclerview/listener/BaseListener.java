package com.evrovan.page.view.recyclerview.listener;

/**
 * Marker interface with no methods, extended by listener types such as ItemConsumer.
 */
public interface BaseListener {
}
