/*
 * Hands one result from a producer to a promise across threads, whichever side arrives first.
 * complete either settles the registered promise or records the outcome, and setCallback either
 * settles the new promise from that record or stores the promise. setData starts a session by
 * rejecting any waiting promise and replacing the payload, which takeData hands out once. All
 * state is read and written under lock, and reset clears every field, payload included.
 */
package com.evrovan.mediaedit;

import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.rn.PromiseWrapper;

import java.util.Map;

/**
 * Keeps a pending result until a promise is registered, or delivers it to the registered promise directly.
 */
public class PendingResultHolder {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private volatile static PendingResultHolder instance;

    private PendingResultHolder() {
    }

    public static PendingResultHolder getInstance() {
        if (instance == null) {
            synchronized (PendingResultHolder.class) {
                if (instance == null) {
                    instance = new PendingResultHolder();
                }
            }
        }
        return instance;
    }

    private Map<String, Object> data;
    private PromiseWrapper callback;
    private Object          lock         = new Object();
    private String          errorMessage = "";
    private boolean         failed       = false;

    public void setData(Map data) {
        synchronized (lock) {
            // Starting a new session clears any stored result and rejects a promise that is still
            // waiting.
            if (callback != null) {
                callback.reject(new Throwable());
            }
            reset();
            this.data = data;
        }
    }

    private void reset() {
        failed = false;
        errorMessage = "";
        callback = null;
        data = null;
    }

    public Map<String, Object> takeData() {
        synchronized (lock) {
            // Hands the payload out once: a second call returns null until setData runs again.
            Map<String, Object> r = data;
            data = null;
            return r;
        }
    }

    public void complete(String result, boolean success) {
        synchronized (lock) {
            if (callback != null) {
                if (success) {
                    callback.resolve(result);
                } else {
                    callback.reject(new Throwable());
                }
                reset();
            } else {
                // With no promise yet, success text goes into errorMessage and failure sets
                // failed. setCallback checks failed first, so after complete("a", true) then
                // complete(null, false) the next promise is rejected.
                if (success) {
                    errorMessage = result;
                } else {
                    failed = true;
                }
            }
        }
    }

    public void setCallback(PromiseWrapper promise) {
        synchronized (lock) {
            if (!StringUtils.isEmpty(errorMessage) || failed) {
                if (failed) {
                    promise.reject(new Throwable());
                } else {
                    promise.resolve(errorMessage);
                }
                reset();
            } else {
                callback = promise;
            }
        }
    }
}
