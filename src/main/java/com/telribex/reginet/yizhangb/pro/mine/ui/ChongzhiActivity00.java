/*
 * Pays a top-up amount by Alipay, WeChat or UnionPay, depending on the radio choice recorded in
 * zf_tag (1, 2 or 3). The confirm button is disabled and posts the amount to a method-specific
 * URL. The reply comes back to the handler as message 1, 3 or 4, and message 0 means a network
 * failure; each of these cases re-enables the button. The Alipay order is paid on a background
 * thread that posts its result back as message 2. The WeChat order becomes a PayReq sent through
 * the app's IWXAPI. The UnionPay order is started with a transaction number, and its result
 * arrives in onActivityResult. Alipay and UnionPay success open ChongSuccessActivity0.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.entity.WXpayentity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.mine.entity.alipayResultJson;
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

public class ChongzhiActivity00 extends BaseActivity {


    @BindView(R.id.tv_chong_jine)
    TextView tvChongJine;
    @BindView(R.id.chong_radioG)
    RadioGroup chongRadioG;
    @BindView(R.id.tv_chong_zf)
    TextView tvChongZf;

    /**
     * Amount string passed unchanged from ChongzhiActivity0; it is shown on screen and posted as
     * jin_e.
     */
    private String money;
    /**
     * Starts at 1, matching the Alipay button that initView checks.
     */
    private int zf_tag=1;
    private IWXAPI msgApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chongzhi00;
    }

    @Override
    public void getPreIntent() {
        msgApi= MyApp.getWxapi();

        money=getIntent().getStringExtra("money");
    }

    @Override
    public void initView() {
        initTitleBar("支付");
        chongRadioG.check(R.id.zfb_chong_bt);
        tvChongJine.setText("￥"+money);
    }

    @Override
    public void initListener() {
        chongRadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any other checked id leaves zf_tag unchanged.
                switch (checkedId){
                    case R.id.zfb_chong_bt:
                        zf_tag=1;
                        break;
                    case R.id.wx_chong_bt:
                        zf_tag=2;
                        break;
                    case R.id.union_bt:
                        zf_tag=3;
                        break;
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    String dingdan = (String) msg.obj;
                    LogUtils.e("json: " + dingdan);
                    try {

                        JSONObject object = new JSONObject(dingdan);
                        LogUtils.e("json信息" + object);
                        // Only code "1" proceeds to payment; other codes are just logged, and a
                        // missing key throws JSONException into the catch below.
                        if (object.getString("code").equals("1")) {
                            LogUtils.e("code等于1");
                            JSONObject object1 = object.getJSONObject("data");
                            final String order = object1.getString("order_string");
                            // payV2 runs on its own thread, and its result map is handed back
                            // through the handler as message 2 so the toast and navigation run on
                            // the main thread.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(ChongzhiActivity00.this);
                                    Map<String, String> result = alipay.payV2(order, true);
                                    // This local msg shadows the handler's parameter of the same
                                    // name.
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = result;
                                    LogUtils.e("handleMessage: " + result);
                                    handler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            LogUtils.e("code不等于1");
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs whether parsing succeeded or threw, so a bad order reply never
                        // leaves the button disabled.
                        tvChongZf.setEnabled(true);
                    }
                    break;

                case 2:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShort(ChongzhiActivity00.this, "支付成功");
                        LogUtils.e("handleMessage: " + "支付成功");
                        finish();
                        String result = payResult.getResult();
                        LogUtils.e(result);
                        Gson gson=new Gson();
                        alipayResultJson json=gson.fromJson(result,alipayResultJson.class);
                        json.getAlipay_trade_app_pay_response().getTrade_no();
                        json.getAlipay_trade_app_pay_response().getTotal_amount();
                        json.getAlipay_trade_app_pay_response().getTimestamp();

                        // finish() only schedules the close, so this success screen still starts
                        // from here.
                        Intent intent=new Intent(ChongzhiActivity00.this,ChongSuccessActivity0.class);
                        startActivity(intent);

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.showShort(ChongzhiActivity00.this, "取消支付");
                        LogUtils.e("handleMessage: " + "支付取消");
                    } else {
                        // Any status other than 9000 or 6001 is shown raw in the toast.
                        ToastUtil.showShort(ChongzhiActivity00.this, resultStatus);
                        LogUtils.e("handleMessage: " + "支付失败");
                    }

                    break;
                case 0:
                    ToastUtil.showShort(ChongzhiActivity00.this, "请检查网络！");
                    tvChongZf.setEnabled(true);
                    break;

                case 3:
                    String json2 = (String) msg.obj;
                    LogUtils.e("wx调起支付：" + json2);
                    // The WeChat outcome is not handled anywhere in this activity, so the marker
                    // and order number are kept in preferences, where they outlive it.
                    SaveOrDeletePrefrence.save(ChongzhiActivity00.this,"wx_return","chong");
                    LogUtils.e("保存微信返回值为："+ SaveOrDeletePrefrence.look(ChongzhiActivity00.this,"wx_return"));
                    try {
                        JSONObject object = new JSONObject(json2);
                        if (object.getString("code").equals("1")) {
                            String data = object.getString("data");
                            Gson gson = new Gson();
                            WXpayentity weChatPay = gson.fromJson(data, WXpayentity.class);
                            String order_number = weChatPay.getOrder_number();
                            LogUtils.e("订单号：" + order_number);
                            SaveOrDeletePrefrence.save(ChongzhiActivity00.this,"wx_order_number",order_number);

                            PayReq request = new PayReq();
                            request.appId = weChatPay.getAppid();
                            request.partnerId = weChatPay.getPartnerid();
                            request.prepayId = weChatPay.getPrepayid();
                            // Fixed package value; every other field of the request comes from the
                            // server's data object.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = weChatPay.getNoncestr();
                            request.timeStamp = weChatPay.getTimestamp();
                            request.sign = weChatPay.getSign();
                            msgApi.sendReq(request);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        tvChongZf.setEnabled(true);
                    }
                    break;
                case 4:

                        // Trimmed before parsing so surrounding whitespace does not break the JSON
                        // reader.
                        String tnBody = ((String) msg.obj).trim();
                        try {
                            JSONObject object = new JSONObject(tnBody);
                            if (object.getString("code").equals("1")) {
                                JSONObject data=object.getJSONObject("data");

                                String tn = data.getString("tn");
                                LogUtils.e("银联支付tn:"+tn);
                                String mMode = "00";
                                // Mode is passed as "00"; the outcome returns to onActivityResult
                                // below.
                                UPPayAssistEx.startPay(ChongzhiActivity00.this, null, null, tn, mMode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            tvChongZf.setEnabled(true);
                        }

                    break;
            }
        }
    };

    @OnClick(R.id.tv_chong_zf)
    public void onViewClicked() {
        // Disabled so repeated taps cannot create duplicate orders; each handler case for a server
        // reply or network failure turns it back on.
        tvChongZf.setEnabled(false);
        HashMap params = new HashMap<>();
        params.put("jin_e", money);

        if (zf_tag == 1) {//支付宝
            MyHttpUtils.okHttpUtilsHead(this, params, handler, 1,0, MyUrl.Chong_ZFB);
        } else if(zf_tag==2){
            MyHttpUtils.okHttpUtilsHead(this, params, handler, 3,0,MyUrl.Chong_WX);
        }else if(zf_tag==3){
            MyHttpUtils.okHttpUtilsHead(this,params,handler,4,0,MyUrl.Chong_UNION);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        unionPayResult(data);
    }

    private void unionPayResult(Intent data) {
        if (data != null) {

            String str = data.getExtras().getString("pay_result");
            if (!TextUtils.isEmpty(str)) {
                // Compared case-insensitively; only success acts, while fail and cancel fall
                // through with no effect.
                if (str.equalsIgnoreCase("success")) {
                    Intent intent=new Intent(ChongzhiActivity00.this,ChongSuccessActivity0.class);
                    startActivity(intent);

                } else if (str.equalsIgnoreCase("fail")) {
                } else if (str.equalsIgnoreCase("cancel")) {
                }
            }
        }
    }
}
