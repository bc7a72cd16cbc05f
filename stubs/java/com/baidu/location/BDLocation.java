/* Stand-in for the Baidu Location SDK (com.baidu.location): one position fix, filled in by the stand-in LocationClient. */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    /** Fix from the network locator, the success code the SDK gives. */
    private static final int TYPE_NETWORK_LOCATION = 161;

    double latitude, longitude;
    String city, province, district, addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** Not known for a configured position. */
    public String getCityCode() {
        return null;
    }

    public String getLocationDescribe() {
        return "在" + district + "附近";
    }

    public List<Poi> getPoiList() {
        return new ArrayList<>();
    }

    public int getLocType() {
        return TYPE_NETWORK_LOCATION;
    }

    public float getRadius() {
        // Always 0 here; the SDK gives the fix's accuracy radius in metres.
        return 0f;
    }

    public float getDirection() {
        return 0f;
    }

    public String getLocationID() {
        return null;
    }

    @Override
    public String toString() {
        return "BDLocation[" + latitude + "," + longitude + " " + addrStr + "]";
    }
}
