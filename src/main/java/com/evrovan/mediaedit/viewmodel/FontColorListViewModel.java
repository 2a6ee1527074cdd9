/*
 * Text color list: a more-colors entry at index 0 followed by the preset colors, shown in six
 * columns with fixed 30dp items. Clicking posts a type-2 MessageEvent with the clicked ColorItem.
 * A color picked elsewhere either clears the selection or selects a matching entry.
 */
package com.evrovan.mediaedit.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.MediaEditR;
import com.evrovan.mediaedit.bean.ColorItem;
import com.evrovan.mediaedit.bean.SelectableItem;
import com.evrovan.mediaedit.model.FontColorSettings;
import com.evrovan.page.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 文本颜色
 *
 **/
public class FontColorListViewModel extends RecyclerviewViewModel<ColorItem> {
    /**
     * Parsed with Color.parseColor in onInit, in order, after the more-colors entry.
     */
    private String[] presetColors = new String[]{
            "#FFFFFF", "#000000",
            "#FF4D4D", "#FF8D4D", "#FFD643", "#A3FF47",
            "#38FF88", "#00FFC2", "#3DD0FF", "#446DFF",
            "#8B44FF", "#FF6CDD", "#FF5981", "#FF6C6C",
            "#FFA398", "#F6B7C3", "#E6D7F8", "#C8C9F8",
            "#B7EBF4", "#C9F6EE", "#D7F3B3", "#EEF3AA",
            "#FFDEB7", "#FFDE9F", "#B77A74", "#DEBEB2",
            "#919CC2", "#A5B9D4", "#A2AAB3", "#7D8A7A",
            "#99A093", "#C8CBB9", "#DED6C4", "#D2A572"
    };

    public FontColorListViewModel(Application application) {
        super(application);
    }

    @Override
    protected void initSizes(Context context) {
        final int itemPaddingHorizontal = DensityUtil.dp2px(context, 4);
        final int spacing = DensityUtil.dp2px(AppContext.getContext(), 16);
        final Rect padding = new Rect(itemPaddingHorizontal, 0,
                itemPaddingHorizontal, 0);
        this.padding = padding;
        this.spacing = spacing;
        this.firstOffset = 0;
        this.columnCount = 6;
    }

    @Override
    protected void onInit() {
        // 更多颜色
        ColorItem moreItem = new ColorItem(Color.TRANSPARENT, 0, MediaEditR.drawable.media_edit_more_color);
        // Marked as never showing a selected state; canSelectAt also excludes index 0.
        moreItem.enableNoSelectStatus();
        moreItem.setGroupId(1);

        addItem(moreItem);

        // Presets get group ids counting up from 1 in list order.
        int groupId = 1;
        for (String presetColor : presetColors) {
            addItem(new ColorItem(Color.parseColor(presetColor), groupId));
            groupId++;
        }
    }

    @Override
    protected void onItemClicked(int index) {
        super.onItemClicked(index);
        // Posted for any index once the list is non-empty, index 0 included.
        if (getItemCount() == 0) {
            return;
        }
        EventBus.getDefault().post(new MessageEvent(2, getItem(index)));
    }

    @Override
    public int computeItemWidth(Context context, int viewWidth) {
        // The width does not depend on viewWidth: it is 30dp, computed once and cached.
        if (0 == cachedItemWidth) {
            cachedItemWidth = DensityUtil.dp2px(getApplication(), 30);
        }

        return cachedItemWidth;
    }

    public void onColorPicked(FontColorSettings fontColor) {
        if (null == fontColor) {
            return;
        }

        // When the picked color is enabled, no entry stays selected; otherwise a probe item with
        // its secondary color and group -2 is passed to selectItem.
        if (fontColor.isEnabled()) {
            clearSelection();
            return;
        }

        selectItem(new ColorItem(fontColor.getSecondaryColor(), -2));
    }

    public void clearSelection() {
        // If getItem returns null for the current index, only the index is reset. Otherwise the
        // item is deselected and its row refreshed before the index becomes -1.
        SelectableItem item = getItem(selectedIndex);
        if (null == item) {
            selectedIndex = -1;
            return;
        }

        item.setSelected(false);
        notifyItemChanged(selectedIndex);
        selectedIndex = -1;
    }

    @Override
    public boolean canSelectAt(int index) {
        return index != 0;
    }
}
