/*
 * Stand-in for React Native's instance manager (React Native cannot run here; see ReactApplication).
 */
package com.facebook.react;

public class ReactInstanceManager {
}
