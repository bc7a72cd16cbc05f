/*
 * Web activity that reloads by loading the base class's url again, and exposes the base class's
 * WebView and its web_id to callers.
 */
package com.telribex.reginet.yizhangb.program.other.web.ui;

import android.webkit.WebView;

import com.telribex.reginet.yizhangb.program.base.ui.BaseWebActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;

public class OnlyWebActivity extends BaseWebActivity {
    @Override
    public void reload() {
        LogUtils.e("刷新页面");
        // Reload does nothing while the base class has not yet assigned mWebview.
        if (mWebview != null) {
            mWebview.loadUrl(url);
        }
    }

    public String getWebId() {
        LogUtils.e("web_id:" + web_id);
        return web_id;
    }

    public WebView getWebView() {
        return mWebview;
    }
}
