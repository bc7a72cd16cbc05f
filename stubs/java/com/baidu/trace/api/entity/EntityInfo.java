/* Stand-in for the Baidu Trace (Yingyan) SDK (com.baidu.trace 3.x): one tracked entity. */
package com.baidu.trace.api.entity;

import com.baidu.trace.api.track.LatestPoint;

public class EntityInfo {
    private final LatestPoint latestLocation;

    public EntityInfo(LatestPoint latestLocation) {
        this.latestLocation = latestLocation;
    }

    public LatestPoint getLatestLocation() {
        return latestLocation;
    }
}
