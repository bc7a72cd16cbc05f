/* Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search 5.x): mass-transit route plan answer. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
