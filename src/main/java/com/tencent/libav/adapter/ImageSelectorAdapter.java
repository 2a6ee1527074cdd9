/*
 * Fills a grid of square media cells with a thumbnail, a selection-order badge, a GIF or duration
 * label and a mask that greys out disabled types. Selection state is not kept here: the adapter
 * asks LocalAlbumActivity whether an item is selected and what order number to show, and reports
 * taps to the SelectionListener. setItemSize, setCheckable and setSelectMode are read when a
 * holder is created, so they must be set before the first layout; setDisableAll and
 * setDisabledTypes take effect at the next bind. Select mode 0 hides the badge and makes every
 * checkable tap report checked as true.
 */
package com.tencent.libav.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.libav.LocalAlbumActivity;
import com.tencent.libav.R;
import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.libav.util.MediaUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectorAdapter extends RecyclerView.Adapter<ImageSelectorAdapter.ImageSelectorViewHolder> {
    /**
     * When true, every item is masked whatever disabledTypes holds.
     */
    private boolean disableAll;
    /**
     * Holds the names video, gif and static_image, the same ones
     * AlbumSelectPresenter.getIncompatibleTypes returns.
     */
    private List<String> disabledTypes;
    /**
     * Read once per holder for the badge and again on each thumbnail click, where false sends taps
     * to onItemClicked instead of toggling selection.
     */
    private boolean checkable = true;
    private boolean forceDisabled = false;
    /**
     * Side length applied to each cell and its thumbnail and used as the Glide override size.
     */
    private int itemSize;
    private int selectMode = 0;
    private ArrayList<TinLocalImageInfoBean> items = new ArrayList<>();
    private final LocalAlbumActivity activity;
    private final SelectionListener selectionListener;
    LayoutInflater inflater;

    /**
     * onItemChecked gets the item's new checked state; onItemClicked gets the item and the
     * position it was bound at.
     */
    public interface SelectionListener {
        void onItemChecked(TinLocalImageInfoBean tinLocalImageInfoBean, boolean checked);

        void onItemClicked(TinLocalImageInfoBean tinLocalImageInfoBean, int i2);
    }

    public ImageSelectorAdapter(LocalAlbumActivity localAlbumActivity, SelectionListener selectionListener) {
        this.activity = localAlbumActivity;
        this.selectionListener = selectionListener;
        this.inflater = LayoutInflater.from(localAlbumActivity);
    }

    public void setCheckable(boolean z) {
        this.checkable = z;
    }

    public void setSelectMode(int i2) {
        this.selectMode = i2;
    }

    @Override
    public long getItemId(int i2) {
        // Ids equal positions, so an item's id changes when items before it are added or removed.
        return i2;
    }

    public void setItemSize(int i2) {
        this.itemSize = i2;
    }

    @Override
    public ImageSelectorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        return new ImageSelectorViewHolder(this.inflater.inflate(R.layout.local_album_selector_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ImageSelectorViewHolder imageSelectorViewHolder, int i2) {
        TinLocalImageInfoBean tinLocalImageInfoBean = this.items.get(i2);
        imageSelectorViewHolder.bindItem(tinLocalImageInfoBean, i2, isDisabled(tinLocalImageInfoBean));
    }

    // True when the item's media type is among the disabled ones (or all are disabled)
    private boolean isDisabled(TinLocalImageInfoBean tinLocalImageInfoBean) {
        // The result controls the disable mask, so disableAll masks every item. A null or empty
        // type list masks nothing.
        if (this.disableAll) {
            return true;
        }
        List<String> list = this.disabledTypes;
        if (list == null || list.size() == 0) {
            return false;
        }
        // GIF is tested before the static image fallback, since a GIF also counts as an image in
        // updateDuration.
        if (tinLocalImageInfoBean.isVideo()) {
            return this.disabledTypes.contains("video");
        }
        if (tinLocalImageInfoBean.isGif()) {
            return this.disabledTypes.contains("gif");
        }
        return this.disabledTypes.contains("static_image");
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItems(ArrayList<TinLocalImageInfoBean> arrayList) {
        if (arrayList != null) {
            this.items.clear();
            this.items.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    public void addItems(List<TinLocalImageInfoBean> list) {
        if (list != null) {
            this.items.addAll(list);
            // Appending still redraws the whole grid, because notifyDataSetChanged is used rather
            // than a range update.
            notifyDataSetChanged();
        }
    }

    private int getSelectionOrder(TinLocalImageInfoBean tinLocalImageInfoBean) {
        return this.activity.getSelectionOrder(tinLocalImageInfoBean);
    }

    /**
     * Both this and isAllowed ask the activity whether the item is selected; this one drives the
     * badge at bind time, isAllowed the toggle on a tap.
     */
    private boolean isSelectable(TinLocalImageInfoBean tinLocalImageInfoBean) {
        return this.activity.isSelected(tinLocalImageInfoBean);
    }

    private boolean isAllowed(TinLocalImageInfoBean tinLocalImageInfoBean) {
        return this.activity.isSelected(tinLocalImageInfoBean);
    }

    public void setDisableAll(boolean z) {
        this.disableAll = z;
    }

    public void setDisabledTypes(List<String> list) {
        this.disabledTypes = list;
    }

    class ImageSelectorViewHolder extends RecyclerView.ViewHolder {
        View disableMask;
        ImageView thumb;
        View mask;
        TextView checkText;
        TextView durationView;
        View checkContainer;

        public ImageSelectorViewHolder(View view) {
            super(view);
            // Sizes are fixed here from itemSize, so a holder created before setItemSize keeps its
            // earlier size.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = ImageSelectorAdapter.this.itemSize;
            layoutParams.height = ImageSelectorAdapter.this.itemSize;
            view.setLayoutParams(layoutParams);
            ImageView imageView = (ImageView) view.findViewById(R.id.local_album_selector_item_photo);
            this.thumb = imageView;
            ViewGroup.LayoutParams layoutParams2 = imageView.getLayoutParams();
            layoutParams2.width = ImageSelectorAdapter.this.itemSize;
            layoutParams2.height = ImageSelectorAdapter.this.itemSize;
            this.thumb.setLayoutParams(layoutParams2);
            this.mask = view.findViewById(R.id.local_album_selector_item_mask);
            this.durationView = (TextView) view.findViewById(R.id.local_album_selector_item_duration);
            this.checkContainer = view.findViewById(R.id.local_album_selector_item_check_container);
            this.checkText = (TextView) view.findViewById(R.id.local_album_selector_item_check);
            this.checkContainer.setVisibility(ImageSelectorAdapter.this.checkable ? View.VISIBLE : View.GONE);
            this.disableMask = view.findViewById(R.id.local_album_disable_select);
            // Mode 0 hides the badge even when checkable is true and installs no click listener on
            // it.
            if (ImageSelectorAdapter.this.selectMode == 0) {
                this.checkContainer.setVisibility(View.GONE);
            }
            if (ImageSelectorAdapter.this.selectMode != 0) {
                this.checkContainer.setOnClickListener(view2 -> onCheckClick(view2));
            }
        }

        private void onCheckClick(View view) {
            // The item comes from the tag updateCheck stored at bind; before any bind it is null
            // and the tap is ignored.
            TinLocalImageInfoBean tinLocalImageInfoBean = (TinLocalImageInfoBean) this.checkContainer.getTag();
            if (tinLocalImageInfoBean == null) {
                return;
            }
            boolean isAllowed = ImageSelectorAdapter.this.isAllowed(tinLocalImageInfoBean);
            boolean checked = true;
            if (ImageSelectorAdapter.this.selectMode != 0) {
                // A tap toggles: an item already selected reports false, any other reports true.
                // The badge is updated before the listener hears of it.
                checked = !isAllowed;
            }
            updateCheck(tinLocalImageInfoBean, checked);
            ImageSelectorAdapter.this.selectionListener.onItemChecked(tinLocalImageInfoBean, checked);
        }

        private void bindItem(TinLocalImageInfoBean tinLocalImageInfoBean, int position, boolean disabled) {
            setDisableVisible(disabled);
            bindThumb(tinLocalImageInfoBean, position);
            updateDuration(tinLocalImageInfoBean);
            updateCheck(tinLocalImageInfoBean, ImageSelectorAdapter.this.isSelectable(tinLocalImageInfoBean));
        }

        private void setDisableVisible(boolean z) {
            this.disableMask.setVisibility(z ? View.VISIBLE : View.GONE);
        }

        private void updateCheck(TinLocalImageInfoBean tinLocalImageInfoBean, boolean z) {
            // Stored before the mode check so the tag is current in every mode.
            this.checkContainer.setTag(tinLocalImageInfoBean);
            if (ImageSelectorAdapter.this.selectMode == 0) {
                return;
            }
            if (z) {
                // The number shows only for a positive order, for example the third pick shows 3;
                // an order of 0 or less leaves the badge blank and unselected.
                int selectionOrder = ImageSelectorAdapter.this.getSelectionOrder(tinLocalImageInfoBean);
                this.checkText.setText(selectionOrder > 0 ? String.valueOf(selectionOrder) : "");
                this.checkText.setSelected(selectionOrder > 0);
                return;
            }
            this.checkText.setText("");
            this.checkText.setSelected(false);
        }

        private void updateDuration(TinLocalImageInfoBean tinLocalImageInfoBean) {
            // Video duration text comes from durationMs. A null item formats 0 and the label is
            // then hidden.
            String formatDuration = MediaUtil.formatDuration(tinLocalImageInfoBean != null ? tinLocalImageInfoBean.durationMs : 0L);
            if (tinLocalImageInfoBean == null) {
                this.durationView.setVisibility(View.GONE);
                this.mask.setVisibility(View.GONE);
            } else if (tinLocalImageInfoBean.isImage()) {
                // A GIF counts as an image here but gets the GIF label and the mask instead of a
                // duration.
                if (tinLocalImageInfoBean.isGif()) {
                    this.durationView.setVisibility(View.VISIBLE);
                    this.durationView.setText("GIF");
                    this.mask.setVisibility(View.VISIBLE);
                    return;
                }
                this.durationView.setVisibility(View.GONE);
                this.mask.setVisibility(View.GONE);
            } else {
                // Any other non-null item is treated as timed media and shows the formatted
                // durationMs.
                this.durationView.setText(formatDuration);
                this.durationView.setVisibility(View.VISIBLE);
                this.mask.setVisibility(View.VISIBLE);
            }
        }

        private void bindThumb(TinLocalImageInfoBean tinLocalImageInfoBean, int i2) {
            this.thumb.setVisibility(View.VISIBLE);
            this.thumb.setAdjustViewBounds(false);
            // The listener is replaced on each bind and captures the item and position of that
            // bind.
            this.thumb.setOnClickListener(view -> onThumbClick(tinLocalImageInfoBean, i2, view));
            // A null item or null getUri clears the image, so a recycled cell does not keep the
            // previous thumbnail.
            if (tinLocalImageInfoBean != null && tinLocalImageInfoBean.getUri() != null) {
                Glide.with(ImageSelectorAdapter.this.activity).load(tinLocalImageInfoBean.getContentUri()).override(ImageSelectorAdapter.this.itemSize, ImageSelectorAdapter.this.itemSize).into(this.thumb);
            } else {
                this.thumb.setImageDrawable(null);
            }
        }

        private void onThumbClick(TinLocalImageInfoBean tinLocalImageInfoBean, int i2, View view) {
            // Without checkable the tap is a plain click; otherwise it toggles selection exactly
            // like the badge.
            if (!ImageSelectorAdapter.this.checkable) {
                ImageSelectorAdapter.this.selectionListener.onItemClicked(tinLocalImageInfoBean, i2);
                return;
            }
            boolean isAllowed = ImageSelectorAdapter.this.isAllowed(tinLocalImageInfoBean);
            boolean checked = true;
            if (ImageSelectorAdapter.this.selectMode != 0) {
                checked = !isAllowed;
            }
            updateCheck(tinLocalImageInfoBean, checked);
            ImageSelectorAdapter.this.selectionListener.onItemChecked(tinLocalImageInfoBean, checked);
        }
    }
}
