/*
 * Stand-in for TAVKit's texture cache (the media engine is not served; see README): the textures
 * of the latest images by key; the oldest is released when it is full.
 */
package com.tencent.c.a;

import com.tencent.tav.coremedia.TextureInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class g {
    private static final int CAPACITY = 16;
    private static final g INSTANCE = new g();

    private final Map<String, TextureInfo> textures = new LinkedHashMap<String, TextureInfo>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, TextureInfo> eldest) {
            if (size() > CAPACITY) {
                eldest.getValue().release();
                return true;
            }
            return false;
        }
    };

    public static g b() {
        return INSTANCE;
    }

    public synchronized TextureInfo a(String key) {
        return textures.get(key);
    }

    public synchronized void b(String key) {
        textures.remove(key);
    }

    public synchronized void put(String key, TextureInfo texture) {
        textures.put(key, texture);
    }
}
