/* Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search 5.x): details of places (newer form). */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
