/*
 * Hosts a full-screen ProgressWebView page whose address, title, share text and share mode come
 * from intent extras or, for ACTION_VIEW intents, from URI query parameters. initView fills in
 * defaults, appends the login token to app-host URLs, sets up the title bar's share action, then
 * configures the WebView and loads the page. The url field is shared state: initView rewrites it
 * before the WebView reads it, and share and reload later read the rewritten value. Subclasses can
 * replace initWebView or getUrl but reuse the final initGeneralWebView.
 */
package com.telribex.reginet.yizhangb.program.base.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.program.other.web.javascript.JavaScriptinterface;
import com.telribex.reginet.yizhangb.program.other.web.tool.MyWebViewClient;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.NewShareUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.view.ProgressWebView;

import java.util.HashMap;
import java.util.Map;

public class BaseWebActivity extends BaseActivity {
    @BindView(R.id.wv_base_webview)
    public ProgressWebView mWebview;//WebView控件
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.layout_title_bar_share)
    ImageView layoutTitleBarShare;
    public String shared_title;
    public String shared_url;
    public String title;
    public String url;
    public String desc;
    public String img_url;
    //分享类 -2：不显示分享
    private int shared = 0;
    /**
     * Built on each initGeneralWebView call; holds the device header always and the token header
     * only for app-host pages.
     */
    private Map<String, String> extraHeaders;
    public String web_id;


    @Override
    public int getLayoutId() {
        return R.layout.base_activity_web;
    }

    @Override
    public void getPreIntent() {
        try {
            Intent intent = getIntent();
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
            desc = intent.getStringExtra("desc");
            img_url = intent.getStringExtra("img_url");
            LogUtils.e("image_url:" + img_url);
            shared_url = intent.getStringExtra("shared_url");
            shared_title = intent.getStringExtra("shared_title");
            web_id = intent.getStringExtra("web_id");
            LogUtils.e("web_id" + web_id);
            // A missing "shared" extra gives -1, which leaves the share button visible.
            shared = intent.getIntExtra("shared", -1);
            // For deep links, URI query parameters replace the extras read above; parameters
            // absent from the URI set those fields to null.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                if (uri != null) {
                    title = uri.getQueryParameter("title");
                    url = uri.getQueryParameter("url");
                    shared_url = uri.getQueryParameter("shared_url");
                    shared_title = uri.getQueryParameter("shared_title");
                    desc = uri.getQueryParameter("desc");
                    img_url = uri.getQueryParameter("img_url");
                    String shareStr = uri.getQueryParameter("shared");
                    if (!TextUtils.isEmpty(shareStr)) {
                        // A non-numeric "shared" parameter throws here and is caught below, so
                        // shared keeps its extra value while the other URI fields are already
                        // assigned.
                        shared = Integer.parseInt(shareStr);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reload() {
        LogUtils.e("刷新页面");
        if (mWebview != null) {
            // Loads the stored url, which by now may carry the token query that urlAddToken
            // appended.
            mWebview.loadUrl(url);
        }
    }

    @Override
    public void initView() {
        // In this class getUrl returns the field itself, so this changes url only when a subclass
        // overrides getUrl.
        if (TextUtils.isEmpty(url)) {
            url = getUrl();
        }
        // Runs first so initWebTitle sees the default title and the token is appended before the
        // WebView loads.
        ToDealWithData();
        initWebTitle();
        initWebView();
    }

    public void setTitle(String title) {
        if (titleBarTitle != null && !TextUtils.isEmpty(title)) {
            titleBarTitle.setText(title);
        }
    }

    //填充默认的标题、描述和图片
    private void ToDealWithData() {
        if (TextUtils.isEmpty(title)) {
            title = "逸掌帮";
        }

        urlAddToken();
        if (TextUtils.isEmpty(desc)) {
            desc = "更多惊喜等你来发现！";
        }
        if (TextUtils.isEmpty(img_url)) {
            img_url = "https://cdn.example/2018-04-28-081709.png";
        }
        //隐藏分享按钮
        if (shared == -2) {
            // This runs in initView, after getPreIntent, which sets shared, and after the BindView
            // fields are bound.
            layoutTitleBarShare.setVisibility(View.GONE);
        }
    }

    private void urlAddToken() {
        if (CommonUtil.checkLogin(this)) {
            // The contains("token") test keeps a second call, such as the one in
            // initGeneralWebView, from appending it again.
            if (!TextUtils.isEmpty(url) && (!url.contains("token")) && MyWebViewClient.isAppHost(url)) {
                LogUtils.e("这里执行拼接 token 操作");
                if (url.contains("?")) {
                    url += "&token=" + SaveOrDeletePrefrence.look(this, "token");
                } else {
                    url += "?token=" + SaveOrDeletePrefrence.look(this, "token");
                }
            }
        }
    }

    public void initWebTitle() {
        initTitleBar(title, new TitleListener() {
            @Override
            public void RightClick() {
                LogUtils.e("desc:" + desc + "   image_url:" + img_url);
                // An explicit shared_url wins; the page URL is shared only when no shared_url was
                // given, and shared_title falls back to title in both branches.
                if (!TextUtils.isEmpty(shared_url)) {
                    if (!TextUtils.isEmpty(shared_title)) {
                        NewShareUtils.showShareBoard(BaseWebActivity.this, img_url, shared_url, shared_title, desc);
                    } else {
                        NewShareUtils.showShareBoard(BaseWebActivity.this, img_url, shared_url, title, desc);
                    }
                } else if (!TextUtils.isEmpty(url)) {
                    // 分享的链接去掉拼接的 token
                    String token = SaveOrDeletePrefrence.look(BaseWebActivity.this, "token");
                    String pageUrl = url.replace("?token=" + token, "").replace("&token=" + token, "");
                    if (!TextUtils.isEmpty(shared_title)) {
                        NewShareUtils.showShareBoard(BaseWebActivity.this, img_url, pageUrl, shared_title, desc);
                    } else {
                        NewShareUtils.showShareBoard(BaseWebActivity.this, img_url, pageUrl, title, desc);
                    }
                }
            }
        });
    }


    /**
     * 初始化WebView相关设置
     */
    public void initWebView() {
        initGeneralWebView(mWebview);
    }


    /**
     * 设置通用 WebView 并加载页面
     */
    public final void initGeneralWebView(ProgressWebView webView) {
        webView.setWebViewClient(new MyWebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, HTTP resources on HTTPS pages are blocked.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  //允许webview通过js打开一个新窗口（如window.open()）。
        /* 支持js */
        webView.getSettings().setJavaScriptEnabled(true);
        // 是否支持缩放
        webView.getSettings().setSupportZoom(false);
        // 设置是否出现缩放工具
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);                          //禁用缓存
        webView.getSettings().setDomStorageEnabled(false);  //禁用localStorage.
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDatabaseEnabled(false);  //禁用数据库.
        webView.getSettings().setUserAgentString("yizhangb");

        // 只有本应用主机的页面拿到 js 接口和 token 请求头
        boolean appHost = MyWebViewClient.isAppHost(url);
        if (appHost) {
            webView.addJavascriptInterface(new JavaScriptinterface(this, webView), "android");
        }
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes every long press, so the WebView's default long-press
                // handling never runs.
                return true;
            }
        });
        extraHeaders = new HashMap<>();
        if (appHost) {
            extraHeaders.put("token", SaveOrDeletePrefrence.look(this, "token"));
        }
        extraHeaders.put("device", "android");
        // Normally a no-op because initView already appended the token; it matters when a subclass
        // calls this without going through initView.
        urlAddToken();
        LogUtils.e("WebView: loadUrl");
        // The extra headers go only with this first request; reload calls loadUrl without them.
        webView.loadUrl(url, extraHeaders);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause so the WebView can suspend its work while the activity is not in the
        // foreground.
        mWebview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the activity's own teardown; it must not be used after this.
        mWebview.destroy();
    }

    /**
     * Subclasses may override this to supply the address when no url came with the intent.
     */
    public String getUrl() {
        return url;
    }

}
