/* Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search 5.x): route planning, which finds no route. */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

// With no map service no route is found; the answer comes on the main thread.
public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final OnGetRoutePlanResultListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onGetDrivingRouteResult(new DrivingRouteResult());
            }
        });
        return true;
    }
}
