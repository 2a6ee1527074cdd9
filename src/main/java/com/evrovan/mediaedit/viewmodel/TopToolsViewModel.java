package com.evrovan.mediaedit.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.page.BaseViewModel;

/**
 * LiveData flags for the top toolbar. Undo/redo available and undo/redo clicked start with no
 * value, while back and confirm clicked start false. The click methods only ever set true, and
 * nothing here sets a flag back to false.
 */
public class TopToolsViewModel extends BaseViewModel {
    private MutableLiveData<Boolean> undoAvailable = new MutableLiveData<>();
    private MutableLiveData<Boolean> redoAvailable = new MutableLiveData<>();
    private MutableLiveData<Boolean> undoClicked = new MutableLiveData<>();
    private MutableLiveData<Boolean> redoClicked = new MutableLiveData<>();
    private MutableLiveData<Boolean> backClicked = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> confirmClicked = new MutableLiveData<>(false);

    public TopToolsViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getUndoAvailable() {
        return undoAvailable;
    }

    public MutableLiveData<Boolean> getRedoAvailable() {
        return redoAvailable;
    }

    public MutableLiveData<Boolean> getUndoClicked() {
        return undoClicked;
    }

    public MutableLiveData<Boolean> getRedoClicked() {
        return redoClicked;
    }

    public MutableLiveData<Boolean> getBackClicked() {
        return backClicked;
    }

    public MutableLiveData<Boolean> getConfirmClicked() {
        return confirmClicked;
    }

    public void clickUndo() {
        undoClicked.setValue(true);
    }
    public void clickRedo() {
        redoClicked.setValue(true);
    }
    public void clickBack() {
        backClicked.setValue(true);
    }
    public void clickConfirm() {
        confirmClicked.setValue(true);
    }
}
