/*
 * Exposes a send button, a text field, a root container and a count text view as public final
 * fields, each assigned once after ViewDataBinding is set up. The subclass decides which mapped
 * view fills each field.
 */
package com.evrovan.work.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public abstract class CommentInputBindingBase extends ViewDataBinding {
  public final QMUIAlphaImageButton sendButton;

  public final EditText input;

  public final FrameLayout container;

  public final TextView countText;

  protected CommentInputBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIAlphaImageButton sendButton, EditText input, FrameLayout container, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.input = input;
    this.container = container;
    this.countText = countText;
  }
}
