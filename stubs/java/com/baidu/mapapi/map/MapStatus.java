/* Stand-in for the Baidu Map SDK (com.baidu.mapapi 5.x): the camera of a map. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float overlook;

    MapStatus(LatLng target, float zoom, float overlook) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
    }

    public static class Builder {
        private LatLng target;
        private float zoom = 12f;
        private float overlook;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        /**
         * Keeps only target, zoom and overlook, where the Baidu MapStatus also carries rotation
         * and more.
         */
        public MapStatus build() {
            return new MapStatus(target, zoom, overlook);
        }
    }
}
