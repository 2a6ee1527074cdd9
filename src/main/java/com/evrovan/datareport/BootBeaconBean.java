/*
 * Startup event with code mg_start and no other fields.
 */
package com.evrovan.datareport;

public class BootBeaconBean extends BaseBeaconBean {
    public BootBeaconBean() {
        super("mg_start");
    }
}
