/* Stand-in for the Baidu Trace (Yingyan) SDK (com.baidu.trace 3.x): entity query callbacks; override the ones needed. */
package com.baidu.trace.api.entity;

import com.baidu.trace.model.TraceLocation;

public abstract class OnEntityListener {
    public void onReceiveLocation(TraceLocation location) {
    }

    public void onEntityListCallback(EntityListResponse response) {
    }
}
