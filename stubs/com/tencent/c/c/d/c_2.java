/*
 * Stand-in for TAVKit's resource (the media engine is not served; see README): a source of
 * images in time. It is played from the start of its time range for the range's duration.
 */
package com.tencent.c.c.d;

import com.tencent.c.a.CIImage;
import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;
import com.tencent.tav.coremedia.CMTimeRange;

public abstract class c_2 {
    /** The length of the whole source. */
    protected CMTime b = CMTime.ZERO;
    /** The part of the source that is played. */
    protected CMTimeRange c;

    /** How long it plays. */
    public CMTime b() {
        return c != null ? c.getDuration() : b;
    }

    /** Sets the source's length; all of it is played. */
    public void a(CMTime duration) {
        b = duration;
        c = new CMTimeRange(CMTime.ZERO, duration);
    }

    public void a(CMTimeRange range) {
        c = range;
    }

    public CMTimeRange c() {
        return c;
    }

    /** The image at a time of its playing, for a frame of the size; null when it has none. */
    public abstract CIImage a(CMTime time, CGSize renderSize);

    /** A copy that plays the same part. */
    public abstract c_2 a();
}
