/* Stand-in for the Baidu Map SDK (com.baidu.mapapi 5.x): something drawn on the map. */
package com.baidu.mapapi.map;

public class Overlay {
}
