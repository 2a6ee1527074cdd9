package com.tencent.raft.measure;

/**
 * Generated Android project resource static-final int Class
 *
 */
public final class R {
    /**
     * Accessor Class for string resource
     *
     */
    public static final class string {
        public static final int app_name = 0x7f110029;
        private string() {
            // private
        }
    }
    private R() {
        // private
    }
}
