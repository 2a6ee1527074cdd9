/*
 * Shows at most five tags from tagViewModel in three kinds of row, chosen per position by
 * TagBean.getType, with a null bean counted as type 1. A type 0 row is a horizontal chip showing
 * the tag name and a delete icon; clicking the icon unselects the bean and passes it to
 * publishViewModel.removeTag. Types 1 and 2 are FrameLayout buttons whose click posts MessageEvent
 * 10 on the default EventBus, false for 1 and true for 2. Views are built once per holder in
 * setupViews, and binding only refreshes the name of type 0 rows.
 */
package com.evrovan.mediaedit.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.MediaEditR;
import com.evrovan.mediaedit.bean.TagBean;
import com.evrovan.mediaedit.viewmodel.BasePublishViewModel;
import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;
import com.evrovan.page.event.MessageEvent;
import com.evrovan.res.color.ThemeColor;

import org.greenrobot.eventbus.EventBus;

/**
 * desc: viewmodel中获取数据
 */
public class TagListAdapter extends RecyclerView.Adapter {

    /**
     * Source of both the row count and the bean at each position; the adapter keeps no copy of its
     * own.
     */
    private RecyclerviewViewModel<TagBean> tagViewModel;
    private BasePublishViewModel           publishViewModel;

    public TagListAdapter(RecyclerviewViewModel tagViewModel, BasePublishViewModel publishViewModel) {
        this.tagViewModel = tagViewModel;
        this.publishViewModel = publishViewModel;
    }

    /**
     * setupViews must run before the listener is attached, because deleteIcon exists only after
     * setupViews has built a type 0 row.
     */
    public TagViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
        final TagViewHolder holder;
        ViewGroup           container;
        // Type 0 needs a horizontal LinearLayout so the text and delete icon sit side by side;
        // every other type gets a FrameLayout that centres a single child.
        if (viewType == 0) {
            container = new LinearLayout(parent.getContext());
            ((LinearLayout) container).setOrientation(LinearLayout.HORIZONTAL);
        } else {
            container = new FrameLayout(parent.getContext());
        }
        holder = new TagViewHolder(container);
        holder.setupViews(viewType);
        if (viewType == 0) {
            holder.getDeleteIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time because the holder may have been rebound
                    // or its item removed. In that case it is NO_POSITION and nothing happens.
                    int position = holder.getAdapterPosition();
                    if (holder.getItemViewType() == 0 && position != RecyclerView.NO_POSITION) {
                        TagBean tagBean = tagViewModel.getItem(position);
                        // The bean is unselected before removeTag, so TagSelectAdapter shows it
                        // unselected the next time it binds that bean.
                        tagBean.setSelected(false);
                        publishViewModel.removeTag(tagBean);
                    }
                }
            });
        } else {
            // Type 1 and type 2 rows react to a tap anywhere on the container; a type other than
            // 0, 1 or 2 gets this listener but posts nothing.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // event 10 carries whether the tag list should be shown
                    if (holder.getItemViewType() == 2) {
                        EventBus.getDefault().post(new MessageEvent(10, true));
                    } else if (holder.getItemViewType() == 1) {
                        EventBus.getDefault().post(new MessageEvent(10, false));
                    }
                }
            });
        }
        return holder;
    }

    public void bindTagViewHolder(TagViewHolder holder, int position) {
        // Uses the holder's own item type, fixed at creation, so a null bean (reported as type 1)
        // never reaches getName.
        holder.bind(tagViewModel.getItem(position), holder.getItemViewType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTagViewHolder((TagViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // at most 5 items are shown
        return Math.min(tagViewModel.getItemCount(), 5);
    }

    @Override
    public int getItemViewType(int position) {
        TagBean tagBean = tagViewModel.getItem(position);
        if (tagBean == null) {
            return 1;
        }
        // Any value other than 0, 1 or 2 leads to a container with no child views, since
        // setupViews builds nothing for it.
        int type = tagBean.getType();
        return type;
    }

    /**
     * textView exists for types 0 and 2 and deleteIcon only for type 0; for other types they stay
     * null.
     */
    public static class TagViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup container;
        private TextView  textView;
        private ImageView deleteIcon;

        public TagViewHolder(ViewGroup itemView) {
            super(itemView);
            container = itemView;
        }

        /**
         * Adds child views each time it runs, so it is called once per holder, from
         * createTagViewHolder.
         */
        public void setupViews(int type) {
            Context context = container.getContext();
            if (type == 2) {
                //add
                textView = new TextView(context);
                textView.setText("添加标签");
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(ThemeColor.getColor());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                Drawable drawable = context.getResources().getDrawable(MediaEditR.mipmap.media_edit_add_tag);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here
                // to a 10dp square; without them the icon would have zero size.
                drawable.setBounds(0, 0, DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10));
                textView.setCompoundDrawables(null, null, drawable, null);
                textView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 4.33f));
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(context, 26));
                lp.gravity = Gravity.CENTER;
                textView.setLayoutParams(lp);
                container.addView(textView);
                // Row height is 26dp for every type, matching the text and icon heights.
                container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(context, 26)));
                Drawable background = context.getResources().getDrawable(MediaEditR.drawable.media_edit_empty_tag_background);
                container.setBackground(background);
            } else if (type == 0) {
                //tag
                textView = new TextView(context);
                textView.setText("");
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(ThemeColor.getColor());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

                deleteIcon = new ImageView(context);
                deleteIcon.setImageResource(MediaEditR.mipmap.media_edit_delete_tag);
                LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 26),
                        DensityUtil.dp2px(context, 26));
                ilp.gravity = Gravity.CENTER;
                deleteIcon.setLayoutParams(ilp);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(context, 26));
                lp.gravity = Gravity.CENTER;
                // Leaves a 1.67dp gap between the name and the delete icon.
                lp.rightMargin = DensityUtil.dp2px(context, 1.67f);
                textView.setLayoutParams(lp);
                container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(context, 26)));
                container.addView(textView);
                container.addView(deleteIcon);
                Drawable background = context.getResources().getDrawable(MediaEditR.drawable.media_edit_tag_background);
                container.setBackground(background);
            } else if (type == 1) {
                ImageView imageView = new ImageView(context);
                // The resource id is boxed to Integer so Glide loads it as an Android resource.
                Glide.with(context)
                        .load(Integer.valueOf(MediaEditR.mipmap.media_edit_add_tag))
                        .into(imageView);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(context, 26));
                imageView.setLayoutParams(lp);
                // The gravity is written to the LayoutParams object the ImageView already holds,
                // so it still applies at layout.
                lp.gravity = Gravity.CENTER;
                // A type 1 row is a fixed 26dp square, unlike the wrap-width rows of types 0 and
                // 2.
                container.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dp2px(context, 26), DensityUtil.dp2px(context, 26)));
                container.addView(imageView);
                Drawable background = context.getResources().getDrawable(MediaEditR.drawable.media_edit_add_tag_background);
                container.setBackground(background);
            }
        }

        public void bind(TagBean tagBean, int viewType) {
            if (viewType == 0) {
                // Only type 0 shows per-item text; the label of type 2 is fixed in setupViews.
                textView.setText(tagBean.getName());
            }
        }

        public ImageView getDeleteIcon() {
            return deleteIcon;
        }
    }
}
