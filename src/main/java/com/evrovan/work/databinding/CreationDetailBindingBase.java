/*
 * Holds a RecyclerView, a CreationAuthorHeader and a CreationCommonView as public final fields.
 * Each is assigned once after ViewDataBinding is initialised with the component, the first root
 * and the local field count.
 */
package com.evrovan.work.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.work.impl.detail.view.CreationAuthorHeader;
import com.evrovan.work.impl.detail.view.CreationCommonView;

public abstract class CreationDetailBindingBase extends ViewDataBinding {
  public final RecyclerView recycler;

  public final CreationAuthorHeader authorHeader;

  public final CreationCommonView commonView;

  protected CreationDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, CreationAuthorHeader authorHeader, CreationCommonView commonView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.authorHeader = authorHeader;
    this.commonView = commonView;
  }
}
