/*
 * Runs the checkout screen for one order: it reads the order number, title and prices from the
 * launching intent, shows them, loads the order's details and usable coupons, and lets the user
 * pay by Alipay, WeChat, wallet balance or UnionPay. Every network call and the Alipay worker
 * thread report back through one Handler, whose message code selects the branch that parses the
 * JSON reply, updates the views or opens the next screen. The pay button is disabled on each tap;
 * several reply branches, the dialog's cancel button, the error paths and every activity result
 * turn it back on. Coupon choice and UnionPay results come back through onActivityResult, and a
 * chosen coupon makes the server recalculate finalPrice and order_number, which the next payment
 * request then uses.
 */
package com.telribex.reginet.yizhangb.mainUi.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.mainUi.entity.OrderDetailJson;
import com.telribex.reginet.yizhangb.program.mine.pay.entity.WXpayentity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.mine.entity.CanUseCouponjson;
import com.telribex.reginet.yizhangb.pro.mine.entity.PriceCalcJson;
import com.telribex.reginet.yizhangb.pro.mine.ui.PayPassActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.PayPassSetActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.WDYYDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponsSelectActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.PayResult;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayWayActivity extends BaseActivity {

    @BindView(R.id.zfb_bt)
    RadioButton zfbBt;
    @BindView(R.id.wx_bt)
    RadioButton wxBt;
    @BindView(R.id.wallet_bt)
    RadioButton walletBt;
    @BindView(R.id.union_bt)
    RadioButton unionBt;
    @BindView(R.id.zf_radioG)
    RadioGroup zfRadioG;
    /**
     * Selected payment method: 1 Alipay, 2 WeChat, 3 wallet, 4 UnionPay. It starts at 1 to match
     * the Alipay button that initData checks, and the pay click branches on it.
     */
    private int zf_tag = 1;
    /**
     * Original order price as text. It comes from either a double or a string extra, is shown as
     * the order price, and is the fallback when no member price is given.
     */
    private String price;
    /**
     * Amount actually due, as text. The pay click parses it to choose between the zero-amount flow
     * and a real payment, and case 4 replaces it with the server's recalculated price.
     */
    private String finalPrice;

    private IWXAPI msgApi;
    /**
     * Member price as text, from "vip_price" or else price. It is the base that the shown discount
     * is subtracted from.
     */
    private String memberPrice;
    /**
     * Order being paid. It is sent with every request and replaced by the server's order number
     * after a coupon price recalculation in case 4.
     */
    private String order_number;

    private TextView payOrdNum;
    private TextView payZfBt;
    private TextView orderPrice;
    private TextView payCouponsPrice;
    private TextView payFinalPrice;
    private TextView payMemberPrice;
    private TextView payOrdtittle;
    private String tittle;
    /**
     * Order type from the intent's "type" extra, default 0. It is compared with MyUrl.TYPE_Ser and
     * MyUrl.TYPE_Vip to pick the Alipay or WeChat endpoint.
     */
    private int zf_type;
    /**
     * Coupons usable for this order, filled from the case 6 reply. The whole list goes to the
     * coupon chooser, and the position the chooser returns indexes into it.
     */
    private ArrayList<CanUseCouponjson.DataBean> youhuiBeen;
    /**
     * Ucid of the most recently chosen coupon, sent as yhq_id when the price is recalculated.
     */
    private String yhq_select_id;
    private LinearLayout ln_choice_yhq;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_way;
    }

    @Override
    public void getPreIntent() {
        // Shared WeChat API object, used in case 3 to send the payment request.
        msgApi = MyApp.getWxapi();
        order_number = getIntent().getStringExtra("order_number");
        tittle = getIntent().getStringExtra("title");
        // A double extra wins. getDoubleExtra returns the default -1 when "price" is absent or not
        // stored as a double, so 56.5 becomes "56.5" and a string extra is used as it is.
        if(getIntent().getDoubleExtra("price",-1)!=-1){
            price=""+getIntent().getDoubleExtra("price",0.0);
        }else{
            price = getIntent().getStringExtra("price");
        }
        finalPrice = getIntent().getStringExtra("real_price");
        memberPrice = getIntent().getStringExtra("vip_price");
        LogUtils.e("会员价格 ===  "+memberPrice);
        zf_type = getIntent().getIntExtra("type", 0);

        // Asks for the order details up front. The reply is handled in case 9, which limits the
        // screen to UnionPay for order type "4".
        HashMap map = new HashMap();
        map.put("order_number", order_number);
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 9, 0, MyUrl.GetOrderDetail); //获取订单详情，判断订单类型
    }

    @Override
    public void initView() {
        //初始化标题栏
        initTitleBar("确认付款");

        //初始化组件
        payOrdNum = findViewById(R.id.pay_ordNum);
        payZfBt = findViewById(R.id.pay_zfBt);
        orderPrice = findViewById(R.id.order_price);
        payCouponsPrice = findViewById(R.id.pay_coupons_price);
        payFinalPrice = findViewById(R.id.pay_final_price);
        payMemberPrice = findViewById(R.id.pay_member_price);
        payOrdtittle = findViewById(R.id.pay_ordtittle);
        ln_choice_yhq = findViewById(R.id.choice_yhq);
    }

    @Override
    public void initListener() {
        //选择优惠券
        ln_choice_yhq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击选择按钮，跳转到选择优惠券页面
                Intent intent = new Intent(PayWayActivity.this, CouponsSelectActivity.class);
                //Ucid(优惠券领取ID)，Sum（满多少可用），Deit（优惠金额），Min_time（有效期\n起始时间），Max_time（有效期终止时间）
                intent.putExtra("list", youhuiBeen);
                startActivityForResult(intent, 0);
            }
        });
        // Maps each radio id to zf_tag. QGHPay also sets zf_tag directly, without relying on this
        // listener.
        zfRadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.zfb_bt:
                        zf_tag = 1;
                        break;
                    case R.id.wx_bt:
                        zf_tag = 2;
                        break;
                    case R.id.wallet_bt:
                        zf_tag = 3;
                        break;
                    case R.id.union_bt:
                        zf_tag = 4;
                        break;
                }
            }
        });
        payZfBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until a reply branch, the dialog's cancel button or
                // the exception path enables it again.
                payZfBt.setEnabled(false); //禁用按钮，防止重复点击

                HashMap map = new HashMap();
                map.put("order_number", order_number);
                LogUtils.e("订单号是：" + order_number);
                try {
                    //点击付款的时候，判断下有没有实际付款
                    if (Double.parseDouble(finalPrice) == 0) {
                        //为【0】的时候需要进行消耗优惠券，代替支付。
                        //弹出框确保用户根据付款
                        AlertDialog.Builder normalDialog =
                                new AlertDialog.Builder(PayWayActivity.this);
                        normalDialog.setTitle("提示");
                        normalDialog.setMessage("该订单不需要支付，但会消费优惠券，是否消费？");
                        normalDialog.setCancelable(false);
                        normalDialog.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //进入零元支付接口，消耗优惠券
                                        MyHttpUtils.okHttpUtilsHead(PayWayActivity.this, map, handler, 7, 0, MyUrl.ZeroOrder);
                                    }
                                });
                        normalDialog.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        payZfBt.setEnabled(true);
                                    }
                                });
                        // 显示
                        normalDialog.setCancelable(false);
                        normalDialog.show();

                    } else {
                        LogUtils.e("zf_tag===" + zf_tag);
                        LogUtils.e("zf_type--" + zf_type);
                        // Alipay and WeChat post the same order_number map to the service or
                        // membership endpoint, chosen by zf_type. Their replies arrive as codes 1
                        // and 3.
                        if (zf_tag == 1) {//支付宝 支付
                            if (zf_type == MyUrl.TYPE_Ser) {
                                MyHttpUtils.okHttpUtils(map, handler, 1, 0, MyUrl.URL + MyUrl.Ser_ZFB);
                            } else if (zf_type == MyUrl.TYPE_Vip) {
                                MyHttpUtils.okHttpUtils(map, handler, 1, 0, MyUrl.URL + MyUrl.Vip_ZFB);
                            }
                        } else if (zf_tag == 2) {//微信 支付
                            if (zf_type == MyUrl.TYPE_Ser) {
                                MyHttpUtils.okHttpUtils(map, handler, 3, 0, MyUrl.URL + MyUrl.Ser_WX);
                            } else if (zf_type == MyUrl.TYPE_Vip) {
                                MyHttpUtils.okHttpUtils(map, handler, 3, 0, MyUrl.URL + MyUrl.Vip_WX);
                            }

                        } else if (zf_tag == 3) {//钱包支付
                            // The wallet path first checks, with the session token from
                            // preferences, whether a payment password exists. Case 5 then opens
                            // either password entry or password setup.
                            map.put("token", SaveOrDeletePrefrence.look(PayWayActivity.this, "token"));
                            MyHttpUtils.okHttpUtilsHead(PayWayActivity.this, map, handler, 5, 0, MyUrl.GetPwd); //查询支付密码是否存在
                        } else if (zf_tag == 4) {
                            //银联支付
                            MyHttpUtils.okHttpUtilsHead(PayWayActivity.this, map, handler, 8, 0, MyUrl.Ser_UNION);

                        } else {
                            ToastUtil.showShort("未知支付方式");
                        }
                    }

                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    payZfBt.setEnabled(true);
                }

            }
        });
    }

    @Override
    public void initData() {
        // The list is created here, so the chooser and case 6 depend on initData having run. This
        // method also relies on getPreIntent having already read the prices and the order number.
        youhuiBeen = new ArrayList<>();

        zfRadioG.check(R.id.zfb_bt);  //设置默认支付方式为支付宝
        payOrdNum.setText(order_number);
        payOrdtittle.setText(tittle);
        orderPrice.setText("￥" + price + "");
        payFinalPrice.setText("￥" + finalPrice + "");
        // Fallback order matters: memberPrice defaults to price first, then an empty finalPrice
        // defaults to memberPrice. If only price is given, all three show the same amount and the
        // discount is 0.
        if(TextUtils.isEmpty(memberPrice)){
            memberPrice =""+price;
        }
        payMemberPrice.setText("￥" + memberPrice);
        if (TextUtils.isEmpty(finalPrice)) {
            finalPrice = memberPrice;
        }

        //需要计算一下
        float f = (Float.parseFloat(memberPrice) - Float.parseFloat(finalPrice));
        f = Math.round(f * 10);//四舍五入后的结果
        String counpon = f / 10 + "";
        payCouponsPrice.setText("-￥" + counpon + "");

        //请求网络：获取当前可用的优惠券列表
        //Ucid(优惠券领取ID)，Sum（满多少可用），Deit（优惠金额），Min_time（有效期\n起始时间），Max_time（有效期终止时间）
        HashMap map = new HashMap<>();
        map.put("order_number", order_number);
        // The coupon list reply is handled in case 6.
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 6, 0, MyUrl.GetCanUseYHQ);
    }

    // 0，网络请求失败   1，支付宝下单结果   2，支付宝返回数据    3，微信返回数据  4，使用优惠券后刷新当前的页面数据
    // 5，查询支付密码是否存在   6，获取用户可用的优惠券列表    7，零元支付结果   8，银联支付   9，订单详情
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://支付宝下单成功

                    String dingdan = (String) msg.obj;
                    LogUtils.e("订单信息 数据" + dingdan);
                    try {
                        // Only code "1" carries data.order_string, the order string that is handed
                        // to Alipay unchanged.
                        JSONObject object=new JSONObject(dingdan);
                        if (object.getString("code").equals("1")){
                            JSONObject object1 = object.getJSONObject("data");
                            String order=object1.getString("order_string");
                            // PayTask.payV2 blocks until the Alipay screen closes, so it runs on a
                            // new thread. The result map is posted back to this handler as message
                            // 2.
                            final Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(PayWayActivity.this);
                                    Map<String,String> result = alipay.payV2(order,true);
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            new Thread(payRunnable).start();
                        }else {
                            ToastUtil.showShort(object.getString("message"));
                            payZfBt.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }finally {
                        // finally runs on every path, so the button is re-enabled as soon as the
                        // worker thread starts, before the payment result arrives.
                        payZfBt.setEnabled(true);
                    }

                    break;
                case 2:  // 具体支付返回
                    // The map comes from payV2 in the worker thread. PayResult reads the
                    // resultStatus from it.
                    Map<String, String> result = (Map<String, String>) msg.obj;

                    PayResult payResult = new PayResult(result);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResultStatus();
                    // 判断 resultStatus 为 "9000" 则代表 支付成功，具体状态码代表含义可参见接口 文档
                    if (TextUtils.equals(resultInfo, "9000")) {
                        LogUtils.e("handleMessage: " + "已经支付成功，支付成功");
                        ToastUtil.showLong(PayWayActivity.this, "支付成功");
                        Intent intent = new Intent(PayWayActivity.this, WDYYDetailActivity.class);
                        intent.putExtra("order_state", 1);
                        startActivity(intent);
                        finish();
                    } else {
                        if (TextUtils.equals(resultInfo, "6001")) {  // 判断 resultStatus 为非 "9000"则代表可能支付失败  "8000"代表支付结果因为支付渠道原因或系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                            LogUtils.e("handleMessage: " + "已经取消支付");
                            ToastUtil.showShort(PayWayActivity.this, "支付取消");
                        } else {
                            LogUtils.e("handleMessage: " + "未知状态");
                            ToastUtil.showShort(PayWayActivity.this, resultInfo);
                        }
                    }
                    payZfBt.setEnabled(true);
                    break;
                case 3://点击微信支付按钮，拉起微信支付  1成功
                    String json2 = (String) msg.obj;
                    LogUtils.e("wx支付 结果：" + json2);
                    // The marker is saved before the reply is parsed, whatever code the server
                    // returns.
                    SaveOrDeletePrefrence.save(PayWayActivity.this, "wx_return", "pay");
                    LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(PayWayActivity.this, "wx_return"));
                    try {
                        JSONObject object=new JSONObject(json2);
                        if (object.getString("code").equals("1")){
                            String data=object.getString("data");
                            Gson gson=new Gson();
                            WXpayentity weChatPay= gson.fromJson(data,WXpayentity.class);
                            // PayReq is filled from the reply's data with the fixed package value
                            // "Sign=WXPay". sendReq hands it to the WeChat app, and this screen
                            // finishes at once, so the payment outcome is not received here.
                            PayReq req = new PayReq();
                            req.appId = weChatPay.getAppid();
                            req.partnerId =weChatPay.getPartnerid();
                            req.prepayId = weChatPay.getPrepayid();
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = weChatPay.getNoncestr();
                            req.timeStamp = weChatPay.getTimestamp();
                            req.sign = weChatPay.getSign();

                            msgApi.sendReq(req);
                            finish();
                        }else {
                            ToastUtil.showShort(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }finally {
                        payZfBt.setEnabled(true);
                    }
                    break;
                case 4:
                    String msg4 = (String) msg.obj;
                    LogUtils.e("计算价格中：：：：" + msg4);
                    try {
                        JSONObject object=new JSONObject(msg4);
                        if (object.getString("code").equals("1")){
                            //做更新页面，但是不更新优惠券的了
                            //{"finish_price":"60.5","reckon_price":"56.5"}
                            PriceCalcJson priceCalcJson = new Gson().fromJson(msg4, PriceCalcJson.class);
                            finalPrice = priceCalcJson.getData().getReckon_price() + "";
                            order_number=priceCalcJson.getData().getOrder_number()+"";

                            LogUtils.e("reckon_price === " + finalPrice);
                            payFinalPrice.setText("￥" + finalPrice);
                            //计算优惠
                            float counpon = (float) Math.round((Double.parseDouble(memberPrice)-Double.parseDouble(finalPrice)) * 10) / 10;
                            if(counpon!=0){
                                payCouponsPrice.setText("-￥" + counpon);
                            }else{
                                payCouponsPrice.setText("暂未选择优惠券");
                            }
                        }else {
                            LogUtils.e("计算价格中出现其它问题");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5: //查询储值卡密码是否存在  // code 200：正常  201:未设置密码
                    String msg5 = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + msg5);
                    try {
                        JSONObject object=new JSONObject(msg5);
                        // The code is read as an int here, unlike the string "1" checks in other
                        // branches.
                        if (object.getInt("code")==200){
                            // PayPassActivity gets PAY mode and the order number, and this screen
                            // closes, so the wallet payment continues there.
                            Intent intent = new Intent(PayWayActivity.this, PayPassActivity.class);
                            intent.putExtra("PARA", PayPassActivity.PAY);
                            intent.putExtra("order_number",order_number);
                            startActivity(intent);
                            finish();
                        }else if (object.getInt("code")==201){
                            ToastUtil.showShort(PayWayActivity.this,"还未设置密码！");
                            Intent intent = new Intent(PayWayActivity.this, PayPassSetActivity.class);
                            // onActivityResult matches Config.ForResultSetPayPassCode against the
                            // result code. That branch only logs, so no payment is sent after
                            // setup until the user taps pay again.
                            startActivityForResult(intent, Config.ForResultSetPayPassCode);

                        }else {
                            LogUtils.e("其它问题");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }finally {
                        payZfBt.setEnabled(true);
                    }

                    break;
                case 6: //获取可用的优惠券列表
                    String json6 = (String) msg.obj;
                    LogUtils.e("获取可用优惠券：" + json6);

                    try {
                        JSONObject object = new JSONObject(json6);
                        // For a fixed-price order, the server price and message replace the final
                        // price and coupon texts, and the coupon chooser is disabled. return ends
                        // handleMessage. Only the views change; the price fields keep their
                        // values.
                        if (object.getString("code").equals("100")) {   //  100 表示 是一口价订单

                            JSONObject object1 = object.getJSONObject("data");
                            String price_first = object1.getString("price");
                            payFinalPrice.setText(price_first+"");
                            payMemberPrice.setText(""+price);
                            payCouponsPrice.setText(object.getString("message"));
                            ln_choice_yhq.setClickable(false);
                            ln_choice_yhq.setEnabled(false);
                            return;
                        } 

                        // For code "1", an empty list disables the chooser; otherwise the coupons
                        // are appended to youhuiBeen. Any other code shows the server message.
                        if (object.getString("code").equals("1")) {
                            CanUseCouponjson canUseCouponjson = new Gson().fromJson(json6, CanUseCouponjson.class);
                            if (canUseCouponjson.getData().size() == 0) {
                                payCouponsPrice.setText("暂无可用优惠券");
                                ln_choice_yhq.setEnabled(false);
                            } else {
                                youhuiBeen.addAll(canUseCouponjson.getData());
                            }
                        } else {
                            LogUtils.e("获取可用优惠券失败");
                            ToastUtil.showShort(PayWayActivity.this, object.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e("获取可用优惠券失败");
                        ToastUtil.showShort(PayWayActivity.this, "获取优惠券失败");
                    }
                    break;
                case 7://0元支付结果
                    String json7 = (String) msg.obj;
                    LogUtils.e("获取0元支付结果：" + json7);
                    try {
                        JSONObject object=new JSONObject(json7);
                        // The success path is the same as Alipay's "9000": open the order detail
                        // with order_state 1 and close this screen.
                        if (object.getString("code").equals("1")){
                            LogUtils.e("已经支付成功，支付成功");
                            ToastUtil.showLong(PayWayActivity.this,  "支付成功");
                            Intent intent = new Intent(PayWayActivity.this, WDYYDetailActivity.class);
                            intent.putExtra("order_state", 1);
                            startActivity(intent);
                            finish();
                        }else {
                            LogUtils.e("失败" + object.getString("message") );
                            ToastUtil.showShort(PayWayActivity.this, object.getString("message"));
                            payZfBt.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }finally {
                        payZfBt.setEnabled(true);
                    }
                    break;
                case 0: //网络请求失败
                    ToastUtil.showShort(PayWayActivity.this, "请检查网络");
                    payZfBt.setEnabled(true);
                    break;
                case 8: //银联支付
                    // A non-"1" code toasts the server message and re-enables the button, as a
                    // JSON error also re-enables it.
                    String tnBody=((String) msg.obj).trim();
                    try {
                        JSONObject object=new JSONObject(tnBody);
                        if (object.getString("code").equals("1")){
                            JSONObject data=object.getJSONObject("data");
                            String tn=data.getString("tn");
                            LogUtils.e("银联支付tn:" + tn);

                            // The mode is passed to UnionPay unchanged. The control's result
                            // returns to onActivityResult, where unionPayResult reads pay_result.
                            String mMode = "00";
                            UPPayAssistEx.startPay(PayWayActivity.this, null, null, tn, mMode);
                        }else {
                            ToastUtil.showShort(object.getString("message"));
                            payZfBt.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        payZfBt.setEnabled(true);
                        e.printStackTrace();
                    }
                    break;
                case 9:
                    //订单详情，类型为4时只允许银联支付
                    String json9=((String) msg.obj).trim();
                    try {
                        JSONObject object=new JSONObject(json9);
                        if (object.getString("code").equals("1")){
                            OrderDetailJson orderList=new Gson().fromJson(json9,OrderDetailJson.class);
                            if (orderList.getData().getOrder_type().equals("4")){
                                QGHPay();
                            }
                        }
                    } catch (JSONException e) {
                        payZfBt.setEnabled(true);
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Checks the UnionPay button, sets zf_tag to 4 directly and hides the other three buttons, so
     * UnionPay is the only choice left.
     */
    private void QGHPay() {
        zfRadioG.check(R.id.union_bt);
        zf_tag = 4;
        zfbBt.setVisibility(View.GONE);
        wxBt.setVisibility(View.GONE);
        walletBt.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch uses the result code, not the request code, and result 0 is treated as the
        // coupon chooser's answer. 0 is also Activity.RESULT_CANCELED, so a screen closed without
        // data reaches this branch, fails the null check and does nothing.
        switch (resultCode) {
            case 0:
                if (data != null) {
                    // -2 is the default and means no position extra was returned. -1 means no
                    // coupon and sends yhq_id "0". Any other value indexes youhuiBeen; for
                    // example, position 2 sends the Ucid of the third coupon. Both requests are
                    // answered in case 4.
                    int position = data.getIntExtra("position", -2);
                    if (position == -2) {
                        LogUtils.e("没有获取到postion的值");
                    } else {
                        if (position == -1) {
                            LogUtils.e("选择了不使用优惠券");

                            HashMap map = new HashMap<>();
                            map.put("order_number", order_number);
                            map.put("yhq_id", "0");
                            MyHttpUtils.okHttpUtilsHead(PayWayActivity.this, map, handler, 4, 0, MyUrl.GetBespeakPrice);
                        } else {
                            LogUtils.e("优惠券的选择的id是：" + yhq_select_id);
                            HashMap map = new HashMap<>();
                            yhq_select_id = youhuiBeen.get(position).getUcid();
                            map.put("order_number", order_number);
                            map.put("yhq_id", yhq_select_id);
                            MyHttpUtils.okHttpUtilsHead(PayWayActivity.this, map, handler, 4, 0, MyUrl.GetBespeakPrice);
                        }
                    }
                }
                break;
            case Config.ForResultSetPayPassCode: // 支付密码设置界面结果，result 为 1 表示设置密码成功
                if (data != null) {
                    // Only a result extra of "1" counts as a successful setup, and either way the
                    // branch only logs.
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



        //接受返回的状态，银联支付结果返回
        unionPayResult(data);
    }

    /**
     * Re-enables the pay button first, whatever the outcome. A pay_result of "success", in any
     * letter case, opens the order detail with order_state 1 and finishes; "fail" and "cancel"
     * leave this screen open.
     */
    private void unionPayResult(Intent data) {
        payZfBt.setEnabled(true);

        //处理银联返回值
        if (data == null) {
            return;
        }
        String str = data.getExtras().getString("pay_result");
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (str.equalsIgnoreCase("success")) {
            Intent intent = new Intent(this, WDYYDetailActivity.class);
            intent.putExtra("order_state", 1);
            startActivity(intent);
            finish();

        } else if (str.equalsIgnoreCase("fail")) {
            // 支付失败，不做处理
        } else if (str.equalsIgnoreCase("cancel")) {
            // 用户取消了支付，不做处理
        }
    }
}
