/*
 * Shows the device's albums in a vertical RecyclerView. onCreate builds an AlbumLoader and hands
 * it the fragment arguments, and onCreateView builds the list and starts the load. The loader
 * later calls showAlbums on the main thread to fill the adapter. When an album is picked,
 * refreshItems asks the hosting LocalAlbumActivity to show it and rebinds the old and new rows.
 */
package com.tencent.libav;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.libav.adapter.AlbumListAdapter;
import com.tencent.libav.model.LoadOptions;

import java.util.ArrayList;

public class AlbumFragment extends Fragment implements AlbumView.Host {
    private AlbumListAdapter adapter;
    private RecyclerView recyclerView;
    private AlbumLoader loader;

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new AlbumLoader(this);
        loader.restoreState(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is built and loaded only on the first call; later calls return the same
        // RecyclerView without querying again.
        if (recyclerView == null) {
            recyclerView = new RecyclerView(requireActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));

            DividerItemDecoration divider = new DividerItemDecoration(requireActivity(), RecyclerView.VERTICAL);
            divider.setDrawable(getResources().getDrawable(R.drawable.album_list_divider));
            recyclerView.addItemDecoration(divider);

            // The host activity is cast here, so this fragment must be hosted by
            // LocalAlbumActivity or creation throws ClassCastException.
            adapter = new AlbumListAdapter((LocalAlbumActivity) requireActivity(), this);
            recyclerView.setAdapter(adapter);

            onListAttached(recyclerView);
            loadAlbums();
        }
        return recyclerView;
    }

    private void onListAttached(View rv) {
    }

    private void loadAlbums() {
        loader.loadAlbums();
    }

    @Override
    public void showAlbums(ArrayList<LoadOptions> albums) {
        adapter.setAlbums(albums);
    }

    /**
     * oldPos and newPos are adapter positions of the previously and newly chosen album; both rows
     * are rebound so each can redraw its state.
     */
    public void refreshItems(LoadOptions newAlbum, int oldPos, int newPos) {
        FragmentActivity activity = requireActivity();
        if (activity instanceof LocalAlbumActivity) {
            LocalAlbumActivity albumActivity = (LocalAlbumActivity) activity;
            albumActivity.showAlbum(newAlbum);
        }
        adapter.notifyItemChanged(oldPos);
        adapter.notifyItemChanged(newPos);
    }
}
