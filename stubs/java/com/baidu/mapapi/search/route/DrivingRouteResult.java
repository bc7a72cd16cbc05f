/* Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search 5.x): driving route plan answer. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {
    private List<RouteLine> routeLines;

    /** Null when no route was found. */
    public List<RouteLine> getRouteLines() {
        return routeLines;
    }
}
