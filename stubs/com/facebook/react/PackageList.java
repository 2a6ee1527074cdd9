/*
 * Stand-in for React Native's generated package list (React Native cannot run here; see
 * ReactNativeHost): the packages of the JS dependencies, linked at build time. The tree links none,
 * so the list starts empty; callers may add to it.
 */
package com.facebook.react;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class PackageList {
    public PackageList(Application application) {
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
