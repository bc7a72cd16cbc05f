/*
 * Puts POI search results on a Baidu map and maps marker taps back to POI positions. Call setData
 * first, then addToMap, and optionally zoomToSpan, because all three read poiResult. Markers are
 * added in the order of getAllPoi, so a marker's index in markers is its POI's index, and
 * onMarkerClick relies on that. Subclasses handle taps by overriding onPoiClick.
 */
package com.telribex.reginet.yizhangb.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.telribex.reginet.yizhangb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果覆盖物: one marker per POI of a search result; a tap on a marker calls onPoiClick with
 * the POI's index. Set it as the map's marker click listener.
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {

    private BaiduMap baiduMap;
    private PoiResult poiResult;
    /**
     * Filled in the same order as getAllPoi, so position i here is POI i.
     */
    private List<Overlay> markers = new ArrayList<>();

    public PoiOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    public void addToMap() {
        // Only the list is cleared: markers from an earlier call stay on the map but are no longer
        // matched on tap.
        markers.clear();
        for (PoiInfo poi : poiResult.getAllPoi()) {
            markers.add(baiduMap.addOverlay(new MarkerOptions().position(poi.location)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.point_orange))));
        }
    }

    /** Moves the map to the middle of the POIs. */
    public void zoomToSpan() {
        List<PoiInfo> pois = poiResult.getAllPoi();
        if (pois.isEmpty()) {
            return;
        }
        // Averages the coordinates. For example, POIs at (30, 120) and (32, 122) centre the map on
        // (31, 121); the zoom level is left as it is.
        double lat = 0, lng = 0;
        for (PoiInfo poi : pois) {
            lat += poi.location.latitude;
            lng += poi.location.longitude;
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lat / pois.size(), lng / pois.size())));
    }

    /**
     * Default for subclasses to override; returning false leaves the tap to the map's default
     * handling.
     */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int index = markers.indexOf(marker);
        // A marker this overlay did not add gives -1, so the method returns false without calling
        // onPoiClick.
        return index >= 0 && onPoiClick(index);
    }
}
