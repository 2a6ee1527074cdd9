/*
 * Stand-in for RMonitor's config listener (not served in any registry): RMonitor hands it the
 * sample and flag configs when the monitors start.
 */
package com.tencent.rmonitor.base.config;

import com.tencent.rmonitor.base.config.a.e_2;
import com.tencent.rmonitor.base.config.a.f;

public interface d_2 {
    void a(e_2 sampleConfig);

    void a(f flagConfig);

    boolean a();
}
