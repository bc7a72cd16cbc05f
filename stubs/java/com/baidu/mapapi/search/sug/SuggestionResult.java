/* Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search 5.x): suggested places for typed text. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public String uid;
        public LatLng pt;

        public int describeContents() {
            return 0;
        }
    }

    private List<SuggestionInfo> allSuggestions;

    /** Null when nothing was found. */
    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }
}
