/*
 * Queues RecyclerView adapter notifications and replays them later in order. Each record call
 * (insertRange, insertItem, changeItem, refreshAll, postPosition) sets the shared type, position
 * and count fields on this object. It then appends a snapshot of those fields to the queue and
 * publishes this object through changes. dispatch, given an adapter, maps each snapshot to the
 * matching notify call, or to positionEvents for POST_POSITION, and then empties the queue.
 */
package com.evrovan.mediaedit.model;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PendingUpdates {
    private List<PendingUpdates> operations = new ArrayList<>();

    private MutableLiveData<PendingUpdates> changes = new MutableLiveData<>();
    private MutableLiveData<Integer> positionEvents = new MutableLiveData<>();

    private int type;

    public static final int UPDATE_INSERT = 0;

    private static final int UPDATE_CHANGE = 1;

    public static final int UPDATE_REFRESH = 2;

    public static final int POST_POSITION = 3;

    private int position;

    private int count;

    public static PendingUpdates create() {
        return new PendingUpdates();
    }

    public void insertRange(int position, int count) {
        type = UPDATE_INSERT;
        this.position = position;
        this.count = count;
        addOperation();
    }

    public void insertItem(int position) {
        type = UPDATE_INSERT;
        this.position = position;
        this.count = 1;
        addOperation();
    }

    /**
     * count is left from the previous call, but a change dispatch reads only the position.
     */
    public void changeItem(int position) {
        type = UPDATE_CHANGE;
        this.position = position;
        addOperation();
    }

    public void refreshAll() {
        type = UPDATE_REFRESH;
        addOperation();
    }

    public void postPosition(int position) {
        type = POST_POSITION;
        this.position = position;
        addOperation();
    }

    /**
     * A snapshot is needed because this object's fields are overwritten by the next call; queueing
     * this object itself would replay only the last operation. LiveData.setValue must run on the
     * main thread.
     */
    private void addOperation() {
        PendingUpdates operation = copy();
        operations.add(operation);
        changes.setValue(this);
    }

    public void dispatch(RecyclerView.Adapter adapter) {
        // The size is read once before the loop, and clear() afterwards drops every queued entry.
        int length = operations.size();
        for (int i = 0; i < length; i++) {
            dispatchTo(adapter, operations.get(i));
        }
        operations.clear();
    }

    private void dispatchTo(RecyclerView.Adapter adapter, PendingUpdates operation) {
        if (operation == null) {
            return;
        }
        if (operation.type == UPDATE_INSERT) {
            adapter.notifyItemRangeInserted(operation.position, operation.count);
        } else if (operation.type == UPDATE_CHANGE) {
            adapter.notifyItemChanged(operation.position);
        } else if (operation.type == UPDATE_REFRESH) {
            adapter.notifyDataSetChanged();
        } else if (operation.type == POST_POSITION) {
            positionEvents.setValue(operation.position);
        }
    }


    /**
     * The snapshot also gets a new, empty queue and new LiveData objects. Only type, position and
     * count matter to dispatchTo.
     */
    public PendingUpdates copy() {
        PendingUpdates operation = create();
        operation.type = type;
        operation.position = position;
        operation.count = count;
        return operation;
    }


    public MutableLiveData<PendingUpdates> getChanges() {
        return changes;
    }

    public MutableLiveData<Integer> getPositionEvents() {
        return positionEvents;
    }
}
