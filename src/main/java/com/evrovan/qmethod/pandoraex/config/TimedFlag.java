/*
 * A mutable holder that pairs a name with an enabled flag and a time in milliseconds, all set by
 * its single constructor.
 */
package com.evrovan.qmethod.pandoraex.config;

public class TimedFlag {

    public String name;
    public boolean enabled;
    public long timeMillis;

    public TimedFlag(String name, boolean enabled, long timeMillis) {
        this.name = name;
        this.enabled = enabled;
        this.timeMillis = timeMillis;
    }
}
