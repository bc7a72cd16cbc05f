/* Stand-in for the Baidu Trace (Yingyan) SDK (com.baidu.trace 3.x): the device's own position. */
package com.baidu.trace.model;

public class TraceLocation extends BaseResponse {
    private final double latitude;
    private final double longitude;
    private final String time;

    /** time as "yyyy-MM-dd HH:mm:ss". */
    public TraceLocation(int status, String message, double latitude, double longitude, String time) {
        super(status, message);
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }
}
