/*
 * Stand-in for the Beacon SDK's device id listener (the Beacon SDK is not served).
 */
package com.tencent.beacon.qimei;

public interface IAsyncQimeiListener {
    void onQimeiDispatch(Qimei qimei);
}
