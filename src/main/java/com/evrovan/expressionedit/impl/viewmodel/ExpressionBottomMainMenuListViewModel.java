/*
 * Sets up the expression editor's bottom main menu as a three-column row of cut, text and sticker
 * tabs.
 */
package com.evrovan.expressionedit.impl.viewmodel;

import android.app.Application;
import android.content.Context;

import com.evrovan.mediaedit.MediaEditR;
import com.evrovan.mediaedit.bean.TabItem;
import com.evrovan.mediaedit.viewmodel.BottomMainMenuListViewModel;

public class ExpressionBottomMainMenuListViewModel extends BottomMainMenuListViewModel {
    public ExpressionBottomMainMenuListViewModel(Application application) {
        super(application);
    }

    @Override
    protected void initSizes(Context context) {
        // No item padding, spacing or leading offset; columnCount 3 matches the three tabs onInit
        // adds.
        padding = null;
        spacing = 0;
        firstOffset = 0;
        columnCount = 3;
    }

    /**
     * Adds the cut, text and sticker tabs with ids 2, 3 and 4, in that order.
     */
    @Override
    protected void onInit() {
        addItem(new TabItem(2, MediaEditR.drawable.media_edit_cut));
        addItem(new TabItem(3, MediaEditR.drawable.media_edit_text));
        addItem(new TabItem(4, MediaEditR.drawable.media_edit_sticker));
    }
}
