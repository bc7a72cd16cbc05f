/* Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search 5.x): geocoding callbacks. */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
