/*
 * Shows one font style option as a centred icon inside a rounded tile whose border appears only
 * when the item is selected. The icon's resource comes from the item's index, and the border
 * colour is fixed once at setup from the theme.
 */
package com.evrovan.mediaedit.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.MediaEditR;
import com.evrovan.mediaedit.model.IndexedGroupItem;
import com.evrovan.mediaedit.viewmodel.FontStyle2ListViewModel;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.res.color.ThemeColor;

public class FontStyle2ViewHolder extends MediaEditItemHolder<QMUIFrameLayout, FontStyle2ListViewModel> {

    private int borderWidth;
    private ImageView iconView;

    public FontStyle2ViewHolder(ModelAdapter modelAdapter, QMUIFrameLayout view, FontStyle2ListViewModel viewModel, int viewType) {
        super(modelAdapter, view, viewModel, viewType);
        // setupIcon dereferences iconView, so setupView must already have created it by the time
        // this line runs.
        setupIcon();
        // The selected border width is 2 dp, converted to pixels once.
        borderWidth = DensityUtil.dp2px(view.getContext(), 2.0F);
    }

    @Override
    protected void setupView(QMUIFrameLayout view) {
        super.setupView(view);

        Context context = view.getContext();
        iconView = new ImageView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        this.view.addView(iconView, lp);
        // Only the border colour is set here; its width is left for bindPosition to choose.
        this.view.setBorderColor(ThemeColor.getColor());
        this.view.setRadius(DensityUtil.dp2px(context, 10.0F));
        view.setBackground(context.getDrawable(MediaEditR.drawable.media_edit_common_item_background));
    }

    /**
     * Keeps each style icon whole inside the tile.
     */
    private void setupIcon() {
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public void bindPosition(int position) {
        IndexedGroupItem item = viewModel.getItem(position);
        iconView.setImageResource(item.getIndex());
        // A width of 0 hides the border, so unselected tiles show none.
        view.setBorderWidth(item.isSelected() ? borderWidth : 0);
    }
}
