/*
 * Stand-in for the RAFT service framework (not served in any registry): resolves a service
 * interface through com.tencent.raft.transform.RaftServiceEntryMap and the entry classes there,
 * and creates a singleton implementation once.
 */
package com.tencent.raft.raftframework;

import android.app.Application;
import android.content.Context;

import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.raft.raftframework.service.RAServiceEntry;
import com.tencent.raft.transform.RaftServiceEntryMap;

import java.util.HashMap;
import java.util.Map;

public final class RAFT {
    private static final Map<Class<?>, Object> singletons = new HashMap<>();
    private static Context context;
    private static RaftConfig config;

    private RAFT() {
    }

    public static void init(Context ctx, RaftConfig raftConfig) {
        context = ctx instanceof Application ? ctx : ctx.getApplicationContext();
        config = raftConfig;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns null when no entry names the interface, the entry's class is missing, or the entry
     * does not serve this process.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> service) {
        Object instance = singletons.get(service);
        if (instance != null) {
            return (T) instance;
        }
        String entryName = RaftServiceEntryMap.sServicesMap.get(service.getName());
        if (entryName == null) {
            return null;
        }
        try {
            RAServiceEntry entry = (RAServiceEntry) Class.forName(entryName).getDeclaredConstructor().newInstance();
            if (!entry.servesProcess(context) || entry.getImplClass() == null) {
                return null;
            }
            instance = entry.getImplClass().getDeclaredConstructor().newInstance();
            if ("Singleton".equals(entry.getScope())) {
                singletons.put(service, instance);
            }
            return (T) instance;
        } catch (ReflectiveOperationException e) {
            log("service " + service.getName() + " unavailable: " + e);
            return null;
        }
    }

    private static void log(String msg) {
        if (config != null && config.logDelegate != null) {
            config.logDelegate.warn("RAFT", msg);
        }
    }
}
