/* Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search 5.x): one place found by a search. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String uid;
    public String address;
    public String city;
    public LatLng location;
    public boolean hasCaterDetails;
}
