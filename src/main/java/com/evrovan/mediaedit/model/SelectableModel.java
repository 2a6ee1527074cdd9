/*
 * Base selectable item holding a selected flag, a group id and two behaviour switches.
 * isSelected() reports false whenever no-select status is on. canClick() and onClick() read the
 * raw flag, so an item in that status still toggles internally.
 */
package com.evrovan.mediaedit.model;

import com.evrovan.mediaedit.bean.SelectableItem;

public class SelectableModel implements SelectableItem {
    public static final SelectableModel NO_SELECT_MODEL = new SelectableModel();
    public static final int DEFAULT_GROUP_ID = 0;

    private transient boolean selected;
    private boolean canClickMoreTimes;  //是否可以点击多次
    private int groupId;
    private boolean isRadioGroup;
    private boolean noSelectStatus; // 无选中状态

    @Override
    public boolean isSelected() {
        return selected && !noSelectStatus;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void onClick() {
        this.selected = !selected;
    }

    public boolean isRadioGroup() {
        return isRadioGroup;
    }

    @Override
    public boolean canClick() {
        // Example: with repeat clicks off, an unselected item is clickable and a selected one is
        // not. Subclasses can override isCanClickMoreTimes to skip this check.
        if (isCanClickMoreTimes()) {
            return true;
        }
        if (selected) {
            return false;
        }
        return true;
    }

    protected boolean isCanClickMoreTimes() {
        return canClickMoreTimes;
    }

    public void setCanClickMoreTimes(boolean canClickMoreTimes) {
        this.canClickMoreTimes = canClickMoreTimes;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Nothing in this class turns the status off again, so isSelected() stays false from here on.
     */
    public void enableNoSelectStatus() {
        noSelectStatus = true;
    }
}
