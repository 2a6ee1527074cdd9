/*
 * Lists every tag in tagViewModel as a selectable chip, with no five-row cap. Each tap on a type 0
 * row first asks publishViewModel.isTagLimitReached for that position. It then toggles the bean
 * with click(), repaints the chip from isSelected and calls onCandidateClicked. Every holder is a
 * FrameLayout, but only type 0 rows get a TextView and a selection background.
 */
package com.evrovan.mediaedit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.MediaEditR;
import com.evrovan.mediaedit.bean.TagBean;
import com.evrovan.mediaedit.viewmodel.BasePublishViewModel;
import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;
import com.evrovan.page.toast.ToastBuilder;
import com.evrovan.res.color.ThemeColor;

/**
 * desc: viewmodel中获取数据
 */
public class TagSelectAdapter extends RecyclerView.Adapter {

    private RecyclerviewViewModel<TagBean> tagViewModel;
    private BasePublishViewModel           publishViewModel;

    public TagSelectAdapter(RecyclerviewViewModel tagViewModel, BasePublishViewModel publishViewModel) {
        this.tagViewModel = tagViewModel;
        this.publishViewModel = publishViewModel;
    }

    public TagSelectViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
        final TagSelectViewHolder holder;
        // All view types share a FrameLayout, so the cast when building the holder always
        // succeeds.
        ViewGroup           container = new FrameLayout(parent.getContext());
        holder = new TagSelectViewHolder((FrameLayout) container);
        holder.setupViews(viewType);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, because a recycled or removed row can report NO_POSITION,
                // which is ignored.
                int position = holder.getAdapterPosition();
                if (holder.getItemViewType() == 0 && position != RecyclerView.NO_POSITION) {
                    //tag
                    boolean limitReached = publishViewModel.isTagLimitReached(position);
                    // When isTagLimitReached returns true, the "at most 5" toast is shown and the
                    // bean is left unchanged.
                    if (limitReached) {
                        ToastBuilder.makeText(view, "最多选择5个", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    TagBean tagBean = tagViewModel.getItem(position);
                    // The bean is toggled before onCandidateClicked, so it already holds its new
                    // state when the view model is told. The chip is repainted here from
                    // isSelected without a rebind.
                    tagBean.click();
                    holder.setSelectedState(tagBean.isSelected());
                    publishViewModel.onCandidateClicked(position);
                }
            }
        });
        return holder;
    }

    public void bindTagViewHolder(TagSelectViewHolder holder, int position) {
        holder.bind(tagViewModel.getItem(position), holder.getItemViewType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTagViewHolder((TagSelectViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Every candidate tag gets a row, unlike TagListAdapter's limit of five.
        return tagViewModel.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        TagBean tagBean = tagViewModel.getItem(position);
        // A missing bean counts as type 1, like TagListAdapter, so it is not treated as a normal
        // tag row.
        if (tagBean == null) {
            return 1;
        }
        int type = tagBean.getType();
        return type;
    }

    public static class TagSelectViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout container;
        private TextView    textView;

        public TagSelectViewHolder(FrameLayout itemView) {
            super(itemView);
            container = itemView;
        }

        /**
         * Only type 0 gets content, and it starts unselected until bind applies the bean's state.
         */
        public void setupViews(int type) {
            Context context = container.getContext();
            if (type == 0) {
                //tag
                textView = new TextView(context);
                textView.setText("");
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(ThemeColor.getColor());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                // Chips here are 30dp high, taller than the 26dp rows in TagListAdapter.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(context, 30));
                lp.gravity = Gravity.CENTER;
                textView.setLayoutParams(lp);
                container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(context, 30)));
                container.addView(textView);
                setSelectedState(false);
            }
        }

        public void setSelectedState(boolean selected) {
            // Selected chips get the select background and white text; unselected ones get the
            // unselect background and the theme colour.
            int     backgroundRes = selected ? MediaEditR.drawable.media_edit_tag_list_background_select
                    : MediaEditR.drawable.media_edit_tag_list_background_unselect;
            // textColorRes holds a colour value, Color.WHITE or ThemeColor.getColor(), that is
            // passed directly to setTextColor.
            int     textColorRes  = selected ? Color.WHITE : ThemeColor.getColor();
            Drawable background   = container.getResources().getDrawable(backgroundRes);
            container.setBackground(background);
            if (textView != null) {
                textView.setTextColor(textColorRes);
            }
        }

        public void bind(TagBean tagBean, int viewType) {
            if (viewType == 0) {
                // Both text and selection are reapplied on every bind, since a recycled holder may
                // still show another tag's name and state.
                textView.setText(tagBean.getName());
                setSelectedState(tagBean.isSelected());
            }
        }
    }
}
