package com.evrovan.datacenter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands objects between pages in memory: one page puts them under a key that it passes on, and
 * the next gets them with it.
 */
public final class DataCenter {
    private static final DataCenter INSTANCE = new DataCenter();

    private final ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<>();

    private DataCenter() {
    }

    public static DataCenter getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    /**
     * Null for a key with nothing under it.
     */
    public Object get(String key) {
        return key == null ? null : data.get(key);
    }
}
