/*
 * Shows one news article in a WebView, with its view, like and share counts underneath.
 * getPreIntent reads the article fields from the launching Intent as strings, and initView shows
 * the counts, sets the like button's state and starts the page load. Like and share taps send
 * requests through MyHttpUtils with the one shared handler, and handleMessage switches on 1 for a
 * like reply, 2 for a share reply and 0 for a network error. The WebView is paused and resumed
 * with the activity and destroyed with it.
 */
package com.telribex.reginet.yizhangb.pro.news.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.mainUi.entity.MyWebViewClient;
import com.telribex.reginet.yizhangb.myinterface.ShareOnClickInterface;
import com.telribex.reginet.yizhangb.pro.mine.entity.MyWebChromeClient;
import com.telribex.reginet.yizhangb.pro.mine.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.SharedUtils;
import com.telribex.reginet.yizhangb.utils.ShowPopup;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsWebActivity extends BaseActivity {

    @BindView(R.id.news_webView)
    WebView newsWebView;
    @BindView(R.id.tv_news_web_eye)
    TextView tvNewsWebEye;
    @BindView(R.id.tv_news_web_good)
    TextView tvNewsWebGood;
    @BindView(R.id.tv_news_web_share)
    TextView tvNewsWebShare;

    private String url;
    private String title;
    private String id;
    private String eyecount;
    private String goodcount;
    /**
     * Like state from the caller: "0" means not yet liked; any other value disables the like
     * button.
     */
    private String like;
    private String sharecount;


    @Override
    public int getLayoutId() {
        return R.layout.activity_news_web;
    }

    @Override
    public void getPreIntent() {
        // 初始化SharedPreferences对象
        SharedUtils.init();

        // getStringExtra returns null for a missing extra or for one stored as another type, so
        // each of these fields can be null.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        eyecount= getIntent().getStringExtra("eyecount");
        goodcount = getIntent().getStringExtra("goodcount");
        like= getIntent().getStringExtra("like");
        sharecount = getIntent().getStringExtra("sharecount");
    }

    @Override
    public void initView() {
        // 设置标题
        initTitleBar("资讯详情");

        tvNewsWebEye.setText(eyecount);
        tvNewsWebGood.setText(goodcount);
        tvNewsWebShare.setText(sharecount);

        // Calling equals on the literal keeps a null like from throwing. For example, "0" enables
        // the button, while "1" or null disables it.
        if ("0".equals(like)){
            tvNewsWebGood.setEnabled(true);
        }else {
            tvNewsWebGood.setEnabled(false);
        }

        LoadDialog.show(this);
        initWebView();
    }

    private void initWebView() {
        MyWebViewClient mWebViewClient = new MyWebViewClient();
        if(Build.VERSION.SDK_INT >= 21){
            // On API 21 and above, an HTTPS page will not load HTTP subresources.
            newsWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        newsWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        newsWebView.getSettings().setJavaScriptEnabled(true);

        // 不允许用户使用设置的方式进行缩放
        newsWebView.getSettings().setSupportZoom(false);
        // 不显示缩放按钮
        newsWebView.getSettings().setBuiltInZoomControls(false);
        // With wide viewport off, the page lays out at the WebView's own width and ignores the
        // page's viewport width.
        newsWebView.getSettings().setUseWideViewPort(false);
        // setLoadWithOverviewMode 表示 加载的网页是否是按照手机屏幕大小来剪裁定制
        // true：按照  false：只是默认按照一定比例来显示即可
        newsWebView.getSettings().setLoadWithOverviewMode(true);

        //setWebChromeClient:设置WebChromeClient辅助WebView处理Javascript的对话框，网站图标，网站标题等等
        newsWebView.setWebChromeClient(new MyWebChromeClient());
        //setWebViewClient 重写WebView的URL加载方式
        newsWebView.setWebViewClient(mWebViewClient);
        // With no cache, DOM storage, app cache or database, each load goes to the network, and
        // pages cannot keep localStorage or database data between visits.
        newsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        newsWebView.getSettings().setDomStorageEnabled(false);
        newsWebView.getSettings().setAppCacheEnabled(false);
        newsWebView.getSettings().setDatabaseEnabled(false);

        // 日志中只输出不带token的地址
        String logUrl = url;
        // Stays equal to url unless the token is appended below.
        String loadUrl = url;
        //如果已经登录且地址属于本站 则拼接token
        if (CommonUtil.checkLogin(this) && isAppHost(url)){
            LogUtils.e("这里拼接了 token");
            // Picks the separator by whether a query already exists. For example, "…/a" becomes
            // "…/a?token=T" and "…/a?x=1" becomes "…/a?x=1&token=T".
            loadUrl = url + (url.contains("?") ? "&" : "?") + "token=" + SaveOrDeletePrefrence.look(this, "token");
        }

        //加载地址
        LogUtils.e("WebView: " + logUrl);
        newsWebView.loadUrl(loadUrl);
    }

    /**
     * True only when target has the same scheme and host as MyUrl.URL, ignoring case. Port and
     * path are not compared. A null target, a null base, or a target with no host gives false. The
     * same host differs only in letter case matches; the same host under a different scheme does
     * not.
     */
    private static boolean isAppHost(String target) {
        if (target == null || MyUrl.URL == null) {
            return false;
        }
        Uri base = Uri.parse(MyUrl.URL);
        Uri uri = Uri.parse(target);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(uri.getScheme());
    }

    /**
     * The view-count label is bound here too, but it reaches the default branch and does nothing.
     */
    @OnClick({R.id.tv_news_web_good, R.id.tv_news_web_share, R.id.tv_news_web_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_news_web_good:
                // The button is disabled as the request goes out, so repeat taps cannot send more
                // like requests. The reply under code 1 re-enables it only on a non-success code.
                if (CommonUtil.checkLogin(this)){
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", id);
                    MyHttpUtils.okHttpUtilsHead(getApplicationContext(), map, handler, 1, 0, MyUrl.LikeDiscovery);
                    tvNewsWebGood.setEnabled(false);
                }else {
                    Intent intent = new Intent(this, LoginWithSmsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_news_web_share:
                // Sharing is offered only when the stored token is not the string "defaul";
                // otherwise the user is sent to the login screen.
                if (!SaveOrDeletePrefrence.look(this, "token").equals("defaul")){
                    ShowPopup.showPopup(this, new ShareOnClickInterface() {
                        @Override
                        public void WXclick() {
                            wechatShare(0);
                            ShowPopup.dismiss();
                        }

                        @Override
                        public void WXpyqclick() {
                            wechatShare(1);
                            ShowPopup.dismiss();
                        }

                        // Choosing any other share target does nothing.
                        @Override
                        public void OtherClick() {

                        }
                    });
                }else {
                    ToastUtil.showShort(this, "请在登录后分享！");
                    Intent intent = new Intent(this, LoginWithSmsActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 微信分享
     *
     * @param flag 0-好友 1-朋友圈
     */
    private void wechatShare(int flag) {

        String path = "https://cdn.share-host.example/2018-04-28-081709.png";

        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // The share-count request goes out before the share call and does not depend on whether
        // the user completes the share. Its reply arrives under code 2.
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 2, 0, MyUrl.Share);

        // Flag 0 shares to a single chat through performWeixin. Any other value, such as 1, posts
        // to Moments through performPengyouQuan.
        if (flag != 0) {
            SharedUtils.performPengyouQuan(path, url, title, "来自逸掌帮");
        } else {
            SharedUtils.performWeixin(path,url,title,"来自逸掌帮");
        }
    }

    /**
     * A no-argument Handler uses the looper of the thread that builds it. The activity is built on
     * the main thread, so these cases can update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(NewsWebActivity.this, "请检查网络！");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("点赞结果" + json);
                    try {
                        JSONObject jsonObj = new JSONObject(json);
                        // Success is code "1": the button stays disabled and shows
                        // data.like_count. Any other code re-enables it. If the JSON is malformed,
                        // or a key is missing, only a stack trace is printed and the button keeps
                        // its current state.
                        if (jsonObj.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            ToastUtil.showShort(NewsWebActivity.this, "点赞成功");
                            tvNewsWebGood.setEnabled(false);
                            JSONObject data = jsonObj.getJSONObject("data");
                            LogUtils.e(""+data.getString("like_count"));
                            tvNewsWebGood.setText(""+data.getString("like_count"));
                        } else {
                            ToastUtil.showShort(NewsWebActivity.this, "点赞失败");
                            tvNewsWebGood.setEnabled(true);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // The share reply is parsed, but no branch changes the screen, whatever the code.
                case 2:
                    String jsonObj = (String) msg.obj;
                    LogUtils.e("点赞结果" + jsonObj);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonObj);
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        newsWebView.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
        // one. onResume undoes both calls in reverse order.
        newsWebView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        newsWebView.resumeTimers();
        newsWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still alive, and
        // the field is cleared afterwards.
        newsWebView.destroy();
        newsWebView = null;
        super.onDestroy();
    }
}
