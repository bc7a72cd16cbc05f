/*
 * Sends every link the WebView follows back into the same WebView with extra request headers. A
 * host comparison against the service address decides whether the page belongs to the app's own
 * server.
 */
package com.telribex.reginet.yizhangb.program.other.web.tool;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps link navigation inside the WebView. Every page load carries the "device" header, and
 * pages on the app's own host also get the login token.
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // Only a page whose host matches the service address gets the stored token, so links to
        // other sites never carry it.
        if (isAppHost(url)) {
            extraHeaders.put("token", SaveOrDeletePrefrence.look(MyApp.getInstance(), "token"));
        }
        extraHeaders.put("device", "android");
        LogUtils.e("WebView:  " + url);
        view.loadUrl(url, extraHeaders);
        // Returning true tells the WebView the load was handled here, so it does not load the url
        // a second time without the headers.
        return true;
    }

    public static boolean isAppHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only hosts are compared, ignoring case, scheme, port and path. A url with no host gives
        // null and so false.
        String host = Uri.parse(url).getHost();
        String appHost = Uri.parse(MyUrl.getService()).getHost();
        return host != null && host.equalsIgnoreCase(appHost);
    }
}
