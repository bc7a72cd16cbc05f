/*
 * Shows the total for a shop order and starts payment by Alipay, WeChat or the in-app wallet,
 * chosen in a radio group. getPreIntent reads the order number, price and delivery fee from Intent
 * extras, and initView shows their sum. A click on the pay button disables it and sends one
 * request chosen by zf_tag, passing the shared handler and a message code. The handler picks its
 * branch by that code, parses the reply, then opens the payment SDK or the next screen and enables
 * the button again. The Alipay call runs on a worker thread and posts its result back to the same
 * handler as code 2.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.Config;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.mainUi.entity.WXpayentity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.mine.ui.PayPassActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.PayPassSetActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.WDDDActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.WDYYDetailActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.PayResult;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopPayActivity extends BaseActivity {
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.rg_pay_way)
    RadioGroup rgPayWay;
    @BindView(R.id.bt_sure_pay_now)
    Button btSurePayNow;
    /**
     * Sent as "order_number" in every pay request and passed on to the wallet password screen.
     */
    private String order_number;
    private String price;
    private String distribution_fee;
    /**
     * WeChat API handle from the application; only the WeChat branch of the handler uses it, to
     * send the pay request.
     */
    private IWXAPI msgApi;

    @Override
    public void getPreIntent() {
        // Read here with the extras so msgApi is set before any click can reach the WeChat branch.
        msgApi = MyApp.getWxapi();
        order_number = getIntent().getStringExtra("order_number");
        price = getIntent().getStringExtra("price");
        distribution_fee = getIntent().getStringExtra("distribution_fee");
        LogUtils.e("distribution_fee:"+distribution_fee);
        LogUtils.e("price:"+price);
        if (price == null || order_number == null) {
            ToastUtil.showShort(this, "没有获取到订单金额或者订单号！");
            // finish() does not stop the rest of setup; initView leaves the total out then.
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_pay;
    }

    @Override
    public void initView() {
        initTitleBar("确认付款");
        // If getPreIntent has already called finish because the price or order number was missing,
        // this return skips parsing the price.
        if (isFinishing()) {
            return;
        }
        // Both strings are parsed as doubles and added, so price "12.5" and fee "3" show as
        // "￥15.5", and "10" with "0" shows as "￥10.0".
        tvPayMoney.setText("￥" + (Double.parseDouble(price) + Double.parseDouble(distribution_fee)));
    }

    @Override
    public void initData() {
        // Alipay is checked before the listener is attached, so this call does not reach
        // onCheckedChanged; the default zf_tag of 1 already matches it.
        rgPayWay.check(R.id.rbtn_sure_pay_zfb);
        rgPayWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        // Maps the checked button to zf_tag: 1 for Alipay, 2 for WeChat, 3 for the
                        // wallet. An unknown id leaves the previous value.
                        switch (checkedId) {
                            case R.id.rbtn_sure_pay_zfb:
                                zf_tag = 1;
                                break;
                            case R.id.rbtn_sure_pay_wallet:
                                zf_tag = 3;
                                break;
                            case R.id.rbtn_sure_pay_wechat:
                                zf_tag = 2;
                                break;
                        }
                    }
                }
        );
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread. Every reply from
     * onViewClicked and the Alipay worker thread arrives here, and msg.what selects the branch.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent in place of a reply when the request fails. The button is enabled again so
                // the user can retry.
                case 0:
                    ToastUtil.showShort(ShopPayActivity.this, "请检查网络");
                    btSurePayNow.setEnabled(true);
                    break;
                case 1:
                    String dingdan = (String) msg.obj;
                    LogUtils.e("订单信息 数据" + dingdan);
                    try {
                        JSONObject jsonObject1 = new JSONObject(dingdan);
                        // JSONObject.getString turns a number into text, so both "code": 1 and
                        // "code": "1" pass this check.
                        if (jsonObject1.getString("code").equals("1")) {
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                            final String order = jsonObject2.getString("order_str");
                            Runnable payRunnable = new Runnable() {  // 在子线程中调用支付宝支付

                                @Override
                                public void run() {
                                    // payV2 blocks until the Alipay screen closes, which is why it
                                    // runs on this worker thread. Its second argument, true, asks
                                    // the SDK to show its loading view.
                                    PayTask alipay = new PayTask(ShopPayActivity.this);
                                    Map<String, String> result = alipay.payV2(order, true);
                                    // The result map is posted back as code 2, so the code that
                                    // reads it and changes the UI runs on the handler's thread,
                                    // not on this worker thread.
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs as soon as the reply is parsed, while the Alipay thread may still
                        // be open. It also runs when the code is not "1" or the JSON is bad.
                        btSurePayNow.setEnabled(true);
                    }
                    break;

                case 2://支付宝回调
                    // PayResult reads the status out of the map that payV2 returned, which the
                    // worker thread put in msg.obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知
                     。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        LogUtils.e("handleMessage: 已经支付成功，支付成功");
                        ToastUtil.showLong(ShopPayActivity.this, "支付成功");
                        // On success the activity opens the order list with "open" set to 2, then
                        // closes itself.
                        Intent intent = new Intent(ShopPayActivity.this, WDDDActivity.class);
                        intent.putExtra("open", 2);
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        // 取消支付
                        LogUtils.e("handleMessage: 已经取消支付");
                        ToastUtil.showShort(ShopPayActivity.this, "支付取消");
                    } else {
                        // 其他值为未知状态，直接提示返回的状态码
                        LogUtils.e("handleMessage: 未知状态");
                        ToastUtil.showShort(ShopPayActivity.this, resultInfo);
                    }
                    // Runs for cancel and for unknown statuses as well, so the user can try again.
                    btSurePayNow.setEnabled(true);
                    break;
                case 3:// 设置微信支付的回调
                    String wx_json = (String) msg.obj;
                    LogUtils.e("wx支付 结果：" + wx_json);
                    // Saved before the WeChat SDK is called, so the preference marks the pending
                    // WeChat payment as coming from the shop.
                    SaveOrDeletePrefrence.save(ShopPayActivity.this, "wx_return", "shop_pay");
                    LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(ShopPayActivity.this, "wx_return"));
                    try {
                        JSONObject jsonObject = new JSONObject(wx_json);
                        if (jsonObject.getString("code").equals("1")) {
                            String jsonString = jsonObject.getString("data");

                            Gson gson = new Gson();
                            WXpayentity wXpayentity = gson.fromJson(jsonString, WXpayentity.class);
                            //调起微信进行支付
                            PayReq req = new PayReq();
                            req.appId = wXpayentity.getAppid();
                            req.partnerId = wXpayentity.getPartnerid();
                            req.prepayId = wXpayentity.getPrepayid();
                            // The WeChat SDK needs this fixed package value for app payments. The
                            // other fields are copied from the server's reply.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = wXpayentity.getNoncestr();
                            req.timeStamp = wXpayentity.getTimestamp();
                            req.sign = wXpayentity.getSign();
                            // The activity finishes right after handing the request to WeChat, so
                            // the WeChat result is not handled in this class.
                            msgApi.sendReq(req);
                            finish();// 直接退出
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        btSurePayNow.setEnabled(true);
                    }
                    // Also runs after a JSONException, so on that path the button is enabled
                    // twice.
                    btSurePayNow.setEnabled(true);
                    break;
                case 5://判断是否有支付密码
                    String pd_status = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + pd_status);
                    try {
                        JSONObject jsonObject = new JSONObject(pd_status);
                        // Here the code is read as an int (200 or 201), while the pay replies
                        // compare "code" with the string "1".
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            // 200 means a wallet password exists. The order number goes to the
                            // password screen with PARA "ShopPay", and this activity closes.
                            Intent intent = new Intent(ShopPayActivity.this, PayPassActivity.class);
                            intent.putExtra("PARA","ShopPay");
                            intent.putExtra("order_number",order_number);
                            startActivity(intent);
                            finish();
                        } else if (code == 201) {
                            ToastUtil.showShort(ShopPayActivity.this, "还未设置密码！");
                            Intent intent = new Intent(ShopPayActivity.this, PayPassSetActivity.class);
                            // 201 means no password is set yet. The set-password screen's result
                            // comes back under Config.ForResultSetPayPassCode, and this activity
                            // stays open.
                            startActivityForResult(intent, Config.ForResultSetPayPassCode);
                        } else {
                            LogUtils.e("其它问题");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    btSurePayNow.setEnabled(true);
                    break;

                case 7:// 获取支付结果
                    // This handles the result of a zero-amount payment. On success it opens the
                    // order detail screen with order_state 1, marked as paid in the comment below.
                    String result_json = (String) msg.obj;
                    LogUtils.e("获取0元支付结果：" + result_json);
                    try {
                        JSONObject jsonObject = new JSONObject(result_json);
                        if (jsonObject.getString("code").equals("1")) {
                            LogUtils.e("已经支付成功，支付成功");
                            ToastUtil.showLong(ShopPayActivity.this, "支付成功");
                            Intent intent_detail = new Intent(ShopPayActivity.this, WDYYDetailActivity.class);
                            intent_detail.putExtra("order_state", 1);//已付款
                            startActivity(intent_detail);
                            finish();
                        } else {
                            LogUtils.e("失败" + jsonObject.getString("message"));
                            ToastUtil.showShort(ShopPayActivity.this, jsonObject.getString("message"));
                            // The finally block also enables the button, so the button is enabled
                            // on every path through this case.
                            btSurePayNow.setEnabled(true);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        btSurePayNow.setEnabled(true);
                    }
                    break;
            }
        }
    };
    /**
     * Selected payment method: 1 Alipay (the default, matching the radio button checked in
     * initData), 2 WeChat, 3 wallet.
     */
    private int zf_tag = 1;

    @OnClick(R.id.bt_sure_pay_now)
    public void onViewClicked() {
        // Disabled first, so repeat taps cannot send a second request. Each handler branch enables
        // it again.
        btSurePayNow.setEnabled(false);

        HashMap<String, Object> paramsMap = new HashMap<String, Object>();// 网络请求参数
        paramsMap.put("order_number", order_number);// 订单号
        try {
            if (zf_tag == 1) {// 使用支付宝
                paramsMap.put("pay_way", "ali_pay");
                // The 1 and 0 passed here match the handler's Alipay-order case and its
                // network-error case. The WeChat call below passes 3, and the wallet call passes
                // 5.
                MyHttpUtils.okHttpUtilsHead(ShopPayActivity.this, paramsMap, handler, 1, 0, MyUrl.PayForShop);
            } else if (zf_tag == 2) {// 使用微信
                paramsMap.put("pay_way", "wx_pay");
                MyHttpUtils.okHttpUtilsHead(ShopPayActivity.this, paramsMap, handler, 3, 0, MyUrl.PayForShop);
            } else if (zf_tag == 3) {// 使用钱包支付
                // 先判断密码是否存在
                paramsMap.put("token", SaveOrDeletePrefrence.look(ShopPayActivity.this, "token"));
                // For the wallet, only the password check is sent here, along with the token from
                // preferences. Payment itself happens in PayPassActivity, which the handler opens
                // on code 200.
                MyHttpUtils.okHttpUtilsHead(ShopPayActivity.this, paramsMap, handler, 5, 0, MyUrl.GetPwd);// 请求网络
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }


}
