/* Stand-in for the Baidu Trace (Yingyan) SDK (com.baidu.trace 3.x): answer to a history-track query. */
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

import java.util.List;

public class HistoryTrackResponse extends BaseResponse {
    private final List<TrackPoint> trackPoints;

    public HistoryTrackResponse(int status, String message, List<TrackPoint> trackPoints) {
        super(status, message);
        this.trackPoints = trackPoints;
    }

    public int getTotal() {
        return trackPoints == null ? 0 : trackPoints.size();
    }

    public List<TrackPoint> getTrackPoints() {
        return trackPoints;
    }
}
