package com.evrovan.mediaedit.model;

/**
 * The part of a video that is kept: its start and duration in microseconds, and how the last
 * change was made (0 the start moved, 1 the span changed).
 */
public class VideoCropDuration {
    private long startTime;
    private long duration;
    private int changeType;

    public VideoCropDuration(long startTime, long duration) {
        this.startTime = startTime;
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public VideoCropDuration copy() {
        VideoCropDuration copy = new VideoCropDuration(startTime, duration);
        copy.changeType = changeType;
        return copy;
    }

    /**
     * The same span; how it was changed is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VideoCropDuration)) {
            return false;
        }
        VideoCropDuration other = (VideoCropDuration) o;
        return startTime == other.startTime && duration == other.duration;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(startTime) * 31 + Long.hashCode(duration);
    }
}
