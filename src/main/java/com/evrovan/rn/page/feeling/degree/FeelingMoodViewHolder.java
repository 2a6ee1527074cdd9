/*
 * Builds each mood cell in code: a square, centred, bold TextView whose text colour follows its
 * selected state. bind shows the mood name, marks the cell as selected when its id equals
 * FeelingListView.selectedMoodId, and sets a click handler. A tap stores the new id and reports it
 * through the adapter's item click listener. A tap on the cell that is already selected does
 * nothing.
 */
package com.evrovan.rn.page.feeling.degree;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrovan.lib.common.device.screen.ScreenUtil;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;
import com.evrovan.rn.page.feeling.bean.FeelingDegreeBean;

public class FeelingMoodViewHolder extends ViewGroupHolder<FeelingDegreeBean.MoodsBean> {

    private TextView moodView;

    public FeelingMoodViewHolder(MultiTypeAdapter adapter, @NonNull ViewGroup parent, int viewType) {
        super(adapter, parent, viewType);
    }

    @Override
    protected void inflateLayout(ViewGroup parent, int viewType) {
        moodView = new TextView(parent.getContext());
        moodView.setGravity(Gravity.CENTER);
        // ColorStateList uses the first state set that matches, so selected cells get white text
        // and unselected cells get the purple.
        int[][] states = new int[][]{new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_selected}};
        int[] colors = new int[]{Color.WHITE, Color.parseColor("#7C4EFF")};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        moodView.setTextColor(colorStateList);
        moodView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        moodView.setTypeface(Typeface.DEFAULT_BOLD);
        moodView.setBackground(parent.getContext().getResources()
                .getDrawable(com.evrovan.rn.page.AppResources.DrawableIds.exp_content_bg));
        // Three cells share the screen width less 120dp; for example, on a 1080px screen at
        // density 3 each cell is (1080 - 360) / 3 = 240px square.
        int width = (ScreenUtil.getScreenWidth(parent.getContext())
                - DensityUtil.dp2px(parent.getContext(), 120)) / 3;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
        parent.addView(moodView, layoutParams);
        // The item view fills the column width and wraps the cell, with a 10dp top margin and 5dp
        // side margins to space the cells.
        FrameLayout.LayoutParams parentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        parentLayoutParams.topMargin = DensityUtil.dp2px(parent.getContext(), 10);
        parentLayoutParams.leftMargin = DensityUtil.dp2px(parent.getContext(), 5);
        parentLayoutParams.rightMargin = DensityUtil.dp2px(parent.getContext(), 5);
        parent.setLayoutParams(parentLayoutParams);
    }

    @Override
    public void bind(FeelingDegreeBean.MoodsBean data, int position) {
        moodView.setText(data.getName());
        // Selection is worked out again on every bind from the shared static id, so a recycled
        // holder never keeps an old state; other cells only lose their selection when they are
        // bound again.
        moodView.setSelected(FeelingListView.selectedMoodId == data.getId());
        moodView.setOnClickListener(v -> onMoodClicked(data, position, v));
    }

    private void onMoodClicked(FeelingDegreeBean.MoodsBean data, int position, View view) {
        // With no listener, the tap is dropped and the selection stays. A tap on the selected cell
        // is also ignored, so the same mood is not reported twice. This view's own selected flag
        // is not changed here; it is updated on the next bind.
        if (adapter.getItemClickListener() != null && !moodView.isSelected()) {
            FeelingListView.selectedMoodId = data.getId();
            adapter.getItemClickListener().onItemClick(position, 1, -1);
        }
    }
}
