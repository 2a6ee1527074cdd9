package com.evrovan.mediaedit.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.page.BaseViewModel;

/**
 * LiveData flags for the top toolbar. Title, back, save and export start with no value, while undo
 * and redo start false. The enable methods only ever set true, and nothing here sets a flag back
 * to false.
 */
public class TopToolsViewModel extends BaseViewModel {
    private MutableLiveData<Boolean> titleVisible = new MutableLiveData<>();
    private MutableLiveData<Boolean> backVisible = new MutableLiveData<>();
    private MutableLiveData<Boolean> saveEnabled = new MutableLiveData<>();
    private MutableLiveData<Boolean> exportEnabled = new MutableLiveData<>();
    private MutableLiveData<Boolean> undoEnabled = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> redoEnabled = new MutableLiveData<>(false);

    public TopToolsViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getTitleVisible() {
        return titleVisible;
    }

    public MutableLiveData<Boolean> getBackVisible() {
        return backVisible;
    }

    public MutableLiveData<Boolean> getSaveEnabled() {
        return saveEnabled;
    }

    public MutableLiveData<Boolean> getExportEnabled() {
        return exportEnabled;
    }

    public MutableLiveData<Boolean> getUndoEnabled() {
        return undoEnabled;
    }

    public MutableLiveData<Boolean> getRedoEnabled() {
        return redoEnabled;
    }

    public void enableSave() {
        saveEnabled.setValue(true);
    }
    public void enableExport() {
        exportEnabled.setValue(true);
    }
    public void enableUndo() {
        undoEnabled.setValue(true);
    }
    public void enableRedo() {
        redoEnabled.setValue(true);
    }
}
