/*
 * Data-binding implementation for the publish options layout, built from several root views. A
 * full rebind attaches one click listener to each of four views, and every click comes back
 * through onItemClick, which calls togglePublic or toggleRecreated on whatever view model is set
 * at that moment. Dirty bit 1 records a new view model and bit 2 a full invalidation; only bit 2
 * leads to any view work.
 */
package com.evrovan.mediaedit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.mediaedit.BR;
import com.evrovan.mediaedit.listener.ItemClickListener;
import com.evrovan.mediaedit.viewmodel.BasePublishViewModel;

public class PublishBindingImpl extends BasePublishBinding implements
        ItemClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is needed, because all five views are found through binding tags across the
     * roots.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final TextView textView;
    private long mDirtyFlags = -1L;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;

    public PublishBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // The binding spans every view in roots, and only roots[0] is passed up as the main root.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }

    private PublishBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from parameter order: firstToggle is slot 3, titleView slot 0,
        // secondToggle slot 1 and statusText slot 2, while slot 4 is kept locally as textView.
        super(bindingComponent, roots[0], 0
                , (ImageView) bindings[3]
                , (View) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]);
        this.firstToggle.setTag(null);
        this.titleView.setTag(null);
        this.textView = (TextView) bindings[4];
        this.textView.setTag(null);
        this.secondToggle.setTag(null);
        this.statusText.setTag(null);
        // Tags each root so the binding can be looked up from any of them.
        setRootTag(roots);
        // listeners
        clickListener1 = new ItemClickListener(this, 1);
        clickListener2 = new ItemClickListener(this, 2);
        clickListener3 = new ItemClickListener(this, 4);
        clickListener4 = new ItemClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit that executeBindings acts on.
            mDirtyFlags = 2;
        }
        requestRebind();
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
        if (BR.publishViewModel == variableId) {
            setViewModel((BasePublishViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BasePublishViewModel vm) {
        // Sets bit 1 and schedules a rebind, but no view is updated for it, because the click
        // handlers read viewModel when they are clicked.
        this.viewModel = vm;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.publishViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BasePublishViewModel mBasePublishViewModel = viewModel;
        // Listeners are set once per full invalidation: for example, flags 1 alone skip this
        // block, while flags 3 run it.
        if ((dirtyFlags & 2) != 0) {
            // firstToggle and textView toggle recreated; secondToggle and statusText toggle public.
            firstToggle.setOnClickListener(clickListener4);
            textView.setOnClickListener(clickListener3);
            secondToggle.setOnClickListener(clickListener1);
            statusText.setOnClickListener(clickListener2);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        boolean baseViewModelJavaLangObjectNull = false;
        BasePublishViewModel baseViewModel = null;
        // Every case does nothing while no view model is set.
        switch (position) {
            case 1:
                baseViewModel = viewModel;
                baseViewModelJavaLangObjectNull = (baseViewModel != null);
                if (baseViewModelJavaLangObjectNull) {
                    baseViewModel.togglePublic();
                }
                break;
            case 2:
                baseViewModel = viewModel;
                baseViewModelJavaLangObjectNull = (baseViewModel != null);
                if (baseViewModelJavaLangObjectNull) {
                    baseViewModel.togglePublic();
                }
                break;
            case 3:
                baseViewModel = viewModel;
                baseViewModelJavaLangObjectNull = (baseViewModel != null);
                if (baseViewModelJavaLangObjectNull) {
                    baseViewModel.toggleRecreated();
                }
                break;
            case 4:
                baseViewModel = viewModel;
                baseViewModelJavaLangObjectNull = (baseViewModel != null);
                if (baseViewModelJavaLangObjectNull) {
                    baseViewModel.toggleRecreated();
                }
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
