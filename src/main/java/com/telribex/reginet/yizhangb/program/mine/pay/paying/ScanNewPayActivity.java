/*
 * Runs the offline payment screen for a scanned order. It loads the order's name and price from
 * the server, lets the user choose Alipay, WeChat or wallet balance, and starts the chosen
 * payment. Every server reply and the Alipay result arrive as Messages at one Handler, keyed by
 * what: 6 for order details, 1 and 3 for Alipay and WeChat order data, 5 for the wallet password
 * check, 2 for the Alipay outcome, and 0 for a network failure. The pay button is disabled on
 * click and enabled again in these branches, which blocks repeat submissions while a request is
 * pending.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paying;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.scan.entity.GetScanOrderDetailJson;
import com.telribex.reginet.yizhangb.program.mine.pay.entity.WXpayentity;
import com.telribex.reginet.yizhangb.program.mine.pay.paysuccess.PaySuccessScanActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletOffLineActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletPassSetActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.PayResult;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanNewPayActivity extends BaseActivity {
    @BindView(R.id.scan_zfb_bt)
    RadioButton scanZfbBt;
    @BindView(R.id.scan_wx_bt)
    RadioButton scanWxBt;
    @BindView(R.id.scan_wallet_bt)
    RadioButton scanWalletBt;
    @BindView(R.id.scan_zf_radioG)
    RadioGroup scanZfRadioG;
    @BindView(R.id.scan_pay_zfBt)
    TextView scanPayZfBt;
    @BindView(R.id.tv_scan_pay_service_name)
    TextView tvScanPayServiceName;
    @BindView(R.id.tv_scan_pay_money)
    TextView tvScanPayMoney;
    /**
     * Read from the launching Intent. It is sent in the detail, Alipay and WeChat requests and
     * passed on to the wallet screen, but it is not sent in the wallet password check.
     */
    private String order_number;
    /**
     * Starts as the Intent extra and is replaced by the server price in case 6, so the wallet
     * screen gets the server value once details have loaded.
     */
    private String price;
    /**
     * Taken from MyApp in getPreIntent and used only in case 3 to hand the PayReq to WeChat.
     */
    private IWXAPI msgApi;//微信API


    //支付类型 1--支付宝；2--微信；3—余额
    int zf_tag = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_new_pay;
    }

    @Override
    public void getPreIntent() {
        // initData and the pay requests read these fields, so this must run before them for the
        // order number to be present.
        msgApi = MyApp.getWxapi();
        order_number = getIntent().getStringExtra("order_number");
        price = getIntent().getStringExtra("price");
    }

    @Override
    public void initView() {
        initTitleBar("线下支付");
        // Selecting Alipay here keeps the visible choice in step with the default zf_tag of 1.
        scanZfRadioG.check(R.id.scan_zfb_bt);
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_number", order_number);
        // The dialog is not cancelable, so it stays up until case 6 or case 0 dismisses it.
        LoadDialog.show(this, "正在查询订单信息", false);
        // Case 6 of the handler parses this reply and fills in the name and price views.
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 6, 0, MyUrl.GetScanOrderDetail);
    }

    @Override
    public void initListener() {
        //支付方式单选框：记录所选的支付类型
        scanZfRadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id falls to default and leaves the previous zf_tag in place.
                switch (checkedId) {
                    case R.id.scan_zfb_bt:
                        zf_tag = 1;
                        break;
                    case R.id.scan_wx_bt:
                        zf_tag = 2;
                        break;
                    case R.id.scan_wallet_bt:
                        zf_tag = 3;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.scan_pay_zfBt)
    public void onViewClicked() {
        // Disabling the button stops a second tap from sending a duplicate pay request. The
        // handler's branches enable it again.
        scanPayZfBt.setEnabled(false);
        HashMap<String, String> map = new HashMap<>();
        try {
            // Alipay and WeChat call the same ScanPayOrder endpoint. They differ only in pay_way
            // and in the handler case that reads the reply: 1 for Alipay, 3 for WeChat.
            if (zf_tag == 1) {//  支付宝
                map.put("order_number", order_number);
                map.put("pay_way", "ali_pay");
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.ScanPayOrder);
            } else if (zf_tag == 2) {//  微信
                map.put("order_number", order_number);
                map.put("pay_way", "wx_pay");
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 3, 0, MyUrl.ScanPayOrder);
            } else if (zf_tag == 3) {//  余额
                // Choosing the wallet does not pay here. It asks GetPwd, using the saved token,
                // whether a payment password exists, and case 5 then picks the next screen.
                map.put("pay_way", "wallet");
                map.put("token", SaveOrDeletePrefrence.look(ScanNewPayActivity.this, "token"));
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 5, 0, MyUrl.GetPwd);
            }

        } catch (Exception e) {
            LogUtils.e(e.toString());
            scanPayZfBt.setEnabled(true);
            ToastUtil.showShort("未知错误，请稍后再试");
            LoadDialog.dismiss(this);
        }
    }

    //    网络请求及支付结果回调
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://请检查网络
                    scanPayZfBt.setEnabled(true);
                    ToastUtil.showShort(ScanNewPayActivity.this, "请检查网络");
                    LoadDialog.dismiss(ScanNewPayActivity.this);
                    break;
                case 1://支付宝支付信息 数据
                    String data = (String) msg.obj;
                    // Records whether the Alipay thread was launched, so the finally block knows
                    // whether to leave the button disabled.
                    boolean payStarted = false;
                    LogUtils.e("支付宝支付信息 数据" + data);
                    try {
                        JSONObject jsonObject_order = new JSONObject(data);
                        // This endpoint signals success with the string "1", not a number.
                        if (jsonObject_order.getString("code").equals("1")) {
                            String orderInfo = jsonObject_order.getJSONObject("data").getString("order_str");
//                        调取支付宝客户端
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(ScanNewPayActivity.this);
                                    Map result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                            payStarted = true;
                        } else {
                            // Uses the server's message when there is one, otherwise a generic
                            // error text.
                            ToastUtil.showShort(jsonObject_order.optString("message", "未知错误，请稍后再试"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Re-enables the button only when the Alipay thread was not started;
                        // otherwise case 2 re-enables it once Alipay returns.
                        if (!payStarted) {
                            scanPayZfBt.setEnabled(true);
                        }
                    }

                    break;
                case 2://支付宝支付 结果
                    scanPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(ScanNewPayActivity.this);
                    // msg.obj is the Map returned by payV2 in the thread started by case 1.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("handleMessage: 已经支付成功，支付成功");
                        ToastUtil.showLong(ScanNewPayActivity.this, "支付成功");
                        Intent intent = new Intent(ScanNewPayActivity.this, PaySuccessScanActivity.class);
                        intent.putExtra("pay_way", "ali_pay");
                        startActivity(intent);
                        finish();
                    } else {
                        // “6001”代表用户取消支付
                        if (TextUtils.equals(resultStatus, "6001")) {
                            LogUtils.e("handleMessage: 已经取消支付");
                            ToastUtil.showShort(ScanNewPayActivity.this, "支付取消");
                        } else {
                            // 其他值：显示返回的状态码
                            LogUtils.e("handleMessage: 未知状态");
                            // A status other than 9000 or 6001 is shown to the user as the raw
                            // code.
                            ToastUtil.showShort(ScanNewPayActivity.this, resultStatus);
                        }
                    }
                    break;
                case 3://微信支付 信息
                    scanPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(ScanNewPayActivity.this);
                    String wxString = (String) msg.obj;
                    LogUtils.e("wx支付 结果：" + wxString);

                    // The marker "scan_pay" is stored under wx_return before the reply is parsed,
                    // so it is written even when the code is not "1".
                    SaveOrDeletePrefrence.save(ScanNewPayActivity.this, "wx_return", "scan_pay");
                    LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(ScanNewPayActivity.this, "wx_return"));
                    try {
                        JSONObject wxObj = new JSONObject(wxString);
                        if (wxObj.getString("code").equals("1")) {
                            // The data object is mapped by Gson onto WXpayentity, and its fields
                            // are copied one by one into the PayReq.
                            String wx_data = wxObj.getString("data");
                            Gson gson = new Gson();
                            WXpayentity wxpayentity = gson.fromJson(wx_data, WXpayentity.class);

                            final PayReq req = new PayReq();
                            req.appId = wxpayentity.getAppid();
                            req.partnerId = wxpayentity.getPartnerid();
                            req.prepayId = wxpayentity.getPrepayid();
                            // packageValue is a fixed string rather than a value from the server
                            // reply.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = wxpayentity.getNoncestr();
                            req.timeStamp = wxpayentity.getTimestamp();
                            req.sign = wxpayentity.getSign();
                            // After the request is handed to WeChat the activity finishes at once,
                            // so this screen never sees the payment result.
                            msgApi.sendReq(req);
                            finish();
                        }
                    } catch (Error e) {
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        scanPayZfBt.setEnabled(true);
                    }
                    break;
                case 5://验证 用户手机账户的支付密码是否存在
                    scanPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(ScanNewPayActivity.this);
                    String String_paypass = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + String_paypass);
                    JSONObject json_paycode;
                    try {
                        json_paycode = new JSONObject(String_paypass);
                        // Here the code is read as an integer. A 200 opens the wallet payment
                        // screen with order_number, price and type "worker". A 201 sends the user
                        // to set a password, with a request code so a result comes back.
                        if (json_paycode.getInt("code") == 200) {
                            Intent intent = new Intent(ScanNewPayActivity.this, WalletOffLineActivity.class);
                            intent.putExtra("order_number", order_number);
                            intent.putExtra("price", price);
                            intent.putExtra("type", "worker");
                            startActivity(intent);
                            finish();
                        } else if (json_paycode.getInt("code") == 201) {
                            ToastUtil.showShort(ScanNewPayActivity.this, "还未设置密码！");
                            Intent intent = new Intent(ScanNewPayActivity.this, WalletPassSetActivity.class);
                            startActivityForResult(intent, Config.ForResultSetPayPassCode);
                        } else {
                            // Any other code is only logged; the finally block enables the button
                            // again so the user can retry.
                            LogUtils.e("其它问题");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        scanPayZfBt.setEnabled(true);
                    }

                    break;
                case 6://获取订单详情信息
                    scanPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(ScanNewPayActivity.this);
                    String panjdObj = (String) msg.obj;
                    LogUtils.e("获取订单详情信息存在：" + panjdObj);
                    try {
                        JSONObject order_panjdObj = new JSONObject(panjdObj);
                        if (order_panjdObj.getString("code").equals("1")) {
                            // Once the code check passes, the whole reply is parsed again with
                            // Gson into the typed detail object.
                            GetScanOrderDetailJson getScanOrderDetailJson = new Gson().fromJson(panjdObj, GetScanOrderDetailJson.class);
                            // The amount is shown with a "￥" prefix. The price field keeps the
                            // string form of getPrice, so a price of 25 gives "￥25" on screen and
                            // "25" in price.
                            tvScanPayMoney.setText("￥" + getScanOrderDetailJson.getData().getPrice());
                            price = getScanOrderDetailJson.getData().getPrice() + "";
                            tvScanPayServiceName.setText(getScanOrderDetailJson.getData().getName());
                            LoadDialog.dismiss(ScanNewPayActivity.this);
                        } else {
                            LogUtils.e("其它问题");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        scanPayZfBt.setEnabled(true);
                    }

                    break;
                default:
                    break;
            }
        }
    };
}
