/*
 * Backs a three-column list of five fixed colour-and-stroke style entries, indexed 0 to 4. onInit
 * fills the list and then applies any TextStickerModel that arrived earlier. Clicking an entry
 * runs the base selection handling and publishes the entry through selectedStyleLiveData.
 */
package com.evrovan.mediaedit.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.R;
import com.evrovan.mediaedit.model.IndexedGroupItem;
import com.evrovan.mediaedit.model.TextStickerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体颜色蒙版
 */
public class FontStyle2ListViewModel extends RecyclerviewViewModel<IndexedGroupItem> {

    /**
     * A model received before onInit filled the list; only the latest one is kept.
     */
    private TextStickerModel pendingModel;
    private MutableLiveData<IndexedGroupItem> selectedStyleLiveData = new MutableLiveData<>();

    public FontStyle2ListViewModel(Application application) {
        super(application);
    }

    @Override
    protected void onInit() {
        List<IndexedGroupItem> list = new ArrayList<>();
        list.add(new IndexedGroupItem(0, R.drawable.media_edit_no_stroke));
        list.add(new IndexedGroupItem(1, R.drawable.media_edit_colour_fill_white_stroke));
        list.add(new IndexedGroupItem(2, R.drawable.media_edit_white_fill_colour_stroke));
        list.add(new IndexedGroupItem(3, R.drawable.media_edit_colour_fill_black_stroke));
        list.add(new IndexedGroupItem(4, R.drawable.media_edit_black_fill_colour_stroke));
        appendItems(list);
        // Applied only after appendItems, so applyModel finds items and does not park the model
        // again.
        if (pendingModel != null) {
            applyModel(pendingModel);
            pendingModel = null;
        }
    }

    @Override
    protected void initSizes(Context context) {
        int padding = DensityUtil.dp2px(context, 5);
        int spacing = DensityUtil.dp2px(AppContext.get(), 15);
        this.padding = new Rect(padding, padding, padding, padding);
        this.spacing = spacing;
        firstOffset = spacing;
        columnCount = 3;
    }

    @Override
    public int getItemWidth(Context context, int index) {
        // Every entry has the same 45dp width, computed once and cached; the index is ignored.
        if (cachedValue == 0) {
            cachedValue = DensityUtil.dp2px(getApplication(), 45);
        }
        return cachedValue;
    }

    @Override
    protected void onItemClicked(int position) {
        // The base click handling runs first, and then the clicked item is published.
        super.onItemClicked(position);
        selectedStyleLiveData.setValue(getItem(position));
    }

    public MutableLiveData<IndexedGroupItem> getSelectedStyleLiveData() {
        return selectedStyleLiveData;
    }

    public void applyModel(TextStickerModel model) {
        if (model == null) {
            return;
        }

        if (getItemCount() == 0) {
            pendingModel = model;
            return;
        }

        // The model's colour style mode is wrapped in a new IndexedGroupItem and passed to
        // selectItem; nothing is published through selectedStyleLiveData here.
        selectItem(new IndexedGroupItem(model.getColourStyleMode()));
    }
}
