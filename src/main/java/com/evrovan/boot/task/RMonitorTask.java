/*
 * Configures RMonitor through numbered properties, adds a d_2 instance under number 200, and then
 * starts monitors with RMonitor.a.
 */
package com.evrovan.boot.task;

import com.tencent.news.boot.Task;
import com.tencent.rmonitor.RMonitor;
import com.tencent.rmonitor.base.config.d_2;
import com.tencent.rmonitor.base.config.a.e_2;
import com.tencent.rmonitor.base.config.a.f;
import com.evrovan.lib.common.context.AppContext;

public class RMonitorTask extends Task {

    public RMonitorTask() {
        super("RMonitorTask", false);
    }

    @Override
    public void run() {
        // Six properties are set by number: the value of RMonitor.g, two fixed id strings, the
        // application context, an empty string and a fixed test string.
        RMonitor.setProperty(104, RMonitor.g);
        RMonitor.setProperty(100, "YOUR_RMONITOR_APP_KEY");
        RMonitor.setProperty(101, "YOUR_RMONITOR_APP_ID");
        RMonitor.setProperty(107, AppContext.getContext());
        RMonitor.setProperty(106, "");
        RMonitor.setProperty(102, "testID");
        // The anonymous d_2 writes into the e_2 and f objects it is handed instead of returning
        // new ones, and its no-argument a() always returns false.
        RMonitor.addProperty(200, new d_2() {
            @Override
            public void a(e_2 sampleConfig) {
                sampleConfig.a = 1.0f;
            }

            @Override
            public void a(f flagConfig) {
                flagConfig.i = true;
            }

            @Override
            public boolean a() {
                return false;
            }
        });

        // This is called last, so every property above is already set when the monitors start.
        RMonitor.startMonitors(RMonitor.a);
    }
}
