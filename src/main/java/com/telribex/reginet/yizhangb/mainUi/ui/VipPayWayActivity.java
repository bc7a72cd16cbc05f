/*
 * Takes an order number, title, price and type from the launching intent and lets the user pay it
 * through one of four channels picked on a radio group. A pay click disables the button and posts
 * the order number to a server endpoint. For the first two channels, the endpoint also depends on
 * whether the type is service or VIP. The reply reaches the shared handler under message code 1,
 * 3, 5 or 6. The handler parses that JSON and then starts the Alipay SDK on a worker thread, sends
 * a WeChat pay request, opens a payment-password screen, or starts the UnionPay control. The
 * Alipay result returns as code 2 and the UnionPay result through onActivityResult; most paths
 * re-enable the button when they end or fail.
 */
package com.telribex.reginet.yizhangb.mainUi.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.entity.WXpayentity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.mine.ui.PayPassActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.PayPassSetActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.PayResult;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipPayWayActivity extends BaseActivity {

    @BindView(R.id.tv_vip_pay_order_number)
    TextView tvVipPayOrderNumber;
    @BindView(R.id.tv_vip_pay_order_name)
    TextView tvVipPayOrderName;
    @BindView(R.id.tv_vip_pay_order_price)
    TextView tvVipPayOrderPrice;
    @BindView(R.id.zf_radioG1)
    RadioGroup zfRadioG1;
    @BindView(R.id.bt_vip_pay)
    TextView btVipPay;
    private String order_number;
    private String tittle;
    private double price;
    /**
     * Compared with MyUrl.TYPE_Ser and MyUrl.TYPE_Vip to choose the Alipay or WeChat endpoint; it
     * stays 0 when the intent carries no "type" extra.
     */
    private int zf_type;
    /**
     * 支付方式：1 支付宝，2 微信，3 钱包，4 银联
     */
    private int zf_tag = 1;
    /**
     * WeChat API obtained from MyApp; only used to send the PayReq built from the server's WeChat
     * reply.
     */
    private IWXAPI msgApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_way_vip;
    }

    @Override
    public void getPreIntent() {
        msgApi = MyApp.getWxapi();

        order_number = getIntent().getStringExtra("order_number");
        tittle = getIntent().getStringExtra("title");
        // Missing price defaults to 0, which initData shows as "￥0.0"; a price of 99 is shown as
        // "￥99.0" because the double is concatenated directly.
        price = getIntent().getDoubleExtra("price", 0);
        zf_type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        initTitleBar("逸+会员开通");
    }

    @Override
    public void initData() {
        // Pre-selecting the first button keeps the UI in step with zf_tag's initial value of 1.
        zfRadioG1.check(R.id.zfb_bt1);

        tvVipPayOrderNumber.setText(order_number);
        tvVipPayOrderName.setText(tittle);
        tvVipPayOrderPrice.setText("￥" + price);
    }

    @Override
    public void initListener() {
        zfRadioG1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id not listed here leaves zf_tag at its previous value.
                switch (checkedId) {
                    case R.id.zfb_bt1:
                        zf_tag = 1;
                        break;
                    case R.id.wx_bt1:
                        zf_tag = 2;
                        break;
                    case R.id.wallet_bt1:
                        zf_tag = 3;
                        break;
                    case R.id.union_bt:
                        zf_tag = 4;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.bt_vip_pay)
    public void onViewClicked() {
        // Disabled so a second tap cannot fire another request while a reply is pending; the
        // handler cases or unionPayResult turn it back on.
        btVipPay.setEnabled(false);
        LogUtils.e("当前支付 tag ====  " + zf_tag + "\n订单号是：" + order_number);
        HashMap<String, String> map = new HashMap<>();
        map.put("order_number", order_number);

        if (zf_tag == 1) {
            if (zf_type == MyUrl.TYPE_Ser) {//** 服务
                // The third argument is the message code the reply arrives under, so this reply is
                // handled by case 1 of the handler.
                MyHttpUtils.okHttpUtils(map, handler, 1, 0, MyUrl.URL + MyUrl.Ser_ZFB);
            } else if (zf_type == MyUrl.TYPE_Vip) {//** VIP
                MyHttpUtils.okHttpUtils(map, handler, 1, 0, MyUrl.URL + MyUrl.Vip_ZFB);
            }
        } else if (zf_tag == 2) {
            // Stores "vip" under "wx_return" before the WeChat request; case 3 only logs it back.
            SaveOrDeletePrefrence.save(this, "wx_return", "vip");
            if (zf_type == MyUrl.TYPE_Ser) {//** 服务
                MyHttpUtils.okHttpUtils(map, handler, 3, 0, MyUrl.URL + MyUrl.Ser_WX);
            } else if (zf_type == MyUrl.TYPE_Vip) {//** VIP
                MyHttpUtils.okHttpUtils(map, handler, 3, 0, MyUrl.URL + MyUrl.Vip_WX);
            }
        } else if (zf_tag == 3) {
            //验证支付密码是否存在
            map.put("token", SaveOrDeletePrefrence.look(this, "token"));
            // Unlike the Alipay and WeChat calls, this uses the header variant with the activity
            // and a path without the MyUrl.URL prefix; the reply arrives as code 5.
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 5, 0, MyUrl.GetPwd);
        } else if (zf_tag == 4) {
            //调用银联支付 ==== 这个不需要验证，直接调用
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 6, 0, MyUrl.VipUNION);
        } else {
            // Reached only if zf_tag is outside 1–4; no request was sent, so the button is
            // re-enabled here.
            ToastUtil.showShort("未知的支付类型");
            btVipPay.setEnabled(true);

        }


    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs there and may touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes: 0 network failure, 1 Alipay order string, 2 Alipay SDK result, 3 WeChat
            // order, 5 password-exists check, 6 UnionPay transaction number.
            switch (msg.what) {
                case 0:
                    // The pay button is enabled again so the user can retry.
                    ToastUtil.showShort("请检查网络");
                    btVipPay.setEnabled(true);

                    break;
                case 1:
                    String dingdan = (String) msg.obj;
                    LogUtils.e("订单信息  数据" + dingdan);
                    try {
                        JSONObject object = new JSONObject(dingdan);
                        // getString also returns a numeric code as text, so both 1 and "1" pass; a
                        // missing key throws JSONException and lands in the catch below.
                        if (object.getString("code").equals("1")) {
                            JSONObject object1 = object.getJSONObject("data");
                            final String order = object1.getString("order_string");
                            // payV2 blocks until the user leaves the Alipay screen, so it runs on
                            // a new thread and posts its result map back as code 2.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(VipPayWayActivity.this);
                                    Map<String, String> result = alipay.payV2(order, true);
                                    // This new Message shadows the handler's msg parameter.
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            ToastUtil.showShort("获取订单信息失败，请稍后重试");
                            btVipPay.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        btVipPay.setEnabled(true);
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    //* 支付结果处理
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // "9000" closes the activity, "6001" reports a cancel, and any other status is
                    // shown to the user as the raw status string.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //* 说明已经支付成功
                        LogUtils.e("handleMessage: 已经支付成功，支付成功");
                        ToastUtil.showShort(VipPayWayActivity.this, "支付成功");
                        finish();

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.showShort(VipPayWayActivity.this, "取消支付");
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        ToastUtil.showShort(VipPayWayActivity.this, resultStatus);
                    }
                    // Runs after every Alipay result, including after finish() was requested.
                    btVipPay.setEnabled(true);

                    break;

                case 3:
                    String json2 = (String) msg.obj;
                    LogUtils.e("wx支付结果：" + json2);
                    LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(VipPayWayActivity.this, "wx_return"));
                    try {
                        JSONObject object = new JSONObject(json2);
                        if (object.getString("code").equals("1")) {
                            String data = object.getString("data");
                            Gson gson = new Gson();
                            WXpayentity weChatPay = gson.fromJson(data, WXpayentity.class);
                            PayReq request = new PayReq();
                            request.appId = weChatPay.getAppid();
                            request.partnerId = weChatPay.getPartnerid();
                            request.prepayId = weChatPay.getPrepayid();
                            // Fixed package value that WeChat app payments expect, unlike the
                            // other fields, which come from the server.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = weChatPay.getNoncestr();

                            request.timeStamp = weChatPay.getTimestamp();
                            request.sign = weChatPay.getSign();
                            // The WeChat result is not handled in this class; the activity closes
                            // right after handing the request to WeChat.
                            msgApi.sendReq(request);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Also runs when the code is not "1"; that case shows no message.
                    btVipPay.setEnabled(true);
                    break;

                case 5:
                    String msg5 = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + msg5);
                    try {
                        JSONObject object = new JSONObject(msg5);
                        //* 说明密码存在
                        if (object.getInt("code") == 200) {
                            Intent intent = new Intent(VipPayWayActivity.this, PayPassActivity.class);
                            intent.putExtra("PARA", PayPassActivity.PAY);
                            intent.putExtra("order_number", order_number);
                            startActivity(intent);
                            // The password screen receives the order number to complete the wallet
                            // payment, so this screen closes.
                            finish();
                        }
                        //* 密码不存在
                        else if (object.getInt("code") == 201) {
                            ToastUtil.showShort(VipPayWayActivity.this, "还未设置密码！");
                            Intent intent = new Intent(VipPayWayActivity.this, PayPassSetActivity.class);
                            // The outcome returns through onActivityResult.
                            startActivityForResult(intent, Config.ForResultSetPayPassCode);
                        } else {
                            LogUtils.e("其它问题");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    btVipPay.setEnabled(true);
                    break;

                case 6:
                    String tnBody = (String) msg.obj;
                    // Surrounding whitespace is removed before parsing.
                    tnBody = tnBody.trim();
                    try {
                        JSONObject object = new JSONObject(tnBody);
                        if (object.getString("code").equals("1")) {
                            JSONObject data = object.getJSONObject("data");
                            String tn = data.getString("tn");
                            LogUtils.e("银联支付tn:" + tn);
                            String mMode = "00";
                            // The button stays disabled until the UnionPay control returns through
                            // onActivityResult.
                            UPPayAssistEx.startPay(VipPayWayActivity.this, null, null, tn, mMode);//* 正式环境
                        } else {
                            ToastUtil.showShort("获取订单信息失败，请稍后重试");
                            btVipPay.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        btVipPay.setEnabled(true);
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    //* 有可能是返回，有可能是银联回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch tests resultCode, not requestCode, so the set-password branch runs only when
        // the returning screen sets Config.ForResultSetPayPassCode as its result code.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Config.ForResultSetPayPassCode:
                if (null != data) {
                    String result = data.getStringExtra("result");
                    if ("1".equals(result)) {
                        LogUtils.e("已经成功设置了密码");
                    } else {
                        LogUtils.e("设置密码失败");
                    }
                } else {
                    LogUtils.e("设置密码失败");
                }
                break;
        }

        // 处理银联手机支付控件返回的支付结果
        unionPayResult(data);
    }


    //* 回调到这里来 === 正式支付结果返回
    private void unionPayResult(Intent data) {
        // Re-enabled before the null check, so returning with no intent, such as after backing
        // out, still restores the button.
        btVipPay.setEnabled(true);
        if (data == null) {
            return;
        }
        /*
         * 支付控件返回字符串:success、fail、cancel
         *      分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        // Only "success", in any letter case, closes the activity. "fail", "cancel" or a missing
        // extra leave it open, for example when the set-password screen returns without
        // pay_result.
        if (!TextUtils.isEmpty(str)) {
            if (str.equalsIgnoreCase("success")) {
                finish();
            }
        }
    }

}
