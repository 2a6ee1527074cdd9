/*
 * Resolves which binding class to create for an inflated layout. A static table first turns the
 * layout resource id into a local number from 1 to 16; a zero result means the layout is not
 * handled here, and null is returned. Otherwise the root view's tag must equal "layout/<name>_0"
 * for that layout, or an exception is thrown, and the matching binding is built. The array
 * overload serves the six layouts whose bindings take several roots. collectDependencies lists
 * three further mappers.
 */
package com.evrovan.work;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.work.databinding.ActivityCopyrightBindingImpl;
import com.evrovan.work.databinding.ChangePublicDialogBindingImpl;
import com.evrovan.work.databinding.CommentItemBinding;
import com.evrovan.work.databinding.CommentInputBinding;
import com.evrovan.work.databinding.CommentTitleBinding;
import com.evrovan.work.databinding.CharacterItemBinding;
import com.evrovan.work.databinding.CopyCharacterBinding;
import com.evrovan.work.databinding.CreationDetailBinding;
import com.evrovan.work.databinding.CreationCardBinding;
import com.evrovan.work.databinding.SimpleTextBinding;
import com.evrovan.work.databinding.DualTextBinding;
import com.evrovan.work.databinding.DetailContainerBinding;
import com.evrovan.work.databinding.ItemCreationDetailBinding;
import com.evrovan.work.databinding.CreationDetailCommentBindingImpl;
import com.evrovan.work.databinding.CreationDetailFragmentBindingImpl;
import com.evrovan.work.databinding.PicHotTerrierDialogViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 16 matches the sixteen entries below. Values must stay positive and unique, because
   * both getDataBinder overloads switch on them.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);
  static {
    // Each local number ties a layout to one switch case; for example, corpus_info_holder maps to
    // 9, so case 9 builds CreationCardBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.activity_copyright, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.change_public_dialog, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.comment_detail_holder, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.comment_input_dialog, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.comment_title_holder, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.copy_character_holder, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.corpus_copy_character, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.corpus_detail_holder, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.corpus_info_holder, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.corpus_info_label_holder, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.corpus_more_action_dialog, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.creation_detail_activity, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.creation_detail_author_header, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.creation_detail_comment, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.creation_detail_fragment, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.pic_hot_terrier_dialog_view, 16);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why the check below treats 0 as not
    // found.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root's tag is checked. It must be exactly the string for the matching layout; the
      // comparison uses equals, so a tag that is not a String also fails.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported with a RuntimeException, separately from a wrong tag, which
        // throws IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Worked example: for activity_copyright (local number 1), a tag of
          // "layout/activity_copyright_0" yields ActivityCopyrightBindingImpl, and any other tag
          // reaches the throw below.
          if ("layout/activity_copyright_0".equals(tag)) {
            return new ActivityCopyrightBindingImpl(bindingComponent, view);
          }
          // The message includes the received tag, which shows which layout's root was passed in.
          throw new IllegalArgumentException("The tag for activity_copyright is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/change_public_dialog_0".equals(tag)) {
            // This binding's constructor takes an array of roots, so the single view is wrapped in
            // a one-element array; cases 8, 11, 13, 14 and 16 do the same.
            return new ChangePublicDialogBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for change_public_dialog is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/comment_detail_holder_0".equals(tag)) {
            return new CommentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comment_detail_holder is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/comment_input_dialog_0".equals(tag)) {
            return new CommentInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comment_input_dialog is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/comment_title_holder_0".equals(tag)) {
            return new CommentTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comment_title_holder is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/copy_character_holder_0".equals(tag)) {
            return new CharacterItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for copy_character_holder is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/corpus_copy_character_0".equals(tag)) {
            return new CopyCharacterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for corpus_copy_character is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/corpus_detail_holder_0".equals(tag)) {
            return new CreationDetailBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for corpus_detail_holder is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/corpus_info_holder_0".equals(tag)) {
            return new CreationCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for corpus_info_holder is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/corpus_info_label_holder_0".equals(tag)) {
            return new SimpleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for corpus_info_label_holder is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/corpus_more_action_dialog_0".equals(tag)) {
            return new DualTextBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for corpus_more_action_dialog is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/creation_detail_activity_0".equals(tag)) {
            return new DetailContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creation_detail_activity is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/creation_detail_author_header_0".equals(tag)) {
            return new ItemCreationDetailBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for creation_detail_author_header is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/creation_detail_comment_0".equals(tag)) {
            return new CreationDetailCommentBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for creation_detail_comment is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/creation_detail_fragment_0".equals(tag)) {
            return new CreationDetailFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creation_detail_fragment is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/pic_hot_terrier_dialog_view_0".equals(tag)) {
            return new PicHotTerrierDialogViewBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for pic_hot_terrier_dialog_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in the table. Every local number from 1 to 16 has a case,
    // so a table hit never lands here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the remaining roots are passed to the binding
      // unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Only the six multi-root layouts are handled; a table hit such as 1 for
        // activity_copyright matches no case and falls through to return null.
        case  2: {
          if ("layout/change_public_dialog_0".equals(tag)) {
            return new ChangePublicDialogBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for change_public_dialog is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/corpus_detail_holder_0".equals(tag)) {
            return new CreationDetailBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for corpus_detail_holder is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/corpus_more_action_dialog_0".equals(tag)) {
            return new DualTextBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for corpus_more_action_dialog is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/pic_hot_terrier_dialog_view_0".equals(tag)) {
            return new PicHotTerrierDialogViewBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for pic_hot_terrier_dialog_view is invalid. Received: " + tag);
        }
        // The cases need not be in numeric order; 13 and 14 following 16 has no effect on
        // matching.
        case  13: {
          if ("layout/creation_detail_author_header_0".equals(tag)) {
            return new ItemCreationDetailBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for creation_detail_author_header is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/creation_detail_comment_0".equals(tag)) {
            return new CreationDetailCommentBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for creation_detail_comment is invalid. Received: " + tag);
        }
      }
    }
    // Also reached for known layouts outside the six cases above.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on every call, with fresh mapper instances; capacity 3 fits the three
    // entries exactly.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evrovan.a.databinding.DataBinderMapperImpl());
    result.add(new com.evrovan.mediaedit.MediaEditDataBinderMapper());
    return result;
  }
}
