/*
 * Runs a checkout screen for one order. It loads the order and its usable coupons from the server,
 * shows the list, member and payable prices, and pays through Alipay, WeChat, a wallet password
 * flow, UnionPay or a zero-amount confirmation. Every shown request goes through MyHttpUtils with
 * a what code, and its reply comes back to the single handler, whose switch on that code drives
 * the next step. The price strings and order_number are shared state: they are read from the
 * intent first, then replaced by the order-detail and coupon-price replies. When the order detail
 * has is_q equal to "1", the screen is locked to UnionPay and asks for a card number before
 * paying.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.telribex.reginet.yizhangb.mainUi.entity.OrderDetailJson;
import com.telribex.reginet.yizhangb.program.mine.pay.entity.WXpayentity;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponsSelectActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.mine.entity.CanUseCouponjson;
import com.telribex.reginet.yizhangb.pro.mine.entity.PriceCalcJson;
import com.telribex.reginet.yizhangb.pro.mine.ui.PayPassActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.PayPassSetActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.WDYYDetailActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.PayResult;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CarCleanPayActivity extends BaseActivity {

    /**
     * ButterKnife binds these views from R.layout.activity_pay_unify. The union_bt button has no
     * field and is reached only by its id.
     */
    @BindView(R.id.title_bar_back_iv)
    ImageView titleBarBackIv;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.pay_orderNum)
    TextView payOrderNum;
    @BindView(R.id.pay_ordertitle)
    TextView payOrdertitle;
    @BindView(R.id.pay_member_price)
    TextView payMemberPrice;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.tv_paying)
    TextView tvPaying;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.zfb_bt)
    RadioButton zfbBt;
    @BindView(R.id.wx_bt)
    RadioButton wxBt;
    @BindView(R.id.wallet_bt)
    RadioButton walletBt;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.ll_youhuiquan)
    LinearLayout llYouhuiquan;
    /**
     * WeChat API handle taken from MyApp in getPreIntent. It is used only in case 3, to send the
     * prepared PayReq.
     */
    private IWXAPI msgApi;

    /**
     * Order key sent with every request. It is set from the intent, then overwritten by the
     * order-detail reply and by each coupon price recalculation, so later payments use the
     * server's latest value.
     */
    private String order_number;
    /**
     * Prices are kept as decimal strings and reparsed with Double.parseDouble where they are used,
     * so a null or non-numeric value throws at that point. This one is the list price and the
     * fallback for memberPrice.
     */
    private String price;
    /**
     * Amount actually to pay. A value of zero makes submit_order ask for confirmation instead of
     * using the chosen method.
     */
    private String finalPrice;
    /**
     * Member price, shown as the order price and used as the base for the discount shown.
     */
    private String memberPrice;
    private String tittle;

    /**
     * The handler is created during construction on the main thread, so handleMessage runs there
     * and may touch views. msg.obj is the raw reply string in every case except 2, where it is the
     * Alipay result map.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:     //接口访问失败
                    ToastUtil.showShort("请检查网络");
                    // Re-enabling submit lets the user retry after the failed request.
                    tvSubmitOrder.setEnabled(true);
                    break;
                case 1:     //支付宝支付」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」
                    // A usable reply has code "1" and data.order_string, the signed order string
                    // that PayTask takes.
                    String dingdan = (String) msg.obj;
                    LogUtils.e("订单信息 数据" + dingdan);
                    try {
                        JSONObject object = new JSONObject(dingdan);
                        if (object.getString("code").equals("1")) {
                            JSONObject object1 = object.getJSONObject("data");
                            final String order = object1.getString("order_string");

                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // PayTask.payV2 blocks until the Alipay flow ends. Its result
                                    // map is posted back as what 2 so that views are only updated
                                    // on the main thread.
                                    PayTask alipay = new PayTask(CarCleanPayActivity.this);
                                    Map<String, String> result = alipay.payV2(order, true);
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
                            ToastUtil.showShort(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block re-enables submit on every outcome of this case,
                        // including a JSONException.
                        tvSubmitOrder.setEnabled(true);
                    }
                    break;
                case 2:     //支付宝支付」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」」
                    // A resultStatus of "9000" is treated as paid and "6001" as cancelled. Any
                    // other status is shown raw to the user.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("handleMessage: 已经支付成功，支付成功");
                        ToastUtil.showLong(CarCleanPayActivity.this, "支付成功");
                        // On success the order detail screen opens with order_state 1, and finish
                        // removes the checkout from the back stack.
                        Intent intent = new Intent(CarCleanPayActivity.this, WDYYDetailActivity.class);
                        intent.putExtra("order_state", 1);
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        LogUtils.e("handleMessage: 已经取消支付");
                        ToastUtil.showShort(CarCleanPayActivity.this, "支付取消");
                    } else {
                        LogUtils.e("handleMessage: 未知状态");
                        ToastUtil.showShort(CarCleanPayActivity.this, resultStatus);
                    }
                    tvSubmitOrder.setEnabled(true);
                    break;
                case 3:     //微信支付
                    String json2 = (String) msg.obj;
                    LogUtils.e("wx支付 结果：" + json2);
                    // The "wx_return" preference is written as "pay" before the reply is parsed,
                    // so it is set even when the server reports a failure.
                    SaveOrDeletePrefrence.save(CarCleanPayActivity.this, "wx_return", "pay");
                    LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(CarCleanPayActivity.this, "wx_return"));
                    try {
                        JSONObject object = new JSONObject(json2);
                        if (object.getString("code").equals("1")) {
                            String data = object.getString("data");
                            Gson gson = new Gson();
                            // The data object is mapped onto WXpayentity and copied into PayReq
                            // field by field. packageValue is the fixed literal the WeChat SDK
                            // takes for app payments.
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
                            // The activity finishes right after sendReq, so this screen does not
                            // handle the WeChat outcome.
                            finish();
                        } else {
                            ToastUtil.showShort(object.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        tvSubmitOrder.setEnabled(true);
                    }
                    break;
                case 4:     //计算价格后返回的最终支付价格
                    // Reply from GetBespeakPrice, which onActivityResult requests after a coupon
                    // is chosen or cleared.
                    String msg4 = (String) msg.obj;
                    LogUtils.e("计算价格中：：：：" + msg4);
                    try {
                        JSONObject object = new JSONObject(msg4);
                        if (object.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            // On code "1" the whole reply is parsed again with Gson. reckon_price
                            // becomes finalPrice, and the returned order_number replaces the local
                            // one.
                            PriceCalcJson priceCalcJson = gson.fromJson(msg4, PriceCalcJson.class);
                            finalPrice = priceCalcJson.getData().getReckon_price() + "";
                            order_number = priceCalcJson.getData().getOrder_number() + "";
                            LogUtils.e("reckon_price === " + finalPrice);
                            tvPaying.setText("￥" + finalPrice);
                            // The discount is memberPrice minus finalPrice, rounded to one
                            // decimal. For example, "45.0" and "40.0" give round(50.0) = 50, then
                            // 50 / 10f = 5.0, shown as -￥5.0. A zero difference shows the
                            // no-coupon text instead.
                            float temp = Math.round((Double.parseDouble(memberPrice) - Double.parseDouble(finalPrice)) * 10) / 10f;
                            if (temp != 0) {
                                payMemberPrice.setText("-￥" + temp);
                            } else {
                                payMemberPrice.setText("暂未选择优惠券");
                            }
                        } else {
                            LogUtils.e("计算价格中出现其它问题");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:     //判断支付密码是否存在的问题
                    // Codes are read as ints here. 200 means a password exists and opens
                    // PayPassActivity in pay mode with the order number. 201 means none is set and
                    // opens PayPassSetActivity for a result.
                    String msg5 = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + msg5);
                    try {
                        JSONObject object = new JSONObject(msg5);
                        if (object.getInt("code") == 200) {
                            Intent intent = new Intent(CarCleanPayActivity.this, PayPassActivity.class);
                            intent.putExtra("PARA", PayPassActivity.PAY);
                            intent.putExtra("order_number", order_number);
                            startActivity(intent);
                            finish();
                        } else if (object.getInt("code") == 201) {
                            ToastUtil.showShort(CarCleanPayActivity.this, "还未设置密码！");
                            Intent intent = new Intent(CarCleanPayActivity.this, PayPassSetActivity.class);
                            // The result returns under Config.ForResultSetPayPassCode and is only
                            // logged, so the user must tap submit again to pay.
                            startActivityForResult(intent, Config.ForResultSetPayPassCode);
                        } else {
                            LogUtils.e("其它问题");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        tvSubmitOrder.setEnabled(true);
                    }
                    break;
                case 6:     //返回可用的优惠券
                    String json6 = (String) msg.obj;
                    LogUtils.e("获取可用优惠券：" + json6);
                    try {
                        JSONObject object = new JSONObject(json6);
                        // Code "100" carries a server price and message instead of a coupon list.
                        // The coupon row is then disabled, so the picker cannot open.
                        if (object.getString("code").equals("100")) {
                            JSONObject object1 = object.getJSONObject("data");
                            String price_first = object1.getString("price");
                            tvPaying.setText(price_first + "");
                            payMemberPrice.setText("" + object.getString("message"));
                            llYouhuiquan.setClickable(false);
                            llYouhuiquan.setEnabled(false);
                        } else if (object.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            // Code "1" lists usable coupons. They are appended to youhuiBeen,
                            // whose order defines the positions the picker returns.
                            CanUseCouponjson canUseCouponjson = gson.fromJson(json6, CanUseCouponjson.class);
                            if (canUseCouponjson.getData().size() == 0) {
                                payMemberPrice.setText("暂无可用优惠券");
                                llYouhuiquan.setEnabled(false);
                            } else {
                                youhuiBeen.addAll(canUseCouponjson.getData());
                            }
                        } else {
                            LogUtils.e("获取可用优惠券失败");
                            ToastUtil.showShort(CarCleanPayActivity.this, object.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e("获取可用优惠券失败");
                        ToastUtil.showShort(CarCleanPayActivity.this, "获取优惠券失败");
                    }
                    break;
                case 7:    //0元支付
                    // Reply from ZeroOrder after the user confirms a zero amount. On success it
                    // takes the same route as a paid Alipay order.
                    String json7 = (String) msg.obj;
                    LogUtils.e("获取0元支付结果：" + json7);
                    try {
                        JSONObject object = new JSONObject(json7);
                        if (object.getString("code").equals("1")) {
                            LogUtils.e("已经支付成功，支付成功");
                            ToastUtil.showLong(CarCleanPayActivity.this, "支付成功");
                            Intent intent = new Intent(CarCleanPayActivity.this, WDYYDetailActivity.class);
                            intent.putExtra("order_state", 1);
                            startActivity(intent);
                            finish();
                        } else {
                            LogUtils.e("失败" + object.getString("message"));
                            ToastUtil.showShort(CarCleanPayActivity.this, object.getString("message"));
                            tvSubmitOrder.setEnabled(true);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        tvSubmitOrder.setEnabled(true);
                    }
                    break;
                case 8:      //银联支付
                    // Reply from Ser_UNION. Code "1" must carry data.tn, the transaction number
                    // handed to UPPayAssistEx.startPay. The plug-in's outcome is read from
                    // pay_result in unionPayResult.
                    final String tnBody = ((String) msg.obj).trim();
                    try {
                        JSONObject object = new JSONObject(tnBody);
                        if (object.getString("code").equals("1")) {
                            JSONObject data = object.getJSONObject("data");
                            String tn = data.getString("tn");
                            LogUtils.e("银联支付tn:" + tn);
                            String mMode = "00";    //正式环境用的
                            UPPayAssistEx.startPay(CarCleanPayActivity.this, null, null, tn, mMode);
                        } else {
                            tvSubmitOrder.setEnabled(true);
                            ToastUtil.showShort(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        tvSubmitOrder.setEnabled(true);
                        e.printStackTrace();
                    } finally {
                        // LoadDialog is dismissed on every outcome because this case also ends the
                        // card-check chain, which runs under a loading dialog.
                        LoadDialog.dismiss(CarCleanPayActivity.this);
                    }
                    break;
                case 9:     //得到服务的订单信息
                    // Reply to the order-detail request from initView. Only when is_q is "1" are
                    // the prices, number and title taken from the server. Each price is normalised
                    // through Double.parseDouble, so "30" becomes "30.0".
                    String json9 = ((String) msg.obj).trim();
                    LogUtils.e("获取订单信息" + json9);
                    try {
                        JSONObject object = new JSONObject(json9);
                        if (object.getString("code").equals("1")) {

                            OrderDetailJson.DataBean mOrderDetailBean = new Gson().fromJson(json9, OrderDetailJson.class).getData();
                            if (mOrderDetailBean.getIs_q().equals("1")) {
                                price = Double.parseDouble(mOrderDetailBean.getPrice()) + "";
                                finalPrice = Double.parseDouble(mOrderDetailBean.getReal_price()) + "";
                                memberPrice = Double.parseDouble(mOrderDetailBean.getVip_price()) + "";
                                order_number = mOrderDetailBean.getOrder_number();
                                tittle = mOrderDetailBean.getService_name();
                                initViewShow();
                                // GetQGHNum leaves the loading dialog open; case 11 closes it in
                                // its finally block.
                                GetQGHNum();
                            } else {
                                // For any other is_q value the intent's values stay on screen, and
                                // only the loading dialog closes.
                                LoadDialog.dismiss(CarCleanPayActivity.this);
                            }
                        } else {
                            LoadDialog.dismiss(CarCleanPayActivity.this);
                            ToastUtil.showShort(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        tvSubmitOrder.setEnabled(true);
                        e.printStackTrace();
                    }
                    break;
                case 10:    //银联号的设置
                    // Reply to the card number posted from showQGKDialog. On failure only the
                    // server message is shown, and the dialog, already dismissed, is not reopened.
                    String json10 = ((String) msg.obj).trim();
                    LogUtils.e("设置秦工卡  " + json10);
                    try {
                        JSONObject object = new JSONObject(json10);
                        if (object.getString("code").equals("1")) {
                            doQGHPay();     //设置成功后 再次选择银联支付方式  完成对于的支付环节操作
                        } else {
                            ToastUtil.showShort(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        tvSubmitOrder.setEnabled(true);
                        e.printStackTrace();
                    } finally {
                        LoadDialog.dismiss(CarCleanPayActivity.this);
                    }
                    break;
                case 11:    //获取秦工卡号
                    // Reply from GetUnionNumber. Code "1" prefills the dialog with the stored card
                    // number; any other code opens it empty and asks the user to bind a card.
                    String json11 = ((String) msg.obj).trim();
                    LogUtils.e("获取秦工卡号  " + json11);
                    try {
                        JSONObject object = new JSONObject(json11);
                        if (object.getString("code").equals("1")) {

                            JSONObject object1 = object.getJSONObject("data");
                            showQGKDialog(object1.getString("card_number"));
                        } else {
                            showQGKDialog("");
                            ToastUtil.showShort("请先绑定您的秦工卡");
                        }
                    } catch (JSONException e) {
                        tvSubmitOrder.setEnabled(true);
                        e.printStackTrace();
                    } finally {
                        LoadDialog.dismiss(CarCleanPayActivity.this);
                    }
                    break;
            }
        }
    };

    /**
     * Locks the screen to UnionPay: it checks union_bt, also sets payTag to 4 itself, and hides
     * the other three methods. It then requests the stored card number with an empty body,
     * answered as what 11.
     */
    private void GetQGHNum() {  //获取秦工惠的银联号
        rgPay.check(R.id.union_bt);
        payTag = 4;
        zfbBt.setVisibility(View.GONE);
        wxBt.setVisibility(View.GONE);
        walletBt.setVisibility(View.GONE);

        HashMap map = new HashMap();
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 11, 0, MyUrl.GetUnionNumber);
    }

    /**
     * Requests a UnionPay transaction number for order_number, the same request submit_order makes
     * for payTag 4. The reply arrives as what 8.
     */
    private void doQGHPay() {   //执行秦工惠支付
        HashMap map = new HashMap();
        map.put("order_number", order_number);
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 8, 0, MyUrl.Ser_UNION);
    }

    /**
     * Shows a non-cancelable card-number dialog, prefilled with s when s is non-empty. Confirm
     * sends the number to SetUnionNumber (what 10) under a loading dialog. Cancel ends the
     * activity.
     */
    private void showQGKDialog(String s) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_remark, null);
        final TextView queding = view.findViewById(R.id.dialog_posi);
        TextView quxiao = view.findViewById(R.id.dialog_nage);
        final EditText dialog_edit = view.findViewById(R.id.dialog_edit);
        dialog_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (!TextUtils.isEmpty(s)) {
            dialog_edit.setText(s);
        }
        ((TextView) view.findViewById(R.id.dialog_xingbie_text)).setText("请验证您的秦工卡：");

        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view).setCancelable(false).create();
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dialog  确定");
                String cardNum = dialog_edit.getText().toString().trim();
                // The order of checks decides the toast: an empty field first, then input shorter
                // than 16 characters, then a number that starts with neither of the two accepted
                // prefixes.
                if (TextUtils.isEmpty(cardNum)) {
                    ToastUtil.showShort("请输入您的秦工卡号");
                } else if (cardNum.length() < 16) {
                    ToastUtil.showShort("请检查您的输入位数");
                } else if (!cardNum.startsWith("62350170") && !cardNum.startsWith("623003")) {
                    ToastUtil.showShort("请使用您的秦工卡号");
                } else {
                    LoadDialog.show(CarCleanPayActivity.this, "正在更新您的秦工卡号");
                    HashMap map = new HashMap();
                    map.put("card_number", cardNum);
                    MyHttpUtils.okHttpUtilsHead(CarCleanPayActivity.this, map, handler, 10, 0, MyUrl.SetUnionNumber);
                    // The dialog closes only after a valid number is sent, so invalid input stays
                    // open for correction.
                    alertDialog.dismiss();
                }
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel finishes the whole activity because the dialog cannot be dismissed any
                // other way.
                finish();
            }
        });
        alertDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_unify;
    }

    @Override
    public void getPreIntent() {
        // Bundle.getDoubleExtra returns the default when the extra is missing or stored as another
        // type. So each price is tried as a double first and otherwise read as a string: a double
        // 30 becomes "30.0", while a string "30" stays "30". A real double of -1 also falls to the
        // string branch and yields null.
        try {
            msgApi = MyApp.getWxapi();
            Intent intent = getIntent();
            order_number = intent.getStringExtra("order_number");

            if (getIntent().getDoubleExtra("price", -1) != -1) {
                price = getIntent().getDoubleExtra("price", 0) + "";
            } else {
                price = getIntent().getStringExtra("price");
            }
            if (getIntent().getDoubleExtra("real_price", -1) != -1) {
                finalPrice = getIntent().getDoubleExtra("real_price", 0) + "";
            } else {
                finalPrice = getIntent().getStringExtra("real_price");
            }
            if (getIntent().getDoubleExtra("vip_price", -1) != -1) {
                memberPrice = getIntent().getDoubleExtra("vip_price", 0) + "";
            } else {
                memberPrice = getIntent().getStringExtra("vip_price");
            }
            tittle = intent.getStringExtra("title");
            if (intent.getStringExtra("type") != null) {  //此数据主要是判断从服务的支付界面，VIP的支付界面跳转的
                // A non-numeric type throws into the outer catch, and zf_type keeps its default of
                // 1. An exception earlier in the block skips the reads after it, but values
                // already read are kept.
                zf_type = Integer.parseInt(intent.getStringExtra("type"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selected payment method: 1 Alipay, 2 WeChat, 3 wallet password, 4 UnionPay. The radio
     * listener keeps it in step with rgPay, and GetQGHNum sets it directly. The initial 1 matches
     * the zfb_bt check in initView.
     */
    int payTag = 1;
    /**
     * Chooses between the service and VIP endpoints for Alipay and WeChat by comparison with
     * MyUrl.TYPE_Ser and MyUrl.TYPE_Vip. A value that matches neither sends no request.
     */
    private int zf_type = 1;
    /**
     * Usable coupons from the case 6 reply, passed to the picker. The position the picker returns
     * indexes this list, so its order must stay unchanged between the two.
     */
    private ArrayList<CanUseCouponjson.DataBean> youhuiBeen;

    @Override
    public void initView() {
        titleBarTitle.setText("收银台");

        LoadDialog.show(this, "正在查询订单信息", false);
        HashMap map = new HashMap();
        map.put("order_number", order_number);
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 9, 0, MyUrl.GetOrderDetail);

        rgPay.check(R.id.zfb_bt);
        youhuiBeen = new ArrayList<>();
        initViewShow();
    }

    /**
     * Fills the labels and normalises prices. A non-positive memberPrice falls back to price, then
     * a non-positive finalPrice falls back to memberPrice. With price "50.0", memberPrice "0" and
     * finalPrice "0", both become "50.0". A null or non-numeric price string throws here.
     */
    private void initViewShow() {
        payOrderNum.setText(order_number);
        payOrdertitle.setText(tittle);
        if (Double.parseDouble(memberPrice) <= 0) {
            memberPrice = price;
        }
        if (Double.parseDouble(finalPrice) <= 0) {
            finalPrice = memberPrice;
        }
        orderPrice.setText("￥" + memberPrice);
        tvPaying.setText("￥" + finalPrice);
        // Rounding to one decimal works by scaling by 10: 50.0 - 44.97 = 5.03, round(50.3) = 50,
        // and 50 / 10.0 = 5.0, shown as -￥5.0.
        String counpon = "" + Math.round((Double.parseDouble(memberPrice) - Double.parseDouble(finalPrice)) * 10) / 10.0;
        payMemberPrice.setText("-￥" + counpon);
    }

    @Override
    public void initData() {
        /**
         * 获取优惠券信息
         */
        HashMap map = new HashMap();
        map.put("order_number", order_number);
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 6, 0, MyUrl.GetCanUseYHQ);
    }

    @Override
    public void initListener() {
        // Maps each radio id to its payTag value. An unknown id leaves payTag unchanged.
        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.union_bt:
                        payTag = 4;
                        break;
                    case R.id.zfb_bt:
                        payTag = 1;
                        break;
                    case R.id.wx_bt:
                        payTag = 2;
                        break;
                    case R.id.wallet_bt:
                        payTag = 3;
                        break;
                }
            }
        });
    }

    /**
     * ucid of the chosen coupon, sent as yhq_id when the price is recalculated.
     */
    private String yhq_select_id;

    @OnClick({R.id.title_bar_back_iv, R.id.tv_submit_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_iv:
                finish();
                break;
            case R.id.tv_submit_order:
                submit_order();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 0:   //选择优惠券回调的界面
                if (data != null) {
                    int position = data.getIntExtra("position", -2);
                    if (position == -2) {
                        LogUtils.e("没有获取到postion的值");
                    } else if (position == -1) {
                        LogUtils.e("选择了不使用优惠券");
                        HashMap map = new HashMap();
                        map.put("order_number", order_number);
                        map.put("yhq_id", "0");
                        MyHttpUtils.okHttpUtilsHead(this, map, handler, 4, 0, MyUrl.GetBespeakPrice);
                    } else {//传优惠券的ID
                        LogUtils.e("优惠券的选择的id是：" + yhq_select_id);
                        HashMap map = new HashMap();
                        // The recalculated price for the chosen coupon comes back as what 4.
                        yhq_select_id = youhuiBeen.get(position).getUcid();
                        map.put("order_number", order_number);
                        map.put("yhq_id", yhq_select_id);
                        MyHttpUtils.okHttpUtilsHead(this, map, handler, 4, 0, MyUrl.GetBespeakPrice);
                    }
                }
                break;
            // The outcome of setting a password is only logged, and no payment is started from
            // here.
            case Config.ForResultSetPayPassCode:   //设置密码装回界面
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
                break;
        }
        // unionPayResult runs after every branch, whatever the source of the result, and acts only
        // when the extras hold pay_result "success".
        unionPayResult(data);
    }

    /**
     * Re-enables submit, then, when pay_result is "success" in any letter case, opens the order
     * detail with order_state 1 and finishes. "fail", "cancel", empty or missing values leave the
     * user on this screen.
     */
    private void unionPayResult(Intent data) {
        tvSubmitOrder.setEnabled(true);
        if (data != null) {
            Bundle bundle = data.getExtras();
            String str = bundle.getString("pay_result");
            if (TextUtils.isEmpty(str)) {

            } else {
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

    /**
     * Disables submit first so a second tap cannot start a duplicate payment; the reply cases or
     * the catch re-enable it. A zero finalPrice takes precedence over the chosen method: "0.0"
     * parses to 0 and opens the confirmation dialog.
     */
    private void submit_order() {
        tvSubmitOrder.setEnabled(false);
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("order_number", order_number);

            if (Double.parseDouble(finalPrice) == 0) {
                //如果需要支付的实际上为0元
                android.support.v7.app.AlertDialog.Builder normalDialog = new android.support.v7.app.AlertDialog.Builder(this);
                normalDialog.setTitle("提示");
                normalDialog.setMessage("该订单不需要支付，但会消费优惠券，是否消费？");
                normalDialog.setCancelable(false);
                normalDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener captures the same map, holding only order_number,
                                // and sends it to ZeroOrder once the user confirms.
                                MyHttpUtils.okHttpUtilsHead(CarCleanPayActivity.this, map, handler, 7, 0, MyUrl.ZeroOrder);
                            }
                        });
                normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining restores the submit button without sending anything.
                        tvSubmitOrder.setEnabled(true);
                    }
                });
                normalDialog.setCancelable(false);
                normalDialog.show();
            } else if (payTag == 1) {
                if (zf_type == MyUrl.TYPE_Ser) {
                    // The Alipay order string comes from the service or VIP endpoint and is
                    // handled as what 1. These calls use okHttpUtils with the full URL, not
                    // okHttpUtilsHead.
                    MyHttpUtils.okHttpUtils(map, handler, 1, 0, MyUrl.URL + MyUrl.Ser_ZFB);
                } else if (zf_type == MyUrl.TYPE_Vip) {
                    MyHttpUtils.okHttpUtils(map, handler, 1, 0, MyUrl.URL + MyUrl.Vip_ZFB);
                }

            } else if (payTag == 2) {

                if (zf_type == MyUrl.TYPE_Ser) {
                    // WeChat prepay parameters come from the service or VIP endpoint and are
                    // handled as what 3.
                    MyHttpUtils.okHttpUtils(map, handler, 3, 0, MyUrl.URL + MyUrl.Ser_WX);
                } else if (zf_type == MyUrl.TYPE_Vip) {
                    MyHttpUtils.okHttpUtils(map, handler, 3, 0, MyUrl.URL + MyUrl.Vip_WX);
                }
            } else if (payTag == 3) {
                // The wallet path adds the stored token to the body, then asks whether a pay
                // password exists; the reply is what 5.
                map.put("token", SaveOrDeletePrefrence.look(this, "token"));
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 5, 0, MyUrl.GetPwd);
            } else if (payTag == 4) {  //银联支付
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 8, 0, MyUrl.Ser_UNION);
            } else {
                ToastUtil.showShort("未知支付方式");
            }
        } catch (Exception e) {
            tvSubmitOrder.setEnabled(true);
            LogUtils.e(e.toString());
        }
    }

    @OnClick(R.id.ll_youhuiquan)
    public void onClick() {
        Intent intent = new Intent(this, CouponsSelectActivity.class);
        intent.putExtra("list", youhuiBeen);
        startActivityForResult(intent, 0);
    }

}
