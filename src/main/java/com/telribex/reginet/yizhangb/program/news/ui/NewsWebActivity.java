/*
 * Shows one news article in a WebView with view, like and share counters below it. getPreIntent
 * reads the article's address, title, id, counts and like state from intent extras into fields,
 * and initView uses those fields, so it has to run after getPreIntent. Tapping like sends the
 * article id to the server, and the handler turns the reply into a toast and a new like count.
 * Sharing needs a stored token, puts the article id in a static field of WXEntryActivity, then
 * opens a share board; sharedFinish raises the shown share count by one.
 */
package com.telribex.reginet.yizhangb.program.news.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.other.web.tool.MyWebViewClient;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.NewShareUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.ProgressWebView;
import com.telribex.reginet.yizhangb.wxapi.WXEntryActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsWebActivity extends BaseActivity {
    @BindView(R.id.news_webView)
    ProgressWebView newsWebView;
    @BindView(R.id.tv_news_web_eye)
    TextView tvNewsWebEye;
    @BindView(R.id.tv_news_web_good)
    TextView tvNewsWebGood;
    @BindView(R.id.tv_news_web_share)
    TextView tvNewsWebShare;
    private String url;
    private String title;
    private String id;// 资讯的ID
    private String eyecount;
    private String goodcount;
    private String like;
    private String sharecount;

    /**
     * Built with no looper argument, so it uses the looper of the thread that creates the
     * activity, the main thread, and can update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The like request passes this handler together with 1 and 0, which these cases
            // answer; case 0 only shows a network error toast.
            switch (msg.what) {
                case 0:
                    ToastUtil.showNetError();
                    break;
                case 1:
                    // 此处处理点赞
                    String result = (String) msg.obj;
                    LogUtils.e("点赞结果" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A code of "1" means the like was stored: the button stays disabled and
                        // shows the server's like_count rather than a local increment. Otherwise
                        // the server message is shown and the button is enabled again for a retry.
                        // If parsing fails the exception is only printed, so the button stays
                        // disabled from the click.
                        if (jsonObject.getString("code").equals("1")) {
                            ToastUtil.showShort("点赞成功");
                            tvNewsWebGood.setEnabled(false);
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            LogUtils.e("" + jsonData.getString("like_count"));
                            tvNewsWebGood.setText("" + jsonData.getString("like_count"));
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                            tvNewsWebGood.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_web;
    }

    @Override
    public void getPreIntent() {
        // Any extra the caller did not set comes back as null; the counts are kept as strings and
        // shown exactly as given.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        eyecount = getIntent().getStringExtra("eyecount");
        goodcount = getIntent().getStringExtra("goodcount");
        like = getIntent().getStringExtra("like");
        sharecount = getIntent().getStringExtra("sharecount");
    }

    @Override
    public void initView() {
        initTitleBar("资讯详情");

        tvNewsWebEye.setText(eyecount);
        tvNewsWebGood.setText(goodcount);
        tvNewsWebShare.setText(sharecount);
        // Only the exact string "0" allows liking; null or any other value disables the like
        // button.
        if ("0".equals(like)) {
            // 说明允许点赞
            tvNewsWebGood.setEnabled(true);
        } else {
            tvNewsWebGood.setEnabled(false);
        }
        initWebView();
    }

    private void initWebView() {
        MyWebViewClient myWebViewClient = new MyWebViewClient();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks http resources inside https pages; this setting exists only from API 21 on.
            newsWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 允许开启多窗
        newsWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持JS
        newsWebView.getSettings().setJavaScriptEnabled(true);
        // 不允许缩放
        newsWebView.getSettings().setSupportZoom(false);
        // 隐藏缩放工具
        newsWebView.getSettings().setBuiltInZoomControls(false);
        // 不使用宽视口
        newsWebView.getSettings().setUseWideViewPort(false);
        // 自适应屏幕
        newsWebView.getSettings().setLoadWithOverviewMode(true);
        //设置 UA
        WebSettings webSettings = newsWebView.getSettings();
        // Replaces the whole default user agent with this fixed string, so pages do not see the
        // usual WebView agent text.
        webSettings.setUserAgentString("yizhangb");

        newsWebView.setWebViewClient(myWebViewClient);
        // 禁用缓存
        newsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 关闭 DOM 缓存
        newsWebView.getSettings().setDomStorageEnabled(false);
        // 关闭Web的网页缓存
        newsWebView.getSettings().setAppCacheEnabled(false);
        // 关闭数据库存储
        newsWebView.getSettings().setDatabaseEnabled(false);
        // 日志中不输出 token
        String logUrl = url;
        String loadUrl = url;
        // 如果已登录且地址属于本应用主机，需要为url添加token
        if (CommonUtil.checkLogin(this) && MyWebViewClient.isAppHost(url)) {
            LogUtils.e("这里拼接了 token");
            // Keeps any existing query: "a?x=1" becomes "a?x=1&token=T", while "a" becomes
            // "a?token=T".
            loadUrl = url + (url.contains("?") ? "&" : "?") + "token=" + SaveOrDeletePrefrence.look(this, "token");
        }
        LogUtils.e("WebView: " + logUrl);
        newsWebView.loadUrl(loadUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
        newsWebView.onPause();
        // pauseTimers acts on the JavaScript timers of every WebView in the process, so it is
        // paired with resumeTimers in onResume.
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
        // The WebView is destroyed before super.onDestroy runs, and the field is cleared to drop
        // the reference to the destroyed view.
        newsWebView.destroy();
        newsWebView = null;
        super.onDestroy();
    }

    @OnClick({R.id.tv_news_web_eye, R.id.tv_news_web_good, R.id.tv_news_web_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_news_web_eye:
                // 无流程
                break;
            case R.id.tv_news_web_good:
                // 点赞
                if (CommonUtil.checkLogin(this)) {
                    HashMap mapLikeCount = new HashMap<>();
                    mapLikeCount.put("id", id);
                    MyHttpUtils.okHttpUtilsHead(getApplicationContext(), mapLikeCount, handler, 1, 0, MyUrl.LikeDiscovery);
                    // Disabled at once so repeated taps do not send more requests while one is
                    // pending; the handler then sets the final state.
                    tvNewsWebGood.setEnabled(false);
                } else {
                    startActivity(new Intent(this, LoginWithSmsActivity.class));
                }
                break;
            case R.id.tv_news_web_share:
                try {
                    // 判断是否已登录
                    String user_id = SaveOrDeletePrefrence.look(NewsWebActivity.this, "token");
                    // A stored token equal to "defaul" is treated as not logged in; any exception
                    // in this branch is caught and printed, and the tap then does nothing more.
                    if (user_id.equals("defaul")) {
                        ToastUtil.showShort(NewsWebActivity.this, "请在登录后分享！");
                        startActivity(new Intent(NewsWebActivity.this, LoginWithSmsActivity.class));
                    } else {
                        // The article id is stored in a static field before the share board opens;
                        // a later share from another article overwrites it.
                        WXEntryActivity.id = id;
                        NewShareUtils.showShareBoard(this, "https://cdn.newsapp.example/2018-04-28-081709.png", url, title, "来自逸掌帮");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 分享成功后的回调，分享数加一
     */
    public void sharedFinish() {
        // Parses the current count and adds one, for example "5" becomes "6"; sharecount must hold
        // a decimal integer string or parseInt throws.
        sharecount = "" + (Integer.parseInt(sharecount) + 1);
        tvNewsWebShare.setText(sharecount);
    }
}
