/*
 * Stand-in for React Native's promise (React Native cannot run here; see ReactApplication): the
 * native side settles a JS call through it.
 */
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code);

    void reject(Throwable throwable);
}
