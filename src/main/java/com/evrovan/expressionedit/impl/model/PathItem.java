/*
 * Wraps a file path string as a selectable item for the publish image grid.
 */
package com.evrovan.expressionedit.impl.model;

import com.evrovan.mediaedit.bean.SelectableItem;

public class PathItem implements SelectableItem {
    private String path;

    public PathItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
