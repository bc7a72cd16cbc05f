/* Stand-in for the Baidu Map SDK (com.baidu.mapapi 5.x): what an overlay is built from. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
