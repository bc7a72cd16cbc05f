/* Stand-in for the Baidu Trace (Yingyan) SDK (com.baidu.trace 3.x): one point of a recorded track. */
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

public class TrackPoint {
    private final LatLng location;

    public TrackPoint(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
