/*
 * Stand-in for React Native's package interface (React Native cannot run here; see ReactApplication).
 */
package com.facebook.react;

public interface ReactPackage {
}
