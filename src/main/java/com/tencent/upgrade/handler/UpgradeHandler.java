/*
 * Handlers are linked one after another, and the same HandleRequest object is passed along, so a
 * path set by one step is seen by every later step. A subclass does its work in handle and calls
 * handleNext to continue. Calling handleNext on the last handler does nothing, which ends the
 * chain.
 */
package com.tencent.upgrade.handler;

import com.tencent.upgrade.bean.ApkBasicInfo;

/**
 * One step of the upgrade chain; passes the request on to the next handler when done.
 */
public abstract class UpgradeHandler {

    /**
     * info, silent and callback are fixed when the request is built, while path starts null and is
     * filled in by a handler.
     */
    public static class HandleRequest {
        private ApkBasicInfo info;
        private String path;
        private boolean silent;
        private ResultListener callback;

        public HandleRequest(ApkBasicInfo info, boolean silent, ResultListener callback) {
            this.info = info;
            this.silent = silent;
            this.callback = callback;
        }

        public ApkBasicInfo getInfo() {
            return info;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public boolean isSilent() {
            return silent;
        }

        public ResultListener getCallback() {
            return callback;
        }

    }

    private UpgradeHandler nextHandler;

    public void setNextHandler(UpgradeHandler nextHandler) {
        this.nextHandler = nextHandler;
    }

    /**
     * Returns without effect when no next handler is set.
     */
    protected void handleNext(HandleRequest args) {
        if (nextHandler != null) {
            nextHandler.handle(args);
        }
    }

    /**
     * The base implementation does nothing, so a plain UpgradeHandler in a chain ends it.
     */
    public void handle(HandleRequest args) {

    }

    /**
     * callback may be null in a request, and handlers check for that before calling it.
     */
    public interface ResultListener {
        void onSuccess(ApkBasicInfo info, String path);

        void onFailure();
    }

}
