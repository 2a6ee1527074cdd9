/*
 * Backs a single row of four text style toggles: bold, italic, auto spacing and English. onInit
 * adds them with group ids 0 to 3 and then applies a model that arrived earlier. applyModel sets
 * each toggle's selection from the model's flags. A click does not change selection here; it posts
 * a type 4 MessageEvent carrying the item on the default EventBus.
 */
package com.evrovan.mediaedit.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.device.screen.ScreenUtil;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.R;
import com.evrovan.mediaedit.bean.OrientationItem;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.page.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 文字性质
 */
public class FontStyleListViewModel extends RecyclerviewViewModel<OrientationItem> {

    private TextStickerModel pendingModel;
    private MutableLiveData<OrientationItem> styleLiveData = new MutableLiveData<>();
    /**
     * The third argument is the mode read by getItemViewType; auto spacing and English use modes 4
     * and 5 and get view type 1.
     */
    private OrientationItem boldStyle = new OrientationItem(
            R.drawable.media_edit_bold,
            -4,
            1);
    private OrientationItem italicStyle = new OrientationItem(
            R.drawable.media_edit_italics,
            -4,
            2);
    private OrientationItem autoSpaceStyle = new OrientationItem(
            R.drawable.media_edit_auto_space,
            -4,
            4);
    private OrientationItem englishStyle = new OrientationItem(
            R.drawable.media_edit_english,
            -4,
            5);

    public FontStyleListViewModel(Application application) {
        super(application);
    }

    @Override
    protected void initSizes(Context context) {
        int spacing = DensityUtil.dp2px(AppContext.get(), 15);
        // The item width is fixed here, so computeItemWidth falls back to the base class only if
        // this is zero.
        cachedItemWidth = DensityUtil.dp2px(AppContext.get(), 45);
        this.spacing = spacing;
        firstOffset = 0;
        columnCount = 6;
        // Splits the space left after the side spacing and six item widths into equal padding on
        // both sides. Example: a 1080px screen at 3x density gives spacing 45 and width 135, so
        // (1080 - 90 - 810) / 6 / 2 = 15px.
        int left = (ScreenUtil.getScreenWidth(context) - spacing * 2 - columnCount * cachedItemWidth)
                /  columnCount / 2;
        this.padding = new Rect(left, 0, left, 0);
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    protected void onInit() {
        boldStyle.setGroupId(0);
        italicStyle.setGroupId(1);
        autoSpaceStyle.setGroupId(2);
        englishStyle.setGroupId(3);
        addItem(boldStyle);
        addItem(italicStyle);
        addItem(autoSpaceStyle);
        addItem(englishStyle);
        // Applied after the four items are added, so applyModel does not park the model again.
        if (pendingModel != null) {
            applyModel(pendingModel);
            pendingModel = null;
        }
    }

    @Override
    public void onItemClicked(int position) {
        // The base click handling is not called, so no selection change happens here.
        EventBus.getDefault().post(new MessageEvent(4, getItem(position)));
    }

    @Override
    public int getItemViewType(int position) {
        OrientationItem orientationItem = getItem(position);
        // A null item falls back to view type 0.
        if (orientationItem == null) {
            return 0;
        }
        int styleMode = orientationItem.getMode();
        if (styleMode == 4 || styleMode == 5) {
            return 1;
        }
        return 0;
    }

    @Override
    public int computeItemWidth(Context context, int index) {
        if (cachedItemWidth == 0) {
            cachedItemWidth = super.computeItemWidth(context, index);
        }
        // The first item keeps the base width, and every other item is 1.5 times wider, truncated:
        // 135px becomes 202px.
        if (index == 0) {
            return cachedItemWidth;
        } else {
            return (int) (cachedItemWidth * 1.5);
        }
    }

    public MutableLiveData<OrientationItem> getStyleLiveData() {
        return styleLiveData;
    }

    public void applyModel(TextStickerModel model) {
        if (model == null) {
            return;
        }

        if (getItemCount() == 0) {
            pendingModel = model;
            return;
        }

        // Each toggle follows its own flag, so a false flag clears a toggle that was selected
        // before.
        setItemSelected(englishStyle, model.isEnglish());
        setItemSelected(autoSpaceStyle, model.isAutoSpace());
        setItemSelected(boldStyle, model.isBold());
        setItemSelected(italicStyle, model.isItalic());
    }
}
