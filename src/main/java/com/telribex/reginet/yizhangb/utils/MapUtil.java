package com.telribex.reginet.yizhangb.utils;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.model.TraceLocation;
import com.telribex.reginet.yizhangb.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 轨迹地图工具 (worker location): converts trace points to map points and keeps the map on the
 * latest one.
 */
public class MapUtil {

    /**
     * One instance for the whole app; init must run before updateStatus or addOverlay, which both
     * use baiduMap.
     */
    private static MapUtil INSTANCE = new MapUtil();

    private BaiduMap baiduMap;

    public static MapUtil getInstance() {
        return INSTANCE;
    }

    /**
     * A later init replaces the map, so markers then go to the newest view only.
     */
    public void init(MapView view) {
        baiduMap = view.getMap();
    }

    /** A fix at (0, 0) means the trace service had no position. */
    public boolean isZeroPoint(double latitude, double longitude) {
        // Tolerance of 1e-6 degrees on each axis.
        return Math.abs(latitude) < 1e-6 && Math.abs(longitude) < 1e-6;
    }

    public LatLng convertTraceLocation2Map(TraceLocation location) {
        if (location == null) {
            return null;
        }
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public LatLng convertTrace2Map(com.baidu.trace.model.LatLng point) {
        if (point == null) {
            return null;
        }
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** "yyyy-MM-dd HH:mm:ss" to seconds since the epoch; 0 when the text does not parse. */
    public long toTimeStamp(String time) {
        try {
            // Parsed in the device time zone; milliseconds divided by 1000. A null time lands in
            // the catch and gives 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Centres the map on point, marking it when showMarker is set. */
    public void updateStatus(LatLng point, boolean showMarker) {
        // Animated, not a jump. Each call with showMarker adds a further marker; earlier ones stay
        // on the map.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
        if (showMarker) {
            addOverlay(point, BitmapDescriptorFactory.fromResource(R.mipmap.point_orange), null);
        }
    }

    /** extraInfo is kept by the real map SDK with the marker; this map does not use it. */
    public void addOverlay(LatLng point, BitmapDescriptor icon, Bundle extraInfo) {
        baiduMap.addOverlay(new MarkerOptions().position(point).icon(icon));
    }
}
