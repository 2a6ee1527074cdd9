/*
 * Holds the TextView as a public final field, set once after ViewDataBinding is initialised with
 * the component, root and local field count.
 */
package com.evrovan.work.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBindingBase extends ViewDataBinding {
  public final TextView text;

  protected SimpleTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }
}
