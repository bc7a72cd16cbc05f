/*
 * Shows an order's amount and lets the user pay it by Alipay, WeChat, the in-app wallet or
 * UnionPay. The order number and price arrive as intent extras, and the radio group stores the
 * chosen method in zf_tag. When the pay button is tapped, zf_tag picks which server request to
 * send and which message code its reply comes back on. A single Handler takes every reply and
 * starts the matching payment SDK, opens the password screens, or moves to the order detail screen
 * on success. The pay button is disabled while a request is in flight and turned back on along the
 * reply paths that keep this screen open.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RadioButton;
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
import com.telribex.reginet.yizhangb.pro.mine.ui.WDYYDetailActivity;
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

/**
 *
 * 确认支付
 */
public class SurePayActivity extends BaseActivity {

    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.rbtn_sure_pay_zfb)
    RadioButton rbtnSurePayZfb;
    @BindView(R.id.rbtn_sure_pay_wechat)
    RadioButton rbtnSurePayWechat;
    @BindView(R.id.rbtn_sure_pay_wallet)
    RadioButton rbtnSurePayWallet;
    @BindView(R.id.rg_pay_way)
    RadioGroup rgPayWay;
    @BindView(R.id.bt_sure_pay_now)
    Button btSurePayNow;
    /**
     * Amount text from the "price" extra; it is only displayed, never parsed as a number, so
     * "12.50" shows as "￥12.50".
     */
    private String price;
    /**
     * WeChat API handle taken from MyApp; used only by the code 3 reply to send the PayReq.
     */
    private IWXAPI msgApi;
    /**
     * Sent as the request's only field (plus the token for the wallet) and forwarded to the
     * password screen.
     */
    private String order_number;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_pay;
    }

    @Override
    public void getPreIntent() {
        msgApi = MyApp.getWxapi();
        price = getIntent().getStringExtra("price");
        order_number = getIntent().getStringExtra("order_number");
        // Both extras are required; if either is missing the user gets a toast and the screen
        // closes.
        if (price==null||order_number==null){
            ToastUtil.showShort(SurePayActivity.this,"没有获取到订单金额或者订单号！");
            finish();
        }
    }

    @Override
    public void initView() {
        initTitleBar("确认付款");
        tvPayMoney.setText("￥" + price);
    }

    @Override
    public void initData() {
        // Alipay is checked before the listener is attached, so this check does not fire it and
        // zf_tag keeps its default of 1, which already matches.
        rgPayWay.check(R.id.rbtn_sure_pay_zfb);
        rgPayWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the checked button to zf_tag (1 Alipay, 2 WeChat, 3 wallet, 4 UnionPay),
                // which onViewClicked reads. An id outside these cases leaves zf_tag unchanged.
                switch (checkedId) {
                    case R.id.rbtn_sure_pay_zfb:
                        //支付宝
                        zf_tag = 1;
                        break;
                    case R.id.rbtn_sure_pay_wechat:
                        //微信
                        zf_tag = 2;
                        break;
                    case R.id.union_bt:
                        //银联
                        zf_tag = 4;
                        break;
                    case R.id.rbtn_sure_pay_wallet:
                        //钱包
                        zf_tag = 3;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.bt_sure_pay_now)
    public void onViewClicked() {
        // Disabled first so a second tap cannot send a duplicate request; the Handler's reply
        // cases turn it back on.
        btSurePayNow.setEnabled(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_number", order_number);
        try {
            // Each branch passes its own what-code (1, 3, 5 or 8) to MyHttpUtils, and the Handler
            // switches on that code to tell which reply arrived.
            if (zf_tag == 1) {
                MyHttpUtils.okHttpUtils(map, handler, 1, 0, MyUrl.URL + MyUrl.Ser_ZFB);
            } else if (zf_tag == 2) {
                //微信
                MyHttpUtils.okHttpUtils(map, handler, 3, 0, MyUrl.URL + MyUrl.Ser_WX);
            } else if (zf_tag == 3) {
                // Only the wallet path adds the stored login token. Its reply, handled as code 5,
                // reports whether a payment password is set rather than paying.
                map.put("token", SaveOrDeletePrefrence.look(this,"token"));
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 5, 0, MyUrl.GetPwd);
            } else if (zf_tag == 4) {
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 8, 0, MyUrl.Ser_UNION);
            }
        } catch (Exception e) {
            // If building or sending the request throws, the button is re-enabled so the user can
            // retry.
            btSurePayNow.setEnabled(true);
            LogUtils.e(e.toString());
        }
    }

    /**
     * Chosen payment method, 1 by default to match the Alipay button checked in initData; written
     * by the radio listener and read only by onViewClicked.
     */
    private int zf_tag = 1;

    /**
     * Made with the no-argument constructor, so it runs on the thread that creates the activity
     * and its cases can touch views. The Alipay worker thread posts its result back through it as
     * code 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Code 0 is treated as a network failure.
                    ToastUtil.showShort(SurePayActivity.this, "请检查网络");
                    btSurePayNow.setEnabled(true);
                    break;
                case 1:
                    //订单生成 支付宝支付
                    String dingdan = (String) msg.obj;
                    LogUtils.e("订单信息 数据" + dingdan);
                    try {
                        JSONObject object = new JSONObject(dingdan);
                        // Only a code of "1" starts Alipay; any other code, or a parse error, just
                        // reaches the finally block, which re-enables the button.
                        if (object.getString("code").equals("1")) {
                            JSONObject object1 = object.getJSONObject("data");
                            final String order = object1.getString("order_string");
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread,
                            // and its result map is sent back as code 2 to be handled on the
                            // Handler's thread.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(SurePayActivity.this);
                                    //调用支付接口
                                    Map<String, String> result = alipay.payV2(order, true);
                                    //同步返回结果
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
                        // The button comes back as soon as the worker thread is started, before
                        // the payment itself finishes.
                        btSurePayNow.setEnabled(true);
                    }
                    break;
                case 2:
                    //支付宝支付
                    //支付宝返回
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    //解析信息
                    PayResult payResult = new PayResult(result);
                    // 2. 获取resultStatus码
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" is taken as success: it opens the order detail with
                    // order_state 1 and closes this screen. "6001" is taken as a cancel. Any other
                    // status is shown raw, so a status of "4000" appears as the toast text "4000".
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("handleMessage: 已经支付成功，支付成功");
                        ToastUtil.showLong(SurePayActivity.this, "支付成功");
                        Intent intent = new Intent(SurePayActivity.this, WDYYDetailActivity.class);
                        intent.putExtra("order_state", 1);
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        LogUtils.e("handleMessage: 已经取消支付");
                        ToastUtil.showShort(SurePayActivity.this, "支付取消");
                    } else {
                        LogUtils.e("handleMessage: 未知状态");
                        ToastUtil.showShort(SurePayActivity.this, resultStatus);
                    }
                    btSurePayNow.setEnabled(true);
                    break;
                case 3:
                    //微信预付
                    String weixindata = (String) msg.obj;
                    LogUtils.e("wx支付 结果：" + weixindata);
                    // Saved before the reply is parsed, so the flag is set whether or not the
                    // prepay request succeeded.
                    SaveOrDeletePrefrence.save(SurePayActivity.this, "wx_return", "pay");
                    LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(SurePayActivity.this, "wx_return"));
                    try {
                        JSONObject object = new JSONObject(weixindata);
                        String success = object.getString("code");
                        if (success.equals("1")) {
                            // The data field is read as a string and parsed by Gson into
                            // WXpayentity, whose values fill the PayReq. packageValue is the fixed
                            // "Sign=WXPay" rather than a value from the server.
                            String data = object.getString("data");
                            Gson gson = new Gson();
                            WXpayentity weChatPay = gson.fromJson(data, WXpayentity.class);
                            //使用application中的 IMSG支付
                            PayReq request = new PayReq();
                            request.appId = weChatPay.getAppid();
                            request.partnerId = weChatPay.getPartnerid();
                            request.prepayId = weChatPay.getPrepayid();
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = weChatPay.getNoncestr();
                            request.timeStamp = weChatPay.getTimestamp();
                            request.sign = weChatPay.getSign();
                            msgApi.sendReq(request);
                            // This screen closes once the request is handed to WeChat, so no
                            // WeChat payment result is handled in this class.
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        btSurePayNow.setEnabled(true);
                    }
                    break;
                case 5:
                    //验证支付密码是否存在
                    String fkddetail = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + fkddetail);
                    try {
                        JSONObject object = new JSONObject(fkddetail);
                        // Unlike the other replies, this one compares an int code. 200 means a
                        // password exists and opens PayPassActivity in PAY mode with the order
                        // number; 201 means none is set and opens the setup screen for a result.
                        if (object.getInt("code") == 200) {
                            //已经存在  跳转 输入密码界面
                            Intent intent = new Intent(SurePayActivity.this, PayPassActivity.class);
                            intent.putExtra("PARA", PayPassActivity.PAY);
                            intent.putExtra("order_number", order_number);
                            startActivity(intent);
                            finish();
                        } else if (object.getInt("code") == 201) {
                            //未设置密码 跳转到 设置密码界面
                            ToastUtil.showShort(SurePayActivity.this, "还未设置密码！");
                            Intent intent = new Intent(SurePayActivity.this, PayPassSetActivity.class);
                            // Its result comes back through onActivityResult, which does not look
                            // at the request code and passes the data to unionPayResult.
                            startActivityForResult(intent, Config.ForResultSetPayPassCode);
                        } else {
                            LogUtils.e("其它问题");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    btSurePayNow.setEnabled(true);
                    break;
                case 7:
                    //0元支付
                    String zeropay = (String) msg.obj;
                    LogUtils.e("获取0元支付结果：" + zeropay);
                    try {
                        JSONObject object = new JSONObject(zeropay);
                        if (object.getString("code").equals("1")) {
                            LogUtils.e("已经支付成功，支付成功");
                            ToastUtil.showLong(SurePayActivity.this, "支付成功");
                            Intent intent = new Intent(SurePayActivity.this, WDYYDetailActivity.class);
                            intent.putExtra("order_state", 1);
                            startActivity(intent);
                            finish();
                        } else {
                            LogUtils.e("失败" + object.getString("message"));
                            ToastUtil.showShort(SurePayActivity.this, object.getString("message"));
                            btSurePayNow.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        btSurePayNow.setEnabled(true);
                    }
                    break;
                case 8:
                    //银联支付
                    final String yinlian = (String) msg.obj;
                    final String strRet = yinlian.trim();
                    try {
                        JSONObject object = new JSONObject(strRet);
                        String code = object.getString("code");
                        // On code "1", the data.tn value is handed to UPPayAssistEx.startPay with
                        // mode "00". The button stays disabled until unionPayResult runs.
                        if (code.equals("1")) {
                            JSONObject object1 = object.getJSONObject("data");
                            String tn = object1.getString("tn");
                            LogUtils.e("银联支付tn:"+tn);
                            String mMode = "00";//生产
                            // When the code is not "1", the server message is shown and the
                            // button is re-enabled.
                            UPPayAssistEx.startPay(SurePayActivity.this, null, null, tn, mMode);
                        } else {
                            ToastUtil.showShort(SurePayActivity.this, object.getString("message"));
                            btSurePayNow.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        // A malformed reply re-enables the button so the user can try again.
                        btSurePayNow.setEnabled(true);
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    /**
     * Runs for every activity result whatever the request code, including the password setup
     * started from case 5.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //银联 返回
        unionPayResult(data);
    }

    /**
     * Re-enables the button first, then reads the "pay_result" extra. "success" in any letter case
     * opens the order detail with order_state 1 and closes this screen; "fail", "cancel" or an
     * empty value leave the user here to choose again. A null intent returns early.
     */
    private void unionPayResult(Intent data) {
        btSurePayNow.setEnabled(true);
        if (data == null) {
            return;
        }
        String str = data.getExtras().getString("pay_result");
        if (!TextUtils.isEmpty(str)) {
            if (str.equalsIgnoreCase("success")) {
                Intent intent = new Intent(this, WDYYDetailActivity.class);
                intent.putExtra("order_state", 1);
                startActivity(intent);
                finish();
            } else if (str.equalsIgnoreCase("fail")) {
            } else if (str.equalsIgnoreCase("cancel")) {
            }
        }
    }
}
