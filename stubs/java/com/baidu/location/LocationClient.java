/* Stand-in for the Baidu Location SDK (com.baidu.location): reports one configured fix per start. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// The fix comes from the system properties stub.location.lat/lng/city/province/district/address (default: Chengdu).
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation();
            location.latitude = Double.parseDouble(System.getProperty("stub.location.lat", "30.5728"));
            location.longitude = Double.parseDouble(System.getProperty("stub.location.lng", "104.0668"));
            location.city = System.getProperty("stub.location.city", "成都市");
            location.province = System.getProperty("stub.location.province", "四川省");
            location.district = System.getProperty("stub.location.district", "锦江区");
            location.addrStr = System.getProperty("stub.location.address", "四川省成都市锦江区");
            // a copy, as listeners often unregister themselves on the first fix
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /**
     * The option is ignored, where the Baidu client takes its scan span, address and locating mode
     * from it.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        // Posts a single fix to the main thread per call, whatever scan span was set, where the
        // Baidu client can keep reporting fixes at that span until stop.
        handler.post(report);
    }

    public void restart() {
        start();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public String getVersion() {
        return "stand-in";
    }
}
