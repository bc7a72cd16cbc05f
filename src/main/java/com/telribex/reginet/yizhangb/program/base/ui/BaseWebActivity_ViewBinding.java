/*
 * Fills BaseWebActivity's progress web view, share image and title text fields by id from a root
 * view, and clears them again on unbind. Without an explicit root, the window's decor view is
 * searched. Each lookup is required, so a missing id or a wrong view type throws at construction.
 */
package com.telribex.reginet.yizhangb.program.base.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.ProgressWebView;

public class BaseWebActivity_ViewBinding implements Unbinder {
    private BaseWebActivity target;

    public BaseWebActivity_ViewBinding(BaseWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
        this.target = target;

        target.mWebview = Utils.findRequiredViewAsType(source, R.id.wv_base_webview, "field 'mWebview'", ProgressWebView.class);
        target.layoutTitleBarShare = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_share, "field 'layoutTitleBarShare'", ImageView.class);
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseWebActivity target = this.target;
        // Because target is nulled before the fields are cleared, a repeated unbind fails here
        // instead of clearing them twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebview = null;
        target.layoutTitleBarShare = null;
        target.titleBarTitle = null;
    }
}
