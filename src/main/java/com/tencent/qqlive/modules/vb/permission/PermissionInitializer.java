package com.tencent.qqlive.modules.vb.permission;

import com.tencent.qqlive.modules.vb.permission.core.PermissionManager;

import java.util.concurrent.Executor;

/**
 * Sets the permission module up once at boot (PermissionTask): hands the config's executor to
 * every PermissionManager.
 */
public class PermissionInitializer {

    public static void init(Config config) {
        PermissionManager.setExecutor(config.executor);
    }

    public static class Config {
        private final Executor executor;

        private Config(Builder builder) {
            executor = builder.executor;
        }

        public static class Builder {
            private Executor executor;

            /**
             * Where the module does its work off the main thread.
             */
            public Builder setExecutor(Executor executor) {
                this.executor = executor;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
