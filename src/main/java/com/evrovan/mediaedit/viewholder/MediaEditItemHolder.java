/*
 * Base for the media-edit list cells: it fetches item sizes from the view model, gives the cell
 * fixed layout params, and supplies the shared rounded, selectable image style. Sizes are reloaded
 * before the base class inflates or sets up the view, so subclass setup code can read itemWidth
 * after calling super.setupView.
 */
package com.evrovan.mediaedit.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.page.view.QMUIRadiusImageView;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.page.view.recyclerview.holder.BaseViewHolder;
import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;
import com.evrovan.res.color.ThemeColor;

public abstract class MediaEditItemHolder<T extends View, VM extends RecyclerviewViewModel> extends BaseViewHolder<T, VM> {

    protected int itemWidth;
    protected int itemHeight;

    public MediaEditItemHolder(ModelAdapter modelAdapter, T view, VM viewModel) {
        // The short constructor uses view type 0.
        this(modelAdapter, view, viewModel, 0);
    }

    public MediaEditItemHolder(ModelAdapter modelAdapter, T view, VM viewModel, int viewType) {
        super(modelAdapter, view, viewModel, 0, viewType);
        // Runs after the base constructor and reads itemWidth and itemHeight, which are still 0
        // unless loadSizes has already run; subclasses override it to change the cell's height.
        initLayoutParams();
    }

    @Override
    protected void inflateLayout(T view, int viewType) {
        loadSizes();
        super.inflateLayout(view, viewType);
    }

    @Override
    protected void setupView(T view) {
        loadSizes();
        super.setupView(view);
        // Image-view cells get the shared style automatically; other cells call styleImage on
        // their own child image views.
        if (this.view instanceof QMUIRadiusImageView) {
            styleImage((QMUIRadiusImageView) this.view);
        }
    }

    private void loadSizes() {
        itemWidth = viewModel.computeItemWidth(itemView.getContext(), viewType);
        itemHeight = viewModel.getItemWidth(itemView.getContext(), viewType);
    }

    protected void initLayoutParams() {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        view.setLayoutParams(lp);
    }

    protected void styleImage(QMUIRadiusImageView imageView) {
        Context context = imageView.getContext();
        imageView.setCheckeClickable(false);
        imageView.setCornerRadius(DensityUtil.dp2px(context, 10.0F));
        imageView.setSelectedBorderWidth(DensityUtil.dp2px(context, 2.0F));
        // Unselected images show no border; selection draws a 2 dp ring in the theme colour with a
        // dark inner ring.
        imageView.setBorderWidth(0);
        imageView.setSelectedBorderColor(ThemeColor.getColor());
        imageView.setDoubleSelectedBorder(true);
        imageView.setSelectedInnerBorderColor(Color.parseColor("#232323"));
        // With touch selection off, the selected look changes only when bind code calls
        // setSelected.
        imageView.setTouchSelectModeEnabled(false);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
