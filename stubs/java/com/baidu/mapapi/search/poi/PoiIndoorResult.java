/* Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search 5.x): indoor places found. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
