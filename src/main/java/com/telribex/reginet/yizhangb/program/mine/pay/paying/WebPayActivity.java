/*
 * Shows a payment order fetched by its order number and pays it through Alipay or WeChat Pay.
 * initData asks the server for the order, and its reply reaches the handler, which fills in the
 * name, amount, fee and their sum. The pay button sends the order id together with the chosen
 * method. The Alipay reply is handed to the Alipay SDK on a worker thread, whose result comes back
 * to the same handler; the WeChat reply becomes a PayReq sent through msgApi. zf_tag, the price
 * strings and serviceType are shared by the radio listener, the handler and paySuccess, and each
 * reply to a pay request re-enables the pay button.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paying;

import android.annotation.SuppressLint;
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
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.scan.entity.RechargeOrderJson;
import com.telribex.reginet.yizhangb.program.mine.pay.entity.WXpayentity;
import com.telribex.reginet.yizhangb.program.mine.pay.paysuccess.PaySuccessWebActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletOffLineActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletPassSetActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.ValueAddedServicesActivity;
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

public class WebPayActivity extends BaseActivity {

    //    参数
    private String order_number;//收款订单号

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

    /**
     * 1 selects Alipay, 2 WeChat and 3 the wallet, as set by the radio listener; it starts at 1 to
     * match the button checked in initView.
     */
    private int zf_tag = 1;
    private IWXAPI msgApi;
    private String all_price;//钱包余额用的
    private String willpay_price;//微信支付用的

    private String pay_name;
    private String formalities_price;

    /**
     * Created on the main thread, so every message is handled there and may touch the views,
     * including the one posted from the Alipay worker thread; msg.what picks the step.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Reached on any failed request, since every call here passes 0 as its failure
                // code; the button is re-enabled even when the detail request, which never
                // disabled it, was the one that failed.
                case 0://请求失败.
                    webPayPayZfBt.setEnabled(true);
                    ToastUtil.showShort(WebPayActivity.this, "请检查网络");
                    LoadDialog.dismiss(WebPayActivity.this);
                    break;
                case 1://获取支付宝支付信息

                    String data = (String) msg.obj;
                    LogUtils.e("支付宝支付信息 数据" + data);
                    try {
                        JSONObject jObj = new JSONObject(data);
                        // code is compared as the string "1"; a missing code throws JSONException
                        // and lands in the catch below.
                        if (jObj.getString("code").equals("1")) {
                            JSONObject data3 = jObj.getJSONObject("data");
                            String order_str = data3.getString("order_str");

                            //开始支付
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    //构造PayTask 对象
                                    PayTask alipay = new PayTask(WebPayActivity.this);
                                    //调用支付接口，获取支付结果
                                    Map<String, String> result = alipay.payV2(order_str, true);
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };

                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            LoadDialog.dismiss(WebPayActivity.this);
                            // On any code other than "1", the server's message is shown, or a
                            // default text if it has none.
                            ToastUtil.showShort(WebPayActivity.this, jObj.optString("message", "未知错误，请稍后再试"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LoadDialog.dismiss(WebPayActivity.this);
                        ToastUtil.showShort(WebPayActivity.this, "未知错误，请稍后再试");
                    } finally {
                        // Runs on the success path too, so the button is enabled again while
                        // Alipay is still open; the dialog stays up until message 2 arrives.
                        webPayPayZfBt.setEnabled(true);
                    }


                    break;
                case 2:
                    webPayPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(WebPayActivity.this);
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    // PayResult reads resultStatus from the map returned by payV2; 9000 leads to
                    // paySuccess, which also closes this screen.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("handleMessage: 已经支付成功，支付成功");
                        paySuccess();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        LogUtils.e("handleMessage: 已经取消支付");
                        ToastUtil.showShort(WebPayActivity.this, "支付取消");
                    } else {
                        LogUtils.e("handleMessage: 未知状态");
                        ToastUtil.showShort(WebPayActivity.this, resultStatus);
                    }
                    break;

                case 3://微信支付
                    webPayPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(WebPayActivity.this);
                    String data2 = (String) msg.obj;
                    LogUtils.e("wx支付 结果：" + data2);
                    // Saved before the reply is parsed, so the flag is set even when the server
                    // returns an error code.
                    SaveOrDeletePrefrence.save(WebPayActivity.this, "wx_return", "web_pay");
                    LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(WebPayActivity.this, "wx_return"));
                    try {
                        JSONObject jObj = new JSONObject(data2);
                        if (jObj.getString("code").equals("1")) {
                            String data1 = jObj.getString("data");

                            WXpayentity wXpayentity = new Gson().fromJson(data1, WXpayentity.class);
                            PayReq request = new PayReq();
                            request.appId = wXpayentity.getAppid();
                            request.partnerId = wXpayentity.getPartnerid();
                            request.prepayId = wXpayentity.getPrepayid();
                            // The package value is fixed text, while the other request fields are
                            // copied unchanged from the server's data.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = wXpayentity.getNoncestr();
                            request.timeStamp = wXpayentity.getTimestamp();
                            request.sign = wXpayentity.getSign();
                            msgApi.sendReq(request);
                        }
                    } catch (Error exception) {

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        webPayPayZfBt.setEnabled(true);
                    }

                    break;
                case 4://得到订单详情

                    LoadDialog.dismiss(WebPayActivity.this);
                    String data6 = (String) msg.obj;
                    LogUtils.e("订单详情：" + data6);
                    try {
                        JSONObject jObj = new JSONObject(data6);
                        if (jObj.getString("code").equals("1")) {
                            // The full reply is mapped with Gson again after the code check; a
                            // null data object would throw and be caught below.
                            RechargeOrderJson rechargeOrderJson = new Gson().fromJson(data6, RechargeOrderJson.class);

                            RechargeOrderJson.DataBean data7 = rechargeOrderJson.getData();
                            // serviceType is kept for paySuccess, which passes it on to
                            // goRecharge.
                            serviceType = data7.getType();

                            pay_name = data7.getRecharge_name();//充值名称
                            tvWebPayName.setText("消费项目：" + pay_name);

                            all_price = data7.getJuhe_price();
                            tvWebPayMoney.setText("￥" + all_price);
                            formalities_price = data7.getService_fee();
                            tvWebPayFormalitiesMoney.setText("￥" + formalities_price);
                            // The payable total is amount plus fee as doubles: "10.00" and "0.50"
                            // give 10.5, stored as "10.5". A non-numeric price throws and is
                            // caught below, leaving willpay_price unset.
                            double price = Double.parseDouble(all_price);
                            double i = Double.parseDouble(formalities_price);
                            willpay_price = String.valueOf(price + i);

                            tvWebPayInsteadMoney.setText("￥" + willpay_price);


                        } else {
                            String data1 = jObj.getString("message");
                            ToastUtil.showShort(data1);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
                case 5://余额支付  验证支付密码
                    webPayPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(WebPayActivity.this);
                    String datas = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + datas);
                    try {
                        JSONObject jObj = new JSONObject(datas);
                        // Here code is read as a number. 200 sends the order amount to the wallet
                        // screen and closes this one; 201 opens password setup.
                        if (jObj.getInt("code") == 200) {//支付密码已存在
                            Intent intent1 = new Intent(WebPayActivity.this, WalletOffLineActivity.class);
                            intent1.putExtra("price", all_price);
                            startActivity(intent1);
                            WebPayActivity.this.finish();
                        } else if (jObj.getInt("code") == 201) {//支付密码不存在
                            ToastUtil.showShort(WebPayActivity.this, "还未设置密码！");//code 201
                            Intent intent = new Intent(WebPayActivity.this, WalletPassSetActivity.class);
                            // Started for a result, so this screen stays open, unlike in the 200
                            // branch.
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
    /**
     * Order type from the detail reply; it stays null if that reply failed, and is then passed to
     * goRecharge as null.
     */
    private String serviceType;

    /**
     * 支付成功啦
     */
    public void paySuccess() {
        try {

            ToastUtil.showShort("支付成功");
            // If the value-added services screen is still open, it takes over the recharge with
            // serviceType; otherwise a plain success screen is started.
            ValueAddedServicesActivity valueAddedServicesActivity = (ValueAddedServicesActivity) ActivityCollector.getActivity(ValueAddedServicesActivity.class);
            LogUtils.e("valueAddedServicesActivity：" + valueAddedServicesActivity);
            if (valueAddedServicesActivity != null) {
                valueAddedServicesActivity.goRecharge(serviceType);
            } else {//直接跳 无法获取该activity
                Intent intent = new Intent(WebPayActivity.this, PaySuccessWebActivity.class);
                //        下面就跳转充值成功界面咯
                startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This screen closes on every outcome, including an exception while switching screens.
            finish();
        }
    }

    public void getPreIntent() {

        // msgApi is read here, before any pay click can use it in message 3.
        msgApi = MyApp.getWxapi();//初始化微信支付
        order_number = getIntent().getStringExtra("order_number");
        if (TextUtils.isEmpty(order_number)) {
            ToastUtil.showShort("参数异常，请稍后再试！");
            // finish only schedules closing; this method still returns normally.
            finish();
        }


    }

    /*
     * 界面初始化
     * */
    public void initView() {

        initTitleBar("收银台");

        // Preselects Alipay, matching zf_tag's starting value of 1.
        webPayZfRadioG.check(R.id.web_pay_zfb_bt);

    }

    //数据初始化
    public void initData() {

        LoadDialog.show(WebPayActivity.this);
        HashMap map = new HashMap<>();
        map.put("orderid", order_number);
        // Codes 4 and 0 choose the handler cases for the order reply and for a failed request.
        MyHttpUtils.okHttpUtilsHead(WebPayActivity.this, map, handler, 4, 0, MyUrl.WebPayDetail);

    }

    //   监听
    public void initListener() {

        webPayZfRadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id not listed leaves zf_tag unchanged.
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


                }


            }
        });

    }

    //    点击事件
    @OnClick(R.id.web_pay_pay_zfBt)
    public void onViewClicked() {
        // Stays disabled until a handler reply or an error re-enables it, so a second tap cannot
        // send a duplicate pay request.
        webPayPayZfBt.setEnabled(false);
        LoadDialog.show(WebPayActivity.this);
        HashMap map = new HashMap<>();

        try {
            // Both methods post to the same endpoint, with pay_way choosing the channel; the reply
            // code 1 or 3 decides how the handler treats the response.
            if (zf_tag == 1) {//支付宝支付
                map.put("orderid", order_number);
                map.put("pay_way", "ali_pay");
                MyHttpUtils.okHttpUtilsHead(WebPayActivity.this, map, handler, 1, 0, MyUrl.PayForbanma);

            } else if (zf_tag == 2) {//微信支付

                // Name and total are saved for WeChat before the request; willpay_price is still
                // null if the order details never loaded.
                SaveOrDeletePrefrence.save(this, "wx_web_pay_name", pay_name);
                SaveOrDeletePrefrence.save(this, "wx_web_pay_money", willpay_price);
                map.put("orderid", order_number);
                map.put("pay_way", "wx_pay");
                MyHttpUtils.okHttpUtilsHead(WebPayActivity.this, map, handler, 3, 0, MyUrl.PayForbanma);


            } else {
                ToastUtil.showShort("未知的支付类型");
                webPayPayZfBt.setEnabled(true);
                LoadDialog.dismiss(WebPayActivity.this);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
            ToastUtil.showShort("未知错误，请稍后再试");
            webPayPayZfBt.setEnabled(true);
            LoadDialog.dismiss(WebPayActivity.this);
        }


    }

    //布局文件
    @Override
    public int getLayoutId() {
        return R.layout.activity_web_pay;
    }


}
