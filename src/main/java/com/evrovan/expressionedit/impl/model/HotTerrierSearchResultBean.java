/*
 * Models one page of search results: the page number, whether more pages follow, and the list of
 * matches. Each match carries a work id, a title and an owner flag, and is Parcelable so it can
 * travel in an Intent extra. PublishViewModel reads one back from an activity result and binds its
 * work id into the publish body.
 */
package com.evrovan.expressionedit.impl.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.okhttp.JavaBean;

import java.util.List;

public class HotTerrierSearchResultBean implements JavaBean {

    public static class SearchResultBean implements Parcelable, JavaBean {
        private String workId;
        private String title;
        private boolean owner;

        /**
         * Reads fields in the same order writeToParcel writes them (workId, title, owner);
         * changing one order without the other scrambles the fields.
         */
        protected SearchResultBean(Parcel in) {
            this.workId = in.readString();
            this.title = in.readString();
            // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel stores.
            this.owner = in.readByte() != 0;
        }

        public String getWorkId() {
            return workId;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isOwner() {
            return owner;
        }

        public void setOwner(boolean owner) {
            this.owner = owner;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.workId);
            dest.writeString(this.title);
            dest.writeByte(this.owner ? (byte) 1 : (byte) 0);
        }

        /**
         * Used by the Parcel machinery, for example Intent.getParcelableExtra, to rebuild a match
         * from the bytes writeToParcel produced.
         */
        public static final Parcelable.Creator<SearchResultBean> CREATOR = new Parcelable.Creator<SearchResultBean>() {
            @Override
            public SearchResultBean createFromParcel(Parcel source) {
                return new SearchResultBean(source);
            }

            @Override
            public SearchResultBean[] newArray(int size) {
                return new SearchResultBean[size];
            }
        };
    }

    private int curPage;
    private boolean hasMore;
    private List<SearchResultBean> searchList;

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public List<SearchResultBean> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<SearchResultBean> searchList) {
        this.searchList = searchList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
