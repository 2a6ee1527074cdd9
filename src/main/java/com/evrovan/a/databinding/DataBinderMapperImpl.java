/*
 * Turns a layout resource id plus its inflated root view or views into the generated binding
 * object for one of two dialog layouts. A static SparseIntArray maps each layout id to a small
 * local code. Both getDataBinder overloads switch on that code, check the root's tag against an
 * expected string and construct the matching binding. Layout ids not in the table yield null.
 * collectDependencies gives the data binding framework one further mapper, from the base adapters
 * library, to consult.
 */
package com.evrovan.a.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.a.databinding.layout.AppDialogNormelViewBindingImpl;
import com.evrovan.a.databinding.layout.AppDialogWithTitleViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 marks a
   * layout id this mapper does not handle.
   */
  private static final int LAYOUT_APPDIALOGNORMELVIEW = 1;

  private static final int LAYOUT_APPDIALOGWITHTITLEVIEW = 2;

  /**
   * Sized for the two entries put in the static block below; nothing writes to it after class
   * initialization.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_dialog_normel_view, LAYOUT_APPDIALOGNORMELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_dialog_with_title_view, LAYOUT_APPDIALOGWITHTITLEVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, app_dialog_with_title_view maps to 2 and selects the second case; an unknown id
    // maps to 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout requires a tagged root; a null tag throws rather than falling through to
        // the null return.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_APPDIALOGNORMELVIEW: {
          // The tag must equal this exact string, including the trailing _0; any other tag on a
          // known layout throws IllegalArgumentException. The single view is wrapped in a
          // one-element array for the binding's constructor.
          if ("layout/app_dialog_normel_view_0".equals(tag)) {
            return new AppDialogNormelViewBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for app_dialog_normel_view is invalid. Received: " + tag);
        }
        case  LAYOUT_APPDIALOGWITHTITLEVIEW: {
          if ("layout/app_dialog_with_title_view_0".equals(tag)) {
            return new AppDialogWithTitleViewBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for app_dialog_with_title_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked before the lookup so the views[0] access below cannot fail on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the whole array is passed on to the binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_APPDIALOGNORMELVIEW: {
          if ("layout/app_dialog_normel_view_0".equals(tag)) {
            return new AppDialogNormelViewBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for app_dialog_normel_view is invalid. Received: " + tag);
        }
        case  LAYOUT_APPDIALOGWITHTITLEVIEW: {
          if ("layout/app_dialog_with_title_view_0".equals(tag)) {
            return new AppDialogWithTitleViewBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for app_dialog_with_title_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result =
       new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper is created on each call, and the list holds exactly that one
    // dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
