/*
 * Adds or removes a fragment in one transaction, with optional custom animations. Each commit uses
 * commitAllowingStateLoss and then executePendingTransactions, so the change is applied before the
 * method returns, even after state was saved. Added fragments are tagged with their class name, so
 * that name finds them by tag later.
 */
package com.tencent.libav;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentTransactions {
    public static void addFragment(FragmentManager fm, Fragment fragment, int containerId,
            int enterAnim, int exitAnim, boolean animate) {
        FragmentTransaction transaction = fm.beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(enterAnim, exitAnim);
        }
        transaction.add(containerId, fragment, fragment.getClass().getName());
        if (!transaction.isEmpty()) {
            transaction.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
    }

    public static void removeFragment(FragmentManager fm, Fragment fragment, int enterAnim,
            int exitAnim, boolean animate) {
        FragmentTransaction transaction = fm.beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(enterAnim, exitAnim);
        }
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }
}
