/*
 * Base activity with no view model that runs a fixed setup sequence in onCreate: status bar
 * preparation, then the theme, then the initWidgets, initContentView, initListeners, initData and
 * onCreated hooks in that order. A StatusBarHelper built from createStatusBarConfig styles the
 * window. onKeyUp offers key-up events to BaseFragment children before the default handling, and
 * onResume reports a non-empty page name to ReportIdentity.
 */
package com.evrovan.page;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evrovan.datareport.ReportIdentity;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.page.config.PageConfig;

import java.util.List;

/**
 * Activity基类，无ViewModel
 */

public abstract class BaseActivity extends AppCompatActivity {

  private StatusBarHelper statusBarHelper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    if (statusBarHelper == null) {
      statusBarHelper = new StatusBarHelper(createStatusBarConfig());
    }
    // The orientation reset in setup happens before super.onCreate, while the styling in
    // applyTheme waits until after it.
    statusBarHelper.setup(this);
    super.onCreate(savedInstanceState);
    statusBarHelper.applyTheme(this);
    // initWidgets runs before initContentView, so in this class it runs before setContentView and
    // no layout has been inflated yet.
    initWidgets();
    initContentView();
    initListeners();
    initData();
    onCreated();
  }


  protected PageConfig createStatusBarConfig() {
    return new PageConfig().setStatusBarPadding(true).setDarkStatusBar(true);
  }

  public void onCreated() {
  }

  protected void initContentView() {
    setContentView(getLayoutId());
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    List<Fragment> fragments = getSupportFragmentManager().getFragments();
    int size = fragments == null ? 0 : fragments.size();
    boolean handled = false;
    // Fragments are tried in manager order. The first BaseFragment that returns true stops the
    // loop and consumes the event; otherwise the event falls through to the default handling.
    for (int i = 0; i < size; i++) {
      Fragment fragment = fragments.get(i);
      if (fragment instanceof BaseFragment) {
        handled = ((BaseFragment) fragment).dispatchKeyEvent(keyCode, event);
      }
      if (handled) {
        return true;
      }
    }
    return super.onKeyUp(keyCode, event);
  }

  @Override
  protected void onResume() {
    super.onResume();

    String pageName = getPageName();
    if (StringUtils.isNotEmpty(pageName)) {
      ReportIdentity.getInstance().setPageId(pageName);
    }

  }

  protected String getPageName() {
    return "";
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  /**
   * 布局文件id
   */
  protected abstract int getLayoutId();

  /**
   * 布局元素操作
   */
  public void initWidgets() {

  }

  /**
   * 事件处理监听
   */
  public void initListeners() {

  }

  /**
   * 数据初始化
   */
  public void initData() {

  }
}
