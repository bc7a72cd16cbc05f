/*
 * Shows an order number and price passed in by intent and lets the user pay by Alipay, WeChat or
 * wallet. The radio group sets zf_tag, and the pay button sends the order number to the endpoint
 * for that method. Replies arrive on the handler under the what code given with each request.
 * Alipay's order string is paid on a worker thread whose result comes back as what 2, and WeChat's
 * reply becomes a PayReq sent through the application's shared API object. The wallet path checks
 * for a pay password before opening the password screen. The pay button stays disabled while a
 * request is in flight and is re-enabled in each reply case.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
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
import com.telribex.reginet.yizhangb.program.mine.pay.entity.WXpayentity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletPassSetActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletPayPassActivity;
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

public class XinxianPayActivity extends BaseActivity {


    @BindView(R.id.title_bar_back_iv)
    ImageView titleBarBackIv;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.xinxian_pay_ordNum)
    TextView xinxianPayOrdNum;
    @BindView(R.id.xinxian_pay_ordtittle)
    TextView xinxianPayOrdtittle;
    @BindView(R.id.xinxian_order_price)
    TextView xinxianOrderPrice;
    @BindView(R.id.xinxian_zfb_bt)
    RadioButton xinxianZfbBt;
    @BindView(R.id.xinxian_wx_bt)
    RadioButton xinxianWxBt;
    @BindView(R.id.xinxian_wallet_bt)
    RadioButton xinxianWalletBt;
    @BindView(R.id.xinxian_zf_radioG)
    RadioGroup zfRadioG;
    @BindView(R.id.xinxian_pay_zfBt)
    TextView xinxianPayZfBt;

    /**
     * Selected payment method: 1 Alipay, 2 WeChat, 3 wallet. It starts at 1 to match the radio
     * button checked in initView.
     */
    private int zf_tag = 1;
    private IWXAPI msgApi;
    private String order_number,price;
    @Override
    public void getPreIntent() {
        // Both values stay Strings; price is only displayed, never parsed as a number.
        order_number = getIntent().getStringExtra("order_number");
        price = getIntent().getStringExtra("price");

        MyApp app = (MyApp) getApplication();
        // The WeChat API object is taken from the application object rather than created here, and
        // case 3 uses it to send the pay request.
        msgApi = app.getWxapi();

    }

    @Override
    public void initView() {
        initTitleBar("确认付款");
        zfRadioG.check(R.id.xinxian_zfb_bt);

        // Closes the order screen if ActivityCollector still holds it, so leaving this screen does
        // not return to the order already submitted.
        Activity a = ActivityCollector.getActivity(XinxianOrderActivity.class);
        if(a != null) {
            a.finish();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xinxian_pay;
    }

    @Override
    public void initData() {
        xinxianPayOrdNum.setText(order_number);
        // The shown price gets a yen sign and a space as prefix, e.g. "25.00" becomes "￥ 25.00";
        // case 5 later passes this displayed text on as money.
        xinxianOrderPrice.setText("￥ " +price);

    }

    @Override
    public void initListener() {
        //选择支付方式
        zfRadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Ids other than the three payment buttons leave zf_tag unchanged.
                switch (i) {
                    case R.id.xinxian_zfb_bt://支付宝支付
                        zf_tag = 1;
                        break;
                    case R.id.xinxian_wx_bt://微信支付
                        zf_tag = 2;
                        break;
                    case R.id.xinxian_wallet_bt://钱包支付
                        zf_tag = 3;
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @OnClick(R.id.xinxian_pay_zfBt)
    public void onViewClicked() {
        // The button is disabled first so repeated taps cannot send duplicate pay requests; each
        // handler case below re-enables it.
        xinxianPayZfBt.setEnabled(false);
        //按所选支付方式请求支付
        LogUtils.e("订单号是：" + order_number);
        HashMap<String, String> map = new HashMap<>();
        map.put("order_number", order_number);
        if(zf_tag == 1) {
            // The fourth argument is the what code of the reply handled below: 1 for Alipay, 3 for
            // WeChat and 5 for the wallet password check. Case 0 shows a network error.
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.XxOrderAliPay);
        } else if(zf_tag == 2) {
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 3, 0, MyUrl.XxOrderWechatPay);
        } else if(zf_tag == 3) {
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 5, 0, MyUrl.GetPwd);
        }
    }


    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            // The handler is created during activity construction on the main thread, so every
            // case runs there and may touch views.
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(XinxianPayActivity.this, "请检查网络");
                    xinxianPayZfBt.setEnabled(true);
                    break;
                case 1:
                    String ob1;
                    ob1 = (String) msg.obj;
                    LogUtils.e("订单信息 数据" + ob1);
                    try {
                        JSONObject yue_object = new JSONObject(ob1);
                        // Only code "1" starts payment; any other code, or a parse error, just
                        // re-enables the button.
                        if (yue_object.getString("code").equals("1")) {

                            final JSONObject object = yue_object.getJSONObject("data");
                            final String order = object.getString("order_string");
                            // payV2 waits until the user leaves the Alipay screen, so it runs on
                            // its own thread and posts its result map back as what 2.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(XinxianPayActivity.this);
                                    Map<String, String> result = alipay.payV2(order, true);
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
                        // The finally block re-enables the button as soon as the reply is parsed,
                        // before the Alipay thread reports back.
                        xinxianPayZfBt.setEnabled(true);
                    }
                    break;
                case 2:
                    // The result status decides the outcome: 9000 is treated as success and opens
                    // XXDJActivity, 6001 as cancelled, and any other status is shown to the user
                    // as is.
                    String pay_status = new PayResult((Map<String, String>) msg.obj).getResultStatus();
                    if (TextUtils.equals(pay_status, "9000")) {
                        LogUtils.e("handleMessage: 已经支付成功，支付成功");
                        ToastUtil.showLong(XinxianPayActivity.this, "支付成功");
                        Intent utilIn = new Intent(XinxianPayActivity.this, XXDJActivity.class);
                        startActivity(utilIn);
                        finish();
                    } else if (TextUtils.equals(pay_status, "6001")) {
                        LogUtils.e("handleMessage: 已经取消支付");
                        ToastUtil.showShort(XinxianPayActivity.this, "支付取消");
                    } else {
                        LogUtils.e("handleMessage: 未知状态");
                        ToastUtil.showShort(XinxianPayActivity.this, pay_status);
                    }

                    xinxianPayZfBt.setEnabled(true);
                    break;

                case 3:
                    String ob;
                    ob = (String) msg.obj;
                    LogUtils.e("wx支付 结果：" + ob);
                    // The marker is saved before sendReq, so it is already stored by the time any
                    // code that reads wx_return runs after the WeChat payment.
                    SaveOrDeletePrefrence.save(XinxianPayActivity.this, "wx_return", "xx_pay");//填入保存内容
                    LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(XinxianPayActivity.this, "wx_return"));

                    try {
                        JSONObject yue_object = new JSONObject(ob);
                        if (yue_object.getString("code").equals("1")) {

                            final String object = yue_object.getString("data");

                            // data is read as a raw string and mapped by Gson onto WXpayentity,
                            // whose fields fill the PayReq one to one.
                            WXpayentity zxr_entity = new Gson().fromJson(object, WXpayentity.class);
                            PayReq req = new PayReq();
                            req.appId = zxr_entity.getAppid();
                            req.partnerId = zxr_entity.getPartnerid();
                            req.prepayId = zxr_entity.getPrepayid();
                            // packageValue is the fixed value the WeChat SDK expects for app
                            // payments, not a value taken from the reply.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = zxr_entity.getNoncestr();
                            req.timeStamp = zxr_entity.getTimestamp();
                            req.sign = zxr_entity.getSign();
                            msgApi.sendReq(req);

                            // The activity finishes right after handing off to WeChat, so the
                            // WeChat result is not handled here.
                            finish();

                        }

                    } catch (Error e) {
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    xinxianPayZfBt.setEnabled(true);
                    break;

                case 5:
                    String ob5;
                    ob5 = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + ob5);

                    try {
                        JSONObject object = new JSONObject(ob5);
                        // Here code is read as an int: 200 means a pay password exists, 201 means
                        // none is set yet, and anything else is only logged.
                        if (object.getInt("code") == 200) {
                            Intent intent = new Intent(XinxianPayActivity.this, WalletPayPassActivity0.class);
                            intent.putExtra("PARA", WalletPayPassActivity.PAY);
                            intent.putExtra("order_number", order_number);
                            // The money extra is the displayed text with its prefix, e.g. "￥
                            // 25.00", not the raw price.
                            intent.putExtra("money", xinxianOrderPrice.getText().toString() +"");
                            startActivity(intent);
                            finish();


                        } else if (object.getInt("code") == 201) {
                            ToastUtil.showShort(XinxianPayActivity.this, "还未设置密码！");
                            Intent intent = new Intent(XinxianPayActivity.this, WalletPassSetActivity.class);
                            // The set-password screen is opened for a result; onActivityResult
                            // only logs the outcome, so paying still takes another tap on the pay
                            // button.
                            startActivityForResult(intent, Config.ForResultSetPayPassCode);
                        } else {
                            LogUtils.e("其它问题");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    xinxianPayZfBt.setEnabled(true);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The set-password screen is expected to return Config.ForResultSetPayPassCode as its
        // result code. Within that case, result "1" is logged as success, and anything else,
        // including no data at all, is logged as failure.
        if (resultCode == Config.ForResultSetPayPassCode) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if ("1".equals(result)) {
                    LogUtils.e("已经成功设置了密码");
                } else {
                    LogUtils.e("设置密码失败");
                }
            } else {
                LogUtils.e("设置密码失败");
            }
        }
    }

}
