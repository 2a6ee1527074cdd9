/*
 * Holds the root FrameLayout as a public final field. The CreationDetailViewModel is kept in a
 * protected field that the subclass's setViewModel writes.
 */
package com.evrovan.work.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.evrovan.work.impl.detail.viewmodel.CreationDetailViewModel;

public abstract class DetailContainerBindingBase extends ViewDataBinding {
  protected CreationDetailViewModel viewModel;

  public final FrameLayout container;

  protected DetailContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
