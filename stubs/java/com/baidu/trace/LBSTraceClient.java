/* Stand-in for the Baidu Trace (Yingyan) SDK (com.baidu.trace 3.x): the trace client, with no trace server. */
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.TraceLocation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Starting/stopping a trace answers failure and entity lists are empty; the device's own position is the
// configured one (system properties stub.location.lat/lng, as for the stand-in LocationClient). Answers come
// on the main thread.
public class LBSTraceClient {
    private static final int NO_SERVICE = 1;
    private static final String NO_SERVICE_MSG = "no trace service";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int gatherInterval;
    private int packInterval;

    public LBSTraceClient(Context context) {
    }

    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    /**
     * Each trace and gather call here reports status 1 without trying anything, unlike the SDK,
     * which asks the trace service to start or stop.
     */
    public void startTrace(Trace trace, final OnTraceListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartTraceCallback(NO_SERVICE, NO_SERVICE_MSG);
            }
        });
    }

    public void stopTrace(Trace trace, final OnTraceListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopTraceCallback(NO_SERVICE, NO_SERVICE_MSG);
            }
        });
    }

    public void startGather(final OnTraceListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartGatherCallback(NO_SERVICE, NO_SERVICE_MSG);
            }
        });
    }

    public void stopGather(final OnTraceListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopGatherCallback(NO_SERVICE, NO_SERVICE_MSG);
            }
        });
    }

    public void queryEntityList(EntityListRequest request, final OnEntityListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onEntityListCallback(new EntityListResponse(NO_SERVICE, NO_SERVICE_MSG, null));
            }
        });
    }

    public void queryRealTimeLoc(LocRequest request, final OnEntityListener listener) {
        // The request is ignored and the position comes from system properties, unlike the SDK,
        // which locates the device.
        final TraceLocation location = new TraceLocation(0, "成功",
                Double.parseDouble(System.getProperty("stub.location.lat", "30.5728")),
                Double.parseDouble(System.getProperty("stub.location.lng", "104.0668")),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReceiveLocation(location);
            }
        });
    }
}
