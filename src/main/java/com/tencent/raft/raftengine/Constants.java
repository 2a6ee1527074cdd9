/*
 * Holds one shared path constant naming the MMKV storage root.
 */
package com.tencent.raft.raftengine;

public final class Constants {
    private Constants() {
        // private
    }

    public static final String MMKV_ROOT_PATH = "/mmkv";
}
