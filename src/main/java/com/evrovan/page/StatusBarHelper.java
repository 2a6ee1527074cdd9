/*
 * Applies a PageConfig to an activity window. setup resets the screen orientation for translucent
 * or floating activities, and applyTheme then sets the status bar style and the navigation bar
 * color. A null config makes applyTheme do nothing.
 */
package com.evrovan.page;

import android.app.Activity;
import android.view.Window;

import com.evrovan.lib.common.device.screen.ScreenUtil;
import com.evrovan.page.config.PageConfig;
import com.evrovan.page.ui.StatusBarUtils;

/**
 * @Description: 状态栏处理帮助类
 */
public class StatusBarHelper {

  private PageConfig config;

  public StatusBarHelper(PageConfig config) {
    this.config = config;
  }

  public void setup(Activity activity) {
    if (StatusBarUtils.isTranslucentOrFloating(activity)) {
      StatusBarUtils.resetScreenOrientation(activity);
    }
  }

  public void applyTheme(Activity activity) {
    applyStatusBarStyle(activity);
    applyNavigationBarColor(activity);
  }

  private void applyStatusBarStyle(Activity activity) {
    if (config == null) {
      return;
    }
    StatusBarUtils.setTranslucentStatusBar(activity);
    // The status bar color shows above the padded content.
    int statusBarColor = config.getStatusBarColor();
    boolean isDarkFont = config.isDarkStatusBar();
    // Otherwise dark icons are cleared explicitly rather than left as they were.
    if (isDarkFont) {
      StatusBarUtils.setDarkStatusBarIcons(activity);
    } else {
      StatusBarUtils.clearDarkStatusBarIcons(activity);
    }
    StatusBarUtils.applyStatusBarPadding(config.isStatusBarPadding(), activity, statusBarColor);
  }

  private void applyNavigationBarColor(Activity activity) {
    if (config == null) {
      return;
    }
    int navigationBarHeight = ScreenUtil.getNavigationBarHeight(activity);
    // A navigation bar height of zero means there is nothing to color, so the color is left unset.
    if (navigationBarHeight == 0) {
      return;
    }
    Window window = activity.getWindow();
    int navigationBarColor = config.getNavigationBarColor();
    window.setNavigationBarColor(navigationBarColor);
  }
}
