/*
 * Shows one redeemable coupon product passed in through the intent. It fills the coupon card and
 * product text from the bean, lets the user expand the rule list, and loads the product
 * description page into a WebView using the product id. Tapping submit sends the product id to the
 * redeem endpoint. The reply comes back to the handler, which opens the result screen on code "1"
 * and otherwise toasts the server's message. The bean set in getPreIntent is the shared state, so
 * getPreIntent has to run before initView and before any submit.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.adapter.CouponDetailInfoAdapter;
import com.telribex.reginet.yizhangb.program.mine.integral.entity.IntegralCouponJson;
import com.telribex.reginet.yizhangb.program.other.web.javascript.JavaScriptinterface;
import com.telribex.reginet.yizhangb.program.other.web.tool.MyWebChromeClient;
import com.telribex.reginet.yizhangb.program.other.web.tool.MyWebViewClient;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商品详情
 */

public class IntegralCouponActivity extends BaseActivity {


    /**
     * Currency mark shown for amount-based coupons; initView hides it for discount coupons and
     * shows tvZhe instead.
     */
    @BindView(R.id.tv_yuan_code)
    TextView tvYuanCode;
    @BindView(R.id.wdyhq_item_price)
    TextView wdyhqItemPrice;
    @BindView(R.id.tv_zhe)
    TextView tvZhe;
    @BindView(R.id.wdyhq_itemtag)
    TextView wdyhqItemtag;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.wdyhq_item_category)
    TextView wdyhqItemCategory;
    @BindView(R.id.wdyhq_item_title)
    TextView wdyhqItemTitle;
    @BindView(R.id.wdyhq_item_time)
    TextView wdyhqItemTime;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.view_detail_info)
    TextView viewDetailInfo;
    /**
     * Rule list, filled only when the bean has rules and shown or hidden by taps on
     * llCouponDetailInfo.
     */
    @BindView(R.id.rv_coupon_detail_info)
    ListView rvCouponDetailInfo;
    @BindView(R.id.ll_coupon_detail_info)
    LinearLayout llCouponDetailInfo;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.iv_is_new)
    ImageView ivIsNew;
    @BindView(R.id.tv_goods_detail_title)
    TextView tvGoodsDetailTitle;
    @BindView(R.id.tv_goods_detail_integral)
    TextView tvGoodsDetailIntegral;
    @BindView(R.id.tv_good_detail_discount)
    TextView tvGoodDetailDiscount;
    @BindView(R.id.tv_detail_rule)
    TextView tvDetailRule;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Set only from the "bean" extra; initView and onViewClicked tolerate null, but initWebView
     * reads it without a check.
     */
    private IntegralCouponJson.DataBean bean;

    @Override
    public void getPreIntent() {
        Intent intent = getIntent();
        // Null if the extra is absent; the cast throws if the extra holds some other Serializable
        // type.
        bean = (IntegralCouponJson.DataBean) intent.getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        initTitleBar("商品详情");
        // Without a bean the page keeps its layout with only the title set, and initWebView is
        // skipped, so no page loads.
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getProduct_title())) {
            tvGoodsDetailTitle.setText(bean.getProduct_title());
        }
        if (!TextUtils.isEmpty(bean.getProduct_price())) {
            tvGoodsDetailIntegral.setText(bean.getProduct_price());
        }
        if (!TextUtils.isEmpty(bean.getExpire_time())) {
            // Example: an expire_time of "30" shows 自领取之日起30天有效.
            wdyhqItemTime.setText("自领取之日起" + bean.getExpire_time() + "天有效");
        }
        if (!TextUtils.isEmpty(bean.getTitle())) {
            wdyhqItemCategory.setText("" + bean.getType());
        }
        if (!TextUtils.isEmpty(bean.getType())) {
            wdyhqItemTitle.setText(bean.getTitle());
        }

        // The type string picks the price text, the label and which of the two unit marks is
        // visible. A type outside the four cases leaves both marks as laid out and only logs.
        if ("满减".equals(bean.getType())) {
            if (!TextUtils.isEmpty(bean.getPrice())) {
                wdyhqItemPrice.setText("" + bean.getPrice());
            }
            tvYuanCode.setVisibility(View.VISIBLE);
            tvZhe.setVisibility(View.GONE);
            // Only the exact string "0" counts as no threshold; a value of "0.00" would show
            // 满0.00元可用.
            if ("0".equals(bean.getCondition_price())) {
                wdyhqItemtag.setText("无门槛");
            } else {
                wdyhqItemtag.setText("满" + bean.getCondition_price() + "元可用");
            }
        } else if ("折扣".equals(bean.getType())) {
            if (!TextUtils.isEmpty(bean.getPercent())) {
                // A non-numeric percent throws here. Example: percent "0.8" shows 8.0.
                wdyhqItemPrice.setText("" + Float.parseFloat(bean.getPercent()) * 10);
            }
            wdyhqItemtag.setText("折扣券");
            tvYuanCode.setVisibility(View.GONE);
            tvZhe.setVisibility(View.VISIBLE);
        } else if ("到店".equals(bean.getType())) {
            if (!TextUtils.isEmpty(bean.getPrice())) {
                wdyhqItemPrice.setText("" + bean.getPrice());
            }
            wdyhqItemtag.setText("到店使用");
            tvYuanCode.setVisibility(View.VISIBLE);
            tvZhe.setVisibility(View.GONE);
        } else if ("无门槛".equals(bean.getType())) {
            if (!TextUtils.isEmpty(bean.getPrice())) {
                wdyhqItemPrice.setText("" + bean.getPrice());
            }
            wdyhqItemtag.setText("无门槛券");
            tvYuanCode.setVisibility(View.VISIBLE);
            tvZhe.setVisibility(View.GONE);
        } else {
            LogUtils.e("错误的优惠券类型~~~");
        }
        // Applied for every type, including an unrecognised one.
        llUp.setBackgroundResource(R.mipmap.bg_yhq20);

        // Final so the click listener below sees the same list; a null or empty list leaves the
        // ListView without an adapter.
        final List<String> rules = bean.getRules();
        CouponDetailInfoAdapter infoAdapter = null;
        if (rules != null && rules.size() > 0) {
            infoAdapter = new CouponDetailInfoAdapter(MyApp.getInstance(), rules, R.mipmap.point_orange);
        }
        if (infoAdapter != null) {
            rvCouponDetailInfo.setAdapter(infoAdapter);
        }
        // The selected state of viewDetailInfo serves as the expanded flag and starts collapsed on
        // each initView.
        viewDetailInfo.setSelected(false);
        llCouponDetailInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and shows the list only while it is selected; with no
                // rules the list stays hidden and a toast explains why.
                if (rules != null && rules.size() > 0) {
                    viewDetailInfo.setSelected(!viewDetailInfo.isSelected());
                    if (viewDetailInfo.isSelected()) {
                        rvCouponDetailInfo.setVisibility(View.VISIBLE);
                    } else {
                        rvCouponDetailInfo.setVisibility(View.GONE);
                    }
                } else {
                    rvCouponDetailInfo.setVisibility(View.GONE);
                    ToastUtil.showShort("暂无详情信息");
                }
            }
        });
        // Reached only after the null check above, so the bean read in initWebView is set.
        initWebView();
    }

    private void initWebView(){
        MyWebViewClient myClient = new MyWebViewClient();
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(myClient);
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed content is refused; the call exists only from API 21.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false); // 不支持缩放
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Replaces the whole user agent with this fixed string instead of appending to it.
        webView.getSettings().setUserAgentString("yizhangb"); //设置一个自定义userAgent
        // Page script reaches this interface's exposed methods under the name android.
        webView.addJavascriptInterface(new JavaScriptinterface(this, webView), "android");
        // With no HTTP cache, DOM storage, app cache or database, each visit fetches the page
        // fresh and keeps no web storage.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(false);  //关闭 DOM storage API 功能
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDatabaseEnabled(false);

        String url = MyUrl.IntegralProductDesc;
        // Example: a product id of "12" loads IntegralProductDesc followed by ?id=12, with the id
        // appended as it is.
        webView.loadUrl(url + "?id=" + bean.getProduct_id());
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what values 0 and 2 are handled; any other value is ignored.
            switch (msg.what) {
                case 0://连接服务器失败
                    ToastUtil.showShort(IntegralCouponActivity.this, "请检查网络");
                    break;
                case 2://兑换商品
                    String jsonStr = (String) msg.obj;
                    LogUtils.e("积分兑换优惠券 数据:" + jsonStr);
                    try {
                        // Malformed JSON or a missing key lands in the catch, which only prints
                        // the trace, so the user sees nothing.
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) {
                            //成功
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            Intent intent = new Intent(IntegralCouponActivity.this, IntegralCouponResultActivity.class);
                            intent.putExtra("order_number", dataJson.getString("order_number"));
                            intent.putExtra("create_time", dataJson.getString("create_time"));
                            intent.putExtra("price", dataJson.getString("price"));
                            intent.putExtra("bean", bean);
                            // The bean is passed on with the order fields, and the result screen
                            // is started with request code 0.
                            startActivityForResult(intent, 0);
                        } else {
                            //失败
                            String message = jsonObject.getString("message");
                            // The server's message is shown as it is; a reply without a message
                            // key throws and falls into the catch.
                            ToastUtil.showShort(IntegralCouponActivity.this, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // A bean that was never set is treated like a missing product id.
        if (bean == null || TextUtils.isEmpty(bean.getProduct_id())) {
            ToastUtil.showShort("暂无此商品");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getProduct_id());
        // Passes handler with 2 and 0, the same what values the handler treats as the redeem reply
        // and the connection failure.
        MyHttpUtils.okHttpUtilsHead(IntegralCouponActivity.this, map, handler, 2, 0, MyUrl.RedeemIntegralProduct);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound for this activity, or binding throws.
        return R.layout.activity_integral_coupon_detail;
    }

}
