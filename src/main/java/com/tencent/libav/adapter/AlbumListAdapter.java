/*
 * Shows the device albums as rows with a square thumbnail, the name with its count, and a check
 * mark on the chosen album. setAlbums copies the list in and checks the album at selectedIndex. A
 * row click moves the check to the clicked row and reports both positions to the AlbumFragment
 * through refreshItems. Each row carries its LoadOptions as the view tag, set in bind and read
 * back on click.
 */
package com.tencent.libav.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evrovan.res.color.ThemeColor;
import com.tencent.libav.AlbumFragment;
import com.tencent.libav.LocalAlbumActivity;
import com.tencent.libav.R;
import com.tencent.libav.model.LoadOptions;

import java.util.ArrayList;

/**
 * Single-choice album list. The checked flag of the album at selectedIndex drives its check
 * mark, and only one album holds the flag at a time.
 */
public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.AlbumViewHolder> {
    private ArrayList<LoadOptions> albums = new ArrayList<>();
    private int previewWidth;
    /**
     * Stays -1 until the first setAlbums, which falls back to 0 when it is unset or past the end
     * of the new list.
     */
    private int selectedIndex = -1;
    private LayoutInflater inflater;
    private AlbumFragment listener;

    public AlbumListAdapter(LocalAlbumActivity localAlbumActivity, AlbumFragment albumFragment) {
        this.inflater = LayoutInflater.from(localAlbumActivity);
        this.listener = albumFragment;
        // Used for both width and height of the Glide request, so thumbnails are square.
        this.previewWidth = (int) localAlbumActivity.getResources().getDimension(R.dimen.album_item_preview_image_width);
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        return new AlbumViewHolder(this.inflater.inflate(R.layout.local_album_name_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder albumViewHolder, int i2) {
        LoadOptions loadOptions = this.albums.get(i2);
        albumViewHolder.bind(loadOptions, loadOptions.isChecked());
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    public void setAlbums(ArrayList<LoadOptions> arrayList) {
        if (arrayList != null) {
            // The adapter keeps its own list, but the LoadOptions objects are shared, so
            // setChecked below also marks the entry held in albums.
            this.albums.clear();
            this.albums.addAll(arrayList);
            // Mark the first album as selected when nothing was selected yet or the selection is out of range
            if (this.selectedIndex == -1 || this.selectedIndex >= arrayList.size()) {
                this.selectedIndex = 0;
            }
            // Guards get on an empty list; selectedIndex is still 0 then but no album is checked.
            if (!arrayList.isEmpty()) {
                arrayList.get(this.selectedIndex).setChecked(true);
            }
            notifyDataSetChanged();
        }
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView nameView;
        ImageView thumbView;
        ImageView checkView;

        public AlbumViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.thumbView = (ImageView) view.findViewById(R.id.album_first_photo);
            this.nameView = (TextView) view.findViewById(R.id.album_name);
            ImageView imageView = (ImageView) view.findViewById(R.id.album_select);
            this.checkView = imageView;
            imageView.getDrawable().setColorFilter(ThemeColor.getColor(), PorterDuff.Mode.SRC_ATOP);
            view.setOnClickListener(view2 -> onAlbumClick(view, view2));
        }

        private void onAlbumClick(View view, View view2) {
            // Unchecking the old album before checking the new one keeps a click on the already
            // chosen row checked. refreshItems gets the old index before selectedIndex moves; with
            // 2 chosen and row 5 tapped it receives 2 and 5.
            AlbumListAdapter.this.albums.get(AlbumListAdapter.this.selectedIndex).setChecked(false);
            // The tag was set by bind, so it is the album this row currently shows.
            LoadOptions loadOptions = (LoadOptions) view.getTag();
            loadOptions.setChecked(true);
            AlbumListAdapter.this.listener.refreshItems(loadOptions, AlbumListAdapter.this.selectedIndex, getAdapterPosition());
            AlbumListAdapter.this.selectedIndex = getAdapterPosition();
        }

        private void bind(LoadOptions loadOptions, boolean checked) {
            Glide.with(this.itemView.getContext()).load(loadOptions.getUri()).override(AlbumListAdapter.this.previewWidth, AlbumListAdapter.this.previewWidth).into(this.thumbView);
            // The label shows the name followed by the count in full-width parentheses.
            this.nameView.setText(loadOptions.getName() + "（" + loadOptions.getCount() + "）");
            this.itemView.setTag(loadOptions);
            this.checkView.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
    }
}
