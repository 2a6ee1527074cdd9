/*
 * Initialises RFixManager at boot with a fixed app id and key, Beacon's old Qimei id as the device
 * id, and an empty user id.
 */
package com.evrovan.boot.task;

import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.news.boot.Task;
import com.tencent.rfix.lib.RFixManager;
import com.tencent.rfix.lib.RFixParams;

public class RFixTask extends Task {

    public RFixTask() {
        super("RFixTask");
    }

    @Override
    public void run() {
        final BeaconReport beaconReport = BeaconReport.getInstance();
        // If Beacon has no Qimei yet, the device id sent is an empty string rather than null, and
        // this task never sends it again.
        final String qimeiOld = (beaconReport.getQimei() != null) ? beaconReport.getQimei().getQimeiOld() : "";

        // Only appId, appKey, deviceId and userId are assigned; other fields keep what the
        // RFixParams constructor leaves.
        final RFixParams rFixParams = new RFixParams();
        rFixParams.appId = "YOUR_RFIX_APP_ID";
        rFixParams.appKey = "YOUR_RFIX_APP_KEY";
        rFixParams.deviceId = qimeiOld;
        rFixParams.userId = "";
        RFixManager.getInstance().init(rFixParams);

    }
}
