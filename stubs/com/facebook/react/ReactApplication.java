/*
 * Stand-in for React Native's application interface (React Native cannot run here: its JS engine
 * and bridge are native libraries, and no JS bundle is in the tree).
 */
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
