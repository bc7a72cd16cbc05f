/* Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search 5.x): details of one place. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    public String name;
    public LatLng location;
    private String address;

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }
}
