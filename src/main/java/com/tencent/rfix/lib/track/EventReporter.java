package com.tencent.rfix.lib.track;

import android.content.Context;

import com.tencent.rfix.lib.RFixManager;
import com.tencent.rfix.lib.RFixParams;
import com.tencent.rfix.lib.stat.ReportSender;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports one step of a patch's life (Config, Download, Install) with the app's ids.
 */
public final class EventReporter {

    private EventReporter() {
    }

    /**
     * @param patchId   the config's version id, null when there is none
     * @param patchType the config's version type, null when there is none
     * @param errType   the failing step's error type, null when there is none
     * @param errMsg    the failing step's message, null when there is none
     * @param eventName Config, Download or Install
     * @param result    "0" on success, else the error code
     * @param code      the server's answer (an HTTP status or an event type)
     * @param costMs    how long the step took
     */
    public static boolean report(Context context, String patchId, String patchType, String errType, String errMsg,
                                 String eventName, boolean success, String result, String code, long costMs) {
        RFixParams params = RFixManager.getInstance().getParams();
        Map<String, String> props = new HashMap<>();
        props.put("attaid", "YOUR_ATTA_ID");
        props.put("token", "YOUR_ATTA_TOKEN");
        props.put("event_name", eventName);
        props.put("patch_id", patchId);
        props.put("patch_type", patchType);
        props.put("err_type", errType);
        props.put("err_msg", errMsg);
        props.put("success", String.valueOf(success));
        props.put("result", result);
        props.put("code", code);
        props.put("cost", String.valueOf(costMs));
        props.put("user_id", params.userId);
        props.put("device_id", params.deviceId);
        props.put("app_id", params.appId);
        return ReportSender.getInstance(context).report(props);
    }
}
