/*
 * Stand-in for the TAV media engine's time (the engine is not served; see README): value units of
 * 1/timescale second.
 */
package com.tencent.tav.coremedia;

public class CMTime {
    public static final CMTime ZERO = new CMTime(0, 1);
    /** Later than any time; a seek to it lands on the end. */
    public static final CMTime POSITIVE_INFINITY = new CMTime(Long.MAX_VALUE, 1);

    public final long value;
    public final int timescale;

    public CMTime(long value, int timescale) {
        this.value = value;
        this.timescale = timescale;
    }

    public static CMTime fromUs(long us) {
        return new CMTime(us, 1000000);
    }

    public static CMTime fromMs(long ms) {
        return new CMTime(ms, 1000);
    }

    public double getTimeSeconds() {
        return (double) value / timescale;
    }

    public long getTimeUs() {
        return Math.round(getTimeSeconds() * 1000000d);
    }

    /** This time less the other, in this time's scale. */
    public CMTime sub(CMTime other) {
        return new CMTime(value - Math.round(other.getTimeSeconds() * timescale), timescale);
    }

    /** This time plus the other, in this time's scale. */
    public CMTime add(CMTime other) {
        return new CMTime(value + Math.round(other.getTimeSeconds() * timescale), timescale);
    }

    public boolean smallerThan(CMTime other) {
        return getTimeSeconds() < other.getTimeSeconds();
    }

    public boolean bigThan(CMTime other) {
        return getTimeSeconds() > other.getTimeSeconds();
    }

    @Override
    public CMTime clone() {
        return new CMTime(value, timescale);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CMTime && getTimeUs() == ((CMTime) o).getTimeUs();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(getTimeUs());
    }

    @Override
    public String toString() {
        return getTimeUs() + "us";
    }
}
