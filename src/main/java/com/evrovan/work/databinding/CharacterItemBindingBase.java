/*
 * Holds the three views as public final fields, set once from the subclass constructor after
 * ViewDataBinding is initialised with the component, root and local field count.
 */
package com.evrovan.work.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CharacterItemBindingBase extends ViewDataBinding {
  public final CheckBox checkBox;

  public final FrameLayout container;

  public final TextView content;

  protected CharacterItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, FrameLayout container, TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.container = container;
    this.content = content;
  }
}
