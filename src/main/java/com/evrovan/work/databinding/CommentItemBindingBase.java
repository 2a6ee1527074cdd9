/*
 * Holds an avatar image and time, username and content TextViews as public final fields. Each is
 * assigned once after ViewDataBinding is set up with the component, root and local field count.
 */
package com.evrovan.work.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class CommentItemBindingBase extends ViewDataBinding {
  public final QMUIRadiusImageView avatar;

  public final TextView time;

  public final TextView username;

  public final TextView content;

  protected CommentItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRadiusImageView avatar, TextView time, TextView username, TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.time = time;
    this.username = username;
    this.content = content;
  }
}
