/*
 * Keeps the ordered list of chosen media items and shows each one as a thumbnail with a delete
 * button in a RecyclerView. A selection change, whether it comes from a row or from outside,
 * passes through updateSelection. That method asks the album presenter whether the item may be
 * chosen, lets the host activity toggle it, edits this list, and then pushes the limit and
 * disabled-type state onto the grid adapter. Each add or remove also tells the fragment to
 * recompute the total duration, so the list and that total stay in step.
 */
package com.tencent.libav.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.libav.LocalAlbumActivity;
import com.tencent.libav.LocalPhotoListFragment;
import com.tencent.libav.R;
import com.tencent.libav.AlbumContract;
import com.tencent.libav.model.TinLocalImageInfoBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedViewHolder> {
    AlbumContract.AlbumPresenter checker;
    Context context;
    LocalPhotoListFragment fragment;
    private ImageSelectorAdapter gridAdapter;
    LayoutInflater inflater;
    /**
     * Live list handed out by getSelectedImages, so callers see and can change this same instance.
     */
    private ArrayList<TinLocalImageInfoBean> selectedImages = new ArrayList<>();
    private int previewWidth;
    /**
     * Last limit state pushed to the grid. It is cached so the grid is redrawn only when this
     * changes or when the disabled types are reset.
     */
    private boolean limitReached;
    private boolean editable;
    private boolean pending;

    public SelectedImageAdapter(Context context, LocalPhotoListFragment fragment, AlbumContract.AlbumPresenter checker, ImageSelectorAdapter gridAdapter) {
        this.context = context;
        this.fragment = fragment;
        this.checker = checker;
        this.gridAdapter = gridAdapter;
        this.editable = true;
        this.pending = false;
        this.inflater = LayoutInflater.from(context);
        // Thumbnails are loaded as squares with this many pixels on each side.
        this.previewWidth = (int)context.getResources().getDimension(R.dimen.album_preview_select_image_width);
    }


    /**
     * Entries already in the list (by equals) are removed from the caller's own collection, so it
     * must support Iterator.remove. Repeats inside items are not filtered. For example, with A
     * selected, adding [A, B] leaves the caller holding [B] and appends only B.
     */
    public void addImages(Collection<? extends TinLocalImageInfoBean> items) {
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            TinLocalImageInfoBean tinLocalImageInfoBean = (TinLocalImageInfoBean) iterator.next();

            int index = this.selectedImages.indexOf(tinLocalImageInfoBean);
            if (index != -1) {
                iterator.remove();
            }
        }
        selectedImages.addAll(items);
        notifyDataSetChanged();
        fragment.notifyDurationChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Rebinds every row so that all of them pick up the new flag.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * With force true the item is appended even when it is already present, which updateSelection
     * does in single mode. The duration is refreshed even when nothing was added.
     */
    public void addImage(TinLocalImageInfoBean item, boolean force) {
        int index = selectedImages.indexOf(item);
        if (index == -1 || force) {
            selectedImages.add(item);
            notifyDataSetChanged();
        }
        fragment.notifyDurationChanged();
    }

    public void removeImage(TinLocalImageInfoBean item) {
        // Removes only the first equal entry. reset runs on the item whether or not it was in the
        // list.
        selectedImages.remove(item);
        item.reset();
        notifyDataSetChanged();
        fragment.notifyDurationChanged();
    }

    /**
     * Swaps the two entries rather than shifting the ones between them: moving 0 to 2 on [A, B, C]
     * gives [C, B, A]. Only toPosition is bounds-checked, so fromPosition must already be a valid
     * index.
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (toPosition < selectedImages.size()) {
            Collections.swap(selectedImages, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.local_album_select_layout, parent, false);
        return new SelectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectedViewHolder holder, int position) {
        holder.bindData(selectedImages.get(position), position);
    }

    @Override
    public int getItemCount() {
        return selectedImages.size();
    }

    public ArrayList<TinLocalImageInfoBean> getSelectedImages() {
        return selectedImages;
    }

    public void selectImage(TinLocalImageInfoBean item, boolean selected) {
        // Position -1 marks a change that did not come from a row of this list.
        updateSelection(item, selected, -1);
    }

    public void updateSelection(TinLocalImageInfoBean mediaItem, boolean selected, int position) {
        // Returns early while the fragment is detached from its activity, leaving this list and
        // the grid untouched.
        LocalAlbumActivity localAlbumActivity = (LocalAlbumActivity) fragment.getActivity();

        if (localAlbumActivity == null) {
            return;
        }
        // Only adding is checked against the current list; a removal is always passed on.
        if (selected && !checker.isSelectable(mediaItem, getSelectedImages())) {
            return;
        }
        // A false result from the activity vetoes the change, so neither this list nor the grid is
        // touched.
        if (localAlbumActivity.toggleSelection(mediaItem, selected, position)) {
            // The limit state is requested before this list is changed.
            boolean limitReached = checker.refreshLimitReached(selected);

            if (selected) {
                addImage(mediaItem, localAlbumActivity.isSingleMode());
            } else {
                removeImage(mediaItem);
            }

            // The disable-all flag is set on every accepted change, while the full grid redraw
            // below happens only under its conditions.
            gridAdapter.setDisableAll(limitReached);

            // At one or zero selected items the disabled types change, so the grid must be redrawn
            // even if the limitReached flag did not change.
            boolean modifyTypesToEmpty = false;
            int sizeCount = getSelectedImages().size();
            if (sizeCount == 1) {
                // The disabled types are set from the item that was just changed.
                gridAdapter.setDisabledTypes(checker.getIncompatibleTypes(mediaItem));
                modifyTypesToEmpty = true;
            }
            if (sizeCount == 0) {
                gridAdapter.setDisabledTypes(null);
                modifyTypesToEmpty = true;
            }
            if (this.limitReached != limitReached || modifyTypesToEmpty) {
                // Storing the flag here makes the next comparison run against what the grid last
                // showed.
                this.limitReached = limitReached;
                gridAdapter.notifyDataSetChanged();
            }
            // The fragment is refreshed last, after both this list and the grid are up to date.
            fragment.refreshSelection(mediaItem);
        }
    }

    public class SelectedViewHolder extends RecyclerView.ViewHolder {

        ImageView coverView;

        SelectedViewHolder(final View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.selected_cover);
            View deleteButton = itemView.findViewById(R.id.selected_del);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item comes from the tag set in bindData. getAdapterPosition gives its
                    // current index, which is RecyclerView.NO_POSITION (-1) while the row is not
                    // bound to the adapter.
                    TinLocalImageInfoBean mediaItem = (TinLocalImageInfoBean) itemView.getTag();
                    int position = getAdapterPosition();
                    updateSelection(mediaItem, false, position);
                }
            });
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TinLocalImageInfoBean mediaItem = (TinLocalImageInfoBean) itemView.getTag();
                    // Tapping the cover hands the item to the fragment's click handling with the
                    // flag set to true.
                    fragment.handleImageClick(mediaItem, true);
                }
            });
        }

        private void bindData(TinLocalImageInfoBean item, int pos) {
            // For a null entry the recycled view keeps its previous tag and image.
            if (item == null) {
                return;
            }
            loadCover(item);
            long duration = getDuration(item);

            // Both click listeners read the item back from this tag.
            itemView.setTag(item);
        }


        /**
         * If both times are zero the full length in durationMs is used. Otherwise, for example,
         * displayTime 5000 and selectedTime 1000 give 4000.
         */
        private long getDuration(TinLocalImageInfoBean mediaItem) {
            return (mediaItem.displayTime == 0 && mediaItem.selectedTime == 0) ? mediaItem.durationMs : mediaItem.displayTime - mediaItem.selectedTime;
        }

        private void loadCover(TinLocalImageInfoBean item) {
            // Glide replaces any earlier load into this recycled view, and override decodes the
            // image at previewWidth square.
            Glide.with(context).load(item.getContentUri()).override(previewWidth, previewWidth).into(coverView);
        }


    }
}
