/*
 * Stand-in for RMonitor's sample config (not served in any registry): a is the sample ratio.
 */
package com.tencent.rmonitor.base.config.a;

public class e_2 {
    public float a;
}
