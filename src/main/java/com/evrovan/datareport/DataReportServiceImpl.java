/*
 * start initializes the Beacon SDK with the app context, a default config, an app version and an
 * app key. It then asks for the Qimei asynchronously and logs it, and finally queues the boot
 * event.
 */
package com.evrovan.datareport;

import android.content.Context;
import android.util.Log;

import com.evrovan.lib.common.context.AppContext;
import com.tencent.beacon.event.open.BeaconConfig;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.qimei.IAsyncQimeiListener;
import com.tencent.beacon.qimei.Qimei;
import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(bindInterface = IDataReportService.class)
public class DataReportServiceImpl implements IDataReportService {
    @Override
    public void start() {
        initBeacon();
    }

    private void initBeacon() {
        Context context = AppContext.get();
        BeaconConfig config = BeaconConfig.builder()
                .build();
        BeaconReport beaconReport = BeaconReport.getInstance();
        beaconReport.setAppVersion("1.0.0");
        beaconReport.start(context, "YOUR_BEACON_APP_KEY", config);
        // The id arrives later through this listener, so start does not wait for it. Old and new
        // values are logged at error level.
        beaconReport.getQimei(new IAsyncQimeiListener() {
            @Override
            public void onQimeiDispatch(Qimei qimei) {
                Log.e("DataReportServiceImpl", "OldQimei: " + qimei.getQimeiOld() + ", newQimei: " + qimei.getQimeiNew());
            }
        });

        // The event is queued after start so the SDK is initialized first, and BeaconReporter
        // sends it on its own thread.
        new BootBeaconBean().report();
    }
}
