/*
 * Collects an amount and a payment method, asks the server for a payment order, and hands the
 * reply to Alipay, WeChat Pay or the wallet-password flow. A click in onViewClicked disables the
 * pay button, shows the loading dialog and posts a request. Its reply comes back through the
 * shared handler under a what code tied to the method: 1 for Alipay, 3 for WeChat and 5 for the
 * wallet password check, with 0 passed alongside each as the failure code. Each handler case
 * re-enables the button, dismisses the dialog and moves on to the next screen or SDK call. The
 * chosen method lives in zf_tag, which the radio group listener keeps in step.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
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
import com.telribex.reginet.yizhangb.mainUi.entity.WXpayentity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.mine.ui.PayPassSetActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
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

public class ScanPayActivity extends BaseActivity {


    @BindView(R.id.et_scan_pay_money)
    EditText etScanPayMoney;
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
    //支付方式
    int zf_tag = 1;
    //微信支付
    private IWXAPI msgApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_pay;
    }

    @Override
    public void getPreIntent() {
        // This WeChat API object is used only in handler case 3, to send the built PayReq.
        msgApi = MyApp.getWxapi();
    }

    @Override
    public void initView() {
        // The group is checked to the Alipay button and zf_tag already starts at 1, so the two
        // agree even if this check fires before initListener attaches its listener.
        initTitleBar("线下支付");
        //支付方式 默认选支付宝支付
        scanZfRadioG.check(R.id.scan_zfb_bt);
        //设置金额输入框样式  最多2位小数
        CommonUtil.setPriceMode(etScanPayMoney, 2);
    }

    @Override
    public void initListener() {
        //支付方式监听
        scanZfRadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to zf_tag (1 Alipay, 2 WeChat, 3 wallet); onViewClicked
                // branches on this value, and an id outside these three leaves it unchanged.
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
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The what value tells which request or step produced msg.obj: 0 network failure, 1
            // Alipay order reply, 2 Alipay SDK result, 3 WeChat order reply, 5 wallet password
            // check.
            switch (msg.what) {
                // The failure code given with every request in onViewClicked, so it must undo that
                // method's disabled button and dialog.
                case 0:
                    scanPayZfBt.setEnabled(true);
                    ToastUtil.showShort(ScanPayActivity.this, "请检查网络");
                    LoadDialog.dismiss(ScanPayActivity.this);
                    break;
                case 1:
                    //支付宝支付
                    String dingdan = (String) msg.obj;
                    LogUtils.e("支付宝支付信息 数据" + dingdan);
                    try {
                        // The reply is expected to look like
                        // {"code":"1","data":{"order_str":...}}. A missing key makes getString or
                        // getJSONObject throw JSONException, which the catch reports as an unknown
                        // error.
                        JSONObject object = new JSONObject(dingdan);
                        // Only code "1" starts payment. Any other code dismisses the dialog and
                        // shows an error, and the button is still re-enabled in finally.
                        if (object.getString("code").equals("1")) {
                            JSONObject dataObject = object.getJSONObject("data");
                            final String order = dataObject.getString("order_str");
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 blocks until the user leaves the Alipay flow, so it
                                    // runs on its own thread. Its result map is posted back as
                                    // what 2, so the outcome is handled on the main thread.
                                    PayTask alipay = new PayTask(ScanPayActivity.this);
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
                            LoadDialog.dismiss(ScanPayActivity.this);
                            ToastUtil.showShort(ScanPayActivity.this, "未知错误，请稍后再试");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LoadDialog.dismiss(ScanPayActivity.this);
                        ToastUtil.showShort(ScanPayActivity.this, "未知错误，请稍后再试");
                    } finally {
                        // When payment has started, the loading dialog is still showing here and
                        // is dismissed in case 2.
                        scanPayZfBt.setEnabled(true);
                    }
                    break;
                case 2:
                    //支付宝支付回调信息提取
                    scanPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(ScanPayActivity.this);
                    // PayResult wraps the map returned by payV2. Status "9000" is treated as
                    // success and "6001" as cancel, and any other status string is shown to the
                    // user as it is.
                    PayResult result = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = result.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("handleMessage: 已经支付成功，支付成功");
                        ToastUtil.showLong(ScanPayActivity.this, "支付成功");
                        // The price is read again from the input field at this moment and passed
                        // on with the fixed "ali_pay" code, which ScanPaySucessActivity turns into
                        // a label.
                        Intent intent = new Intent(ScanPayActivity.this, ScanPaySucessActivity.class);
                        intent.putExtra("price", CommonUtil.getText(etScanPayMoney));
                        intent.putExtra("pay_way", "ali_pay");
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        LogUtils.e("handleMessage: 已经取消支付");
                        ToastUtil.showShort(ScanPayActivity.this, "支付取消");
                    } else {
                        LogUtils.e("handleMessage: 未知状态");
                        ToastUtil.showShort(ScanPayActivity.this, resultStatus);
                    }
                    break;
                case 3:
                    //微信支付信息
                    scanPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(ScanPayActivity.this);
                    String json = (String) msg.obj;
                    LogUtils.e("wx支付 结果：" + json);
                    //保存微信返回值
                    SaveOrDeletePrefrence.save(ScanPayActivity.this, "wx_return", "scan_pay");
                    LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(ScanPayActivity.this, "wx_return"));
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getString("code").equals("1")) {
                            String data = object.getString("data");
                            Gson gson = new Gson();
                            // The data field is mapped onto WXpayentity by Gson. packageValue is
                            // the constant "Sign=WXPay" that WeChat Pay app requests use, and the
                            // other fields come from the server.
                            WXpayentity weChatPay = gson.fromJson(data, WXpayentity.class);
                            PayReq request = new PayReq();
                            request.appId = weChatPay.getAppid();
                            request.partnerId = weChatPay.getPartnerid();
                            request.prepayId = weChatPay.getPrepayid();
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = weChatPay.getNoncestr();
                            request.timeStamp = weChatPay.getTimestamp();
                            request.sign = weChatPay.getSign();
                            msgApi.sendReq(request);
                            // The screen closes as soon as the request is handed to WeChat,
                            // without waiting for the payment outcome.
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        scanPayZfBt.setEnabled(true);
                    }
                    break;
                case 5:
                    //判断是否有支付密码
                    scanPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(ScanPayActivity.this);
                    String response = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        // Here the code is read as an int, unlike the string "1" checked in cases
                        // 1 and 3. Codes other than 200 and 201 are only logged.
                        if (object.getInt("code") == 200) {
                            //有密码 进入线下支付
                            Intent intent = new Intent(ScanPayActivity.this, OffLineActivity.class);
                            intent.putExtra("price", CommonUtil.getText(etScanPayMoney));
                            startActivity(intent);
                            finish();
                        } else if (object.getInt("code") == 201) {
                            //还未设置密码
                            ToastUtil.showShort(ScanPayActivity.this, "还未设置密码！");

                            Intent intent = new Intent(ScanPayActivity.this, PayPassSetActivity.class);
                            // Config.ForResultSetPayPassCode is the request code that tags the
                            // result coming back from the password-setting screen.
                            startActivityForResult(intent, Config.ForResultSetPayPassCode);
                        } else {
                            //其它问题
                            LogUtils.e("其它问题");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        scanPayZfBt.setEnabled(true);
                    }
                    break;
            }
        }
    };

    @OnClick(R.id.scan_pay_zfBt)
    public void onViewClicked() {
        //点击支付按钮  不能为0元支付
        if (CommonUtil.hasText(etScanPayMoney)) {
            // The text is compared literally against "0" and "0.0" only.
            if ("0".equals(CommonUtil.getText(etScanPayMoney)) || "0.0".equals(CommonUtil.getText(etScanPayMoney))) {
                ToastUtil.showShort("您不能进行0元支付");
            } else {
                // The button is disabled and the dialog shown before the request. Each handler
                // case and the catch below turn them back.
                scanPayZfBt.setEnabled(false);
                LoadDialog.show(this);
                Map<String, String> map = new HashMap<>();
                try {
                    if (zf_tag == 1) {
                        //支付宝支付
                        map.put("price", CommonUtil.getText(etScanPayMoney));
                        map.put("pay_way", "ali_pay");
                        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.ScanPay);
                    } else if (zf_tag == 2) {
                        //微信支付
                        map.put("price", CommonUtil.getText(etScanPayMoney));
                        map.put("pay_way", "wx_pay");
                        //保存支付金额
                        SaveOrDeletePrefrence.save(ScanPayActivity.this, "wx_scan_pay_money", CommonUtil.getText(etScanPayMoney));
                        MyHttpUtils.okHttpUtilsHead(this, map, handler, 3, 0, MyUrl.ScanPay);
                    } else if (zf_tag == 3) {
                        //钱包支付
                        //判断有无设置了支付密码 没有的话 进入设置支付密码页面
                        map.put("pay_way", "wallet");
                        map.put("token", SaveOrDeletePrefrence.look(this, "token"));
                        MyHttpUtils.okHttpUtilsHead(this, map, handler, 5, 0, MyUrl.GetPwd);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    scanPayZfBt.setEnabled(true);
                    ToastUtil.showShort("未知错误，请稍后再试");
                    LoadDialog.dismiss(this);
                }

            }
        } else {
            ToastUtil.showShort("请输入金额");
        }
    }
}
