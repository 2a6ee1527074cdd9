/*
 * A selectable item with an item id and an index, whose content identity is the item id alone.
 */
package com.evrovan.mediaedit.model;

import com.evrovan.mediaedit.bean.SelectableItem;

public class IndexedGroupItem extends SelectableModel {

    private int itemId = 0;
    private int index;

    public IndexedGroupItem(int itemId, int index) {
        this.itemId = itemId;
        this.index = index;
    }

    public IndexedGroupItem(int itemId) {
        this(itemId, 0);
    }

    public int getIndex() {
        return index;
    }

    public int getItemId() {
        return itemId;
    }

    /**
     * Always true, so canClick() accepts repeat clicks even on a selected item, whatever
     * setCanClickMoreTimes was given.
     */
    @Override
    protected boolean isCanClickMoreTimes() {
        return true;
    }

    @Override
    public boolean isSameContent(SelectableItem item) {
        // index is ignored: items (5, 0) and (5, 3) count as the same content.
        return item instanceof IndexedGroupItem && itemId == ((IndexedGroupItem) item).itemId;
    }
}
