/*
 * Stand-in for TAVKit's video file resource (the media engine is not served; see README): its
 * length and frames come from MediaMetadataRetriever.
 */
package com.tencent.c.c.d;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.tencent.c.a.CIImage;
import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;

public class a_2 extends c_2 {
    private final String path;
    private MediaMetadataRetriever retriever;

    public a_2(String path) {
        this.path = path;
        long ms = 0;
        try {
            String duration = retriever().extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            ms = duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException unreadable) {
            // no frames: it plays for no time
        }
        a(CMTime.fromMs(ms));
    }

    private synchronized MediaMetadataRetriever retriever() {
        if (retriever == null) {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
        }
        return retriever;
    }

    @Override
    public CIImage a(CMTime time, CGSize renderSize) {
        long us = Math.max(0, (c == null ? 0 : c.getStartUs()) + time.getTimeUs());
        Bitmap frame;
        try {
            synchronized (this) {
                frame = retriever().getFrameAtTime(us, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
        } catch (RuntimeException unreadable) {
            frame = null;
        }
        return frame == null ? null : new CIImage(frame);
    }

    @Override
    public c_2 a() {
        a_2 copy = new a_2(path);
        copy.c = c;
        return copy;
    }
}
