package com.tencent.libav;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.libav.model.TinLocalImageInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the album presenter (AlbumSelectPresenter) and the image grid view
 * (LocalPhotoListFragment).
 */
public interface AlbumContract {

    interface AlbumPresenter {
        void updateSelection(TinLocalImageInfoBean image, boolean selected, int index);

        /**
         * The caller passes the current selection so limits can be checked against it.
         */
        boolean isSelectable(TinLocalImageInfoBean image, List<TinLocalImageInfoBean> selectedList);

        void setSelectionIndex(TinLocalImageInfoBean image, int index);

        /**
         * True for a single pick: a tap hands the item back (or crops it) and no selection strip
         * is shown.
         */
        boolean isSingleSelect();

        /**
         * Clears the limit flag when an item was deselected, and returns whether the selection
         * limit is reached.
         */
        boolean refreshLimitReached(boolean selected);

        void setMediaType(int mediaType);

        void setDurationLimit(long duration);

        void loadAlbum(long bucketId);

        ArrayList<TinLocalImageInfoBean> getShownImages();

        /**
         * The media types that cannot join a selection that starts with the given item.
         */
        List<String> getIncompatibleTypes(TinLocalImageInfoBean image);

        /**
         * The select mode of the album param, which is also the media type the grid loads.
         */
        int getSelectMode();

        boolean hasMorePages();

        void loadNextPage();

        void restoreState(Bundle params);
    }

    interface AlbumView {
        void showImages(int mediaType, ArrayList<TinLocalImageInfoBean> images);

        /**
         * A later page was appended: the whole list, the index of its first new item and the
         * number of new items.
         */
        void notifyAppended(ArrayList<TinLocalImageInfoBean> images, int fromIndex, int count);

        Activity getHostActivity();
    }
}
