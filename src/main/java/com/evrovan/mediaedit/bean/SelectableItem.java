/*
 * Defines a selection contract whose defaults make an item unselected and unclickable, with group
 * 0, no matching content and position -2, so implementers override only what they need.
 */
package com.evrovan.mediaedit.bean;

/**
 * 可选中数据模型
 */
public interface SelectableItem {
    default void setSelected(boolean selected) {

    }

    default boolean isSelected() {
        return false;
    }

    default int getGroupId() {
        return 0;
    }

    default int getPosition() {
        return -2;
    }

    /**
     * 是否内容相同
     */
    default boolean isSameContent(SelectableItem selectableItem) {
        return false;
    }

    default boolean canClick() {
        return false;
    }

    default void onClick() {

    }
}
