/*
 * Stand-in for the TAV media engine's time (the engine is not served; see README): value units of
 * 1/timescale second. Only what the media edit utilities call; the edit screen's issue adds the
 * rest.
 */
package com.tencent.tav.coremedia;

public class CMTime {
    public static final CMTime ZERO = new CMTime(0, 1);

    public final long value;
    public final int timescale;

    public CMTime(long value, int timescale) {
        this.value = value;
        this.timescale = timescale;
    }

    public double getTimeSeconds() {
        return (double) value / timescale;
    }

    /** This time less the other, in this time's scale. */
    public CMTime sub(CMTime other) {
        return new CMTime(value - Math.round(other.getTimeSeconds() * timescale), timescale);
    }

    public boolean smallerThan(CMTime other) {
        return getTimeSeconds() < other.getTimeSeconds();
    }

    public boolean bigThan(CMTime other) {
        return getTimeSeconds() > other.getTimeSeconds();
    }
}
