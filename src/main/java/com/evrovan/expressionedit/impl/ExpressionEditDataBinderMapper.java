/*
 * Maps this module's layout resource IDs to their generated AndroidX data binding classes and
 * lists the dependency mappers that data binding also consults. A static SparseIntArray turns a
 * resource ID into a local constant from 1 to 5. An unknown ID yields 0, which both getDataBinder
 * overloads treat as unmapped and answer with null. For a mapped layout, the root view's tag must
 * equal the expected layout string, or an exception is thrown. The array overload handles only the
 * link layout. The single-view overload wraps the view in a one-element array for that same
 * layout.
 */
package com.evrovan.expressionedit.impl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.a.databinding.DataBinderMapperImpl;
import com.evrovan.expressionedit.impl.databinding.HotTerrierSearchBindingImpl;
import com.evrovan.expressionedit.impl.databinding.PreviewBindingImpl;
import com.evrovan.expressionedit.impl.databinding.PublishBindingImpl;
import com.evrovan.expressionedit.impl.databinding.PublishLinkItemBindingImpl;
import com.evrovan.expressionedit.impl.databinding.VideoProgressBindingImpl;
import com.evrovan.mediaedit.MediaEditDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 本模块布局的DataBinding映射，并聚合所依赖模块的映射
 */
public class ExpressionEditDataBinderMapper extends DataBinderMapper {
  /**
   * These values must stay above 0, because the lookups treat 0 (SparseIntArray's default for a
   * missing key) as unmapped.
   */
  private static final int LAYOUT_ACTIVITYEXPRESSIONEDIT = 1;

  private static final int LAYOUT_ACTIVITYEXPRESSIONPUBLISH = 2;

  private static final int LAYOUT_ACTIVITYPICTUREEXPRESSIONSEARCH = 3;

  private static final int LAYOUT_EXPRESSIONEDITLINK = 4;

  private static final int LAYOUT_FRAGMENTVIDEOPROGRESS = 5;

  /**
   * Keys are layout resource IDs and values are the LAYOUT_ constants. The capacity of 5 matches
   * the number of entries.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    // These literals must equal the LAYOUT_ constants tested in the switches, or a layout will
    // match the wrong case.
    layoutIds.put(ExpressionEditResources.layout.activity_expression_edit, 1);
    layoutIds.put(ExpressionEditResources.layout.activity_expression_publish, 2);
    layoutIds.put(ExpressionEditResources.layout.activity_picture_expression_search, 3);
    layoutIds.put(ExpressionEditResources.layout.expression_edit_link, 4);
    layoutIds.put(ExpressionEditResources.layout.fragment_video_progress, 5);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, a layout ID from another module is not a key, so get returns 0 and the method
    // returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A mapped layout whose root has no tag fails with an exception here instead of returning
      // null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYEXPRESSIONEDIT:

          // The tag must match this string exactly; any other value for this layout throws below.
          if ("layout/activity_expression_edit_0".equals(tag)) {
            return new PreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              "The tag for activity_expression_edit is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYEXPRESSIONPUBLISH:

          if ("layout/activity_expression_publish_0".equals(tag)) {
            return new PublishBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              "The tag for activity_expression_publish is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYPICTUREEXPRESSIONSEARCH:

          if ("layout/activity_picture_expression_search_0".equals(tag)) {
            return new HotTerrierSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              "The tag for activity_picture_expression_search is invalid. Received: " + tag);
        case LAYOUT_EXPRESSIONEDITLINK:

          // This binding class takes a view array, so the single root is wrapped in a one-element
          // array.
          if ("layout/expression_edit_link_0".equals(tag)) {
            // 特殊处理
            return new PublishLinkItemBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(
              "The tag for expression_edit_link is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTVIDEOPROGRESS:

          if ("layout/fragment_video_progress_0".equals(tag)) {
            return new VideoProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              "The tag for fragment_video_progress is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Mapped layouts other than the link layout leave this switch and return null.
      switch (localizedLayoutId) {
        case LAYOUT_EXPRESSIONEDITLINK: {
          if ("layout/expression_edit_link_0".equals(tag)) {
            return new PublishLinkItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(
              "The tag for expression_edit_link is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call returns new instances of the three dependency mappers, in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new DataBinderMapperImpl());
    result.add(new MediaEditDataBinderMapper());
    return result;
  }
}
