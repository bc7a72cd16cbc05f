/*
 * Shows one enterprise service: a WebView page for its id, plus a name and price fetched from the
 * server. A buy button places an order and opens the unified pay screen. Replies come back to one
 * Handler: what 1 is the detail reply and 2 the order reply, and 0, the other code given to
 * MyHttpUtils, shows a check-network toast. service_id is read in getPreIntent and used by
 * initView and initData, so it must be set before them. The order reply reuses the name and price
 * set by the detail reply, so buying before that reply arrives sends null values to the pay
 * screen.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.UnifyPayActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 企业服务（二级服务）详情：网页介绍 + 名称价格，立即购买下单后去统一支付页（企业服务类型）
 */
public class EnterpriseServiceDetailActivity extends BaseActivity {

    private WebView wvSecondService;
    private TextView tvName;
    private TextView tvPrice;
    private String service_id;
    private String name;
    private String price;

    /**
     * A Handler built with no Looper argument binds to the creating thread, here the main thread
     * during field setup. That lets handleMessage touch the views directly. The anonymous class
     * keeps a reference to the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json;
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络");
                    break;
                case 1://详情
                    json = (String) msg.obj;
                    LogUtils.e("企业服务详情：" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        // Only a code of "1" counts as success. getString throws when code or
                        // message is missing, and the catch below swallows that, so the screen
                        // simply stays unchanged.
                        if ("1".equals(object.getString("code"))) {
                            JSONObject data = object.getJSONObject("data");
                            // optString gives "" for a missing key, so after a successful detail
                            // reply name and price are empty rather than null. For example, a
                            // price of 99 shows as "￥99".
                            name = data.optString("name");
                            price = data.optString("price");
                            tvName.setText(name);
                            tvPrice.setText("￥" + price);
                        } else {
                            ToastUtil.showShort(object.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://下单
                    json = (String) msg.obj;
                    LogUtils.e("企业服务下单：" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        if ("1".equals(object.getString("code"))) {
                            // A missing order_number throws and is caught, so no pay screen opens.
                            String order_number = object.getJSONObject("data").getString("order_number");
                            Intent intent = new Intent(EnterpriseServiceDetailActivity.this, UnifyPayActivity.class);
                            intent.putExtra("order_number", order_number);
                            // The pay screen gets the enterprise-service pay URL, the price and
                            // name from the detail reply, wallet turned off, and the
                            // enterprise-service type.
                            intent.putExtra("url", MyUrl.PayForEnterpriseService);
                            intent.putExtra("real_price", price);
                            intent.putExtra("name", name);
                            intent.putExtra("wallet", false);
                            intent.putExtra("type", UnifyPayActivity.TYPE_ENTERPRISE_SERVICE);
                            startActivity(intent);
                        } else {
                            ToastUtil.showShort(object.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void getPreIntent() {
        service_id = getIntent().getStringExtra("service_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_service_detail;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        initTitleBar("服务详情");
        wvSecondService = findViewById(R.id.wv_second_service);
        tvName = findViewById(R.id.tv_second_service_name);
        tvPrice = findViewById(R.id.tv_second_service_price);
        // JavaScript is enabled for the page. The plain WebViewClient keeps link navigation inside
        // this WebView instead of handing it to a browser.
        wvSecondService.getSettings().setJavaScriptEnabled(true);
        wvSecondService.setWebViewClient(new WebViewClient());
        // A null service_id produces "?id=null" in the page URL.
        wvSecondService.loadUrl(MyUrl.SecondServiceWebDetail + "?id=" + service_id);
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", service_id);
        MyHttpUtils.okHttpUtilsHead(this, params, handler, 1, 0, MyUrl.SecondServiceDetail);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_second_service_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who isn't logged in is sent to SMS login instead, and no order request is
                // sent for that press.
                if (CommonUtil.checkLogin(EnterpriseServiceDetailActivity.this)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", service_id);
                    // Every press sends a new order request; nothing here blocks repeat taps while
                    // one is still pending.
                    MyHttpUtils.okHttpUtilsHead(EnterpriseServiceDetailActivity.this, params, handler, 2, 0, MyUrl.PlaceSecondServiceOrder);
                } else {
                    startActivity(new Intent(EnterpriseServiceDetailActivity.this, LoginWithSmsActivity.class));
                }
            }
        });
    }
}
