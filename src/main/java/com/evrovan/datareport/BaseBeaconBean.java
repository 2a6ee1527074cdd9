/*
 * Base event bean: Gson turns this object, subclass fields included, into JSON and hands it to
 * BeaconReporter as a realtime event; any exception is printed.
 */
package com.evrovan.datareport;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BaseBeaconBean {
    @SerializedName("eventCode")
    private String eventCode;

    public BaseBeaconBean(String eventCode) {
        this.eventCode = eventCode;
    }

    public void report(){
        try {
            BeaconReporter.report(true, new Gson().toJson(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
