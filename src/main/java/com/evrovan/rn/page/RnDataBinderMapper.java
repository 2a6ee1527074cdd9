/*
 * Resolves data binding classes for five layouts. A static table turns a layout resource ID into a
 * local index from 1 to 5, and the view's tag must then equal "layout/<name>_0" before the
 * matching binding is built. A layout not in the table gives null, and collectDependencies lists
 * four further mappers for the data binding framework to consult.
 */
package com.evrovan.rn.page;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.a.databinding.DataBinderMapperImpl;
import com.evrovan.mediaedit.MediaEditDataBinderMapper;
import com.evrovan.rn.page.databinding.AppLaucherActivityBinding;
import com.evrovan.rn.page.databinding.FeelingDataTimeHolderBinding;
import com.evrovan.rn.page.databinding.FeelingExpListBinding;
import com.evrovan.rn.page.databinding.FeelingNormalContentBinding;
import com.evrovan.rn.page.databinding.FeelingRootFrameBinding;
import com.evrovan.wenziplus.upgrade.UpgradeDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class RnDataBinderMapper extends DataBinderMapper {
    /**
     * Keys are layout resource IDs and values are the local indices used by both switch
     * statements. SparseIntArray.get returns 0 for a missing key, which is why the indices start
     * at 1.
     */
    private static final SparseIntArray viewIdToLayoutId;

    static {
        viewIdToLayoutId = new SparseIntArray(5);
        viewIdToLayoutId.put(AppResources.LayoutIds.app_laucher_activity, 1);
        viewIdToLayoutId.put(AppResources.LayoutIds.feeling_data_time_holder, 2);
        viewIdToLayoutId.put(AppResources.LayoutIds.feeling_exp_list, 3);
        viewIdToLayoutId.put(AppResources.LayoutIds.feeling_normal_content, 4);
        viewIdToLayoutId.put(AppResources.LayoutIds.feeling_root_frame, 5);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = viewIdToLayoutId.get(layoutId);
        // Zero means the layout is not one of the five, so the method falls through to the null
        // return.
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A view with no tag raises RuntimeException, while a tag for another layout raises
            // IllegalArgumentException. For example, layoutId feeling_exp_list gives index 3, and
            // the tag must be exactly "layout/feeling_exp_list_0" to get a FeelingExpListBinding.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch(localizedLayoutId) {
                    case 1:
                        if("layout/app_laucher_activity_0".equals(tag)) {
                            return new AppLaucherActivityBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for app_laucher_activity is invalid. Received: " + tag);
                    case 2:
                        if("layout/feeling_data_time_holder_0".equals(tag)) {
                            return new FeelingDataTimeHolderBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for feeling_data_time_holder is invalid. Received: " + tag);
                    case 3:
                        if("layout/feeling_exp_list_0".equals(tag)) {
                            return new FeelingExpListBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for feeling_exp_list is invalid. Received: " + tag);
                    case 4:
                        if("layout/feeling_normal_content_0".equals(tag)) {
                            return new FeelingNormalContentBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for feeling_normal_content is invalid. Received: " + tag);
                    case 5:
                        if("layout/feeling_root_frame_0".equals(tag)) {
                            // FeelingRootFrameBinding only accepts an array of roots, so the
                            // single view is wrapped in a one-element array.
                            return new FeelingRootFrameBinding(bindingComponent, new View[]{view});
                        }

                        throw new IllegalArgumentException("The tag for feeling_root_frame is invalid. Received: " + tag);
                }
            }
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, and only the first root's
        // tag is checked.
        if(views != null && views.length != 0) {
            int localizedLayoutId = viewIdToLayoutId.get(layoutId);
            if(localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }

                // Only index 5 is handled for several roots, so any other known layout also ends
                // in the null return.
                switch(localizedLayoutId) {
                    case 5:
                        if("layout/feeling_root_frame_0".equals(tag)) {
                            return new FeelingRootFrameBinding(bindingComponent, views);
                        }

                        throw new IllegalArgumentException("The tag for feeling_root_frame is invalid. Received: " + tag);
                }
            }

            return null;
        } else {
            return null;
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A raw-typed list of four mappers in fixed order: the androidx base adapters mapper
        // first, then three project mappers.
        ArrayList result = new ArrayList(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new DataBinderMapperImpl());
        result.add(new MediaEditDataBinderMapper());
        result.add(new UpgradeDataBinderMapper());
        return result;
    }
}
