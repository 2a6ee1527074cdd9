/*
 * Data binding for the feeling root frame, a layout whose binding may span several root views.
 * mapBindings scans every root into twelve slots, and the constructor passes them to
 * BaseFeelingRootFrameBinding and tags every root with this binding. As in the other bindings
 * here, there are no variables, so binding only sets and clears a dirty flag.
 */
package com.evrovan.rn.page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.page.loading.LoadingPage;
import com.evrovan.rn.page.AppResources;
import com.evrovan.rn.page.feeling.view.FeelingViewPager;
import com.evrovan.rn.page.feeling.view.TemperatureIndicatorView;

public class FeelingRootFrameBinding extends BaseFeelingRootFrameBinding {
    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 2 to 11 only. Slots 0 and 1 have no ID entry and are filled from the views' own
     * binding tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.RnIds.iv_logo, 2);
        sViewsWithIds.put(AppResources.RnIds.ll_emotion_root, 3);
        sViewsWithIds.put(AppResources.RnIds.tv_emotion_tip, 4);
        sViewsWithIds.put(AppResources.RnIds.iv_guide_tip, 5);
        sViewsWithIds.put(AppResources.RnIds.temperature_indicator, 6);
        sViewsWithIds.put(AppResources.RnIds.tv_feeling_date, 7);
        sViewsWithIds.put(AppResources.RnIds.viewpager_card, 8);
        sViewsWithIds.put(AppResources.RnIds.viewpager_network_error, 9);
        sViewsWithIds.put(AppResources.RnIds.viewpager_card_loading, 10);
        sViewsWithIds.put(AppResources.RnIds.feeling_loading, 11);
    }

    public FeelingRootFrameBinding(DataBindingComponent bindingComponent, View[] roots) {
        // RnDataBinderMapper calls this with either a one-element array or the full array of
        // roots, and roots[0] becomes the base root view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
    }

    private FeelingRootFrameBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindingLocals) {
        // Slot 1 becomes rootLayout and slot 0 becomes ivLeft. The ID slots map 11 to loadingPage,
        // 10 to viewPagerCardLoading and 9 to viewPagerNetworkError, so those three LoadingPage
        // fields depend on this order.
        super(bindingComponent, roots[0], 0, (ConstraintLayout)bindingLocals[1], (LoadingPage)bindingLocals[11], (ImageView)bindingLocals[0], (ImageView)bindingLocals[5], (ImageView)bindingLocals[2], (LinearLayout)bindingLocals[3], (TemperatureIndicatorView)bindingLocals[6], (TextView)bindingLocals[4], (TextView)bindingLocals[7], (FeelingViewPager)bindingLocals[8], (LoadingPage)bindingLocals[10], (LoadingPage)bindingLocals[9]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.ivLeft.setTag(null);
        // Every root in the array is tagged, not only roots[0].
        this.setRootTag(roots);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }
}
