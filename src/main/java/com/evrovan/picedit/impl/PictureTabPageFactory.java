/*
 * Supplies the fragments for the bottom pages by position: page 0 is the main menu, and pages 1 to
 * 5 are tabbed BottomSettingFragment panels for background, cut, color, sticker and music. Each
 * page is built on its first request and then cached in a field, so repeat calls return the same
 * instance. Each panel gets its tab titles from string resources and a static builder that maps a
 * tab index to that tab's content fragment.
 */
package com.evrovan.picedit.impl;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.mediaedit.MediaEditFragmentFactory;
import com.evrovan.mediaedit.fragment.CanvasListFragment;
import com.evrovan.mediaedit.fragment.FontColorPickFragment;
import com.evrovan.mediaedit.fragment.FontFamilyListFragment;
import com.evrovan.mediaedit.fragment.FontStyleListFragment;
import com.evrovan.mediaedit.fragment.ImageStickerFragment;
import com.evrovan.page.BaseFragment;
import com.evrovan.picedit.impl.fragment.AdjustFragment;
import com.evrovan.picedit.impl.fragment.BackgroundImageListFragment;
import com.evrovan.picedit.impl.fragment.BottomSettingFragment;
import com.evrovan.picedit.impl.fragment.MusicSettingFragment;
import com.evrovan.picedit.impl.fragment.PictureBottomMainMenu;

public class PictureTabPageFactory implements MediaEditFragmentFactory {
    /**
     * Cached page instances, one per position. Each stays null until getFragment first asks for
     * its position, then lives as long as this factory.
     */
    private PictureBottomMainMenu mainMenu;
    private BottomSettingFragment backgroundSettings;
    private BottomSettingFragment cutSettings;
    private BottomSettingFragment colorSettings;
    private BottomSettingFragment stickerSettings;
    private BottomSettingFragment musicSettings;

    /**
     * Positions outside 0 to 5, negatives included, fall through to the final null, so callers
     * must keep the position within the six pages.
     */
    @Override
    public BaseFragment getFragment(int position) {
        if (position == 0) {
            if (mainMenu == null) {
                mainMenu = PictureBottomMainMenu.newInstance();
            }
            return mainMenu;
        } else {
            // The context is fetched only for panel positions. Tab titles are resolved once, when
            // the panel is created, and are not read again on later calls.
            Context context = AppContext.getContext();
            if (position == 1) {//背景菜单
                if (backgroundSettings == null) {
                    // Two titles pair with buildBackgroundFragment's two branches: index 0 gives
                    // the background image list, and any other index gives the adjust page.
                    backgroundSettings = BottomSettingFragment.newInstance(new String[]{
                                    context.getString(R.string.picture_edit_background_tab),
                                    context.getString(R.string.picture_adjust)},
                            PictureTabPageFactory::buildBackgroundFragment);
                }
                return backgroundSettings;
            } else if (position == 2) {//裁剪菜单
                if (cutSettings == null) {
                    // Single-title panels like this one use builders that ignore the index they
                    // receive.
                    cutSettings = BottomSettingFragment.newInstance(new String[]{
                                    context.getString(R.string.picture_edit_cut_tab)},
                            PictureTabPageFactory::buildCutFragment);
                }
                return cutSettings;
            } else if (position == 3) {//颜色菜单
                if (colorSettings == null) {
                    // Three titles pair with buildColorFragment: index 0 is the color picker, 1 is
                    // font family, and 2 is font style.
                    colorSettings = BottomSettingFragment.newInstance(new String[]{
                                    context.getString(R.string.media_edit_color_tab),
                                    context.getString(R.string.media_edit_font_tab),
                                    context.getString(R.string.media_edit_style_tab)},
                            PictureTabPageFactory::buildColorFragment);
                }
                return colorSettings;
            } else if (position == 4) {//贴纸菜单
                if (stickerSettings == null) {
                    stickerSettings = BottomSettingFragment.newInstance(new String[]{
                                    context.getString(R.string.picture_edit_sticker_tab)},
                            PictureTabPageFactory::buildStickerFragment);
                }
                return stickerSettings;
            } else if (position == 5) {//音乐菜单
                if (musicSettings == null) {
                    musicSettings = BottomSettingFragment.newInstance(new String[]{
                                    context.getString(R.string.picture_edit_background_music_tab)},
                            PictureTabPageFactory::buildMusicFragment);
                }
                return musicSettings;
            }
        }
        return null;
    }

    /**
     * Any index other than 0, including out-of-range ones, yields a new AdjustFragment.
     */
    private static Fragment buildBackgroundFragment(int position) {
        if (position == 0) {
            return BackgroundImageListFragment.newInstance();
        } else {
            return AdjustFragment.newInstance();
        }
    }

    /**
     * The index is ignored, and each call returns a new CanvasListFragment.
     */
    private static Fragment buildCutFragment(int position) {
        return CanvasListFragment.newInstance();
    }

    /**
     * Indexes 0 and 1 map to color picking and font family; every other index, 2 included, yields
     * FontStyleListFragment.
     */
    private static Fragment buildColorFragment(int position) {
        if (position == 0) {
            return FontColorPickFragment.newInstance();
        } else if (position == 1) {
            return FontFamilyListFragment.newInstance();
        } else {
            return FontStyleListFragment.newInstance();
        }
    }

    /**
     * The index is ignored, and each call creates a new sticker fragment.
     */
    private static Fragment buildStickerFragment(int position) {
        return ImageStickerFragment.newInstance();
    }

    /**
     * The index is ignored, and each call creates a new MusicSettingFragment.
     */
    private static Fragment buildMusicFragment(int position) {
        return MusicSettingFragment.newInstance();
    }

}
