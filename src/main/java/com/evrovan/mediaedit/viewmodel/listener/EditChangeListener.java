package com.evrovan.mediaedit.viewmodel.listener;

import com.evrovan.mediaedit.model.EditDataModel;

/**
 * Edit change listener to notify operation status
 */
public interface EditChangeListener {

    /**
     * model changed
     *
     * @param oldModel old model
     * @param newModel new model
     */
    void onModelChanged(EditDataModel oldModel, EditDataModel newModel);

    void onRangeSelected(int position, int frameIndex, boolean fromUser);

    void onRangeChanged(int position, int frameIndex, boolean isSelectionChanged);
}
