package com.evrovan.picedit.impl.viewmodel;

import android.app.Application;

import com.evrovan.mediaedit.bean.TabItem;
import com.evrovan.mediaedit.viewmodel.BottomMainMenuListViewModel;
import com.evrovan.picedit.impl.R;

public class PictureMainMenuListViewModel extends BottomMainMenuListViewModel {

    public PictureMainMenuListViewModel(Application application) {
        super(application);
    }

    /**
     * Adds six tabs with ids 0 to 5, in display order. Only the template tab has separate
     * selected and unselected icons and group 1. Tab 0 is clicked after all tabs are added.
     */
    @Override
    protected void onInit() {
        TabItem listItem = new TabItem(0,
                R.drawable.picture_edit_template_selected,
                R.drawable.picture_edit_template_unselected);
        listItem.setGroupId(1);
        addItem(listItem);
        addItem(new TabItem(1, R.drawable.picture_edit_background));
        addItem(new TabItem(2, R.drawable.media_edit_cut));
        addItem(new TabItem(3, R.drawable.media_edit_text));
        addItem(new TabItem(4, R.drawable.media_edit_sticker));
        addItem(new TabItem(5, R.drawable.picture_edit_music));

        clickItem(0);
    }
}
