/* Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search 5.x): place search, which finds nothing. */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

// With no map service every place search finds nothing; the answer comes on the main thread.
public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return answerNotFound();
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return answerNotFound();
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final OnGetPoiSearchResultListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onGetPoiDetailResult(new PoiDetailResult());
            }
        });
        return true;
    }

    private boolean answerNotFound() {
        final OnGetPoiSearchResultListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onGetPoiResult(new PoiResult());
            }
        });
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
