/*
 * Thin wrapper that forwards resolve and reject unchanged to the React Native bridge Promise given
 * at construction.
 */
package com.evrovan.rn;

import com.facebook.react.bridge.Promise;

public class PromiseWrapper {
    private Promise promise;

    public PromiseWrapper(Promise promise) {
        this.promise = promise;
    }

    public void resolve(Object value) {
        promise.resolve(value);
    }

    public void reject(Throwable e) {
        promise.reject(e);
    }
}
