/*
 * Runs the feedback library's boot setup and pushes report info to it: the channel, version name,
 * old Qimei id from Beacon, a build id and a debug flag. run() first calls b_2.a with the context
 * and whether this is the main process, then pushes the info through updateBuglyInfo(). When
 * privacy consent is still missing, it also registers a listener so the info is pushed again once
 * the user agrees. It then hands b_2.a the path of a private app directory and finally calls
 * a_2.a.
 */
package com.evrovan.boot.task;

import android.content.Context;

import com.evrovan.a.utils.BuildInfo;
import com.evrovan.lib.channel.ChannelHelper;
import com.evrovan.lib.common.app.AppVersion;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.o.ProcessUtils2;
import com.evrovan.privacy.PrivacyState;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.feedback.a.a_2;
import com.tencent.news.boot.Task;

/**
 * Bugly init.
 */
public class BuglyTask extends Task {

    public BuglyTask() {
        super("BuglyTask", false);
    }

    @Override
    public void run() {
        final Context context = AppContext.getContext();
        com.tencent.feedback.eup.b_2.a(context, ProcessUtils2.isMainProcess(context));
        // updateBuglyInfo() runs below whether or not consent is given, so the listener only adds
        // a second push after agreement. A callback with false does nothing.
        if (!PrivacyState.isAgreed()) {
            PrivacyState.addListener(this::reportIfAllowed);
        }
        updateBuglyInfo();
        // Context.getDir creates the directory under the app's private data if it is absent. Only
        // its absolute path is passed on.
        String tombDirString = context.getDir("tomb", Context.MODE_PRIVATE).getAbsolutePath();
        com.tencent.feedback.eup.b_2.a(context, tombDirString, true);
        a_2.a(context);
    }

    private void reportIfAllowed(boolean isAgreed) {
        if (isAgreed) {
            updateBuglyInfo();
        }
    }

    private void updateBuglyInfo() {
        final BeaconReport beaconReport = BeaconReport.getInstance();
        // When Beacon has no Qimei object yet, an empty string is sent in place of the old id, so
        // getQimeiOld() is never called on null.
        final String qimeiOld = (beaconReport.getQimei() != null) ? beaconReport.getQimei().getQimeiOld() : "";

        final Context context = AppContext.getContext();

        com.tencent.feedback.eup.b_2.b(context, ChannelHelper.getChannel());
        com.tencent.feedback.eup.b_2.c(context, AppVersion.getVersionName());
        com.tencent.feedback.eup.b_2.a(context, qimeiOld);
        com.tencent.feedback.eup.b_2.a(context, "buildId", BuildInfo.getBuildId());
        // The debug flag is always sent as the text "false".
        com.tencent.feedback.eup.b_2.a(context, "debug", String.valueOf(false));
    }
}
