/*
 * Looks up, once per cursor, the positions of nine MediaStore image columns so that rows can be
 * read by index instead of by name. fromCursor resolves each name with getColumnIndexOrThrow and
 * passes the results through the nested builder, whose private constructor leaves fromCursor as
 * the way to create an instance from outside. The indexes are positions in that particular
 * cursor's projection, so they must be recomputed for a cursor with a different column set.
 */
package com.tencent.libav.model;

import android.database.Cursor;
import android.provider.MediaStore;

/**
 * 游标索引
 */
public class MediaColumnIndexes {

    /**
     * Each field is a zero-based column position in the cursor passed to fromCursor, not a column
     * value.
     */
    private int idColumn;
    private int sizeColumn;
    private int widthColumn;
    private int heightColumn;
    private int titleColumn;
    private int dateModifiedColumn;
    private int mimeTypeColumn;
    private int bucketIdColumn;
    private int bucketNameColumn;

    /**
     * Private, so instances come from the builder, which passes its nine values straight through.
     */
    private MediaColumnIndexes(int idColumn,
        int sizeColumn,
        int widthColumn,
        int heightColumn,
        int titleColumn,
        int dateModifiedColumn,
        int mimeTypeColumn,
        int bucketIdColumn,
        int bucketNameColumn) {
        this.idColumn = idColumn;
        this.sizeColumn = sizeColumn;
        this.widthColumn = widthColumn;
        this.heightColumn = heightColumn;
        this.titleColumn = titleColumn;
        this.dateModifiedColumn = dateModifiedColumn;
        this.mimeTypeColumn = mimeTypeColumn;
        this.bucketIdColumn = bucketIdColumn;
        this.bucketNameColumn = bucketNameColumn;
    }

    /**
     * The getters return cached positions; the cursor itself is not kept.
     */
    public int getIdColumn() {
        return idColumn;
    }

    public int getSizeColumn() {
        return sizeColumn;
    }

    public int getTitleColumn() {
        return titleColumn;
    }

    public int getDateModifiedColumn() {
        return dateModifiedColumn;
    }

    public int getMimeTypeColumn() {
        return mimeTypeColumn;
    }

    public int getBucketNameColumn() {
        return bucketNameColumn;
    }

    public int getBucketIdColumn() {
        return bucketIdColumn;
    }

    /**
     * Each of the nine columns must be in the cursor's projection: getColumnIndexOrThrow throws
     * IllegalArgumentException for a missing name, so a query without, say, BUCKET_DISPLAY_NAME
     * fails here rather than later when a row is read.
     */
    public static final MediaColumnIndexes fromCursor(Cursor cursor) {
        return new ColumnIndexBuilder()
            .setIdColumn(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
            .setSizeColumn(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
            .setWidthColumn(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH))
            .setHeightColumn(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT))
            .setTitleColumn(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE))
            .setDateModifiedColumn(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED))
            .setMimeTypeColumn(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE))
            .setBucketIdColumn(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID))
            .setBucketNameColumn(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
            .build();
    }

    /**
     * Its constructor is private, so only code inside MediaColumnIndexes can create one;
     * fromCursor is where that happens.
     */
    public static class ColumnIndexBuilder {

        private int idColumn;
        private int sizeColumn;
        private int widthColumn;
        private int heightColumn;
        private int titleColumn;
        private int dateModifiedColumn;
        private int mimeTypeColumn;
        private int bucketIdColumn;
        private int bucketNameColumn;

        private ColumnIndexBuilder() {
        }

        /**
         * Each setter stores the index and returns this, so the calls in fromCursor chain into one
         * expression.
         */
        public ColumnIndexBuilder setIdColumn(int idColumn) {
            this.idColumn = idColumn;
            return this;
        }

        public ColumnIndexBuilder setSizeColumn(int sizeColumn) {
            this.sizeColumn = sizeColumn;
            return this;
        }

        public ColumnIndexBuilder setWidthColumn(int widthColumn) {
            this.widthColumn = widthColumn;
            return this;
        }

        public ColumnIndexBuilder setHeightColumn(int heightColumn) {
            this.heightColumn = heightColumn;
            return this;
        }

        public ColumnIndexBuilder setTitleColumn(int titleColumn) {
            this.titleColumn = titleColumn;
            return this;
        }

        public ColumnIndexBuilder setDateModifiedColumn(int dateModifiedColumn) {
            this.dateModifiedColumn = dateModifiedColumn;
            return this;
        }

        public ColumnIndexBuilder setMimeTypeColumn(int mimeTypeColumn) {
            this.mimeTypeColumn = mimeTypeColumn;
            return this;
        }

        public ColumnIndexBuilder setBucketIdColumn(int bucketIdColumn) {
            this.bucketIdColumn = bucketIdColumn;
            return this;
        }

        public ColumnIndexBuilder setBucketNameColumn(int bucketNameColumn) {
            this.bucketNameColumn = bucketNameColumn;
            return this;
        }

        /**
         * Any setter that was not called leaves its index at 0, which would point at the cursor's
         * first column instead of failing.
         */
        public MediaColumnIndexes build() {
            return new MediaColumnIndexes(
                idColumn,
                sizeColumn,
                widthColumn,
                heightColumn,
                titleColumn,
                dateModifiedColumn,
                mimeTypeColumn,
                bucketIdColumn,
                bucketNameColumn);
        }
    }
}
