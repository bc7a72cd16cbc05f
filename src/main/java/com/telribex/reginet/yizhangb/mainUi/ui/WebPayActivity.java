/*
 * Shows a recharge order's cashier page and pays it through Alipay or WeChat Pay. On start it
 * reads the order number from the intent, requests the order details, and fills in the item name,
 * amount, fee and total from the reply. The radio group sets zf_tag, and the pay button reads it
 * to choose which request to send. Every server reply and the Alipay result come back to one
 * Handler keyed by msg.what. Alipay takes two steps: the server returns an order string, which is
 * paid on a worker thread whose result is posted back as what 2. The pay button is disabled while
 * a request is in flight and re-enabled once its reply is handled.
 */
package com.telribex.reginet.yizhangb.mainUi.ui;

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
import com.telribex.reginet.yizhangb.constant.Config;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.mainUi.entity.RechargeOrderJson;
import com.telribex.reginet.yizhangb.mainUi.entity.WXpayentity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.OffLineActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.PayPassSetActivity;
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

/**
 * 收银台，支付充值订单
 */
public class WebPayActivity extends BaseActivity {

    @BindView(R.id.tv_web_pay_name)
    TextView tvWebPayName;
    @BindView(R.id.tv_web_pay_money)
    TextView tvWebPayMoney;
    @BindView(R.id.tv_web_pay_formalities_money)
    TextView tvWebPayFormalitiesMoney;
    @BindView(R.id.tv_web_pay_instead_money)
    TextView tvWebPayInsteadMoney;
    @BindView(R.id.web_pay_zfb_bt)
    RadioButton webPayZfbBt;
    @BindView(R.id.web_pay_wx_bt)
    RadioButton webPayWxBt;
    @BindView(R.id.web_pay_wallet_bt)
    RadioButton webPayWalletBt;
    @BindView(R.id.web_pay_zf_radioG)
    RadioGroup webPayZfRadioG;
    @BindView(R.id.web_pay_pay_zfBt)
    TextView webPayPayZfBt;
    private String order_number;//订单号
    /**
     * WeChat API object taken from MyApp in getPreIntent; its only use here is sending the PayReq
     * in case 3.
     */
    private IWXAPI msgApi;
    /**
     * Selected payment method, set by the radio listener: 1 Alipay, 2 WeChat, 3 wallet. It starts
     * at 1 to match the Alipay button checked in initView.
     */
    private int zf_tag = 1;
    /**
     * Filled from the order-detail reply: all_price is the order amount, formalities_price the
     * service fee, willpay_price their sum and pay_name the item name. All stay null until that
     * reply has been parsed.
     */
    private String all_price,formalities_price,willpay_price,pay_name;



    @Override
    public int getLayoutId() {
        return R.layout.activity_web_pay;
    }

    @Override
    public void getPreIntent() {
        msgApi = MyApp.getWxapi();
        order_number = getIntent().getStringExtra("order_number");
        // A missing or empty order number cannot be paid, so the page shows a toast and closes.
        if (TextUtils.isEmpty(order_number)) {
            ToastUtil.showShort("参数异常，请稍后再试！");
            finish();
        }
    }


    @Override
    public void initView() {
        initTitleBar("收银台");
        webPayZfRadioG.check(R.id.web_pay_zfb_bt);
    }

    @Override
    public void initData() {
        // The dialog is dismissed by the handler in case 4 or case 0.
        LoadDialog.show(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", order_number);
        // The order id goes in the map under "orderid"; passing the handler and 4 routes the reply
        // to the handler's case 4.
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 4, 0, MyUrl.WebPayDetail);
    }

    @Override
    public void initListener() {
        webPayZfRadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves zf_tag unchanged.
                switch (checkedId) {
                    case R.id.web_pay_zfb_bt:
                        zf_tag = 1;
                        break;
                    case R.id.web_pay_wx_bt:
                        zf_tag = 2;
                        break;
                    case R.id.web_pay_wallet_bt:
                        zf_tag = 3;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // what: 0 网络失败, 1 支付宝下单, 2 支付宝支付结果, 3 微信下单, 4 订单详情, 5 支付密码验证
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that builds the activity, the
        // main thread, so every case may touch views directly.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    LogUtils.e("支付宝支付信息 数据" + result);
                    try {
                        JSONObject object = new JSONObject(result);
                        // The Alipay order step signals success with the string code "1"; any
                        // other code dismisses the dialog and shows the server's message.
                        if (object.getString("code").equals("1")) {
                            JSONObject jsonObject = object.getJSONObject("data");
                            final String order = jsonObject.getString("order_str");
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                            // Its result map is posted back as what 2, where the dialog that is
                            // still showing gets dismissed.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(WebPayActivity.this);
                                    Map<String, String> result = alipay.payV2(order, true);
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            LoadDialog.dismiss(WebPayActivity.this);
                            ToastUtil.showShort(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LoadDialog.dismiss(WebPayActivity.this);
                        ToastUtil.showShort("未知错误，请稍后再试");
                    } finally {
                        // Runs on every path, so the button becomes usable again as soon as the
                        // payment thread starts, not when it finishes.
                        webPayPayZfBt.setEnabled(true);
                    }
                    break;
                case 3:
                    webPayPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(WebPayActivity.this);
                    String re = (String) msg.obj;
                    LogUtils.e("wx支付 结果：" + re);
                    //保存微信支付的返回为微信支付回调使用
                    SaveOrDeletePrefrence.save(WebPayActivity.this, "wx_return", "web_pay");
                    LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(WebPayActivity.this, "wx_return"));
                    try {
                        JSONObject jsonObject = new JSONObject(re);
                        String code = jsonObject.getString("code");
                        // Only code "1" builds a request; other codes and parse failures leave the
                        // page open with no message.
                        if (code.equals("1")) {
                            String data = jsonObject.getString("data");
                            Gson gson = new Gson();
                            // Fields of the data object are copied one by one into a WeChat
                            // PayReq, and "Sign=WXPay" is the fixed package value the WeChat SDK
                            // expects for app payments.
                            WXpayentity wXpayentity = gson.fromJson(data, WXpayentity.class);
                            PayReq request = new PayReq();
                            request.appId = wXpayentity.getAppid();
                            request.partnerId = wXpayentity.getPartnerid();
                            request.prepayId = wXpayentity.getPrepayid();
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = wXpayentity.getNoncestr();
                            request.timeStamp = wXpayentity.getTimestamp();
                            request.sign = wXpayentity.getSign();
                            msgApi.sendReq(request);
                            // The page closes right after sending the request, so it never sees
                            // the WeChat result itself.
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        webPayPayZfBt.setEnabled(true);
                    }
                    break;
                case 4:
                    LoadDialog.dismiss(WebPayActivity.this);
                    String s = (String) msg.obj;
                    LogUtils.e("订单详情："+s);
                    try {
                        JSONObject object = new JSONObject(s);
                        // Success here is also the string code "1", and the whole reply string,
                        // not just data, is parsed into RechargeOrderJson.
                        if (object.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            RechargeOrderJson orderJson = gson.fromJson(s, RechargeOrderJson.class);
                            RechargeOrderJson.DataBean data = orderJson.getData();
                            pay_name = data.getRecharge_name();
                            tvWebPayName.setText("消费项目："+pay_name);
                            all_price = data.getJuhe_price();
                            tvWebPayMoney.setText("￥"+all_price);
                            formalities_price = data.getService_fee();
                            tvWebPayFormalitiesMoney.setText("￥"+formalities_price);
                            // The total is the two amounts parsed as doubles, summed and turned
                            // into text. For example, 100 and 1.5 give "101.5", while 100 and 0
                            // give "100.0". A missing or non-numeric amount throws before the
                            // total is set.
                            willpay_price =  Double.parseDouble(data.getJuhe_price())+Double.parseDouble(data.getService_fee())+"";
                            tvWebPayInsteadMoney.setText("￥"+willpay_price);

                        } else {
                            String message = object.getString("message");
                            ToastUtil.showShort(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    webPayPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(WebPayActivity.this);
                    // The map returned by payV2 is wrapped in PayResult so its resultStatus can be
                    // read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Status 9000 opens the success page, 6001 is reported as a cancel, and any
                    // other status is shown raw in a toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("handleMessage: 已经支付成功，支付成功");
                        ToastUtil.showLong(WebPayActivity.this, "支付成功");
                        Intent intent = new Intent(WebPayActivity.this, WebPaySuccessActivity.class);
                        // Passes all_price, the order amount without the service fee, plus
                        // "ali_pay", which the success page maps to its Alipay label.
                        intent.putExtra("price", all_price);
                        intent.putExtra("pay_way", "ali_pay");
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        LogUtils.e("handleMessage: 已经取消支付");
                        ToastUtil.showShort(WebPayActivity.this, "支付取消");
                    } else {
                        LogUtils.e("handleMessage: 未知状态");
                        ToastUtil.showShort(WebPayActivity.this, resultStatus);
                    }
                    break;
                case 0:
                    webPayPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(WebPayActivity.this);
                    ToastUtil.showShort(WebPayActivity.this, "请检查网络");
                    break;
                case 5:
                    webPayPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(WebPayActivity.this);
                    String res = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + res);
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        // This reply uses integer codes 200 and 201 rather than the string "1";
                        // any other code is only logged.
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            //已设置支付密码
                            Intent intent = new Intent(WebPayActivity.this, OffLineActivity.class);
                            intent.putExtra("price", all_price);
                            startActivity(intent);
                            finish();
                        } else if (code == 201) {//用户未设置密码
                            ToastUtil.showShort(WebPayActivity.this, "还未设置密码！");
                            Intent intent = new Intent(WebPayActivity.this, PayPassSetActivity.class);
                            // Opened for a result under the request code
                            // Config.ForResultSetPayPassCode.
                            startActivityForResult(intent, Config.ForResultSetPayPassCode);
                        } else {
                            LogUtils.e("其它问题");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        webPayPayZfBt.setEnabled(true);
                    }
                    break;
            }
        }
    };


    @OnClick(R.id.web_pay_pay_zfBt)
    public void onViewClicked() {
        // Disabled first so repeated taps cannot send a second order request; the handler or the
        // failure branches below re-enable it.
        webPayPayZfBt.setEnabled(false);
        LoadDialog.show(this);
        HashMap<String, String> map = new HashMap<>();
        try {
            // Alipay and WeChat post to the same URL and differ only in pay_way and in the what
            // code, 1 or 3, that their reply is routed to.
            if (zf_tag == 1) {
                map.put("orderid", order_number);
                map.put("pay_way", "ali_pay");
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.WebPayForRecharge);
            } else if (zf_tag == 2) {
                // The item name and total are stored under fixed keys before the request goes out,
                // since case 3 closes this page once the WeChat request is sent.
                SaveOrDeletePrefrence.save(this,"wx_web_pay_name",pay_name);
                SaveOrDeletePrefrence.save(this,"wx_web_pay_money",willpay_price);
                map.put("orderid", order_number);
                map.put("pay_way", "wx_pay");
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 3, 0, MyUrl.WebPayForRecharge);
            } else {
                ToastUtil.showShort("未知的支付类型");
                webPayPayZfBt.setEnabled(true);
                LoadDialog.dismiss(this);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
            ToastUtil.showShort("未知错误，请稍后再试");
            webPayPayZfBt.setEnabled(true);
            LoadDialog.dismiss(this);
        }
    }

}
