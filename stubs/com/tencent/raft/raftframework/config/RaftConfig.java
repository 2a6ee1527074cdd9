/*
 * Stand-in for RAFT's configuration (the RAFT framework is not served): holds what the app sets.
 */
package com.tencent.raft.raftframework.config;

import com.tencent.raft.raftframework.log.ILogDelegate;

public final class RaftConfig {
    public final boolean debugVersion;
    public final boolean forceCheck;
    public final boolean openSLAReporter;
    public final ILogDelegate logDelegate;

    private RaftConfig(Builder builder) {
        debugVersion = builder.debugVersion;
        forceCheck = builder.forceCheck;
        openSLAReporter = builder.openSLAReporter;
        logDelegate = builder.logDelegate;
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean debugVersion;
        private boolean forceCheck;
        private boolean openSLAReporter;
        private ILogDelegate logDelegate;

        public Builder setDebugVersion(boolean value) {
            debugVersion = value;
            return this;
        }

        public Builder setForceCheck(boolean value) {
            forceCheck = value;
            return this;
        }

        public Builder setOpenSLAReporter(boolean value) {
            openSLAReporter = value;
            return this;
        }

        public Builder setLogDelegate(ILogDelegate delegate) {
            logDelegate = delegate;
            return this;
        }

        public RaftConfig build() {
            return new RaftConfig(this);
        }
    }
}
