/*
 * Abstract binding base that keeps the RecyclerView passed in by FeelingExpListBinding, exposed
 * publicly as expList.
 */
package com.evrovan.rn.page.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseFeelingExpListBinding extends ViewDataBinding {
    public final RecyclerView expList;

    protected BaseFeelingExpListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView expList) {
        super(bindingComponent, root, localFieldCount);
        this.expList = expList;
    }
}
