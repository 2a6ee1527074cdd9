/*
 * Builds FontStyle2ViewHolder rows on a new QMUIFrameLayout, returned under the wider
 * MediaEditItemHolder type so that an adapter casting to MediaEditItemHolder, such as
 * FontStyleAdapter, accepts them.
 */
package com.evrovan.mediaedit.adapter;

import android.content.Context;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.evrovan.mediaedit.viewholder.FontStyle2ViewHolder;
import com.evrovan.mediaedit.viewholder.MediaEditItemHolder;
import com.evrovan.mediaedit.viewmodel.FontStyle2ListViewModel;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public class FontStyle2ListFactory extends ViewModelFactory<MediaEditItemHolder, ModelAdapter, FontStyle2ListViewModel> {
    public FontStyle2ListFactory(FontStyle2ListViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public MediaEditItemHolder createViewHolder(ModelAdapter adapter, Context context, int viewType) {
        // Unlike most factories here, viewType is forwarded to the holder together with the stored
        // view model.
        return new FontStyle2ViewHolder(adapter, new QMUIFrameLayout(context), viewModel, viewType);
    }
}
