/* Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search 5.x): asks for one place's details. */
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String poiUid;

    public PoiDetailSearchOption poiUid(String poiUid) {
        this.poiUid = poiUid;
        return this;
    }
}
