/* Stand-in for the Baidu Trace (Yingyan) SDK (com.baidu.trace 3.x): the latest point of an entity. */
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

public class LatestPoint {
    private final LatLng location;
    private final long locTime;

    /** locTime in seconds since the epoch. */
    public LatestPoint(LatLng location, long locTime) {
        this.location = location;
        this.locTime = locTime;
    }

    public LatLng getLocation() {
        return location;
    }

    public long getLocTime() {
        return locTime;
    }
}
