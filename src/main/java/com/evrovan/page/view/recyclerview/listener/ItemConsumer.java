package com.evrovan.page.view.recyclerview.listener;

/**
 * Listener that receives a single item of type E.
 */
public interface ItemConsumer<E> extends BaseListener {

    void consume(E e);
}
