/*
 * Connects the adjust panel layout to its view model in both directions. The constructor resolves
 * six views, wires per-button click listeners and one slider listener, then calls invalidateAll so
 * the first executeBindings pass attaches them and pushes the current progress. After that, a new
 * view model or a change in its progress LiveData sets a dirty bit and schedules another pass that
 * moves the slider. Button clicks come back through onViewClicked, which turns each listener's
 * source id into an adjust type, and slider moves are forwarded to the view model's
 * onProgressChanged.
 */
package com.evrovan.picedit.impl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.picedit.impl.BR;
import com.evrovan.picedit.impl.fragment.AdjustFragment;
import com.evrovan.picedit.impl.viewmodel.AdjustViewModel;

public class AdjustBindingImpl extends AdjustBinding implements com.evrovan.picedit.impl.listener.ClickPositionListener.ClickCallback, com.evrovan.picedit.impl.listener.SeekBarPositionListener.ProgressCallback {

    /**
     * Both stay null because the layout has no included layouts and no views found only by id, so
     * every bound view carries a binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    /**
     * The field numbers do not match the source ids: mCallback4 carries id 1, mCallback2 id 2,
     * mCallback1 id 3 and mCallback3 id 4, and onViewClicked switches on the id.
     */
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback6;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Starts with every bit set so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public AdjustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: index 0 is the root layout, 1 to 4 are the brightness, contrast, saturation
        // and blur buttons, and 5 is the slider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdjustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, holds the view model's progress LiveData once
        // executeBindings registers it.
        super(bindingComponent, root, 1
            , (com.evrovan.page.view.TextViewWithDrawableSize) bindings[4]
            , (com.evrovan.page.view.TextViewWithDrawableSize) bindings[1]
            , (com.evrovan.page.view.TextViewWithDrawableSize) bindings[2]
            , (com.evrovan.page.view.TextViewWithDrawableSize) bindings[3]
            , (com.evrovan.page.seekbar.SeekBarWithText) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the binding tags that mapBindings used to locate these views leaves the tags
        // free once lookup is done.
        this.mboundView0.setTag(null);
        this.blurButton.setTag(null);
        this.brightnessButton.setTag(null);
        this.contrastButton.setTag(null);
        this.saturationButton.setTag(null);
        this.valueSeekBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.evrovan.picedit.impl.listener.ClickPositionListener(this, 4);
        // The slider listener gets source id 5, which onProgressChanged does not inspect because
        // it has a single body.
        mCallback6 = new com.evrovan.picedit.impl.listener.SeekBarPositionListener(this, 5);
        mCallback1 = new com.evrovan.picedit.impl.listener.ClickPositionListener(this, 3);
        mCallback4 = new com.evrovan.picedit.impl.listener.ClickPositionListener(this, 1);
        mCallback2 = new com.evrovan.picedit.impl.listener.ClickPositionListener(this, 2);
        // The listeners must exist before this call, because the bind it schedules attaches them
        // to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; it matches both the 0x15 and 0x10 masks in
                // executeBindings, so a full pass sets listeners and progress.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for an id this layout does not declare, letting the caller know the
        // variable was not taken.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((AdjustFragment) variable);
        }
        else if (BR.adjustViewModel == variableId) {
            setViewModel((AdjustViewModel) variable);
        }
        else if (BR.seekBar == variableId) {
            setSeekBar((SeekBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AdjustViewModel Variable) {
        this.mViewModel = Variable;
        synchronized(this) {
            // 0x4 is part of the 0x15 mask, so the next pass rereads progress from the new model
            // and moves the LiveData observation to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adjustViewModel);
        super.requestRebind();
    }

    /**
     * Stores the value without setting a dirty bit or scheduling a rebind; executeBindings never
     * reads it. The same holds for setFragment.
     */
    public void setSeekBar(SeekBar Variable) {
        this.mSeekBar = Variable;
    }

    public void setFragment(AdjustFragment Variable) {
        this.mFragment = Variable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the progress LiveData, is the only slot registered; any other slot id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(MutableLiveData<Integer> ViewModelProgress, int fieldId) {
        // Only a whole-object change (BR._all) marks progress dirty with 0x1 and returns true so
        // the base class schedules a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while this pass runs
        // sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelProgressGet0 = null;
        // Stays 0 when the view model, its LiveData or the value is null; safeUnbox also turns a
        // null Integer into 0.
        int viewModelProgressGetViewDataBindingResolveInt0 = 0;
        com.evrovan.picedit.impl.viewmodel.AdjustViewModel viewModel = mViewModel;
        MutableLiveData<Integer> viewModelProgress = null;

        // 0x15 combines progress changed (0x1), view model replaced (0x4) and full rebind (0x10).
        if ((dirtyFlags & 0x15L) != 0) {


                // read viewModel.progress
                viewModelProgress = (viewModel != null) ? viewModel.progress : null;
                // Registering slot 0 again replaces the previous observation, so a replaced view
                // model's LiveData stops triggering rebinds; a null argument just drops it.
                updateLiveDataRegistration(0, viewModelProgress);


                // read viewModel.progress.get()
                viewModelProgressGet0 = viewModelProgress != null ? viewModelProgress.getValue() : null;


                // read ViewDataBinding.safeUnbox(viewModel.progress.get())
                viewModelProgressGetViewDataBindingResolveInt0 = ViewDataBinding.safeUnbox(viewModelProgressGet0);
        }
        // The listeners never change, so they are attached only on a full rebind and not on every
        // progress update.
        if ((dirtyFlags & 0x10L) != 0) {

            this.blurButton.setOnClickListener(mCallback3);
            this.brightnessButton.setOnClickListener(mCallback4);
            this.contrastButton.setOnClickListener(mCallback2);
            this.saturationButton.setOnClickListener(mCallback1);
            // Only the progress callback is passed; the start and stop tracking handlers and the
            // inverse listener are null, so no value is written back through two-way binding.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.valueSeekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch) null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback6, (androidx.databinding.InverseBindingListener) null);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Example: a progress LiveData holding 40 moves the slider to 40; a null value or a
            // missing model moves it to 0.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.valueSeekBar, viewModelProgressGetViewDataBindingResolveInt0);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // Source id to adjust type: 1 (brightness button) gives 0, 2 (contrast) gives 1, 3
        // (saturation) gives 2 and 4 (blur) gives 3.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.evrovan.picedit.impl.viewmodel.AdjustViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click that arrives before a view model is set is ignored rather than failing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setAdjustType(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.evrovan.picedit.impl.viewmodel.AdjustViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setAdjustType(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.evrovan.picedit.impl.viewmodel.AdjustViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setAdjustType(2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.evrovan.picedit.impl.viewmodel.AdjustViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setAdjustType(3);
                }
                break;
            }
        }
    }
    // callback impls
    @Override
    public final void onProgressChanged(int sourceId, android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // localize variables for thread safety
        // viewModel
        com.evrovan.picedit.impl.viewmodel.AdjustViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Passes the slider, its new progress and the from-user flag through unchanged,
            // whatever the source id.
            viewModel.onProgressChanged(callbackArg_0, callbackArg_1, callbackArg_2);
        }
    }
}
