/*
 * A rounded, flat card, fixed at 320dp tall, that holds the mood grid inflated from a data-binding
 * layout. The constructor wraps the binding's RecyclerView in a FeelingDegreeWrapper, and
 * bindMoods then passes it the bean and the click listener. The static selectedMoodId is shared
 * with every FeelingMoodViewHolder, which reads it to mark the selected cell and writes it when a
 * different mood is tapped.
 */
package com.evrovan.rn.page.feeling.degree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.page.view.recyclerview.adapter.ItemClickListener;
import com.evrovan.rn.page.databinding.BaseFeelingExpListBinding;
import com.evrovan.rn.page.feeling.bean.FeelingDegreeBean;

/**
 * 心情表达自定义view
 */
public class FeelingListView extends CardView {

    private FeelingDegreeWrapper recyclerWrapper;
    private BaseFeelingExpListBinding binding;
    // 当前选中的心情id，用于标记item的选中状态
    public static long selectedMoodId = -1;

    public FeelingListView(@NonNull Context context) {
        this(context, null);
    }

    public FeelingListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeelingListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing true for attachToRoot puts the layout inside this card, so binding.expList
        // exists before the wrapper is built on the next line.
        binding = DataBindingUtil.inflate(inflater, com.evrovan.rn.page.AppResources.LayoutIds.feeling_exp_list, this, true);
        recyclerWrapper = new FeelingDegreeWrapper(binding.expList);
        setRadius(DensityUtil.dp2px(context, 10));
        //去掉投影
        setMaxCardElevation(0);
        setElevation(0f);
        // A clickable card consumes taps that land between cells, so they are not passed on to the
        // views behind it.
        setClickable(true);
        // 固定高度为320dp
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(context, 320)));
    }

    public void bindMoods(@NonNull FeelingDegreeBean degreeBean, ItemClickListener itemClickListener) {
        // The cells read the listener from the adapter at tap time, so setting it after the data
        // still reaches every cell.
        recyclerWrapper.setData(degreeBean);
        recyclerWrapper.setItemClickListener(itemClickListener);
    }

    public FeelingDegreeWrapper getRecyclerWrapper() {
        return recyclerWrapper;
    }

    public void scrollToPosition(int position) {
        binding.expList.scrollToPosition(position);
    }
}
