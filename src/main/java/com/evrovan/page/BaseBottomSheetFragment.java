/*
 * Base bottom sheet dialog fragment that pairs a data binding with a view model. onCreate reads
 * parameters and applies the transparent bottom sheet style. onCreateDialog builds and configures
 * one cached BottomSheetDialog, and onCreateView inflates the binding into that dialog, binds the
 * view model and runs the init hooks once. isFullHeight decides whether the sheet is peek-limited
 * or stretched to full height. Main-thread MessageEvents reach onEvent and then the view model.
 */
package com.evrovan.page;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evrovan.base.res.R;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.page.event.MessageEvent;
import com.evrovan.page.lifecycle.EventBusLifecycleObserver;
import com.evrovan.page.ui.ViewModelUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类
 */

public abstract class BaseBottomSheetFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BottomSheetDialogFragment {

	protected V binding;

	protected VM viewModel;

	private BottomSheetDialog dialog;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initParams runs before the style is set and before the dialog or any views exist.
		initParams();
		// The theme set here is what getTheme returns when createDialog builds the dialog.
		setStyle(STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		// The dialog is built and configured once per instance. Later calls return the same
		// object, so onDialogCreated and configureBehavior run only the first time.
		if (dialog == null) {
			dialog = createDialog();
			onDialogCreated(dialog);
			BottomSheetBehavior behavior = dialog.getBehavior();
			configureBehavior(behavior);
		}
		return dialog;
	}

	protected BottomSheetDialog createDialog() {
		return new BottomSheetDialog(getContext(), getTheme());
	}

	protected void configureBehavior(@NonNull BottomSheetBehavior behavior) {
		// When not full height, the sheet peeks 180dp and opens to 290dp below the top.
		// Full-height sheets keep the behavior's defaults.
		if (!isFullHeight()) {
			behavior.setPeekHeight(DensityUtil.dp2px(AppContext.getAppContext(), 180.0F));
			behavior.setExpandedOffset(DensityUtil.dp2px(AppContext.getAppContext(), 290.0F));
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		if (binding == null || binding.getRoot() == null) {
			binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
			// This relies on onCreateDialog having already run, which the dialog fragment
			// lifecycle does before onCreateView; the binding root becomes the sheet's content.
			dialog.setContentView(binding.getRoot());
			if (isFullHeight()) {
				// For full-height sheets the Material bottom sheet container is stretched to
				// MATCH_PARENT. setContentView must come first so that the container exists.
				View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
				ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
				layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				bottomSheet.setLayoutParams(layoutParams);
			}
			// The view model is bound before initViews and initData so both can use it. These
			// steps and the event observer run only when a new binding is inflated.
			bindViewModel();
			initViews();
			initData();
			getLifecycle().addObserver(new EventBusLifecycleObserver());
		}
		// Runs on every onCreateView call, including calls that reuse an existing binding.
		afterViewCreated();
		return view;
	}

	/**
	 * 系统创建 ViewModel
	 */
	@NonNull
	protected VM createViewModel() {
		Class cls = ViewModelUtils.getViewModelClass(this);
		// With useActivityViewModel the instance is scoped to the host activity and shared with
		// other fragments that ask for the same class there.
		if (useActivityViewModel()) {
			return (VM) ViewModelProviders.of(getActivity()).get(cls);
		}
		return (VM) ViewModelProviders.of(this).get(cls);
	}

	private void bindViewModel() {
		viewModel = createViewModel();
		binding.setVariable(getViewModelId(), viewModel);
		binding.setLifecycleOwner(this);
		getLifecycle().addObserver(viewModel);
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onMessageEvent(MessageEvent messageEvent) {
		onEvent(messageEvent);
		// onEvent runs first, then the view model receives the same event on the main thread.
		viewModel.onMainThreadEventReceived(messageEvent);
	}

	@CallSuper
	@Override
	public void show(@NonNull FragmentManager manager, @Nullable String tag) {
		initFullHeight();
		super.show(manager, tag);
	}

	@CallSuper
	@Override
	public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
		initFullHeight();
		return super.show(transaction, tag);
	}

	@CallSuper
	@Override
	public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
		initFullHeight();
		super.showNow(manager, tag);
	}

	private void initFullHeight() {
		isFullHeight();
	}

	@CallSuper
	protected void onDialogCreated(BottomSheetDialog dialog) {
	}

	protected void onEvent(MessageEvent messageEvent) {
	}

	/**
	 * 初始化View
	 */
	public void initViews() {
	}

	protected boolean useActivityViewModel() {
		return false;
	}

	public void afterViewCreated() {
	}

	public void initData() {

	}


	/**
	 * 设置变量
	 */
	public void initParams() {
	}

	/**
	 * 布局文件的id
	 */
	public abstract int getLayoutId();

	/**
	 * ViewModelId
	 */
	public abstract int getViewModelId();

	protected boolean isFullHeight() {
		return false;
	}
}
