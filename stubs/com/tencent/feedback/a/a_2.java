/*
 * Stand-in for Bugly's internal monitor starter (com.tencent.feedback, not served in any
 * registry): records the start in the crash reporting stand-in's list instead of starting it.
 */
package com.tencent.feedback.a;

import android.content.Context;

public final class a_2 {

    private a_2() {
    }

    public static void a(Context context) {
        com.tencent.feedback.eup.b_2.record("monitors=started");
    }
}
