/*
 * Turns a layout resource id plus inflated views into the binding object for one of this module's
 * ten layouts. A sparse map first converts the layout id into a local constant. The root view's
 * tag must then equal the string "layout/<name>_0" for that layout, or the call throws. Ids
 * missing from the map return null, which leaves them to the mappers that collectDependencies
 * returns.
 */
package com.evrovan.mediaedit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.a.databinding.DataBinderMapperImpl;
import com.evrovan.mediaedit.binding.BackgroundSettingBindingImpl;
import com.evrovan.mediaedit.binding.EditBindingImpl;
import com.evrovan.mediaedit.binding.FontColorPickBindingImpl;
import com.evrovan.mediaedit.binding.FontStyleAllBindingImpl;
import com.evrovan.mediaedit.binding.ImageStickerTabBindingImpl;
import com.evrovan.mediaedit.binding.PublishBindingImpl;
import com.evrovan.mediaedit.binding.PublishBindingImpl2;
import com.evrovan.mediaedit.binding.PublishListBindingImpl;
import com.evrovan.mediaedit.binding.RecyclerViewBindingImpl;
import com.evrovan.mediaedit.binding.TopToolsBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layouts to their generated binding classes.
 */
public class MediaEditDataBinderMapper extends DataBinderMapper {

    /**
     * Local keys for the switches below, starting at 1 because SparseIntArray.get returns 0 for an
     * unknown layout id and the callers treat 0 as not this module's.
     */
    private static final int LAYOUT_EXPRESSION_EDIT_PERMISSION = 1;
    private static final int LAYOUT_FRAGMENT_MEDIA_BOTTOM_SETTING_BASE = 2;
    private static final int LAYOUT_FRAGMENT_MEDIA_FONT_COLOR = 3;
    private static final int LAYOUT_FRAGMENT_MEDIA_FONT_STYLE = 4;
    private static final int LAYOUT_FRAGMENT_MEDIA_IMAGE_STICKER_TAB = 5;
    private static final int LAYOUT_FRAGMENT_MEDIA_RECYCLERVIEW = 6;
    private static final int LAYOUT_FRAGMENT_MEDIA_STRICKER_TEXT_EDIT = 7;
    private static final int LAYOUT_FRAGMENT_MEDIA_TOP_TOOLS = 8;
    private static final int LAYOUT_MEDIAEDITPUBLISHPICTURE = 9;
    /**
     * A layout missing from this list and from the static block is never resolved here.
     */
    private static final int LAYOUT_MEDIAEDITWORKTAGS = 10;

    /**
     * Sized for the ten entries added in the static block.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(10);

    static {
        // Keys are the generated R.layout ids and values are the constants above; each layout
        // needs a matching case in getDataBinder.
        layoutIdMap.put(R.layout.expression_edit_permission, LAYOUT_EXPRESSION_EDIT_PERMISSION);
        layoutIdMap.put(R.layout.fragment_media_bottom_setting_base, LAYOUT_FRAGMENT_MEDIA_BOTTOM_SETTING_BASE);
        layoutIdMap.put(R.layout.fragment_media_font_color, LAYOUT_FRAGMENT_MEDIA_FONT_COLOR);
        layoutIdMap.put(R.layout.fragment_media_font_style, LAYOUT_FRAGMENT_MEDIA_FONT_STYLE);
        layoutIdMap.put(R.layout.fragment_media_image_sticker_tab, LAYOUT_FRAGMENT_MEDIA_IMAGE_STICKER_TAB);
        layoutIdMap.put(R.layout.fragment_media_recyclerview, LAYOUT_FRAGMENT_MEDIA_RECYCLERVIEW);
        layoutIdMap.put(R.layout.fragment_media_stricker_text_edit, LAYOUT_FRAGMENT_MEDIA_STRICKER_TEXT_EDIT);
        layoutIdMap.put(R.layout.fragment_media_top_tools, LAYOUT_FRAGMENT_MEDIA_TOP_TOOLS);
        layoutIdMap.put(R.layout.media_edit_publish_picture, LAYOUT_MEDIAEDITPUBLISHPICTURE);
        layoutIdMap.put(R.layout.media_edit_work_tags, LAYOUT_MEDIAEDITWORKTAGS);
    }

    /**
     * Single-root entry point: maps the id, checks the root's tag, then builds the binding for
     * that layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // 0 means the layout id is not in this module's map, so the method falls through to return
        // null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A mapped layout whose root has no tag fails at once instead of returning a binding.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                // This layout, media_edit_publish_picture and media_edit_work_tags are built from
                // a View array, so here the single view is wrapped in a one-element array.
                case LAYOUT_EXPRESSION_EDIT_PERMISSION: {
                    // Any tag other than this exact string throws IllegalArgumentException that
                    // includes the received tag.
                    if("layout/expression_edit_permission_0".equals(tag)) {
                        return new PublishBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for expression_edit_permission is invalid. Received: " + tag);
                }
                // This and the next four layouts pass the root view directly to their binding
                // constructor.
                case LAYOUT_FRAGMENT_MEDIA_BOTTOM_SETTING_BASE: {
                    if("layout/fragment_media_bottom_setting_base_0".equals(tag)) {
                        return new BackgroundSettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_media_bottom_setting_base is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENT_MEDIA_FONT_COLOR: {
                    if("layout/fragment_media_font_color_0".equals(tag)) {
                        return new FontColorPickBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_media_font_color is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENT_MEDIA_FONT_STYLE: {
                    if("layout/fragment_media_font_style_0".equals(tag)) {
                        return new FontStyleAllBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_media_font_style is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENT_MEDIA_IMAGE_STICKER_TAB: {
                    if("layout/fragment_media_image_sticker_tab_0".equals(tag)) {
                        return new ImageStickerTabBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_media_image_sticker_tab is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENT_MEDIA_RECYCLERVIEW: {
                    if("layout/fragment_media_recyclerview_0".equals(tag)) {
                        return new RecyclerViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_media_recyclerview is invalid. Received: " + tag);
                }
                // The stricker spelling is the layout's own resource name, so the tag must keep it
                // too.
                case LAYOUT_FRAGMENT_MEDIA_STRICKER_TEXT_EDIT: {
                    if("layout/fragment_media_stricker_text_edit_0".equals(tag)) {
                        return new EditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_media_stricker_text_edit is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENT_MEDIA_TOP_TOOLS: {
                    if("layout/fragment_media_top_tools_0".equals(tag)) {
                        return new TopToolsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_media_top_tools is invalid. Received: " + tag);
                }
                // PublishBindingImpl2 is used for media_edit_publish_picture, a different class
                // from the PublishBindingImpl used for expression_edit_permission.
                case LAYOUT_MEDIAEDITPUBLISHPICTURE: {
                    if("layout/media_edit_publish_picture_0".equals(tag)) {
                        return new PublishBindingImpl2(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for media_edit_publish_picture is invalid. Received: " + tag);
                }
                case LAYOUT_MEDIAEDITWORKTAGS: {
                    if("layout/media_edit_work_tags_0".equals(tag)) {
                        return new PublishListBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for media_edit_work_tags is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from layoutIdMap.
        return null;
    }

    /**
     * Multi-root entry point, used for layouts whose bindings take a View array.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        // Only the three array-built layouts have cases here; any other mapped id skips the switch
        // and returns null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and the whole array goes to the binding.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_EXPRESSION_EDIT_PERMISSION: {
                    if("layout/expression_edit_permission_0".equals(tag)) {
                        return new PublishBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for expression_edit_permission is invalid. Received: " + tag);
                }
                case  LAYOUT_MEDIAEDITPUBLISHPICTURE: {
                    if("layout/media_edit_publish_picture_0".equals(tag)) {
                        return new PublishBindingImpl2(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for media_edit_publish_picture is invalid. Received: " + tag);
                }
                case  LAYOUT_MEDIAEDITWORKTAGS: {
                    if("layout/media_edit_work_tags_0".equals(tag)) {
                        return new PublishListBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for media_edit_work_tags is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * Other mappers are asked for layouts this one does not know.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Two entries: the data binding library's base-adapters mapper and the imported
        // DataBinderMapperImpl.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new DataBinderMapperImpl());
        return result;
    }
}
