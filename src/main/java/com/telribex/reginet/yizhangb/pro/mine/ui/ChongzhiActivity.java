/*
 * Recharge screen for topping up the wallet. The user picks an amount, either from a three-column
 * grid of tiers loaded from the server or by typing it. The user then chooses Alipay or WeChat and
 * taps pay, which sends the amount to that method's endpoint. One handler routes every reply by
 * its what code: 4 for tiers, 1 for the Alipay order, 2 for the Alipay result, 3 for WeChat
 * parameters and 0 for network errors. An Alipay success opens ChongSuccessActivity with the
 * server order number. For WeChat, the screen only stores markers in preferences and sends the pay
 * request to the WeChat app.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.entity.WXpayentity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.mine.adapter.CongAdapter;
import com.telribex.reginet.yizhangb.pro.mine.entity.YHDWJson;
import com.telribex.reginet.yizhangb.pro.mine.entity.YHDWTextItem;
import com.telribex.reginet.yizhangb.pro.mine.entity.alipayResultJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.PayResult;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

//充值页面
public class ChongzhiActivity extends BaseActivity {

    private TextView chongZfBt;//充值支付按钮
    private EditText chongJineEt;//充值金额
    private RadioGroup chongRadioG;//充值支付方式
    private RecyclerView mRecycleView;

    /**
     * Filled and attached to mRecycleView only when the tier reply arrives in case 4.
     */
    private CongAdapter mAdapter;
    /**
     * Holds the server tiers plus one trailing "其它金额" item, and the click listener relies on that
     * item being last.
     */
    private ArrayList<YHDWTextItem> yhdwTextItems;
    /**
     * Forwarded as the song_jin_e extra when opening ChongSuccessActivity.
     */
    private String money_song;//赠送金额
    /**
     * Holds 1 for Alipay and 2 for WeChat. The radio group listener updates it, and initView
     * pre-checks the Alipay button to match this default.
     */
    private int zf_tag = 1;//默认为支付宝
    /**
     * Shown when pay is tapped. The handler closes it with success() when the server returns code
     * "1" and with error() on a parse failure.
     */
    private LoadToast lt;
    private IWXAPI msgApi;
    /**
     * Set from the server's reply in case 1 and read in case 2, so it carries the server order
     * number across the asynchronous payment.
     */
    private String order_number_zfb;//支付宝返回的订单号

    @Override
    public int getLayoutId() {
        return R.layout.activity_chongzhi;
    }

    @Override
    public void getPreIntent() {
        // The WeChat API object from MyApp, used in case 3 to send the pay request.
        msgApi = MyApp.getWxapi();

        lt = new LoadToast(this);
        lt.setText("正在跳转...");
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);
    }

    @Override
    public void initView() {
        initTitleBar("我的钱包");

        chongJineEt = findViewById(R.id.chong_jine_et);
        chongRadioG = findViewById(R.id.chong_radioG);
        mRecycleView = findViewById(R.id.wallet_youhui_dangwei);

        // Pre-selects Alipay so that the checked button agrees with the initial zf_tag of 1.
        chongRadioG.check(R.id.zfb_chong_bt);
        chongZfBt = findViewById(R.id.chong_zfBt);
        // The amount is sent as typed, so it defaults to 100.00 if the user changes nothing.
        chongJineEt.setText("100.00");

    }

    @Override
    public void initData() {

        mRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is attached only in case 4, so the grid stays empty until the tier request
        // answers with what 4; a failure arrives as what 0.
        mAdapter = new CongAdapter();

        //获取档位列表
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<String, Object>(), handler, 4, 0, MyUrl.Chong_YHDW);


    }

    @Override
    public void initListener() {
        //单选框选择
        chongRadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // An id other than the two buttons leaves zf_tag unchanged.
                switch (i) {
                    case R.id.zfb_chong_bt://支付宝
                        zf_tag = 1;
                        break;
                    case R.id.wx_chong_bt://微信
                        zf_tag = 2;
                        break;
                }
            }
        });
        //点击充值按钮
        chongZfBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading toast is shown before the request so that it covers the wait for the
                // order reply.
                lt.show();
                HashMap<String, String> map = new HashMap<>();
                // The trimmed text is the only parameter. For example, " 50 " is sent as "50".
                map.put("jin_e", chongJineEt.getText().toString().trim());

                if (zf_tag == 1) {//支付宝支付
                    // The Alipay order reply is routed to case 1 of the handler.
                    MyHttpUtils.okHttpUtilsHead(ChongzhiActivity.this, map, handler, 1, 0, MyUrl.Chong_ZFB);

                } else if (zf_tag == 2) {//微信支付
                    // The WeChat order reply is routed to case 3 of the handler.
                    MyHttpUtils.okHttpUtilsHead(ChongzhiActivity.this, map, handler, 3, 0, MyUrl.Chong_WX);

                }
            }
        });

    }

    /**
     * Created on the main thread, so every case may update views. The Alipay worker thread reaches
     * it by sending a message with what 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(ChongzhiActivity.this, "请检查网络！");
                    break;
                case 1://支付宝支付
                    String dingdan = (String) msg.obj;
                    LogUtils.e("json: " + dingdan);
                    try {
                        JSONObject object = new JSONObject(dingdan);
                        LogUtils.e("json信息"+object);
                        String code = object.getString("code");
                        // The code is compared as a string. JSONObject.getString turns a numeric 1
                        // into "1", so both {"code":1} and {"code":"1"} pass.
                        if (code.equals("1")) {
                            LogUtils.e("code等于1");
                            lt.success();
                            JSONObject data = object.getJSONObject("data");
                            // order_string is the signed order handed to Alipay. order_number is
                            // kept for the success screen.
                            final String order = data.getString("order_string");
                            order_number_zfb = data.getString("order_number");
                            // payV2 blocks until the user leaves Alipay, so it runs on its own
                            // thread. Its result map comes back as what 2, and passing true asks
                            // the SDK to show its loading view.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(ChongzhiActivity.this);
                                    Map<String, String> result = alipay.payV2(order, true);
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = result;
                                    LogUtils.e("handleMessage: " + result);
                                    handler.sendMessage(msg);
                                }
                            };
                            //必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                        } else {
                            LogUtils.e("code不等于1");
                            lt.error();
                        }

                    } catch (JSONException e) {
                        lt.error();
                        e.printStackTrace();
                    }
                    break;
                case 3://微信支付
                    String json2 = (String) msg.obj;
                    LogUtils.e("wx调起支付：" + json2);
                    // Saved before the reply is parsed, so the marker is set even when the server
                    // returns an error code.
                    SaveOrDeletePrefrence.save(ChongzhiActivity.this, "wx_return", "chong");
                    LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(ChongzhiActivity.this, "wx_return"));
                    try {
                        JSONObject object = new JSONObject(json2);
                        String code = object.getString("code");
                        if (code.equals("1")) {
                            lt.success();
                            // The data object is read back as JSON text and then mapped by Gson
                            // onto WXpayentity.
                            String data = object.getString("data");
                            Gson gson = new Gson();
                            WXpayentity weChatPay = gson.fromJson(data, WXpayentity.class);
                            final String order_number = weChatPay.getOrder_number();
                            LogUtils.e("订单号：" + order_number);
                            // Stored in preferences because the WeChat result never comes back
                            // through this handler.
                            SaveOrDeletePrefrence.save(ChongzhiActivity.this, "wx_order_number", order_number);//保存微信订单号
                            PayReq payReq = new PayReq();
                            payReq.appId = weChatPay.getAppid();
                            payReq.partnerId = weChatPay.getPartnerid();
                            payReq.prepayId = weChatPay.getPrepayid();
                            // The package value is the fixed string WeChat expects for app
                            // payment. Every other field is copied from the server reply.
                            payReq.packageValue = "Sign=WXPay";
                            payReq.nonceStr = weChatPay.getNoncestr();
                            payReq.timeStamp = weChatPay.getTimestamp();
                            payReq.sign = weChatPay.getSign();
                            // Hands the request to the WeChat app. Nothing in this class waits for
                            // or reads the outcome.
                            msgApi.sendReq(payReq);


                        }

                    } catch (JSONException e) {
                        lt.error();
                        e.printStackTrace();
                    }
                    break;
                case 2://支付宝支付结果
                    // Wraps the map returned by payV2 so the status and result strings can be
                    // read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShort(ChongzhiActivity.this, "支付成功");
                        LogUtils.e("handleMessage: 支付成功");
                        // finish only schedules closing, so the rest of this block still runs and
                        // starts the success screen.
                        finish();//关闭此页面,转入支付成功
                        String result = payResult.getResult();//一堆json格式的字符串
                        LogUtils.e(result);
                        Gson gson = new Gson();
                        // trade_no is parsed but not used. The intent carries order_number_zfb,
                        // which is the number ChongSuccessActivity sends to its detail query.
                        alipayResultJson alipayResultJson = gson.fromJson(result, alipayResultJson.class);
                        String order_number = alipayResultJson.getAlipay_trade_app_pay_response().getTrade_no();
                        String chong_jin_e = alipayResultJson.getAlipay_trade_app_pay_response().getTotal_amount();
                        String chong_time = alipayResultJson.getAlipay_trade_app_pay_response().getTimestamp();
                        LogUtils.e("订单号是: " + order_number_zfb);
                        //跳转至充值成功页面
                        Intent intent = new Intent(ChongzhiActivity.this, ChongSuccessActivity.class);
                        intent.putExtra("order_number", order_number_zfb);
                        intent.putExtra("chong_jin_e", chong_jin_e);
                        intent.putExtra("song_jin_e", money_song);
                        intent.putExtra("chong_time", chong_time);
                        intent.putExtra("chong_way", "支付宝");
                        startActivity(intent);

                    } else if (TextUtils.equals(resultStatus, "6001")) {//用户取消支付
                        ToastUtil.showShort(ChongzhiActivity.this, "取消支付");
                        LogUtils.e("handleMessage: 支付取消");

                    } else {
                        // The raw status code becomes the toast text, so a status of 4000 shows as
                        // "4000".
                        ToastUtil.showShort(ChongzhiActivity.this, resultStatus);
                        LogUtils.e("handleMessage: 支付失败");

                    }
                    break;
                case 4://获取优惠档位
                    String json4 = (String) msg.obj;
                    LogUtils.e("获取优惠档位：" + json4);
                    try {
                        // An empty body skips the whole setup, so no adapter is attached and the
                        // grid stays blank.
                        if (!TextUtils.isEmpty(json4)) {
                            Gson gson = new Gson();
                            YHDWJson textItem = gson.fromJson(json4, YHDWJson.class);

                            yhdwTextItems = new ArrayList<>();
                            yhdwTextItems.addAll(textItem.getData());
                            LogUtils.e("优惠档位数目：" + yhdwTextItems.size());
                            // A custom-amount item with an empty bonus, appended after the server
                            // tiers so it is always the last position.
                            YHDWTextItem yhdwTextItem = new YHDWTextItem();
                            yhdwTextItem.setChong("其它金额");
                            yhdwTextItem.setSong("");
                            yhdwTextItems.add(yhdwTextItem);
                            if (yhdwTextItems.size() == 0) {
                                mRecycleView.setVisibility(View.GONE);
                            }
                            mAdapter.replaceAll(yhdwTextItems);
                            mAdapter.setOnItemClickListener(new CongAdapter.OnItemClickListener() {
                                @Override
                                public void OnItemclick(int position) {
                                    // The last position means a custom amount: the field is reset
                                    // to "0", focused, and the soft keyboard is toggled so the
                                    // user can type.
                                    if (position == yhdwTextItems.size() - 1) {//点击最后一项
                                        chongJineEt.setFocusable(true);
                                        chongJineEt.setFocusableInTouchMode(true);
                                        chongJineEt.requestFocus();
                                        chongJineEt.setText("0");
                                        InputMethodManager inputManager = (InputMethodManager)
                                                getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                                    } else {

                                        // Any other tier copies its chong value into the amount
                                        // field and hides the keyboard.
                                        chongJineEt.setText(yhdwTextItems.get(position).getChong());
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                    }
                                }
                            });

                            mRecycleView.setAdapter(mAdapter);
                        }
                    } catch (Exception e) {
                        LogUtils.e("json格式错误");
                    }

                    break;
            }
        }
    };

}
