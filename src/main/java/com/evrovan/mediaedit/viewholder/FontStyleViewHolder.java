/*
 * Binds a font style option directly onto a rounded image view, setting its picture, rotation
 * angle and selected state from the item at the position.
 */
package com.evrovan.mediaedit.viewholder;

import android.view.View;

import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.bean.OrientationItem;
import com.evrovan.mediaedit.viewmodel.FontStyleListViewModel;
import com.evrovan.page.view.QMUIRadiusImageView;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public class FontStyleViewHolder extends MediaEditItemHolder {

    public FontStyleViewHolder(ModelAdapter modelAdapter, QMUIRadiusImageView view, FontStyleListViewModel viewModel, int viewType) {
        super(modelAdapter, view, viewModel, viewType);
    }

    @Override
    protected void setupView(View view) {
        // Replaces the base setup with styleImage2, which still calls the base setup first.
        styleImage2((QMUIRadiusImageView) view);
    }

    protected void styleImage2(QMUIRadiusImageView imageView) {
        // The base setup applies styleImage with a 10 dp corner radius, so the 8 dp radius must
        // come after it or it would be overwritten.
        super.setupView(imageView);
        ((QMUIRadiusImageView) view).setCornerRadius(DensityUtil.dp2px(imageView.getContext(), 8.0F));
    }

    @Override
    public void bindPosition(int position) {
        OrientationItem item = ((FontStyleListViewModel) viewModel).getItem(position);
        ((QMUIRadiusImageView)view).setImageResource(item.getType());
        ((QMUIRadiusImageView)view).setRotation(item.getRotationAngle());
        ((QMUIRadiusImageView)view).setSelected(item.isSelected());
    }
}
