/*
 * Reads the device's images and videos from the MediaStore files table one page at a time, and
 * groups them into albums by bucket. queryMedia builds a selection and paging from the media type
 * and bucket and runs it through ContactsMonitor.query. It then turns each row into a
 * TinLocalImageInfoBean with buildMediaInfo, which also reads each file's size. queryAlbums
 * returns an all-media entry with bucket id -1 followed by one entry per bucket. The media query
 * first puts its SQL into the selection and sort strings, and falls back to Bundle query
 * arguments; the album query uses Bundle arguments from API 29 on and a GROUP BY string before
 * that.
 */
package com.tencent.libav.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.evrovan.qmethod.pandoraex.monitor.ContactsMonitor;
import com.tencent.libav.ImageMimeTypes;
import com.tencent.libav.R;
import com.tencent.libav.model.LoadOptions;
import com.tencent.libav.model.MediaColumnIndexes;
import com.tencent.libav.model.TinLocalImageInfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MediaStoreUtil {

    private static final String TAG = "MediaStoreUtil";
    /**
     * This projection is read through MediaColumnIndexes.fromCursor in queryMedia.
     */
    private static final String[] MEDIA_COLUMNS = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DURATION,
            MediaStore.Images.Media.MIME_TYPE,
    };

    /**
     * Album projection used before API 29. With the GROUP BY that queryAlbumCursor appends,
     * COUNT(*) gives the number of rows in each bucket.
     */
    private static final String[] ALBUM_COLUMNS = new String[]{
            "_id",
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.MIME_TYPE,
            "COUNT(*) AS count"
    };

    /**
     * The same columns without the count. Reading count in buildAlbumInfo then fails quietly, so
     * queryAlbums tallies the buckets itself.
     */
    private static final String[] ALBUM_COLUMNS_Q = new String[]{
            "_id",
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.MIME_TYPE,
    };

    private static final String[] IMAGE_MIME_ARGS = ImageMimeTypes.MIME_TYPES;
    private static final Uri EXTERNAL_FILES_URI = MediaStore.Files.getContentUri("external");
    private static final String MEDIA_TYPE = MediaStore.Files.FileColumns.MEDIA_TYPE;
    private static final String SIZE = MediaStore.Images.Media.SIZE;

    /**
     * Each "=?" is bound in order from IMAGE_MIME_ARGS, so that array is expected to hold exactly
     * five MIME types. In SQL a NULL size fails SIZE>=0, so rows without a size are left out.
     */
    private static final String MEDIA_SELECTION_IMAGE = SIZE + ">=0" + " and " + MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE +
            " and (" + MediaStore.Images.Media.MIME_TYPE + "=?" + " or " +
            MediaStore.Images.Media.MIME_TYPE + "=?" + " or " +
            MediaStore.Images.Media.MIME_TYPE + "=?" + " or " +
            MediaStore.Images.Media.MIME_TYPE + "=?" + " or " +
            MediaStore.Images.Media.MIME_TYPE + "=?)";

    /**
     * This selection has no placeholders, so queryMediaCursor pairs it with null arguments.
     */
    private static final String MEDIA_SELECTION_VIDEO = SIZE + ">=0" + " and " + MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

    /**
     * Matches an image with one of the five MIME types, or any video. It takes the same five
     * arguments as the image selection.
     */
    private static final String MEDIA_SELECTION = SIZE + ">=0" + " and " +
            "((" + MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " and (" + MediaStore.Images.Media.MIME_TYPE + "=?" + " or " +
            MediaStore.Images.Media.MIME_TYPE + "=?" + " or " +
            MediaStore.Images.Media.MIME_TYPE + "=?" + " or " +
            MediaStore.Images.Media.MIME_TYPE + "=?" + " or " +
            MediaStore.Images.Media.MIME_TYPE + "=?" + ")) or (" +
            MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + "))";

    /**
     * These are matched as substrings of the MIME type, so "video/mp4" and "video/3gpp" both pass.
     */
    public static final String[] VIDEO_EXTENSIONS = new String[]{"mp4", "3gp"};


    /**
     * query photos
     *
     * @param bucketId album id filter is ignored when bucketId is -1
     */
    public static ArrayList<TinLocalImageInfoBean> queryMedia(Context context, long bucketId, int mediaType, int count, int startPoint) {
        Log.i(TAG, "queryMedia  mediaType : " + mediaType);
        ArrayList<TinLocalImageInfoBean> list = new ArrayList<>();
        Cursor cursor = queryMediaCursor(context, bucketId, mediaType, count, startPoint);

        // An empty list is returned when the cursor is null or empty. A row that throws adds a
        // null and the loop goes on, so the page keeps its length. buildMediaInfo can return null,
        // and the null is added to the list.
        try {
            if (cursor != null) {
                if (!cursor.isClosed() && cursor.getCount() > 0) {
                    list = new ArrayList<>(cursor.getCount());

                    // Column indexes are resolved once for the cursor rather than for each row.
                    MediaColumnIndexes indexes = MediaColumnIndexes.fromCursor(cursor);
                    while (cursor.moveToNext()) {
                        try {
                            list.add(buildMediaInfo(cursor, mediaType, indexes));
                        } catch (Exception rowEx) {
                            rowEx.printStackTrace();
                            list.add(null);
                        }
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * build media information from cursor
     *
     * @param cursor   cursor
     * @param mediaType media type of the query
     * @param indexes  column indexes
     */
    private static TinLocalImageInfoBean buildMediaInfo(Cursor cursor, int mediaType, MediaColumnIndexes indexes) throws IOException {
        final String mimeType = cursor.getString(indexes.getMimeTypeColumn());
        // Any MIME type starting with "video" takes the video path; a null MIME type takes the
        // image path.
        final boolean isVideo = mimeType != null && mimeType.startsWith("video");

        Uri uri;
        TinLocalImageInfoBean mediaItem;
        if (isVideo) {
            // Video URIs are built from the row id under the video collection, and image URIs
            // under the image collection.
            uri = getVideoUri(cursor);
            // fromUri may give null, in which case the row is skipped as null.
            mediaItem = TinLocalImageInfoBean.fromUri(uri);
            if (mediaItem == null) {
                return null;
            }
            // For videos durationMs is read from the duration column. A non-positive column
            // value falls back to reading the file, and a video still without a positive duration
            // is skipped.
            mediaItem.durationMs = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DURATION));
            if (mediaItem.durationMs <= 0) {
                Log.i(TAG, "buildImageInfo cursor get mDuration <= 0");
                mediaItem.durationMs = VideoMetadataUtil.getVideoDuration(mediaItem.getUri());
            }
            if (mediaItem.durationMs <= 0) {
                Log.e(TAG, "buildImageInfo: duration <= 0");
                return null;
            }
            mediaItem.selectedTime = 0;
            mediaItem.displayTime = mediaItem.durationMs;
            mediaItem.setContentUri(uri);
        } else {
            final long id = cursor.getLong(indexes.getIdColumn());
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            mediaItem = TinLocalImageInfoBean.fromUri(uri);
            if (mediaItem == null) {
                return null;
            }
            // Still images get a fixed 2000 ms. With selectedTime 0 and displayTime equal to it,
            // the strip's getDuration reports 2000.
            mediaItem.durationMs = 2000;
            mediaItem.selectedTime = 0;
            mediaItem.displayTime = mediaItem.durationMs;
            mediaItem.setContentUri(uri);
        }
        // The flags and MIME type are set before isSupportedMedia runs, because it reads the MIME
        // type.
        mediaItem.setFlags(mediaType);
        mediaItem.setMimeType(mimeType);

        if (!isSupportedMedia(mediaItem)) {
            Log.e(TAG, "buildImageInfo: invalidate mime");
            return null;
        }
        mediaItem.setFilePath(cursor.getString(indexes.getBucketNameColumn()));
        mediaItem.setOrientation(cursor.getLong(indexes.getBucketIdColumn()));
        mediaItem.setDateAdded(cursor.getLong(indexes.getSizeColumn()));
        mediaItem.setDisplayPath(cursor.getString(indexes.getTitleColumn()));
        mediaItem.setFileSize(cursor.getLong(indexes.getDateModifiedColumn()));
        // Reads each file's metadata per row. For a video this can throw IOException, which leaves
        // a null in that row's place in queryMedia.
        Point point = BitmapUtil.getImageSize(mediaItem.getUri(), isVideo);
        mediaItem.width = point.x;
        mediaItem.height = point.y;

        return mediaItem;
    }

    /**
     * The bucket id goes into bucketId, the bucket name into name and the row count into count.
     * When there is no count column, the failure is swallowed and count is left as it was.
     */
    private static LoadOptions buildAlbumInfo(Cursor cursor) {
        final long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
        final String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
        Uri uri =  null;
        if (mimeType != null && mimeType.startsWith("video")) {
            uri = getVideoUri(cursor);
        } else {
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        }
        LoadOptions albumInfo = new LoadOptions().setUri(uri)
                .setBucketId(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)))
                .setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
        try {
            albumInfo.setCount(cursor.getInt(cursor.getColumnIndex("count")));
        } catch (Exception e) {
        }
        return albumInfo;
    }

    public static Uri getVideoUri(Cursor cursor) {
        // _ID is read as text and appended, so id 57 gives the video collection URI ending in
        // "/57".
        String sidText = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
        return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, sidText);
    }


    private static Cursor queryMediaCursor(Context context, long bucketId, int mediaType, int count, int startPoint) {
        Log.i(TAG, "getMediaQueryCursor  mediaType : " + mediaType);
        // The limit is attached to the sort order, so count 50 and startPoint 100 give DATE_TAKEN
        // DESC followed by " LIMIT 50 OFFSET 100".
        final String limit = " LIMIT " + count + " OFFSET " + startPoint;
        String[] pro = MEDIA_COLUMNS;
        String selection = "";
        String[] mimeARgs = IMAGE_MIME_ARGS;
        // 0 selects videos, 2 selects images and videos, and any other value selects images only.
        if (mediaType == 0) {
            selection = MEDIA_SELECTION_VIDEO;
            mimeARgs = null;

        } else if (mediaType == 2) {
            selection = MEDIA_SELECTION;
        } else {
            selection = MEDIA_SELECTION_IMAGE;
        }
        if (bucketId != -1L) { // album id is ignored when id == -1
            // The bucket id is bound as the last argument, after any MIME types. Images in bucket
            // 42 get the five MIME types and then "42".
            selection += " and " + MediaStore.Images.Media.BUCKET_ID + " =?";
            List<String> selectionArgs = mimeARgs == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(mimeARgs));
            selectionArgs.add(String.valueOf(bucketId));
            mimeARgs = selectionArgs.toArray(new String[0]);
        }
        Cursor cursor = null;
        try {
            cursor = ContactsMonitor.query(context.getContentResolver(), EXTERNAL_FILES_URI,
                    pro,
                    selection,
                    mimeARgs,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC " + limit);
        } catch (Throwable ex) {
            // Any failure of the string-based query falls back to Bundle arguments, which below
            // API 29 means a null cursor.
            cursor = queryMediaWithBundle(context, pro, selection, mimeARgs, count, startPoint);
        }
        return cursor;
    }

    private static Cursor queryMediaWithBundle(Context context, String[] pro, String selection, String[] mimeARgs, int count, int startPoint) {
        // Bundle query arguments exist only from API 29, so older devices get null here.
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                Bundle queryArgs = new Bundle();
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
                if(mimeARgs != null) {
                    queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, mimeARgs);
                }
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Images.Media.DATE_TAKEN});
                queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, count);
                queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, startPoint);
                return ContactsMonitor.query(context.getContentResolver(), EXTERNAL_FILES_URI, pro, queryArgs, null);
            } catch (Throwable error) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns false when the item is neither a video nor an image, or when its MIME type is null.
     */
    public static boolean isSupportedMedia(TinLocalImageInfoBean mediaItem) {
        final String[] extensions;
        if (mediaItem.isVideo()) {
            extensions = VIDEO_EXTENSIONS;
        } else if (mediaItem.isImage()) {
            extensions = ImageMimeTypes.MIME_TYPES;
        } else {
            return false;
        }

        for (String ext : extensions) {
            if (mediaItem.getMimeType() != null) {
                if (mediaItem.getMimeType().contains(ext)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static ArrayList<TinLocalImageInfoBean> filterSupportedMedia(ArrayList<TinLocalImageInfoBean> originalList) {
        final ArrayList<TinLocalImageInfoBean> filteredList = new ArrayList<>();
        for (TinLocalImageInfoBean mediaItem : originalList) {
            // Drops the null placeholders that queryMedia leaves for rows that failed or were
            // skipped.
            if (mediaItem != null && isSupportedMedia(mediaItem)) {
                filteredList.add(mediaItem);
            }
        }
        return filteredList;
    }


    public static ArrayList<LoadOptions> queryAlbums(Context context) {
        Log.i(TAG, "queryMedia  mediaType : ");
        ArrayList<LoadOptions> list = new ArrayList<LoadOptions>();
        Cursor cursor = queryAlbumCursor(context, 2);

        try {
            int count = cursor.getCount();
            // The first entry is the all-media album. Bucket id -1 makes queryMedia apply no
            // bucket filter, and its count is the cursor's row count.
            LoadOptions albumInfo = new LoadOptions();
            list.add(albumInfo);
            albumInfo.setBucketId(-1L);
            albumInfo.setName(context.getString(R.string.album_local_name));
            albumInfo.setCount(count);
            if (cursor != null) {
                if (!cursor.isClosed() && count > 0) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        // GROUP BY is not allowed here, so rows are counted per bucket
                        HashMap<Long, LoadOptions> map = new LinkedHashMap<>();
                        while (cursor.moveToNext()) {
                            LoadOptions albumInfo2 = buildAlbumInfo(cursor);
                            // For example, three rows from bucket 7 leave one entry for bucket 7
                            // with count 3.
                            LoadOptions realInfo = map.get(albumInfo2.getBucketId());
                            if (realInfo == null) {
                                albumInfo2.setCount(1);
                                realInfo = albumInfo2;
                            } else {
                                realInfo.setCount(realInfo.getCount() + 1);
                            }
                            map.put(albumInfo2.getBucketId(), realInfo);
                        }
                        albumInfo.setCount(count);
                        for (Long key : map.keySet()) {
                            list.add(map.get(key));
                        }
                        // The all-media entry borrows the cover of the first bucket. Index 1
                        // exists because count > 0 put at least one bucket into the map.
                        albumInfo.setUri(list.get(1).getUri());
                    } else {
                        while (cursor.moveToNext()) {
                            // These rows are already grouped one per bucket, and each carries its
                            // own COUNT(*).
                            list.add(buildAlbumInfo(cursor));
                        }
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }


    /**
     * Returns null when the query throws; the exception is only logged.
     */
    private static Cursor queryAlbumCursor(Context context, int mediaType) {
        Log.i(TAG, "getMediaQueryCursor  mediaType : " + mediaType);

        String[] pro = ALBUM_COLUMNS;
        String selection;
        String[] mimeARgs = IMAGE_MIME_ARGS;
        Cursor cursor = null;
        try {
            // From API 29 no grouping is done here, and queryAlbums counts the rows of each bucket
            // itself.
            if (Build.VERSION.SDK_INT >= 29) {
                pro = ALBUM_COLUMNS_Q;
                selection = MEDIA_SELECTION;
                Bundle queryArgs = new Bundle();
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
                if(mimeARgs != null) {
                    queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, mimeARgs);
                }
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Images.Media.DATE_TAKEN});
                queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                cursor = ContactsMonitor.query(context.getContentResolver(), EXTERNAL_FILES_URI, pro, queryArgs, null);
            } else {
                // the selection is wrapped in parentheses by the provider, so this appends a GROUP BY clause
                selection = MEDIA_SELECTION + ") GROUP BY (" + MediaStore.Images.Media.BUCKET_ID;
                cursor = ContactsMonitor.query(context.getContentResolver(), EXTERNAL_FILES_URI,
                        pro,
                        selection,
                        mimeARgs,
                        MediaStore.Images.Media.DATE_TAKEN + " DESC ");
            }
        } catch (Throwable e) {
            Log.w(TAG, e.toString());
        }

        return cursor;
    }
}
