/* Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search 5.x): base of every search answer. */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
