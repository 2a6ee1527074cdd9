/*
 * Stand-in for the Beacon SDK's config (the Beacon SDK is not served): it holds no settings.
 */
package com.tencent.beacon.event.open;

public final class BeaconConfig {
    private BeaconConfig() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public BeaconConfig build() {
            return new BeaconConfig();
        }
    }
}
