/*
 * Bottom menu list of three tool tabs laid out in six columns with no padding or spacing. Clicking
 * a tab posts a type-14 MessageEvent carrying the tab's index on the default EventBus.
 */
package com.evrovan.mediaedit.viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.evrovan.mediaedit.MediaEditR;
import com.evrovan.mediaedit.bean.TabItem;
import com.evrovan.page.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 底部菜单栏
 *
 **/
public class BottomMainMenuListViewModel extends RecyclerviewViewModel<TabItem> {
    public BottomMainMenuListViewModel(Application application) {
        super(application);
    }

    @Override
    protected void initSizes(Context context) {
        padding = null;
        spacing = 0;
        firstOffset = 0;
        columnCount = 6;
    }

    @Override
    public int getItemWidth(Context context, int viewWidth) {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onInit() {
        addItem(new TabItem(2, MediaEditR.drawable.media_edit_cut));
        addItem(new TabItem(3, MediaEditR.drawable.media_edit_text));
        addItem(new TabItem(4, MediaEditR.drawable.media_edit_sticker));

        // Clicking the first tab during init selects it, so its menu event is posted once at
        // startup.
        clickItem(0);
    }

    @Override
    protected void onItemClicked(int index) {
        super.onItemClicked(index);

        // A negative index skips posting, after the base class has handled the click.
        if (index < 0) {
            return;
        }

        postMenuEvent(getItem(index));
    }

    private void postMenuEvent(TabItem item) {
        if (null == item) {
            return;
        }

        EventBus.getDefault().post(new MessageEvent(14, item.getIndex()));
    }
}
