/*
 * Stand-in for the Beacon SDK's event types (the Beacon SDK is not served).
 */
package com.tencent.beacon.event.open;

public enum EventType {
    NORMAL,
    REALTIME
}
