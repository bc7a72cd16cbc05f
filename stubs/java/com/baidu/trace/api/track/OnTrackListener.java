/* Stand-in for the Baidu Trace (Yingyan) SDK (com.baidu.trace 3.x): track query callbacks; override the ones needed. */
package com.baidu.trace.api.track;

public abstract class OnTrackListener {
    public void onHistoryTrackCallback(HistoryTrackResponse response) {
    }

    public void onDistanceCallback(DistanceResponse response) {
    }

    public void onLatestPointCallback(LatestPointResponse response) {
    }
}
