/*
 * Reads a video's duration and display size through MediaMetadataRetriever using the app-wide
 * context, and releases the retriever after each read. Exceptions are caught, giving a duration of
 * 0 or a size of (0, 0), and a null uri gives the same results.
 */
package com.tencent.libav.util;

import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.evrovan.lib.common.context.AppContext;

import java.io.IOException;

public class VideoMetadataUtil {

    public static int getVideoDuration(Uri uri) {
        int duration = 0;
        if(uri != null) {
            try {
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                String time;
                try {
                    retr.setDataSource(AppContext.getContext(), uri);
                    time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } finally {
                    // The retriever is released in finally before the text is parsed, so it is
                    // freed even when reading or parsing fails.
                    retr.release();
                }
                // The duration is in milliseconds. Missing or non-numeric metadata throws here,
                // the exception is caught, and the method returns 0.
                duration = Integer.valueOf(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    public static Point getVideoSize(Uri uri) throws IOException {
        if(uri != null) {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            try {
                retr.setDataSource(AppContext.getContext(), uri);
                int rotation = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                int height = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                int width = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                // A rotation of 90 or 270 swaps the sides: a 1920 by 1080 recording rotated 90 is
                // reported as 1080 by 1920. Any missing key ends in (0, 0).
                if(rotation == 90 || rotation == 270) {
                    return new Point(height, width);
                } else {
                    return new Point(width, height);
                }
            } catch (Exception e) {
                return new Point(0, 0);
            } finally {
                retr.release();
            }
        } else {
            return new Point(0, 0);
        }
    }
}
