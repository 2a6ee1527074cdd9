/*
 * Maps the upgrade dialog's layout to its generated binding class. layoutIds turns the global
 * layout resource id into a local constant, and the single-view getDataBinder checks the view's
 * tag and builds UpgradeDialogBindingImpl. collectDependencies names the two mappers this module
 * relies on.
 */
package com.evrovan.wenziplus.upgrade;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.wenziplus.upgrade.databinding.UpgradeDialogBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class UpgradeDataBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_LAYOUTUPGRADEVIEW = 1;

    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        // Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which both
        // lookups treat as not handled.
        layoutIds.put(R.layout.layout_upgrade_view, LAYOUT_LAYOUTUPGRADEVIEW);
    }

    @Override
    public ViewDataBinding getDataBinder(
            DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tagObj = view.getTag();
            if (tagObj == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case (LAYOUT_LAYOUTUPGRADEVIEW): {
                    // The tag must match exactly. For example, a view inflated from
                    // layout_upgrade_view gives local id 1, passes the non-null check and, with
                    // this tag, gets a new UpgradeDialogBindingImpl; any other tag throws
                    // IllegalArgumentException.
                    if ("layout/layout_upgrade_view_0".equals(tagObj)) {
                        return new UpgradeDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_upgrade_view is invalid. Received: " + tagObj);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        if (view == null || view.length == 0) {
            return null;
        }

        // For the array form, only the first view's tag is checked, and null is returned whether
        // or not the layout is known.
        if (layoutIds.get(layoutId) > 0) {
            Object tagObj = view[0].getTag();
            if (tagObj == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.evrovan.a.databinding.DataBinderMapperImpl());
        return result;
    }
}
