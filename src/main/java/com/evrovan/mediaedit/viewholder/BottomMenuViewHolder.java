/*
 * Renders one tab of a bottom menu strip as a centred label with its icon drawn above the text.
 * The cell spans the row's full height and the width the view model reports, and bindPosition
 * reads the tab at a position to set its icon, title and a white or grey text colour from its
 * selected flag.
 */
package com.evrovan.mediaedit.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.bean.TabItem;
import com.evrovan.mediaedit.viewmodel.BottomMainMenuListViewModel;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public class BottomMenuViewHolder extends MediaEditItemHolder<FrameLayout, BottomMainMenuListViewModel> {

    private TextView label;
    private int iconSize;
    private int textPadding;

    public BottomMenuViewHolder(ModelAdapter modelAdapter, FrameLayout view, BottomMainMenuListViewModel viewModel) {
        super(modelAdapter, view, viewModel);
        // Pixel sizes are computed once per holder from dp, so each bind reuses them; the icon is
        // drawn as an iconSize square.
        iconSize = DensityUtil.dp2px(view.getContext(), 22.0F);
        textPadding = DensityUtil.dp2px(view.getContext(), 2.0F);
    }

    @Override
    protected void setupView(FrameLayout view) {
        super.setupView(view);

        Context context = view.getContext();
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
        label.setTextColor(0xFFFFFFFF);
        label.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        label.setLayoutParams(lp);
        this.view.addView(label);
    }

    @Override
    protected void initLayoutParams() {
        // Height is MATCH_PARENT rather than the base class's itemHeight, so tabs fill the menu's
        // full height.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
    }

    @Override
    public void bindPosition(int position) {
        TabItem item = viewModel.getItem(position);

        Drawable drawable = label.getContext().getResources().getDrawable(item.getIcon());
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds must be
        // set first.
        drawable.setBounds(0, 0, iconSize, iconSize);
        label.setCompoundDrawables(null, drawable, null, null);
        label.setCompoundDrawablePadding(textPadding);

        label.setText(item.getTitle());
        // Unselected tabs get a muted grey; the white set in setupView is overwritten on every
        // bind.
        label.setTextColor(item.isSelected() ? 0xFFFFFFFF : 0xFFB6B1C2);
    }
}
