/*
 * Shows a web page in a WebView, with a title bar whose right button shares it. getPreIntent reads
 * title, url, desc and img_url from the launching intent. initView then falls back to getUrl for
 * the url, fills defaults, builds the title bar and configures and loads the WebView, in that
 * order. The url field is shared state: urlAddToken may rewrite it with the stored login token,
 * loading uses the rewritten value, and sharing strips the token again.
 */
package com.telribex.reginet.yizhangb.mainUi.base;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.javascript.JavaScriptinterface;
import com.telribex.reginet.yizhangb.mainUi.entity.MyWebViewClient;
import com.telribex.reginet.yizhangb.myinterface.TitleListener;
import com.telribex.reginet.yizhangb.pro.mine.entity.MyWebChromeClient;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.NewShareUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;

import java.util.HashMap;
import java.util.Map;


public class BaseWebActivity extends BaseActivity {

    @BindView(R.id.wv_base_webview)
    public WebView mWebview;
    public String title;
    public String url;
    public String desc;
    public String img_url;

    /**
     * Rebuilt on each initGeneralWebView call; always carries the device header, and the token
     * header only for app-host pages.
     */
    private Map<String, String> extraHeaders;

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_web;
    }

    @Override
    public void getPreIntent() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        desc = getIntent().getStringExtra("desc");
        img_url = getIntent().getStringExtra("img_url");
    }

    /**
     * Replaces a null or empty title, desc or img_url with a fixed default, and may append the
     * token to url.
     */
    private void ToDealWithData() {
        if(TextUtils.isEmpty(title))
            title = "示例应用";

        urlAddToken();

        if(TextUtils.isEmpty(desc))
            desc = "更多惊喜等你来发现！";

        if(TextUtils.isEmpty(img_url))
            img_url = "https://cdn.shop.example/2018-04-28-081709.png";
    }

    private void urlAddToken() {            // 给链接添加 token 操作
        if(CommonUtil.checkLogin(this)){         // 已经登录才会执行
            if(TextUtils.isEmpty(url))
                return;

            if(url.contains("token"))
                return;

            if(!com.telribex.reginet.yizhangb.program.other.web.tool.MyWebViewClient.isAppHost(url))            // 只给本应用主机的页面拼接 token
                return;

            LogUtils.e("这里执行拼接 token 操作");
            if(url.contains("?"))
                url = url + "&token=" + SaveOrDeletePrefrence.look(this,"token");
            else
                url = url + "?token=" + SaveOrDeletePrefrence.look(this,"token");
        }
    }

    @Override
    public void initView() {
        // getUrl returns the field here, so only a subclass that overrides it supplies a url the
        // intent lacked.
        if(TextUtils.isEmpty(url))
            url = getUrl();

        ToDealWithData();

        initWebTitle();

        initWebView();
    }

    public void initWebTitle() {
        initTitleBar(title, new TitleListener() {
            @Override
            public void RightClick() {
                // 分享的链接去掉拼接的 token
                String token = SaveOrDeletePrefrence.look(BaseWebActivity.this,"token");
                String shareUrl = url == null ? null : url.replace("?token=" + token, "").replace("&token=" + token, "");
                NewShareUtils.showShareBoard(BaseWebActivity.this,img_url,shareUrl,title,desc);
            }
        });
    }

    public void initWebView() {
        initGeneralWebView(mWebview);
    }

    // 初始化 通用 webview 的函数
    public final void initGeneralWebView(WebView wv) {
        final MyWebViewClient mWebViewClient = new MyWebViewClient();

        wv.setWebChromeClient(new MyWebChromeClient());
        wv.setWebViewClient(mWebViewClient);

        // 禁止Https页面加载Http混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setSupportZoom(false);
        wv.getSettings().setBuiltInZoomControls(false);
        wv.getSettings().setUseWideViewPort(false);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);           // 不使用缓存。
        wv.getSettings().setDomStorageEnabled(false);                       // 关闭 DOM storage API
        wv.getSettings().setAppCacheEnabled(false);                         // 关闭 HTML5 的 AppCache 功能
        wv.getSettings().setDatabaseEnabled(false);                         // 是否允许本地存储

        //添加userAgent
        wv.getSettings().setUserAgentString(MyHttpUtils.getUserAgent(this));

        // 只有本应用主机的页面拿到 js 接口和 token 请求头
        boolean appHost = com.telribex.reginet.yizhangb.program.other.web.tool.MyWebViewClient.isAppHost(url);
        if(appHost)
            wv.addJavascriptInterface(new JavaScriptinterface(this, wv), "android");

        wv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes every long press, so the view's default long-press
                // handling is skipped.
                return true;
            }
        });


        // 请求头信息
        extraHeaders = new HashMap<>();
        if(appHost)
            extraHeaders.put("token", SaveOrDeletePrefrence.look(this,"token"));
        extraHeaders.put("device", "android");

        // Leaves url unchanged when a token was already appended.
        urlAddToken();//  给链接添加 token

        // 日志中隐藏 token
        LogUtils.e("WebView: " + (url == null ? null : url.replaceAll("token=[^&]*", "token=***")));
        wv.loadUrl(url, extraHeaders);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only mWebview is paused and destroyed, not other views passed to initGeneralWebView.
        mWebview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mWebview.destroy();
    }

    public String getUrl(){
        return url;
    }
}
