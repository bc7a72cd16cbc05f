/* Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search 5.x): suggestions, of which there are none. */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

// With no map service nothing is suggested; the answer comes on the main thread.
public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final OnGetSuggestionResultListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onGetSuggestionResult(new SuggestionResult());
            }
        });
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
