package com.tencent.libav;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.libav.model.TinLocalImageInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the selection presenter and the image grid view.
 */
public interface SelectionContract {

    interface Presenter {
        void updateSelection(TinLocalImageInfoBean image, boolean selected, int index);

        /**
         * The caller passes the current selection so limits can be checked against it.
         */
        boolean isSelectable(TinLocalImageInfoBean image, List<TinLocalImageInfoBean> selectedList);

        void setSelectionIndex(TinLocalImageInfoBean image, int index);

        boolean isMultiSelect();

        /**
         * Returns a boolean, so callers can tell whether the mode was applied.
         */
        boolean setSingleMode(boolean singleMode);

        void setMediaType(int mediaType);

        void setDurationLimit(long duration);

        void setTimestamp(long timestamp);

        ArrayList<TinLocalImageInfoBean> getSelectedImages();

        List<String> getImagePaths(TinLocalImageInfoBean image);

        int getMaxSelected();

        boolean hasSelection();

        void clearSelection();

        void restoreState(Bundle params);
    }

    interface View2 {
        void showImages(int position, ArrayList<TinLocalImageInfoBean> images);

        /**
         * Passes the reordered list together with both indices of the moved item.
         */
        void notifySwap(ArrayList<TinLocalImageInfoBean> images, int fromIndex, int toIndex);

        Activity getActivity2();
    }
}
