/* Stand-in for the Baidu Map SDK (com.baidu.mapapi 5.x): a marker put on the map. */
package com.baidu.mapapi.map;

public class Marker extends Overlay {
    Marker() {
    }
}
