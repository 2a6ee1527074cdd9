/*
 * Guesses whether an on-screen navigation bar is present by comparing the display's real size with
 * the size available to the app.
 */
package com.evrovan.page.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.evrovan.lib.common.context.AppContext;

/**
 * 判断虚拟导航栏是否显示
 */
public class NavigationBarUtils {

    /**
     * 判断虚拟导航栏是否显示
     *
     * 原理：获取屏幕物理尺寸和显示尺寸。因为当存在导航栏的时候，显示尺寸会小于物理尺寸 出现差值则判断为存在导航栏
     */
    public static boolean hasNavigationBar() {
        boolean hasNacigationBar = false;
        WindowManager windowManager;
        // If getting the context or the window service throws, the answer falls back to false.
        try {
            windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        }catch (Exception e){
            return hasNacigationBar;
        }
        Display d = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        // Both axes are checked, so a bar on the side in landscape also counts; e.g. a real height
        // of 2400 against a usable 2270 gives true.
        hasNacigationBar =  (realHeight - displayHeight) > 0 || (realWidth - displayWidth) > 0;
        return hasNacigationBar;
    }

}
