/*
 * Activity base that adds a data binding and a view model on top of BaseActivity's onCreate
 * sequence by overriding initContentView. Each MessageEvent is received twice, once on the posting
 * thread and once ordered on the main thread. Each time it goes to a subclass hook and then to the
 * view model, and activity results are forwarded to the view model too.
 */
package com.evrovan.page;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.evrovan.page.event.MessageEvent;
import com.evrovan.page.lifecycle.EventBusLifecycleObserver;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类，有ViewModel
 */

public abstract class BaseDataBindingActivity<V extends ViewDataBinding, VM extends BaseViewModel>
		extends BaseActivity {

	protected V binding;
	protected VM viewModel;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Added before super.onCreate so the observer is in place before the initialization hooks
		// run.
		getLifecycle().addObserver(new EventBusLifecycleObserver());
		super.onCreate(savedInstanceState);
	}

	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onMessageEvent(MessageEvent messageEvent) {
		onEvent(messageEvent);
		viewModel.onMainThreadEventReceived(messageEvent);
	}

	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onSyncMessageEvent(MessageEvent messageEvent) {
		onSyncEvent(messageEvent);
		viewModel.onSyncMessageEvent(messageEvent);
	}

	@Override
	protected void initContentView() {
		binding = DataBindingUtil.setContentView(this, getLayoutId());
		// Because BaseActivity calls initWidgets before initContentView, binding and viewModel are
		// still null inside initWidgets; they are ready in initListeners and initData.
		viewModel = createViewModel(getViewModelClass());
		// getVariableId supplies the binding variable id that the view model is bound to.
		binding.setVariable(getVariableId(), viewModel);
		// initObservers runs once the view model is bound as a variable but before the lifecycle
		// owner is set.
		initObservers();
		binding.setLifecycleOwner(this);
		getLifecycle().addObserver(viewModel);
		// Forces the pending bindings to apply now rather than on the next frame.
		binding.executePendingBindings();
	}

	/**
	 * 通过 AndroidViewModelFactory 创建 ViewModel
	 */
	protected VM createViewModel(Class<? extends VM> clazz) {
		return ViewModelProviders.of(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(clazz);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		viewModel.onActivityResult(requestCode, resultCode, data);
	}

	protected void onEvent(MessageEvent messageEvent) {
	}

	protected void onSyncEvent(MessageEvent messageEvent) {

	}

	protected void initObservers() {
	}

	public abstract int getVariableId();

	/**
	 * 获取ViewModelClass
	 */
	public abstract Class<? extends VM> getViewModelClass();

}
