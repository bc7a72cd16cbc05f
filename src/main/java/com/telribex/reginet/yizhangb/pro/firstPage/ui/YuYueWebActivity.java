/*
 * Shows a service's introduction page in a WebView and offers a booking button. getPreIntent reads
 * the service bean, tag, wsid and dismiss from the launching intent, and initView uses the bean's
 * name for the title and its id to build the page URL. The button sends users whose stored token
 * is the placeholder value to SMS login, and everyone else to YuYueActivity1 with tag, bean and
 * wsid passed on.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.RightBeanCopy;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;

public class YuYueWebActivity extends BaseActivity {


    private RightBeanCopy bean;
    private String tag;
    private String wsid;
    /**
     * Only emptiness matters: any non-empty value hides the booking button.
     */
    private String dismiss;
    @BindView(R.id.yy_webView)
    WebView webView;
    @BindView(R.id.yy_bt)
    TextView yyBt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yu_yue;
    }

    @Override
    public void getPreIntent() {
        // initView calls getName and getId on this bean, so callers must supply the extra.
        bean = (RightBeanCopy) getIntent().getSerializableExtra("bean");
        tag = getIntent().getStringExtra("tag");
        wsid = getIntent().getStringExtra("wsid");
        dismiss = getIntent().getStringExtra("dismiss");
    }

    @Override
    public void initView() {
        initTitleBar(bean.getName());
        initWebView();
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webView的大小
        webView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        // For a bean id of 5 the page is MyUrl.URL + "get_service_introduce?id=5".
        webView.loadUrl(MyUrl.URL + "get_service_introduce?id=" + bean.getId());
        if (!TextUtils.isEmpty(dismiss)) {
            yyBt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's own history first and closes the activity only when no
        // history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.yy_bt)
    public void onViewClicked() {
        String token = SaveOrDeletePrefrence.look(this, "token");
        // A stored token equal to "defaul" is treated as not logged in.
        if (token.equals("defaul")) {
            //若没有登录 跳转登录
            Intent intent = new Intent(this, LoginWithSmsActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, YuYueActivity1.class);
            intent.putExtra("tag",tag);
            intent.putExtra("bean",bean);
            intent.putExtra("wsid",wsid);
            startActivity(intent);
        }
    }
}
