package com.evrovan.boot.task;

import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.news.boot.Task;
import com.tencent.rfix.lib.a_2;
import com.tencent.rfix.lib.c_2;

public class RFixTask extends Task {

    public RFixTask() {
        super("RFixTask");
    }

    @Override
    public void run() {
        final BeaconReport beaconReport = BeaconReport.getInstance();
        // Empty string when no Qimei is available.
        final String qimeiOld = (beaconReport.getQimei() != null) ? beaconReport.getQimei().getQimeiOld() : "";

        // Only a, b, c and e are assigned; other fields keep what the c_2 constructor leaves.
        final c_2 rFixParams = new c_2();
        rFixParams.a = "YOUR_RFIX_APP_ID";
        rFixParams.b = "YOUR_RFIX_APP_KEY";
        rFixParams.c = qimeiOld;
        rFixParams.e = "";
        a_2.a().a(rFixParams);

    }
}
