/*
 * Lets the user pay a scanned order, identified by the order_number extra, with Alipay, WeChat Pay
 * or the in-app wallet. initData loads the order's service name and price. The radio group sets
 * zf_tag, and the pay button sends a request whose reply reaches the shared handler under a what
 * code chosen for each method. Alipay replies start a background PayTask whose result returns as
 * code 2. WeChat replies become a PayReq for the WeChat app, and the wallet path first checks
 * whether a pay password exists, then moves on to OffLineActivity or to password setup. Code 0
 * reports a network failure for every request.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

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
import com.telribex.reginet.yizhangb.mainUi.entity.WXpayentity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.GetScanOrderDetailJson;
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
     * order_number comes only from the intent. price starts from the intent and is overwritten
     * with the server's price when the order detail reply arrives, so the wallet screen receives
     * the newer value.
     */
    private String order_number, price;
    private IWXAPI msgApi; //微信API

    /**
     * Selected method: 1 Alipay, 2 WeChat, 3 wallet. It starts at 1 to match the Alipay button
     * checked in initView, so the two agree even if no check-change event fires.
     */
    int zf_tag = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_new_pay;
    }

    @Override
    public void getPreIntent() {
        msgApi = MyApp.getWxapi();
        order_number = getIntent().getStringExtra("order_number");
        price = getIntent().getStringExtra("price");
    }

    @Override
    public void initView() {
        initTitleBar("线下支付");
        scanZfRadioG.check(R.id.scan_zfb_bt);
    }

    @Override
    public void initData() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("order_number",order_number);
        LoadDialog.show(this,"正在查询订单信息",false);
        // The reply comes back as handler code 6; the loading dialog shown here is dismissed there
        // or in code 0.
        MyHttpUtils.okHttpUtilsHead(this,stringObjectHashMap,handler,6,0,MyUrl.GetScanOrderDetail);

    }

    @Override
    public void initListener() {
        scanZfRadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves zf_tag unchanged.
                switch (checkedId){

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

    @OnClick(R.id.scan_pay_zfBt)
    public void onViewClicked() {
        // The button stays disabled until a handler case or the catch block below enables it
        // again, which blocks a second payment request while one is in flight.
        scanPayZfBt.setEnabled(false);
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        try {

            if (zf_tag == 1) {
                stringObjectHashMap.put("order_number", order_number);
                stringObjectHashMap.put("pay_way", "ali_pay");
                // Alipay and WeChat use the same endpoint. They differ only in pay_way and in the
                // reply code, 1 versus 3, which sends each reply to different parsing.
                MyHttpUtils.okHttpUtilsHead(this, stringObjectHashMap, handler, 1, 0, MyUrl.ScanPayOrder);
            } else if (zf_tag == 2) {
                stringObjectHashMap.put("order_number", order_number);
                stringObjectHashMap.put("pay_way", "wx_pay");
                MyHttpUtils.okHttpUtilsHead(this, stringObjectHashMap, handler, 3, 0, MyUrl.ScanPayOrder);
            } else if (zf_tag ==  3) { //钱包支付(先验证支付密码是否存在)
                // The wallet request goes to the password-check endpoint with the stored token and
                // no order number; the order number is passed on later, in code 5, to
                // OffLineActivity.
                stringObjectHashMap.put("pay_way", "wallet");
                stringObjectHashMap.put("token", SaveOrDeletePrefrence.look(this, "token"));
                MyHttpUtils.okHttpUtilsHead(this, stringObjectHashMap, handler, 5, 0, MyUrl.GetPwd);
            }
        }catch (Exception e){
            LogUtils.e(e.toString());
            scanPayZfBt.setEnabled(true);
            ToastUtil.showShort("未知错误，请稍后再试");
            LoadDialog.dismiss(this);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    scanPayZfBt.setEnabled(true);
                    ToastUtil.showShort(ScanNewPayActivity.this, "请检查网络");
                    LoadDialog.dismiss(ScanNewPayActivity.this);
                    break;
                case 1: //支付宝支付信息
                    String dingdan = (String) msg.obj;
                    boolean payStarted = false;
                    LogUtils.e("支付宝支付信息 数据"+ dingdan);
                    try {
                        JSONObject jsnew = new JSONObject(dingdan);
                        String code = jsnew.getString("code");

                        if (code.equals("1")) {
                            JSONObject jsnew1 = jsnew.getJSONObject("data");
                            // order_str is the signed order string, handed to the Alipay SDK
                            // unchanged.
                            final String order = jsnew1.getString("order_str");

                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread,
                            // and passing true asks the SDK to show its own loading view. The
                            // result map is posted back to this handler as code 2, so the UI
                            // updates run on the handler's thread.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(ScanNewPayActivity.this);
                                    Map<String, String> result = alipay.payV2(order,true);

                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                            payStarted = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }finally {
                        // Re-enables the button only when the Alipay thread was not started;
                        // otherwise case 2 re-enables it once Alipay returns.
                        if (!payStarted) {
                            scanPayZfBt.setEnabled(true);
                        }
                    }
                    break;
                case 2: //支付宝支付结果
                    scanPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(ScanNewPayActivity.this);
                    // Only resultStatus from the wrapped result map decides the outcome; no other
                    // field is checked here.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("handleMessage: 已经支付成功，支付成功");
                        ToastUtil.showLong(ScanNewPayActivity.this,"支付成功");
                        Intent intent = new Intent(ScanNewPayActivity.this, ScanPaySucessActivity.class);
                        intent.putExtra("pay_way","ali_pay");
                        startActivity(intent);
                        finish();
                    } else {
                        // 6001为用户取消支付，其他值按未知状态提示
                        if (TextUtils.equals(resultStatus, "6001")) {
                            LogUtils.e("handleMessage: 已经取消支付");
                            ToastUtil.showShort(ScanNewPayActivity.this, "支付取消");
                        }else {
                            LogUtils.e("handleMessage: 未知状态");
                            // Any status other than 9000 or 6001 is shown as its raw status
                            // string.
                            ToastUtil.showShort(ScanNewPayActivity.this, resultStatus);
                        }
                    }

                    break;
                case 3://微信支付
                    scanPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(ScanNewPayActivity.this);
                    String wxpay = (String) msg.obj;
                    LogUtils.e("wx支付 结果："+ wxpay);

                    // The marker is saved before the reply is parsed, so it is written even when
                    // the reply code is not 1 and no payment request is sent.
                    SaveOrDeletePrefrence.save(ScanNewPayActivity.this,"wx_return","scan_pay");
                    LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(ScanNewPayActivity.this,"wx_return"));
                    try {
                        JSONObject jsnew1 = new JSONObject(wxpay);
                        String code = jsnew1.getString("code");
                        if (code.equals("1")) {
                            String wechatpay = jsnew1.getString("data");
                            Gson gson = new Gson();
                            WXpayentity weChatPay = gson.fromJson(wechatpay, WXpayentity.class);

                            PayReq request = new PayReq();
                            request.appId =  weChatPay.getAppid();
                            request.partnerId = weChatPay.getPartnerid();
                            request.prepayId = weChatPay.getPrepayid();
                            // Fixed package value that the WeChat SDK expects for app payments.
                            // The other fields, including the sign, are copied from the server's
                            // prepay data.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = weChatPay.getNoncestr();
                            request.timeStamp = weChatPay.getTimestamp();
                            request.sign = weChatPay.getSign();
                            msgApi.sendReq(request);
                            // The activity closes right after handing off to WeChat, so this class
                            // does not handle the outcome of the WeChat payment.
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }finally {
                        scanPayZfBt.setEnabled(true);
                    }
                    break;

                case 5: //检测是否设置了支付密码(钱包支付)
                    scanPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(ScanNewPayActivity.this);
                    String rs5 = (String) msg.obj;
                    LogUtils.e("验证密码是否存在："+ rs5);
                    try {
                        JSONObject jsonObject = new JSONObject(rs5);
                        // Unlike the other replies, this code is compared as an integer. 200 means
                        // a pay password exists, 201 means none is set, and anything else is only
                        // logged.
                        if (jsonObject.getInt("code") == 200) {
                            //如果存在密码的话，跳转到密码输入界面
                            Intent intent = new Intent(ScanNewPayActivity.this, OffLineActivity.class);
                            intent.putExtra("order_number",order_number);
                            intent.putExtra("price",price);
                            intent.putExtra("type","worker");
                            startActivity(intent);
                            finish();
                        } else if (jsonObject.getInt("code") == 201) {
                            ToastUtil.showShort(ScanNewPayActivity.this,"还未设置密码！");
                            Intent intent = new Intent(ScanNewPayActivity.this, PayPassSetActivity.class);
                            // Opens password setup for a result with
                            // Config.ForResultSetPayPassCode. This activity stays open, and its
                            // button is enabled again, so the user can press pay after setting a
                            // password.
                            startActivityForResult(intent, Config.ForResultSetPayPassCode);
                        } else {
                            LogUtils.e("其它问题");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }finally {
                        scanPayZfBt.setEnabled(true);
                    }
                    break;

                case 6: //获取订单详情  （服务名称和价格）
                    scanPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(ScanNewPayActivity.this);
                    String rs6 = (String) msg.obj;
                    LogUtils.e("获取订单详情信息存在：" + rs6);
                    try {
                        JSONObject jsonObject = new JSONObject(rs6);
                        // Here the code is compared as a string, "1" for success. On any other
                        // code the labels keep their layout text.
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            GetScanOrderDetailJson getScanOrderDetailJson = gson.fromJson(rs6, GetScanOrderDetailJson.class);

                            tvScanPayMoney.setText("￥"+ getScanOrderDetailJson.getData().getPrice());
                            // Concatenating with an empty string turns getPrice into the string
                            // kept in price. A price of 12.5 becomes "12.5" and is shown as ￥12.5.
                            price = getScanOrderDetailJson.getData().getPrice() + "";
                            tvScanPayServiceName.setText(getScanOrderDetailJson.getData().getName());
                            LoadDialog.dismiss(ScanNewPayActivity.this);
                        } else {
                            LogUtils.e("其它问题");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }finally {
                        scanPayZfBt.setEnabled(true);
                    }
                    break;
            }
        }
    };
}
