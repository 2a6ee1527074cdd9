/*
 * Base fragment that inflates a data binding, attaches a view model and runs the init hooks once
 * per binding, reusing the binding when the view is recreated. The view model class comes from
 * getViewModelClass or, when that returns null, from ViewModelUtils, and is scoped to the fragment
 * or to the host activity. MessageEvents arrive on the posting thread and on the main thread, go
 * to subclass hooks and, unless isEventDisabled, to the view model. addTo and remove switch
 * visibility in a FragmentManager, and dispatchKeyEvent passes key events down through child
 * BaseFragments.
 */
package com.evrovan.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.evrovan.page.event.MessageEvent;
import com.evrovan.page.lifecycle.EventBusLifecycleObserver;
import com.evrovan.page.ui.ViewModelUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类
 */

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

  protected V binding;

  protected VM viewModel;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initParams();
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void onMessageEvent(MessageEvent messageEvent) {
    onEvent(messageEvent);
    // onEvent always runs; isEventDisabled only stops forwarding to the view model.
    if (!isEventDisabled()) {
      viewModel.onMainThreadEventReceived(messageEvent);
    }
  }


  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onSyncMessageEvent(MessageEvent messageEvent) {
    // POSTING delivers synchronously on the thread that posted the event, so onSyncEvent and the
    // view model can be called from any thread.
    onSyncEvent(messageEvent);
    if (!isEventDisabled()) {
      viewModel.onSyncMessageEvent(messageEvent);
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // binding survives onDestroyView, so a recreated view reuses it and skips all initialization.
    // Only invalidateAll() runs on reuse.
    if (binding == null || binding.getRoot() == null) {
      // getLayoutId supplies the layout; getVariableId supplies the binding variable id.
      binding = DataBindingUtil
          .inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container,
              false);
      // initViewModel runs before initWidgets, initData and initListeners, so binding and
      // viewModel are set in all three.
      initViewModel();
      initWidgets();
      initData();
      initListeners();
      getLifecycle().addObserver(new EventBusLifecycleObserver());
    } else {
      binding.invalidateAll();
    }
    return binding.getRoot();
  }

  public abstract int getLayoutId(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState);

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (binding != null) {
      // The binding field is kept after unbind, which is what lets onCreateView reuse it for a
      // recreated view.
      binding.unbind();
    }
  }

  /**
   * 系统创建 ViewModel
   */
  @NonNull
  protected VM createViewModel() {
    Class cls = getViewModelClass();
    // A null getViewModelClass falls back to the class that ViewModelUtils derives for this
    // fragment.
    if (cls == null) {
      cls = ViewModelUtils.getViewModelClass(this);
    }
    if (useActivityViewModel()) {
      return (VM) ViewModelProviders.of(getActivity()).get(cls);
    }
    return (VM) ViewModelProviders.of(this).get(cls);
  }

  private void initViewModel() {
    this.viewModel = createViewModel();
    // onViewModelReady sees the new view model before it is set as a binding variable or observes
    // the lifecycle.
    onViewModelReady(viewModel);
    binding.setVariable(getVariableId(), viewModel);
    initObservers();
    binding.setLifecycleOwner(this);
    // Registering the view model as a lifecycle observer drives its IBaseViewModel callbacks from
    // this fragment's lifecycle.
    getLifecycle().addObserver(viewModel);
  }

  protected void onViewModelReady(@NonNull VM viewModel) {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    viewModel.onActivityResult(requestCode, resultCode, data);
  }

  protected boolean isEventDisabled() {
    return false;
  }


  @Nullable
  protected Class<?> getViewModelClass() {
    return null;
  }


  protected void onEvent(MessageEvent messageEvent) {
  }

  protected void onSyncEvent(MessageEvent messageEvent) {
  }

  public void remove(@NonNull FragmentManager fragmentManager) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // This only hides the fragment; it stays added, so a later addTo just shows it again.
    // commitAllowingStateLoss lets this run after state is saved, but the change can then be
    // dropped on restore.
    transaction.hide(this);
    transaction.commitAllowingStateLoss();
  }

  public void addTo(@NonNull FragmentManager fragmentManager, Fragment parentFragment,
      @IdRes int containerId) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    if (parentFragment != null) {
      // A parent fragment, when given, is hidden in the same transaction that shows this one.
      transaction.hide(parentFragment);
    }
    // The isAdded check keeps add from running for a fragment already attached. show runs either
    // way.
    if (!isAdded()) {
      transaction.add(containerId, this);
    }
    transaction.show(this);
    transaction.commitAllowingStateLoss();
  }

  protected void initObservers() {
  }

  protected boolean useActivityViewModel() {
    return false;
  }

  public boolean dispatchKeyEvent(int keyCode, KeyEvent event) {
    FragmentManager fragmentManager = getChildFragmentManager();
    List<Fragment> fragments = fragmentManager.getFragments();
    int size = fragments == null ? 0 : fragments.size();
    boolean handled = false;
    // Recurses into child fragments in manager order, and true from any descendant BaseFragment
    // stops the search. With no children or no handler the result is false, so subclasses override
    // this to handle keys themselves.
    for (int i = 0; i < size; i++) {
      Fragment fragment = fragments.get(i);
      if (fragment instanceof BaseFragment) {
        handled = ((BaseFragment) fragment).dispatchKeyEvent(keyCode, event);
      }
      if (handled) {
        return true;
      }
    }
    return false;
  }

  public String getPageName() {
    return "";
  }

  public void initWidgets() {
  }

  /**
   * 事件处理监听
   */
  public void initListeners() {

  }

  /**
   * 设置变量
   */
  public void initParams() {

  }

  /**
   * 数据初始化
   */
  public void initData() {

  }

  /**
   * 绑定 ViewModel 的变量id
   */
  public abstract int getVariableId();
}
