/*
 * Concrete binding for the video progress layout. It maps the inflated views into five slots,
 * installs the view model as the frame list's touch listener, and routes play button clicks to the
 * view model's togglePlay. Setters and invalidateAll only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes those bits and updates just the listeners that depend on
 * them.
 */
package com.evrovan.expressionedit.impl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.expressionedit.impl.ExpressionEditConstants;
import com.evrovan.expressionedit.impl.ExpressionEditResources;
import com.evrovan.expressionedit.impl.generated.callback.ClickListener;
import com.evrovan.expressionedit.impl.view.ProgressLayer;
import com.evrovan.expressionedit.impl.viewmodel.VideoProgressViewModel;
import com.evrovan.page.view.TextViewWithDrawableSize;

public class VideoProgressBindingImpl extends VideoProgressBinding implements ClickListener.Callback2 {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		// Views found by id go into slot 3 (durationText) and slot 4 (progressLayer). Slots 0 to 2
		// are filled from the layout's binding tags.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ExpressionEditResources.id.video_duration, 3);
		sViewsWithIds.put(ExpressionEditResources.id.preview_progress, 4);
	}
	private final RelativeLayout rootLayout;
	private final View.OnClickListener clickListener;

	// bit 0: view model changed, bit 1: initial binding of the listeners
	private long mDirtyFlags = -1L;

	public VideoProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Five slots are needed because the constructor reads indices 0 to 4 of the array.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private VideoProgressBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0, (RecyclerView) bindings[2], (ProgressLayer) bindings[4],
				(TextViewWithDrawableSize) bindings[3], (ImageView) bindings[1]);
		this.rootLayout = (RelativeLayout) bindings[0];
		// The tags were needed only by mapBindings, so they are cleared once the views are in
		// their slots.
		this.rootLayout.setTag(null);
		this.recyclerView.setTag(null);
		this.playPauseButton.setTag(null);
		this.setRootTag(root);
		// A single listener with position 1 is created here and reused across rebinds. It forwards
		// clicks to onClick2.
		this.clickListener = new ClickListener(this, 1);
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only bit 1 is set, but it still rebinds both listeners, since 0x2 & 0x3 and 0x2 &
			// 0x2 are both nonzero.
			mDirtyFlags = 0x2L;
		}
		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (ExpressionEditConstants.viewModel == variableId) {
			this.setViewModel((VideoProgressViewModel) variable);
		} else {
			// Returning false for an unknown id tells the caller this binding has no such
			// variable.
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local field count is 0, so no observed field can ever report a change.
		return false;
	}

	public void setViewModel(VideoProgressViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// Bit 0 alone rebinds only the touch listener: 0x1 & 0x3 is nonzero and 0x1 & 0x2 is
			// zero. The click listener does not need rebinding because it reads viewModel at click
			// time.
			this.mDirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(ExpressionEditConstants.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and cleared under the lock, so any change made while binding
			// sets fresh bits for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		VideoProgressViewModel viewModel = this.viewModel;

		if ((dirtyFlags & 0x3L) != 0) {
			// The view model itself acts as the touch listener. A null view model passes null and
			// removes the listener.
			this.recyclerView.setOnTouchListener(viewModel);
		}
		if ((dirtyFlags & 0x2L) != 0) {
			this.playPauseButton.setOnClickListener(this.clickListener);
		}
	}

	@Override
	public final void onClick2(int position, View body) {
		// localize variables for thread safety
		VideoProgressViewModel viewModel = this.viewModel;
		boolean viewModelJavaLangObjectNull = false;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		// A click before any view model is set does nothing. The position argument is not used.
		if (viewModelJavaLangObjectNull) {
			viewModel.togglePlay();
		}
	}
}
