/* Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search 5.x): suggestion callback. */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
