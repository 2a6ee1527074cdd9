/*
 * Base view model for a selectable grid list. Items live in an ArrayList held by a LiveData. Every
 * insert, change or full refresh is reported through a PendingUpdates object that the view
 * observes via getChangeLiveData. Selection goes through clickItem or setItemSelected. Both first
 * deselect the item last recorded for the same group id in selectedByGroup, then record the new
 * one. Layout values set in initSizes feed computeItemWidth. Subclasses plug in through onInit,
 * onItemClicked, canSelectAt and isPendable.
 */
package com.evrovan.mediaedit.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.lib.common.device.screen.ScreenUtil;
import com.evrovan.mediaedit.bean.SelectableItem;
import com.evrovan.mediaedit.model.PendingUpdates;
import com.evrovan.page.viewmodel.BaseRecyclerViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerviewViewModel<T extends SelectableItem> extends BaseRecyclerViewModel {
    //view params
    protected Rect padding; //padding in left, top, right, bottom
    protected int spacing;
    protected int firstOffset;
    /**
     * Stays 0 unless a subclass assigns it; initSizes does not set it.
     */
    protected int extraOffset;
    protected int columnCount;

    private MutableLiveData<ArrayList<T>> itemsLiveData = new MutableLiveData<>();
    /**
     * Loading and has-more start true and busy starts false; they are exposed as getLoadTrigger,
     * getAutoLoadEnabled and getBusy.
     */
    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(true);
    private MutableLiveData<Boolean> hasMoreLiveData = new MutableLiveData<>(true);
    private MutableLiveData<Boolean> busyLiveData = new MutableLiveData<>(false);
    private PendingUpdates changeNotifier = new PendingUpdates();

    /**
     * Index of the item last selected through setItemSelected, or -1; only setItemSelected writes
     * it.
     */
    private int lastSelectedIndex = -1;
    /**
     * -1 means nothing is selected. clickItem sets it when the clicked item ends up selected but
     * never resets it on deselection; setItemSelected sets it only where canSelectAt allows.
     */
    protected int selectedIndex = -1;

    /**
     * 0 means the width has not been computed yet.
     */
    protected int cachedItemWidth = 0;
    protected int cachedValue = 0;

    protected SelectableItem pendingItem;  //用于无数据时，设置选中

    /**
     * Maps each group id to the item last selected in that group, so a new selection can clear the
     * old one.
     */
    protected Map<Integer, SelectableItem> selectedByGroup = new HashMap<>();

    protected MutableLiveData<Boolean> spacingChangedLiveData = new MutableLiveData<>(false);
    protected MutableLiveData<Boolean> itemPaddingChangedLiveData = new MutableLiveData<>(false);

    protected int scrollOffset = 0;

    protected void onInit() {}

    public RecyclerviewViewModel(Application application) {
        super(application);

        // Seeds an empty list so getItems can be changed directly without a null check.
        itemsLiveData.setValue(new ArrayList<>());

        // Called from the superclass constructor, so an override runs before the subclass's own
        // field initializers.
        initSizes(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        onInit();
    }

    /**
     * Defaults are 5dp padding on every side, 15dp spacing, no first offset and 4 columns.
     */
    protected void initSizes(Context context) {
        int padding = DensityUtil.dp2px(context, 5.f);
        int spacing = DensityUtil.dp2px(AppContext.getContext(), 15.f);
        this.padding = new Rect(padding, padding, padding, padding);
        this.spacing = spacing;
        this.firstOffset = 0;
        this.columnCount = 4;
    }

    @Override
    public int getItemCount() {
        ArrayList dataList = itemsLiveData.getValue();
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Returns null, rather than throwing, for a null list or a position outside 0..size-1; the
     * cast to T is unchecked.
     */
    public T getItem(int position) {
        ArrayList dataList = itemsLiveData.getValue();
        if (dataList == null) {
            return null;
        } else if (position < 0 || position >= dataList.size()) {
            return null;
        } else {
            return (T) dataList.get(position);
        }
    }

    /**
     * Reports the appended range: with 3 items and 2 appended that is position 3, count 2.
     */
    public void appendItems(List list) {
        // The count is list.size(), so an empty list reports count 0, and a null list makes addAll
        // throw NullPointerException.
        int start = getItemCount();
        getItems().addAll(list);
        int end = getItemCount();
        changeNotifier.insertRange(start, end - start);
    }

    /**
     * Reports changeItem at the new last position, e.g. position 3 when 3 items were present, not
     * an insertion.
     */
    public void addItem(T item) {
        int pos = getItemCount();
        getItems().add(item);
        changeNotifier.changeItem(pos);
    }

    public void insertItem(int index, T item) {
        getItems().add(index, item);
        changeNotifier.insertItem(index);
    }

    /**
     * Removing then re-adding at the same index replaces the item; the index must be below the
     * current size.
     */
    public void setItem(int index, T item) {
        getItems().remove(index);
        getItems().add(index, item);
        changeNotifier.changeItem(index);
    }

    /**
     * Positions with no item, including -1, and items that refuse clicks are ignored. The order
     * matters: the group's previous selection is cleared and reported before this item toggles.
     * The row is reported only if its selected state actually flipped. The onItemClicked hook runs
     * before the group record, so the record sees any change the hook makes.
     */
    public final void clickItem(int position) {
        T item = getItem(position);
        if (item == null) {
            return;
        }
        if (!item.canClick()) {
            return;
        }
        clearGroupSelection(item);

        boolean oldSelected = item.isSelected();
        item.onClick();
        final boolean newSelected = item.isSelected();
        if (newSelected) {
            selectedIndex = position;
        }
        if (newSelected != oldSelected) {
            changeNotifier.changeItem(position);
        }

        onItemClicked(position);

        // 记录
        recordGroupSelection(item);
    }

    /**
     * Only selected items are recorded; an item that ends up unselected leaves the group's
     * previous entry in place.
     */
    private void recordGroupSelection(SelectableItem item) {
        if (!item.isSelected()) {
            return;
        }
        int group = item.getGroupId();
        selectedByGroup.put(group, item);
    }

    /**
     * The old selection is deselected in every case. If indexOf cannot find it, the map entry is
     * kept and no row is reported. Otherwise the entry is removed and its row is refreshed.
     */
    private void clearGroupSelection(SelectableItem item) {
        final int group = item.getGroupId();
        SelectableItem oldSelection = selectedByGroup.get(group);
        // The identity check means clicking the item already recorded for its group does not clear
        // it, so its own onClick decides the new state.
        if (oldSelection != null && item != oldSelection) {
            int position = indexOf(oldSelection);
            oldSelection.setSelected(false);
            if (position == -1) {
                return;
            }
            selectedByGroup.remove(group);
            changeNotifier.changeItem(position);
        }
    }

    protected void onItemClicked(int index) {

    }

    public boolean canSelectAt(int index) {
        return true;
    }

    public final int getColumnCount() {
        return columnCount;
    }

    public final Rect getPadding() {
        return padding;
    }

    public final int getPaddingLeft() {
        return padding == null ? 0 : padding.left;
    }

    public final int getPaddingRight() {
        return padding == null ? 0 : padding.right;
    }

    public final int getSpacing() {
        return spacing;
    }

    public final int getFirstOffset() {
        return firstOffset;
    }

    public final int getExtraOffset() {
        return extraOffset;
    }

    /**
     * Width = (screen width - 2 * spacing - (left + right padding) * columns) / columns, with
     * integer division. Example: 1080px screen, 45 spacing, 15 per side, 4 columns gives (1080 -
     * 90 - 120) / 4 = 217. The first non-zero result is cached, so later padding or screen changes
     * are ignored; maxValue is not read.
     */
    public int computeItemWidth(Context context, int maxValue) {
        if (cachedItemWidth == 0) {
            cachedItemWidth = (ScreenUtil.getScreenWidth(context)
                    - getSpacing() * 2
                    - (getPaddingLeft() + getPaddingRight()) * getColumnCount()
            ) / getColumnCount();
        }
        return cachedItemWidth;
    }

    public int getItemWidth(Context ctx, int max) {
        computeItemWidth(ctx, max);
        return cachedItemWidth;
    }

    public int getLayoutResId() {
        return 0;
    }

    public MutableLiveData<PendingUpdates> getChangeLiveData() {
        return changeNotifier.getChanges();
    }

    /**
     * Emits a position event on the separate channel returned by getPositionLiveData.
     */
    protected void postPosition(int position) {
        changeNotifier.postPosition(position);
    }

    public void onDataLoaded() {

    }

    public MutableLiveData<Integer> getPositionLiveData() {
        return changeNotifier.getPositionEvents();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    protected List<T> getItems() {
        return itemsLiveData.getValue();
    }

    /**
     * List.remove(Object) removes the first equals match and then triggers a full refresh rather
     * than a ranged removal.
     */
    public void removeItem(SelectableItem item) {
        getItems().remove(item);
        changeNotifier.refreshAll();
    }

    public void removeItemAt(int position) {
        getItems().remove(position);
        changeNotifier.refreshAll();
    }

    public void refreshAll() {
        changeNotifier.refreshAll();
    }

    public void notifyItemChanged(int index) {
        changeNotifier.changeItem(index);
    }

    /**
     * Matches by isSameContent or by identity and returns the first hit. It returns -1 for an
     * empty or null list or no match; item itself must be non-null.
     */
    protected int indexOf(SelectableItem item) {
        List<T> datas = getItems();
        if (CollectionUtils.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0, n = datas.size(); i < n; ++i) {
            SelectableItem data = datas.get(i);
            if (item.isSameContent(data)
                || item == data
                ) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A stored position of -2 means the position is unknown, so the item is found by content. A
     * null item, or one not found, clicks -1, which clickItem ignores. Any other stored position
     * is clicked as is.
     */
    protected void selectPositionOf(T m) {
        if (m == null) {
            clickItem(-1);
            return;
        }
        if (m.getPosition() != -2) {
            clickItem(m.getPosition());
        } else {
            int index = indexOf(m);
            if (index == -1) {
                clickItem(-1);
            } else {
                clickItem(index);
            }
        }
    }

    public MutableLiveData<Boolean> getAutoLoadEnabled() {
        return hasMoreLiveData;
    }

    public MutableLiveData<Boolean> getBusy() {
        return busyLiveData;
    }

    public MutableLiveData<Boolean> getLoadTrigger() {
        return loadingLiveData;
    }

    protected void setBusy(boolean busy) {
        busyLiveData.setValue(busy);
    }

    protected void setHasMore(boolean hasMore) {
        hasMoreLiveData.setValue(hasMore);
    }

    protected void setLoadingState(boolean isLoading) {
        loadingLiveData.setValue(isLoading);
    }

    protected boolean isPendable(SelectableItem item) {
        return false;
    }

    protected void selectItem(SelectableItem target) {
        setItemSelected(target, true);
    }

    /**
     * For a target not in the list, deselecting is ignored, and selecting keeps it as pendingItem
     * only when isPendable allows. For a listed target, deselecting clears selectedIndex and
     * lastSelectedIndex if they point at it. Selecting clears the group's previous item, marks and
     * reports the row, posts its position and records the group.
     */
    protected void setItemSelected(SelectableItem target, boolean selected) {
        int targetIndex = indexOf(target);
        if (targetIndex == -1) {
            if (!selected) {
                return;
            }
            // 不在列表中的选中项：可挂起的先记下，否则清除之前挂起的
            if (isPendable(target)) {
                pendingItem = target;
            } else {
                pendingItem = null;
            }
            return;
        }
        final T item = getItem(targetIndex);
        if (item == null) {
            return;
        }
        if (!selected) {
            item.setSelected(false);
            changeNotifier.changeItem(targetIndex);
            if (targetIndex == selectedIndex) {
                selectedIndex = -1;
            }
            if (lastSelectedIndex == targetIndex) {
                lastSelectedIndex = -1;
            }
            return;
        }
        // select
        clearGroupSelection(item);
        item.setSelected(true);
        changeNotifier.changeItem(targetIndex);
        postPosition(targetIndex);
        // 记录group
        recordGroupSelection(item);

        // canSelectAt returns true by default, so only subclasses can keep selectedIndex from
        // following the selection; lastSelectedIndex follows it in all cases.
        if (canSelectAt(targetIndex)) {
            selectedIndex = targetIndex;
        }
        lastSelectedIndex = targetIndex;
    }

    public MutableLiveData<Boolean> getSpacingChangedLiveData() {
        return spacingChangedLiveData;
    }

    public MutableLiveData<Boolean> getItemPaddingChangedLiveData() {
        return itemPaddingChangedLiveData;
    }
}
