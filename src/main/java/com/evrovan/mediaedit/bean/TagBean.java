package com.evrovan.mediaedit.bean;

import com.evrovan.okhttp.JavaBean;

import java.util.List;

/**
 * A work tag, and the tag list the server answers with (tags). Type 0 is a tag with a name, 1 the
 * trailing add button after chosen tags and 2 the default add row shown while none is chosen.
 */
public class TagBean implements SelectableItem, JavaBean {
    private String name;
    private int type;
    private List<TagBean> tags;
    private transient boolean selected;

    public TagBean(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public List<TagBean> getTags() {
        return tags;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Toggles the selection.
     */
    public void click() {
        selected = !selected;
    }
}
