/*
 * Shows an article in the inherited web view at an address built from the launching intent's "tag"
 * and "id" extras, with a title-bar share action and in-page back navigation. initView loads
 * whatever url getPreIntent assigned, so getPreIntent has to run first.
 */
package com.telribex.reginet.yizhangb.program.other.web.ui;

import android.text.TextUtils;

import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseWebActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.NewShareUtils;

public class WebViewActivity extends BaseWebActivity {
    private String id;
    private String pic;
    private String tag;


    @Override
    public void getPreIntent() {
        super.getPreIntent();
        // The id may arrive as an int or a String; getIntExtra returns the default 0 when the
        // extra is absent or not an int, which then triggers the String lookup below. An int id of
        // 0 is treated the same as a missing int.
        id = getIntent().getIntExtra("id", 0) + "";
        LogUtils.e("idint类型:" + id);

        if (TextUtils.equals("0", id)) {
            id = getIntent().getStringExtra("id");
            LogUtils.e("idString类型:" + id);
        }
        LogUtils.e("id:" + id);
        pic = getIntent().getStringExtra("pic");
        tag = getIntent().getStringExtra("tag");
        // The address is a plain concatenation with no separator added, so tag must carry any
        // needed path characters.
        url = MyUrl.NEWURL + tag + id;
    }

    @Override
    public void initView() {
        super.initView();
        LogUtils.e("WebView: " + url);
        mWebview.loadUrl(url);
    }


    @Override
    public void initWebTitle() {

        initTitleBar("资讯详情", new TitleListener() {
            @Override
            public void RightClick() {
                // Falls back to a fixed share title when the page gave none.
                if (TextUtils.isEmpty(title)) {
                    title = "乐享家资讯";
                }
                // The shared link is rebuilt from tag and id, so it points at the first article
                // even after navigating inside the web view.
                NewShareUtils.showShareBoard(WebViewActivity.this, pic, MyUrl.NEWURL + tag + id, title,desc);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back steps through the web view's history first and only closes the activity when there
        // is none left.
        if (mWebview.canGoBack()) {
            LogUtils.e("回退ing……");
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
