/*
 * Acts as the app's top-level data binding mapper: it binds no layouts itself and lists the module
 * mappers the data binding library should also consult. Its layoutIds table is empty, so both
 * getDataBinder methods return null for every layout id, telling the caller this mapper has no
 * binding for it.
 */
package com.evrovan.wenziplus;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class WenziDataBinderMapper extends DataBinderMapper {
    private static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(
            DataBindingComponent bindingComponent, View view, int layoutId) {
        // An empty SparseIntArray returns its default 0 for any key, so this tag check is never
        // reached.
        if (layoutIds.get(layoutId) > 0) {
            Object tagObj = view.getTag();
            if (tagObj == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // A null or empty array returns null before view[0] is read.
        if (view == null || view.length == 0) {
            return null;
        }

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
        // The capacity matches the eight mappers added below, and their order is the order the
        // library receives them in.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.evrovan.a.databinding.DataBinderMapperImpl());
        result.add(new com.evrovan.expressionedit.impl.ExpressionEditDataBinderMapper());
        result.add(new com.evrovan.login.LoginDataBinderMapper());
        result.add(new com.evrovan.mediaedit.MediaEditDataBinderMapper());
        result.add(new com.evrovan.picedit.impl.PictureEditDataBinderMapper());
        result.add(new com.evrovan.rn.page.RnDataBinderMapper());
        result.add(new com.evrovan.work.DataBinderMapperImpl());
        return result;
    }
}
