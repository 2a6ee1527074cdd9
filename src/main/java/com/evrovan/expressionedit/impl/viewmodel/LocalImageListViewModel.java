/*
 * Lists local images as LocalImageItems and drives the preview from them: clicking an item asks
 * PreviewModel to load that image at the clicked position. setPreviewModel must come before any
 * click, since onItemClicked uses previewModel, and it schedules a click on item 0 so the first
 * image loads.
 */
package com.evrovan.expressionedit.impl.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;

import com.evrovan.a.utils.TaskRunner;
import com.evrovan.expressionedit.impl.model.LocalImageItem;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;
import com.tencent.libav.model.TinLocalImageInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LocalImageListViewModel extends RecyclerviewViewModel<LocalImageItem> {
    private PreviewModel previewModel;

    public LocalImageListViewModel(Application application) {
        super(application);
    }

    /**
     * Load images
     *
     * @param images The images.
     */
    public void loadImages(List<TinLocalImageInfoBean> images) {
        // Items are appended, so a second call adds after the existing ones; an empty list adds
        // nothing.
        List<LocalImageItem> items = new ArrayList<>();
        int count = images.size();
        for (int i = 0; i < count; i++) {
            items.add(new LocalImageItem(images.get(i)));
        }
        appendItems(items);
    }

    /**
     * Marks the list's item of the image the editor shows.
     */
    public void selectImage(LocalImageItem image) {
        for (int i = 0; i < getItemCount(); i++) {
            // Matches by Uri and selects only the first equal item; a null Uri on the argument
            // matches nothing.
            if (image.getUri() != null && image.getUri().equals(getItem(i).getUri())) {
                selectItem(getItem(i));
                return;
            }
        }
    }

    public void setPreviewModel(PreviewModel previewFragmentViewModel) {
        this.previewModel = previewFragmentViewModel;
        TaskRunner.execute(() -> selectFirst());
    }

    private void selectFirst() {
        clickItem(0);
    }

    @Override
    protected void onItemClicked(int position) {
        previewModel.loadLocalImageAt(getItem(position).getImageInfo(), position);
    }

    @Override
    protected void initSizes(Context context) {
        // 5dp left and right item padding, 40dp spacing, an 18dp offset before the first item and
        // as extra offset, and a 48dp item width.
        int itemPadding = DensityUtil.dp2px(context, 5.0F);
        int startPadding = DensityUtil.dp2px(AppContext.getContext(), 18.0F);
        int itemSpace = DensityUtil.dp2px(AppContext.getContext(), 40.0F);
        int itemWidth = DensityUtil.dp2px(AppContext.getContext(), 48.0F);
        padding = new Rect(itemPadding, 0, itemPadding, 0);
        spacing = itemSpace;
        firstOffset = startPadding;
        extraOffset = startPadding;
        cachedItemWidth = itemWidth;
        cachedValue = itemWidth;
    }
}
