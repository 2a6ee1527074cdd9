package com.evrovan.report.setup;

import android.app.Application;

/**
 * What the privacy tracker is set up with: the app's key and channel, the application, and
 * whether it is enabled.
 */
public class LifecycleConfig {
    private final String appKey;
    private final String channel;
    private final Application application;
    private final boolean enabled;

    private LifecycleConfig(Builder builder) {
        appKey = builder.appKey;
        channel = builder.channel;
        application = builder.application;
        enabled = builder.enabled;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * The module is valid when the tracker was set up enabled.
     */
    public boolean isModuleValid() {
        return enabled;
    }

    public static class Builder {
        private final String appKey;
        private final String channel;
        private final Application application;
        private boolean enabled;

        public Builder(String appKey, String channel, Application application) {
            this.appKey = appKey;
            this.channel = channel;
            this.application = application;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public LifecycleConfig build() {
            return new LifecycleConfig(this);
        }
    }
}
