package com.tencent.libav;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Helpers for adding and removing one fragment. Custom animations are applied only when animate is
 * true.
 */
public class FragmentTransactions {
    public static void addFragment(FragmentManager fm, Fragment fragment, int containerId,
            int enterAnim, int exitAnim, boolean animate) {
        FragmentTransaction transaction = fm.a();
        if (animate) {
            transaction.setCustomAnimations(enterAnim, exitAnim);
        }
        transaction.b(containerId, fragment, fragment.getClass().getName());
        if (!transaction.j()) {
            transaction.d();
            fm.b();
        }
    }

    /**
     * Unlike addFragment, this always runs both final calls.
     */
    public static void removeFragment(FragmentManager fm, Fragment fragment, int enterAnim,
            int exitAnim, boolean animate) {
        FragmentTransaction transaction = fm.a();
        if (animate) {
            transaction.setCustomAnimations(enterAnim, exitAnim);
        }
        transaction.a(fragment);
        transaction.d();
        fm.b();
    }
}
