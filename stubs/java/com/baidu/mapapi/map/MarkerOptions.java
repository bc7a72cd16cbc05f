/* Stand-in for the Baidu Map SDK (com.baidu.mapapi 5.x): builds a Marker. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

// The stand-in map draws nothing, so position, icon and the rest are not kept.
public class MarkerOptions extends OverlayOptions {
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Marker();
    }
}
