/* Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search 5.x): one planned route. */
package com.baidu.mapapi.search.core;

public class RouteLine {
    private int distance;
    private int duration;

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }
}
