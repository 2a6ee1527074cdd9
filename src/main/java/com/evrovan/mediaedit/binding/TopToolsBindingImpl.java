/*
 * Wires the toolbar's four clickable views to the view model. The constructor builds four
 * ItemClickListener objects with callback numbers 1 to 4, the full-rebind pass attaches them, and
 * onItemClick maps each number to one view model action. No view content is bound from data, so
 * later rebind passes change nothing visible. The view model is read at click time, so replacing
 * it needs no new listeners.
 */
package com.evrovan.mediaedit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.evrovan.mediaedit.BR;
import com.evrovan.mediaedit.listener.ItemClickListener;
import com.evrovan.mediaedit.viewmodel.TopToolsViewModel;

public class TopToolsBindingImpl extends TopToolsBinding implements ItemClickListener.OnItemClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0: viewModel, bit 1: full rebind
    private long dirtyFlags = -1L;
    /**
     * The root FrameLayout is kept here because the base class has no field for it; only its tag
     * is touched.
     */
    private final FrameLayout rootFrame;
    private final View.OnClickListener clickListenerOne;
    private final View.OnClickListener clickListenerTwo;
    private final View.OnClickListener clickListenerThree;
    private final View.OnClickListener clickListenerFour;

    public TopToolsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Slots from mapBindings are 0 root frame, 1 iconThree, 2 iconOne, 3 iconTwo and 4 textAction.
     * The indices follow the layout's view order, not the constructor's argument order.
     */
    private TopToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[1], (QMUIAlphaTextView) bindings[4]);
        this.iconOne.setTag((Object) null);
        this.iconTwo.setTag((Object) null);
        this.iconThree.setTag((Object) null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag((Object) null);
        this.textAction.setTag((Object) null);
        this.setRootTag(root);
        // Field names and callback numbers differ (One is 4, Two is 2, Three is 3, Four is 1), and
        // onItemClick dispatches on the number only.
        this.clickListenerOne = new ItemClickListener(this, 4);
        this.clickListenerTwo = new ItemClickListener(this, 2);
        this.clickListenerThree = new ItemClickListener(this, 3);
        this.clickListenerFour = new ItemClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.topToolsViewModel == variableId) {
            this.setViewModel((TopToolsViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Bit 0 is set and a rebind requested, but executeBindings never tests it; the listeners
     * already read this.viewModel when clicked.
     */
    public void setViewModel(TopToolsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.topToolsViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TopToolsViewModel viewModel = this.viewModel;
        // The resulting routing is iconOne to clickRedo, iconTwo to clickUndo, iconThree to
        // clickBack and textAction to clickConfirm.
        if ((dirtyFlags & 2L) != 0L) {
            this.iconOne.setOnClickListener(this.clickListenerTwo);
            this.iconTwo.setOnClickListener(this.clickListenerThree);
            this.iconThree.setOnClickListener(this.clickListenerFour);
            this.textAction.setOnClickListener(this.clickListenerOne);
        }

    }

    /**
     * Each case re-reads the view model and does nothing when it is null, so clicks before
     * setViewModel are dropped. Trace: iconThree's listener carries 1, which runs clickBack; a
     * number outside 1 to 4 matches no case and is ignored.
     */
    @Override
    public final void onItemClick(int callbackNo, View currentView) {
        boolean viewModelJavaLangObjectNull;
        TopToolsViewModel viewModel;
        switch (callbackNo) {
            case 1:
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.clickBack();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.clickRedo();
                }
                break;
            case 3:
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.clickUndo();
                }
                break;
            case 4:
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.clickConfirm();
                }
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to report.
        return false;
    }
}
