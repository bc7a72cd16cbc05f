/*
 * Opens a news page in the shared BaseWebActivity, with a title-bar button that shares the page.
 * getPreIntent lets the base read its extras, then overwrites url with MyUrl.URL followed by the
 * tag and id extras. initView then loads that same address. Back steps through page history before
 * leaving.
 */
package com.telribex.reginet.yizhangb.pro.news.ui;

import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.base.BaseWebActivity;
import com.telribex.reginet.yizhangb.myinterface.TitleListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.NewShareUtils;

public class WebViewActivity extends BaseWebActivity{


    private int id;
    private String pic;
    private String tag;

    @Override
    public void getPreIntent() {
        super.getPreIntent();

        // A missing id reads as 0. The address joins the parts with no separator, so tag "t" with
        // id 12 gives MyUrl.URL + "t12", and a missing tag adds the text "null".
        id = getIntent().getIntExtra("id", 0);
        pic = getIntent().getStringExtra("pic");
        tag = getIntent().getStringExtra("tag");
        url = MyUrl.URL + tag + id;
    }

    @Override
    public void initView() {
        super.initView();

        LogUtils.e("WebView: " + MyUrl.URL + tag + id);
        // Loads the address without the token that the base class appends to url; the share button
        // sends this same address.
        mWebview.loadUrl(MyUrl.URL + tag + id);
    }

    @Override
    public void initWebTitle() {
        initTitleBar("资讯详情", new TitleListener() {
            @Override
            public void RightClick() {
                // title and desc are fields of BaseWebActivity, read at the moment of the tap.
                NewShareUtils.showShareBoard(WebViewActivity.this, pic, MyUrl.URL + tag + id, title, desc);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back moves to the previous page in the WebView. The activity closes only when there is
        // no page history left.
        if(mWebview.canGoBack()){
            LogUtils.e("回退ing……");
            mWebview.goBack();
        }else{
            super.onBackPressed();
        }
    }
}
