/* Stand-in for the Baidu Trace (Yingyan) SDK (com.baidu.trace 3.x): a request for the device's own position. */
package com.baidu.trace.api.entity;

public class LocRequest {
    final long serviceId;

    public LocRequest(long serviceId) {
        this.serviceId = serviceId;
    }
}
