/*
 * Stand-in for RAFT's measure SDK config (the RAFT measure SDK is not served): names the
 * component, and its version, that a measure is reported for.
 */
package com.tencent.raft.measure.config;

public class RAFTComConfig {
    private final String name;
    private final String version;

    public RAFTComConfig(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return name + "/" + version;
    }
}
