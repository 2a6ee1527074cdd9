package com.tencent.news.boot.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values queued per key, in the order they were put.
 */
public class KeyedQueue<K, V> {
    private final Map<K, List<V>> queues = new HashMap<>();

    public void put(K key, V value) {
        List<V> queue = queues.get(key);
        if (queue == null) {
            queue = new ArrayList<>();
            queues.put(key, queue);
        }
        queue.add(value);
    }

    public boolean contains(K key) {
        return queues.containsKey(key);
    }

    /**
     * The queue itself, or null for a key with none.
     */
    public List<V> get(K key) {
        return queues.get(key);
    }

    public void remove(K key) {
        queues.remove(key);
    }
}
