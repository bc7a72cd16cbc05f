/*
 * Shows an order number and price passed in by Intent and lets the user pay that order by Alipay,
 * WeChat or wallet password. The radio group keeps zf_tag in step with the chosen method. The pay
 * button disables itself and posts the order number to a server URL picked by zf_tag, and the
 * reply is handled by the shared handler under what 1, 3 or 5. Case 1 runs the Alipay SDK on a
 * worker thread, which posts its result back as what 2. Case 3 sends a WeChat PayReq, and case 5
 * routes to password entry or password setup. Every handler case ends with the pay button enabled
 * again.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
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
import com.telribex.reginet.yizhangb.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.entity.WXpayentity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.mine.ui.PayPassActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.PayPassActivity0;
import com.telribex.reginet.yizhangb.pro.mine.ui.PayPassSetActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.XXDJActivity;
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

/**
 * 欣仙 支付
 */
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
     * Starts at 1 to match the Alipay button that initView checks. The checked-change listener
     * updates it, and onViewClicked reads it to pick which request to send.
     */
    private int zf_tag = 1;//1支付宝，2微信，3钱包
    /**
     * Read from the launching Intent. It is shown on screen, sent in every pay request and
     * forwarded to the password screen in case 5, and it is null if the extra is absent.
     */
    private String order_number;
    private String price;
    /**
     * Taken from MyApp in getPreIntent and used only in handler case 3 to send the WeChat pay
     * request.
     */
    private IWXAPI msgApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xinxian_pay;
    }

    @Override
    public void getPreIntent() {
        order_number = getIntent().getStringExtra("order_number");
        price = getIntent().getStringExtra("price");
        MyApp application = (MyApp) getApplication();
        msgApi = MyApp.getWxapi();
    }

    @Override
    public void initView() {
        initTitleBar("确认付款");
        // Checking Alipay here matches zf_tag's starting value of 1, so the request sent matches
        // the visible selection even if the user never touches the group.
        zfRadioG.check(R.id.xinxian_zfb_bt);
        // Closes the XinxianOrderActivity instance that ActivityCollector still holds, if there is
        // one, so going back from here does not return to it.
        Activity activity1 = ActivityCollector.getActivity(XinxianOrderActivity.class);
        if (activity1 != null) {
            activity1.finish();
        }
    }

    @Override
    public void initData() {
        xinxianPayOrdNum.setText(order_number);
        // The price string is shown after a currency sign, so "12.50" displays as "￥ 12.50", and a
        // missing extra shows as "￥ null".
        xinxianOrderPrice.setText("￥ " + price);
    }

    @Override
    public void initListener() {
        zfRadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Any other id leaves zf_tag at its previous value.
                switch (i) {
                    case R.id.xinxian_zfb_bt:
                        zf_tag = 1;
                        break;
                    case R.id.xinxian_wx_bt:
                        zf_tag = 2;
                        break;
                    case R.id.xinxian_wallet_bt:
                        zf_tag = 3;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.xinxian_pay_zfBt)
    public void onViewClicked() {
        // Disabled before the request so repeated taps cannot send a second one while the first is
        // pending. Each handler case turns it back on.
        xinxianPayZfBt.setEnabled(false);
        LogUtils.e("订单号是：" + order_number);
        HashMap<String, String> map = new HashMap<>();
        map.put("order_number", order_number);
        // The third argument is the what value the reply is handled under: 1 for Alipay, 3 for
        // WeChat and 5 for the wallet password check. The wallet path uses the head variant, which
        // also takes this activity.
        if (zf_tag == 1)
            MyHttpUtils.okHttpUtils(map, handler, 1, 0, MyUrl.XxOrderAliPay);
        else if (zf_tag == 2)
            MyHttpUtils.okHttpUtils(map, handler, 3, 0, MyUrl.XxOrderWechatPay);
        else if (zf_tag == 3)
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 5, 0, MyUrl.GetPwd);
    }

    /**
     * Reacts only when resultCode equals Config.ForResultSetPayPassCode, which is expected from
     * PayPassSetActivity opened in case 5. A "result" extra of "1" is logged as success, and
     * anything else or a null Intent is logged as failure. Nothing else happens here, so the user
     * must tap pay again to continue.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Config.ForResultSetPayPassCode:
                if (data != null) {
                    String result = data.getStringExtra("result");
                    if ("1".equals(result))
                        LogUtils.e("已经成功设置了密码");
                    else
                        LogUtils.e("设置密码失败");
                } else
                    LogUtils.e("设置密码失败");
                break;
        }
    }

    /**
     * Created on the activity's thread with no looper argument, so every case runs on the UI
     * thread and may touch views, including the Alipay result posted from the worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Handled as a network failure: the user is told to check the network and the
                // button is enabled so they can retry.
                case 0:
                    ToastUtil.showShort(XinxianPayActivity.this, "请检查网络");
                    xinxianPayZfBt.setEnabled(true);
                    break;
                // Expects JSON with code "1" and data.order_string. With any other code nothing is
                // started, and only the button is re-enabled.
                case 1:
                    String dingdan = (String) msg.obj;
                    LogUtils.e("订单信息 数据" + dingdan);
                    try {
                        JSONObject object = new JSONObject(dingdan);
                        String code1 = object.getString("code");
                        if (code1.equals("1")) {
                            final JSONObject object1 = object.getJSONObject("data");
                            final String order = object1.getString("order_string");
                            // payV2 waits until the Alipay flow ends, so it is called off the UI
                            // thread. Its result map is posted back as what 2 and read by case 2.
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
                        // This runs once the order reply is parsed, so the button comes back while
                        // the Alipay flow is still open, and it also comes back after a JSON
                        // error.
                        xinxianPayZfBt.setEnabled(true);
                    }
                    break;
                case 2:
                    // The result map is wrapped in PayResult to read its status string, which the
                    // branches below compare by exact text.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" is handled as success: a toast is shown, XXDJActivity opens
                    // and this screen closes. "6001" is handled as cancel, and any other status is
                    // shown raw in a toast.
                    if (TextUtils.equals(resultStatus, "9000")) {//  判断支付状态
                        LogUtils.e("handleMessage: 已经支付成功，支付成功");
                        ToastUtil.showLong(XinxianPayActivity.this, "支付成功");
                        Intent intent = new Intent(XinxianPayActivity.this, XXDJActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {// 判断支付状态
                        LogUtils.e("handleMessage: 已经取消支付");
                        ToastUtil.showShort(XinxianPayActivity.this, "支付取消");
                    } else {
                        LogUtils.e("handleMessage: 未知状态");
                        ToastUtil.showShort(XinxianPayActivity.this, resultStatus);
                    }
                    xinxianPayZfBt.setEnabled(true);
                    break;
                case 3:
                    String json2 = (String) msg.obj;
                    LogUtils.e("wx支付 结果：" + json2);
                    // The value "xx_pay" is stored under the preference key "wx_return" before the
                    // reply is parsed, whatever code the reply carries.
                    SaveOrDeletePrefrence.save(XinxianPayActivity.this, "wx_return", "xx_pay");
                    LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(XinxianPayActivity.this, "wx_return"));
                    try {
                        JSONObject object = new JSONObject(json2);
                        String code = object.getString("code");
                        // On code "1", the data object is parsed by Gson into WXpayentity and
                        // copied field by field into a PayReq, with packageValue fixed to
                        // "Sign=WXPay".
                        if (code.equals("1")) {
                            String data = object.getString("data");
                            Gson gson = new Gson();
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
                            // The screen closes right after sendReq, so it is gone before WeChat
                            // returns any result. Any code other than "1" leaves the screen open.
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    xinxianPayZfBt.setEnabled(true);
                    break;
                case 5://验证密码是否存在
                    String msg5 = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + msg5);
                    try {
                        JSONObject object = new JSONObject(msg5);
                        // Code 200 opens PayPassActivity0 in PAY mode with the order number and
                        // closes this screen. Code 201 opens PayPassSetActivity for a result,
                        // which onActivityResult handles. Other codes are only logged.
                        if (object.getInt("code") == 200) {
                            Intent intent = new Intent(XinxianPayActivity.this, PayPassActivity0.class);
                            intent.putExtra("PARA", PayPassActivity.PAY);//支付流程
                            intent.putExtra("order_number", order_number);
                            XinxianPayActivity.this.startActivity(intent);
                            XinxianPayActivity.this.finish();
                        } else if (object.getInt("code") == 201) {
                            ToastUtil.showShort(XinxianPayActivity.this, "还未设置密码！");
                            Intent intent = new Intent(XinxianPayActivity.this, PayPassSetActivity.class);
                            startActivityForResult(intent, Config.ForResultSetPayPassCode);
                        } else {
                            LogUtils.e("其它问题");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Case 5 re-enables the pay button, so after a 201 or any other reply the user
                    // can tap pay again on this screen.
                    xinxianPayZfBt.setEnabled(true);
                    break;
            }
        }
    };
}
