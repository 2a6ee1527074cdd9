/*
 * Turns off the long-press behaviour on each tab view of a TabLayout, including the text tooltip
 * that API 26+ would show.
 */
package com.evrovan.page.ui;

import android.os.Build;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabLayoutUtils {
    /**
     * 禁用tabLayout的长按tab控件显示标签文字功能
     */
    public static void disableTabLongClick(TabLayout tabLayout) {
        // A null layout or one with no tabs is left alone; only tabs present at call time are
        // changed.
        if (tabLayout == null || tabLayout.getTabCount() == 0) {
            return;
        }
        for (int index = 0, count = tabLayout.getTabCount(); index < count; index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            View tabView = tab.view;
            tabView.setLongClickable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tabView.setTooltipText(null);
            }
        }
    }
}
