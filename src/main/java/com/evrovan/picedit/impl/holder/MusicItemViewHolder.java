/*
 * Builds and binds one music cell: a rounded cover image, a gradient over its lower part and a
 * small white title at the bottom left, stacked in a FrameLayout. setupView creates the three
 * children once. bindPosition marks the cell selected when its position equals the view model's
 * selected index. It then picks the Glide model by item type: the cover with a dark placeholder
 * for a music item, or a fixed drawable with title and gradient hidden for the delete-music item.
 */
package com.evrovan.picedit.impl.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrovan.a.utils.GlideLoader;
import com.evrovan.a.utils.GlideRequestParams;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.bean.MusicBean;
import com.evrovan.mediaedit.viewholder.MediaEditItemHolder;
import com.evrovan.page.view.QMUIRadiusImageView;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.picedit.impl.R;
import com.evrovan.picedit.impl.viewmodel.MusicSettingViewModel;

public class MusicItemViewHolder extends MediaEditItemHolder<FrameLayout, MusicSettingViewModel> {

    private QMUIRadiusImageView imageView;
    /**
     * Gradient layer between the cover and the title; bindPosition shows it only for music items.
     */
    private View overlayView;
    private TextView titleView;

    public MusicItemViewHolder(ModelAdapter adapter, FrameLayout view, MusicSettingViewModel viewModel) {
        super(adapter, view, viewModel);
    }

    @Override
    protected void setupView(FrameLayout view) {
        super.setupView(view);
        Context context = view.getContext();
        imageView = new QMUIRadiusImageView(context);
        styleImage(imageView);
        // The cover is sized to the holder's itemWidth by itemHeight instead of filling its
        // parent.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
        this.view.addView(imageView);

        overlayView = new View(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // No orientation is set, so GradientDrawable's default top-to-bottom applies: transparent
        // at the top fading to black at the bottom.
        drawable.setColors(new int[]{Color.TRANSPARENT, Color.BLACK});
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        overlayView.setBackground(drawable);
        // Height is itemWidth times 0.5714, truncated to int; an itemWidth of 140 px gives 79.996,
        // stored as 79 px.
        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(itemWidth, (int) (itemWidth * 0.5714f));
        overlayParams.gravity = Gravity.BOTTOM;
        overlayView.setLayoutParams(overlayParams);
        this.view.addView(overlayView);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        titleView.setGravity(Gravity.LEFT);
        // With a multiplier of 0, setLineSpacing makes each line exactly the 10 dp extra, whatever
        // the font's own spacing.
        titleView.setLineSpacing(DensityUtil.dp2px(context, 10f), 0);
        FrameLayout.LayoutParams textparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        textparams.gravity = Gravity.BOTTOM;
        textparams.leftMargin = DensityUtil.dp2px(context, 8f);
        textparams.bottomMargin = DensityUtil.dp2px(context, 4.33f);
        titleView.setLayoutParams(textparams);
        this.view.addView(titleView);
    }

    @Override
    public void bindPosition(int position) {
        GlideRequestParams mParams = new GlideRequestParams();
        mParams.setContext(view.getContext()).setTarget(imageView);
        MusicBean bean = viewModel.getItem(position);
        final Object model;
        // Selection comes from the view model's index, not from the item, so changing that index
        // and rebinding is enough.
        setSelectedState(viewModel.getSelectedIndex() == position);
        if (bean.getType() == MusicBean.MUSIC) {
            mParams.setPlaceholder(new ColorDrawable(Color.parseColor("#2D2E30")));
            model = bean.getCover();
            titleView.setText(bean.getAudioName());
            titleView.setVisibility(View.VISIBLE);
            overlayView.setVisibility(View.VISIBLE);
        } else if (bean.getType() == MusicBean.DELETE_MUSIC) {
            model = R.drawable.picture_edit_no_music;
            titleView.setVisibility(View.GONE);
            overlayView.setVisibility(View.GONE);
        } else {
            // Other types load with a null model and leave title and gradient visibility as they
            // were.
            model = null;
        }
        mParams.setModel(model);
        GlideLoader.loadImage(mParams);
    }

    public void setSelectedState(boolean isSelected) {
        // Only the image's selected state changes; how a selected image looks depends on
        // QMUIRadiusImageView and styleImage.
        imageView.setSelected(isSelected);
    }
}
