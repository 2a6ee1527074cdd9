/*
 * Shows one font colour as a circular swatch whose selection ring normally takes the swatch's own
 * colour. bindPosition sets the selected state and drawable, then picks the ring colour and border
 * width from the item's colour.
 */
package com.evrovan.mediaedit.viewholder;

import android.graphics.Color;
import android.view.View;

import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.bean.ColorItem;
import com.evrovan.mediaedit.viewmodel.FontColorListViewModel;
import com.evrovan.page.view.QMUIRadiusImageView;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public class OvalImageViewHolder extends MediaEditItemHolder {

    public OvalImageViewHolder(ModelAdapter modelAdapter, QMUIRadiusImageView view, FontColorListViewModel viewModel) {
        super(modelAdapter, view, viewModel);
    }

    @Override
    protected void setupView(View view) {
        styleOval((QMUIRadiusImageView) view);
    }

    protected void styleOval(QMUIRadiusImageView colorView) {
        // The base setup applies styleImage, so the oval shape and grey border colour must come
        // after it; styleImage leaves the border width at 0.
        super.setupView(colorView);
        ((QMUIRadiusImageView) view).setOval(true);
        ((QMUIRadiusImageView) view).setBorderColor(0xFF808080);
    }

    @Override
    public void bindPosition(int position) {
        ColorItem colorItem = ((FontColorListViewModel) viewModel).getItem(position);
        setSelectedState(colorItem.isSelected());
        ((QMUIRadiusImageView) view).setImageDrawable(colorItem.getDrawable2());
        // Only exact opaque black equals Color.BLACK; other dark colours keep their own ring
        // colour and get no border.
        int color = colorItem.getColor();
        // Non-black swatches reset the border to 0, clearing a 1 dp border left over from a black
        // item bound to this holder earlier.
        int colorBorderWidth = 0;
        // a black swatch gets a white selection ring and a thin border to stay visible
        if (color == Color.BLACK) {
            color = Color.WHITE;
            colorBorderWidth = DensityUtil.dp2px(((QMUIRadiusImageView) view).getContext(), 1.0F);
        }

        ((QMUIRadiusImageView) view).setBorderWidth(colorBorderWidth);
        ((QMUIRadiusImageView) view).setSelectedBorderColor(color);
    }

    public void setSelectedState(boolean isSelected) {
        ((QMUIRadiusImageView) view).setSelected(isSelected);
    }
}
