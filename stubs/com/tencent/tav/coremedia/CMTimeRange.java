/*
 * Stand-in for the TAV media engine's time range (the engine is not served; see README): a start
 * and a duration.
 */
package com.tencent.tav.coremedia;

public class CMTimeRange {
    public final CMTime start;
    public final CMTime duration;

    public CMTimeRange(CMTime start, CMTime duration) {
        this.start = start;
        this.duration = duration;
    }

    public CMTime getStart() {
        return start;
    }

    public CMTime getDuration() {
        return duration;
    }

    public long getStartUs() {
        return start.getTimeUs();
    }

    public long getDurationUs() {
        return duration.getTimeUs();
    }
}
