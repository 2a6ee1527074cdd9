/*
 * Lazily builds and caches one tabbed bottom settings container for each of types 2, 3 and 4,
 * giving it tab titles from string resources and a static factory that turns a tab index into a
 * child fragment. Later calls with the same type on the same provider return the cached container.
 * The cut and sticker containers have one tab each. The style container has three, whose indices
 * map to the color, font family and style list fragments.
 */
package com.evrovan.expressionedit.impl;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.evrovan.expressionedit.impl.fragment.BottomSettingFragment;
import com.evrovan.expressionedit.impl.fragment.FontStyle2ListFragment;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.mediaedit.MediaEditFragmentFactory;
import com.evrovan.mediaedit.MediaEditR;
import com.evrovan.mediaedit.fragment.CanvasListFragment;
import com.evrovan.mediaedit.fragment.FontColorPickFragment;
import com.evrovan.mediaedit.fragment.FontFamilyListFragment;
import com.evrovan.mediaedit.fragment.ImageStickerFragment;
import com.evrovan.page.BaseFragment;

/**
 * 根据类型获取相对应的底部设置Fragment
 */
public class BottomSettingFragmentProvider implements MediaEditFragmentFactory {

  /**
   * Built on the first request for type 2 and reused after that. The two fields below follow the
   * same pattern for types 3 and 4.
   */
  private BottomSettingFragment cutFragment;

  private BottomSettingFragment styleFragment;

  private BottomSettingFragment stickerFragment;

  @Override
  public BaseFragment getFragment(int type) {
    // Used here only to resolve the tab title strings.
    Context context = AppContext.getContext();
    // Any type other than 2, 3 or 4 falls through to null, so callers must handle a missing
    // fragment.
    if (type == 2) {
      if (cutFragment == null) {
        cutFragment =
            BottomSettingFragment.newInstance(
                new String[]{context.getString(MediaEditR.string.media_edit_cut_tab)},
                BottomSettingFragmentProvider::createCutFragment);
      }
      return cutFragment;
    } else if (type == 3) {
      if (styleFragment == null) {
        // Title order must match the index mapping in createStyleFragment: 0 is color, 1 is font
        // family and 2 is style.
        styleFragment =
            BottomSettingFragment.newInstance(
                new String[]{
                    context.getString(MediaEditR.string.media_edit_color_tab),
                    context.getString(MediaEditR.string.media_edit_font_tab),
                    context.getString(MediaEditR.string.media_edit_style_tab),
                },
                BottomSettingFragmentProvider::createStyleFragment);
      }
      return styleFragment;
    } else if (type == 4) {
      if (stickerFragment == null) {
        stickerFragment =
            BottomSettingFragment.newInstance(
                new String[]{context.getString(MediaEditR.string.media_edit_sticker_tab)},
                BottomSettingFragmentProvider::createStickerFragment);
      }
      return stickerFragment;
    } else {
      return null;
    }
  }

  /**
   * The cut container has a single tab, so index is ignored.
   */
  private static Fragment createCutFragment(int index) {
    return CanvasListFragment.newInstance();
  }

  /**
   * Any index other than 0 or 1 gives the style list fragment, so 2 and anything larger end up
   * there.
   */
  private static Fragment createStyleFragment(int index) {
    if (index == 0) {
      return FontColorPickFragment.newInstance();
    } else if (index == 1) {
      return FontFamilyListFragment.newInstance();
    } else {
      return FontStyle2ListFragment.newInstance();
    }
  }

  /**
   * The sticker container has a single tab, so index is ignored.
   */
  private static Fragment createStickerFragment(int index) {
    return ImageStickerFragment.newInstance();
  }
}
