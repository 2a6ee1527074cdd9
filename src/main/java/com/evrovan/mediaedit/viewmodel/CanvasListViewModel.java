/*
 * Crop canvas ratio list whose layout sizes are set in code. On creation the free ratio is
 * selected, and clicking an item posts a type-5 MessageEvent with that RatioItem. setCanvasList
 * fills the list and recomputes column count and spacing, and padding or spacing changes are
 * signalled through LiveData flags.
 */
package com.evrovan.mediaedit.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.device.screen.ScreenUtil;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.bean.RatioItem;
import com.evrovan.page.event.MessageEvent;

/**
 * 裁剪画布列表
 *
 **/
public class CanvasListViewModel extends RecyclerviewViewModel<RatioItem> {
    public CanvasListViewModel(Application application) {
        super(application);
    }

    @Override
    protected void initSizes(Context context) {
        final int itemPaddingHorizontal = DensityUtil.dp2px(context, 6);
        final int spacing = DensityUtil.dp2px(AppContext.getContext(), 15);
        final int firstOffset = DensityUtil.dp2px(AppContext.getContext(), 32);
        final Rect padding = new Rect(itemPaddingHorizontal, 0,
                itemPaddingHorizontal, 0);

        this.padding = padding;
        this.spacing = spacing;
        this.firstOffset = firstOffset;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        selectPositionOf(RatioItem.FREE_RATIO);
    }

    @Override
    public void onItemClicked(int index) {
        super.onItemClicked(index);
        if (getItemCount() == 0) {
            return;
        }
        EventBus.getDefault().post(new MessageEvent(5, getItem(index)));
    }

    @Override
    public int getItemWidth(Context context, int viewWidth) {
        // The width from computeItemWidth is cached on first use, and twice that value is returned
        // for every later call, even if viewWidth changes.
        if (cachedItemWidth == 0) {
            cachedItemWidth = computeItemWidth(context, viewWidth);
        }

        return cachedItemWidth * 2;
    }

    public void setItemPadding(Rect padding) {
        if (null == padding) {
            return;
        }
        this.padding = padding;
        itemPaddingChangedLiveData.setValue(true);
    }

    public void setCanvasList(List<RatioItem> items) {
        appendItems(items);

        columnCount = items.size();

        int iconSize = DensityUtil.dp2px(getApplication(), 35);
        // Item width is a 35dp icon plus the current horizontal padding when padding is set.
        int totalItemWidth = padding != null
                ? iconSize + padding.left + padding.right
                : iconSize;
        // Spacing is half the screen width left over after all items. For example, a 1080-pixel
        // screen with 141-pixel items and 5 columns gives (1080 - 705) / 2 = 187; it turns
        // negative when the items are wider than the screen.
        int spacing = (ScreenUtil.getScreenWidth(getApplication()) - totalItemWidth * columnCount) / 2;
        this.spacing = spacing;
        spacingChangedLiveData.setValue(true);
    }
}
