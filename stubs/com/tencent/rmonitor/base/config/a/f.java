/*
 * Stand-in for RMonitor's flag config (not served in any registry): i is the switch the app
 * turns on.
 */
package com.tencent.rmonitor.base.config.a;

public class f {
    public boolean i;
}
