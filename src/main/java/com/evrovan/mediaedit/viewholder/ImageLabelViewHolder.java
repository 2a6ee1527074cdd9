/*
 * Renders one canvas aspect-ratio choice: a small rounded preview shaped to the ratio, with the
 * ratio's label text centred over it. bindPosition sizes the preview and then applies the selected
 * state, which swaps both the text colour and the preview fill.
 */
package com.evrovan.mediaedit.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.bean.RatioItem;
import com.evrovan.mediaedit.viewmodel.CanvasListViewModel;
import com.evrovan.page.view.QMUIRadiusImageView;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.res.color.ThemeColor;

public class ImageLabelViewHolder extends MediaEditItemHolder<FrameLayout, CanvasListViewModel> {

    private QMUIRadiusImageView imageView;
    private TextView textView;
    private int selectedColor;
    private int imageSize;

    public ImageLabelViewHolder(ModelAdapter modelAdapter, FrameLayout view, CanvasListViewModel viewModel) {
        super(modelAdapter, view, viewModel);
    }

    @Override
    protected void setupView(FrameLayout view) {
        super.setupView(view);
        // This fill is used for unselected previews; selected ones become transparent instead.
        selectedColor = Color.parseColor("#33DDD1FF");
        Context context = view.getContext();
        imageView = new QMUIRadiusImageView(context);
        styleImage(imageView);
        imageView.setCornerRadius(DensityUtil.dp2px(context, 3.0F));
        FrameLayout.LayoutParams lpw = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpw.gravity = Gravity.CENTER;

        view.addView(imageView, lpw);

        textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
        lpw = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpw.gravity = Gravity.CENTER;
        view.addView(textView, lpw);

        // Preview width is fixed at 35 dp; bindPosition derives the height from the ratio.
        imageSize = DensityUtil.dp2px(context, 35.0F);

    }

    @Override
    public void bindPosition(int position) {
        RatioItem item = viewModel.getItem(position);
        float radio = item.getAspectRatio();

        // -1 and -2 are special ratios that get a fixed preview shape
        if (radio == -1.0F) {
            radio = 1.0F;
        } else if (radio == -2.0F) {
            radio = 0.75F;
        }

        // Height is width divided by ratio: with imageSize 105 px, ratio -2 becomes 0.75 and gives
        // 140, while a 16:9 ratio of 1.778 gives 59 after truncation.
        DensityUtil.setViewSize(imageView, imageSize, (int) (imageSize / radio), 1.0);

        setSelectedState(item.isSelected());
        textView.setText(item.getRatio());
    }

    public void setSelectedState(boolean isSelected) {
        // Selected items take the theme colour for text and a transparent fill; unselected ones
        // keep white text and the translucent fill.
        int textColor = isSelected ? ThemeColor.getColor() : 0xFFFFFFFF;
        textView.setTextColor(textColor);
        imageView.setSelected(isSelected);
        int color = isSelected ? Color.TRANSPARENT : selectedColor;
        ColorDrawable drawable = new ColorDrawable(color);
        // A new ColorDrawable is set on each call, replacing whatever image the view held before.
        imageView.setImageDrawable(drawable);
    }
}
