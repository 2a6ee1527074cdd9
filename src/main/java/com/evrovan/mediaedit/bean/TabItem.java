/*
 * Models one editor tab by index, with separate icons for selected and unselected states and a
 * title resolved lazily from string resources. getIcon follows the selection state kept by the
 * base model.
 */
package com.evrovan.mediaedit.bean;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.R;
import com.evrovan.mediaedit.model.SelectableModel;

public class TabItem extends SelectableModel {

    private int index;
    private int selectedIcon;
    private int normalIcon;

    private String title;

    public TabItem(int index, int icon) {
        // Single-icon tabs show the same icon in both states.
        this(index, icon, icon);
        enableNoSelectStatus();
    }

    public TabItem(int index, int selectedIcon, int normalIcon) {
        this.index = index;
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        // The title is cached after the first lookup; an index outside 0 to 5 maps to an empty
        // string, which stays empty and so is looked up again on each call.
        if (StringUtils.isEmpty(title)) {
            this.title = getTabTitle(index);
        }
        return title;
    }

    private String getTabTitle(int index) {
        if (index == 0) {
            return AppContext.getContext().getString(R.string.media_edit_template_tab);
        }
        if (index == 1) {
            return AppContext.getContext().getString(R.string.media_edit_background_tab);
        }
        if (index == 2) {
            return AppContext.getContext().getString(R.string.media_edit_cut_tab);
        }
        if (index == 3) {
            return AppContext.getContext().getString(R.string.media_edit_text_tab);
        }
        if (index == 4) {
            return AppContext.getContext().getString(R.string.media_edit_sticker_tab);
        }
        if (index == 5){
            return AppContext.getContext().getString(R.string.media_edit_music_tab);
        }
        return "";
    }

    public int getIcon() {
        return (isSelected() ? selectedIcon : normalIcon);
    }

    @Override
    protected boolean isCanClickMoreTimes() {
        return true;
    }
}
