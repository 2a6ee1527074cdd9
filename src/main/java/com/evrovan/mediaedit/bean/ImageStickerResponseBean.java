/*
 * One page of sticker results: the page number, whether more pages follow, the stickers and their
 * categories. This class has no setters for these fields.
 */
package com.evrovan.mediaedit.bean;

import com.evrovan.okhttp.JavaBean;

import java.util.List;

public class ImageStickerResponseBean implements SelectableItem, JavaBean {
    private int curPage;
    private boolean hasMore;
    private List<ImageStickerBean> pasters;
    private List<ImageStickerCategoryBean> category;

    /**
     * Returns the ImageStickerBean list typed as a raw List.
     */
    public List getImageStickerList() {
        return pasters;
    }
    public List<ImageStickerCategoryBean> getCategory() {
        return category;
    }
    public boolean getHasMore() {
        return hasMore;
    }
    public int getCurPage() {
        return curPage;
    }
}
