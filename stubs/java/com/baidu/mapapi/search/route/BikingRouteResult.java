/* Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search 5.x): biking route plan answer. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
