/*
 * Data binding mapper for this module's seven layouts. A layout resource id is translated to a
 * local index from 1 to 7, the root view's tag is checked against the tag expected for that
 * layout, and the matching binding class is constructed. Unknown layout ids return null, leaving
 * them to other mappers, and collectDependencies lists the three mappers used alongside this one.
 */
package com.evrovan.picedit.impl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.picedit.impl.binding.AdjustBindingImpl;
import com.evrovan.picedit.impl.binding.ContainerBindingImpl;
import com.evrovan.picedit.impl.binding.FontColorPickBindingImpl;
import com.evrovan.picedit.impl.binding.MusicListBinding;
import com.evrovan.picedit.impl.binding.PictureEditWelcomeBinding;
import com.evrovan.picedit.impl.binding.PicturePreviewBindingImpl;
import com.evrovan.picedit.impl.binding.PicturePublishBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class PictureEditDataBinderMapper extends DataBinderMapper {

  /**
   * Maps layout resource ids to the case numbers below; SparseIntArray.get returns 0 for an absent
   * key, which is why the checks test for a value greater than 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(7);

  static {
    layoutIds.put(R.layout.activity_picture_edit, 1);
    layoutIds.put(R.layout.activity_picture_edit_entrance, 2);
    layoutIds.put(R.layout.activity_publish_picture, 3);
    layoutIds.put(R.layout.fragment_adjust, 4);
    layoutIds.put(R.layout.fragment_font_color, 5);
    layoutIds.put(R.layout.fragment_music_setting, 6);
    layoutIds.put(R.layout.fragment_picture_edit_welcome, 7);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mappable, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view without a tag cannot be matched to a binding, so the method throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: fragment_adjust maps to 4, so a view tagged layout/fragment_adjust_0 yields an
      // AdjustBindingImpl, and any other tag throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_picture_edit_0".equals(tag)) {
            return new PicturePreviewBindingImpl(mappable, view);
          }
          throw new IllegalArgumentException("The tag for activity_picture_edit is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_picture_edit_entrance_0".equals(tag)) {
            return new ContainerBindingImpl(mappable, view);
          }
          throw new IllegalArgumentException("The tag for activity_picture_edit_entrance is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_publish_picture_0".equals(tag)) {
            return new PicturePublishBindingImpl(mappable, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_picture is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fragment_adjust_0".equals(tag)) {
            return new AdjustBindingImpl(mappable, view);
          }
          throw new IllegalArgumentException("The tag for fragment_adjust is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_font_color_0".equals(tag)) {
            return new FontColorPickBindingImpl(mappable, view);
          }
          throw new IllegalArgumentException("The tag for fragment_font_color is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_music_setting_0".equals(tag)) {
            return new MusicListBinding(mappable, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_setting is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/fragment_picture_edit_welcome_0".equals(tag)) {
            return new PictureEditWelcomeBinding(mappable, view);
          }
          throw new IllegalArgumentException("The tag for fragment_picture_edit_welcome is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in this module's table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mappable, View[] views, int layoutId) {
    // The multi-view variant creates no binding: it returns null for every input, after throwing
    // if a known layout's first view has no tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity matches the three mappers added below: the data binding base adapters
    // mapper and the mappers of two other modules.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evrovan.a.databinding.DataBinderMapperImpl());
    result.add(new com.evrovan.mediaedit.MediaEditDataBinderMapper());
    return result;
  }
}
