/*
 * Shows the publish image paths in a three-column grid with 5dp padding on every side and 15dp
 * spacing.
 */
package com.evrovan.expressionedit.impl.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;

import com.evrovan.expressionedit.impl.model.PathItem;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;

import java.util.List;

public class PublishImageListViewModel extends RecyclerviewViewModel<PathItem> {
    public PublishImageListViewModel(Application application) {
        super(application);
    }

    public void loadImages(List<PathItem> images) {
        // Appends to the existing items rather than replacing them.
        appendItems(images);
    }

    @Override
    protected void initSizes(Context context) {
        // This local shadows the padding field, hence this.padding below.
        int padding = DensityUtil.dp2px(context, 5.0F);
        int spacing = DensityUtil.dp2px(AppContext.getContext(), 15.0F);
        this.padding = new Rect(padding, padding, padding, padding);
        this.spacing = spacing;
        firstOffset = 0;
        columnCount = 3;
    }
}
