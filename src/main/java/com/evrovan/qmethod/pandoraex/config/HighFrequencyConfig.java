/*
 * Holds a call count and a time window in milliseconds, with the window optionally in seconds too,
 * plus an optional actual duration. Each constructor fills only some fields, and the rest keep 0.
 */
package com.evrovan.qmethod.pandoraex.config;

public class HighFrequencyConfig {
    public int durationSeconds = 0;
    public int count = 0;
    public long durationMillis = 0;
    public long actualDurationMillis = 0;

    /**
     * The seconds are multiplied by a long, so large values do not overflow int. For example, 60
     * gives 60000.
     */
    public HighFrequencyConfig(int durationSeconds, int count) {
        this.durationSeconds = durationSeconds;
        this.durationMillis = durationSeconds * 1000L;
        this.count = count;
    }

    // 只有durationMillis和count的间隔
    public HighFrequencyConfig(long durationMillis, int count) {
        this.durationMillis = durationMillis;
        this.count = count;
    }

    // 带实际访问时间间隔
    public HighFrequencyConfig(long durationMillis, int count, long actualDurationMillis) {
        this.durationMillis = durationMillis;
        this.count = count;
        this.actualDurationMillis = actualDurationMillis;
    }

    /**
     * durationSeconds is not part of the text.
     */
    @Override
    public String toString() {
        return "ConfigHighFrequency{" +
                "count[" + count + "]" +
                ", durationMillSecond[" + durationMillis + "]" +
                ", actualDuration[" + actualDurationMillis + "]" +
                '}';
    }
}
