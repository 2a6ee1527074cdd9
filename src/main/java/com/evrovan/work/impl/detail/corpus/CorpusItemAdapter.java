/*
 * Maps each list item to a view type and builds the matching holder. Most types are layout ids,
 * which the holders inflate directly. The raw types 1 and 2 mark comment-loading rows and
 * hot-album works, and any other item falls back to an empty holder.
 */
package com.evrovan.work.impl.detail.corpus;

import android.view.ViewGroup;

import com.evrovan.page.view.recyclerview.adapter.ItemTypeFactory;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;
import com.evrovan.work.AppResources;
import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.impl.detail.bean.CreationCommentBean;

public class CorpusItemAdapter extends ItemTypeFactory {
    /**
     * 作品详情holder
     */
    public static final int CORPUS_INFO_TYPE = AppResources.layout.corpus_info_holder;

    /**
     * 评论标题 holder
     */
    public static final int COMMENT_TITLE_TYPE = AppResources.layout.comment_title_holder;

    /**
     * 评论详情 holder
     */
    public static final int COMMENT_DETAIL_TYPE = AppResources.layout.comment_detail_holder;

    @Override
    public <T> int getItemType(T t, int position) {
        if (t instanceof CorpusDetailBean) {
            // A hot-album work gets type 2 and a CorpusDetailViewHolder; every other work gets the
            // info card layout.
            if(((CorpusDetailBean) t).getType()==CorpusDetailBean.PAGE_HOT_TERRIER_TYPE){
                return 2;
            } else {
                return CORPUS_INFO_TYPE;
            }
        }
        if (t instanceof CreationCommentBean.CreationCommentDetailBean) {
            return COMMENT_DETAIL_TYPE;
        }
        if (t instanceof String) {
            // "comment_title" selects the title row; any other string becomes type 1, which
            // CommentLoadingHolder reads as a loading, error or empty marker.
            if ("comment_title".equals(t)) {
                return COMMENT_TITLE_TYPE;
            } else {
                //其余字符串为评论区的加载状态
                return 1;
            }
        }
        return TYPE_EMPTY;
    }

    @Override
    public ViewGroupHolder<?> createViewHolder(MultiTypeAdapter adapter, int itemType, ViewGroup parent) {
        // Checks each type in turn; anything unmatched, including TYPE_EMPTY, gets an EmptyHolder.
        if (itemType == CORPUS_INFO_TYPE) {
            return new CorpusDetailHolder(adapter, parent, itemType);
        }
        if (itemType == 2) {
            return new CorpusDetailViewHolder(adapter, parent, itemType);
        }
        if (itemType == COMMENT_TITLE_TYPE) {
            return new CorpusTextHolder(adapter, parent, itemType);
        }
        if (itemType == COMMENT_DETAIL_TYPE) {
            return new CommentDetailHolder(adapter, parent, itemType);
        }
        if (itemType == 1) {
            return new CommentLoadingHolder(adapter, parent, itemType);
        }
        return new ItemTypeFactory.EmptyHolder(adapter, parent, itemType);
    }
}
