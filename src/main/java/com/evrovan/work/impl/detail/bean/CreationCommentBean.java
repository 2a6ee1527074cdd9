/*
 * Holds one page of comments for a work: the page number, whether another page follows, and the
 * list of comment entries in the nested bean. The outer class has getters only, while the nested
 * entries also have setters, so their fields can be changed after the page arrives.
 */
package com.evrovan.work.impl.detail.bean;

import com.evrovan.okhttp.JavaBean;

import java.util.List;

/**
 * One page of a work's comments from /api/v1/phrase/comment/list (pages count from 1).
 */
public class CreationCommentBean implements JavaBean {
    /**
     * Defaults to 0 if never set, which is below the first page number of 1.
     */
    private int curPage;
    /**
     * false unless set, so a page that carries no flag reads as the last one.
     */
    private boolean hasMore;
    /**
     * Stays null when never set; getCommentList returns it as it is, and does not replace it with
     * an empty list.
     */
    private List<CreationCommentDetailBean> commentList;

    public int getCurPage() {
        return curPage;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public List<CreationCommentDetailBean> getCommentList() {
        return commentList;
    }

    /**
     * One comment: its text, author and time (already formatted for display).
     */
    public static class CreationCommentDetailBean implements JavaBean {
        private String comment;
        private String authorId;
        private String authorName;
        private String authorAvatar;
        private String createTime;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public void setAuthorAvatar(String authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
