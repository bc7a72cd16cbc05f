/*
 * Runs the checkout screen for a fruit order, an other order, or both. It reads their numbers,
 * prices and shipping fees from the launching Intent, sums them with BigDecimal, shows the amount,
 * and lets the user pick a coupon and one of three payment ways. Every network reply and the
 * Alipay result arrive as Messages on the shared handler, keyed by what-codes, and those cases
 * push the flow onward. The click handler, the handler and onActivityResult share orderNumber, the
 * chosen coupon (ucid, ucPrice, couponOrderNumber), the coupon list and zf_tag. The pay button is
 * disabled on each tap, and the handler case that answers that tap re-enables it.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paying;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.mine.coupon.entity.CanUseCouponJson;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponsSelectActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopOrderActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.entity.WXpayentity;
import com.telribex.reginet.yizhangb.program.mine.pay.paysuccess.PaySuccessShopActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletPassSetActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletPayPassActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.PayResult;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商品订单支付
 */

public class ShopPayActivity extends BaseActivity {
    @BindView(R.id.rg_pay_way)
    RadioGroup rgPayWay;
    @BindView(R.id.ll_youhuiquan)
    LinearLayout llYouhuiquan;
    @BindView(R.id.pay_member_price)
    TextView payMemberPrice;
    @BindView(R.id.pay_orderNum)
    TextView payOrderNum;
    @BindView(R.id.bt_sure_pay_now)
    Button btSurePayNow;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI msgApi;
    /**
     * Raw extras from the Intent. Each stays null when its extra is missing or empty; initView
     * then treats a null order number as no order and a null price or fee as zero.
     */
    private String fruitOrdernumber,
            fruitPrice, fruitFee,
            otherOrdernumber,
            otherPrice, otherFee;
    //  商品的订单号（微信支付 支付宝支付）
    private String orderNumber;
    /**
     * Created in a field initializer with the default constructor, so it runs on the main thread
     * and every case may touch views. The what-code picks the reply: 0 is passed next to the
     * success code in every request made here, 1 and 3 carry the server's Alipay or WeChat order
     * data, 2 carries the Alipay SDK result map, 5 the wallet password check, 7 a zero-amount
     * payment result and 8 the usable coupons.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Re-enabling the button here lets the user tap pay again.
                    ToastUtil.showShort(ShopPayActivity.this, "请检查网络");
                    btSurePayNow.setEnabled(true);
                    break;
                case 1://阿里支付
                    String str1 = (String) msg.obj;
                    LogUtils.e("订单信息 数据" + str1);
                    try {
                        JSONObject jsonObject = new JSONObject(str1);
                        // The pay endpoint marks success with the string code "1"; any other code
                        // only shows the server's message.
                        if (jsonObject.getString("code").equals("1")) {
                            //订单信息
                            final String orderInfo = jsonObject.getJSONObject("data").getString("order_str");
                            // payV2 blocks while the Alipay UI runs, so it is called on a new
                            // thread. Its result map is posted back to this handler as what 2, so
                            // the views are updated on the main thread.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(ShopPayActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            ToastUtil.showShort(ShopPayActivity.this, jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs as soon as the order string is handled, before the Alipay result
                        // comes back, so the button is live again while the payment thread is
                        // still running.
                        btSurePayNow.setEnabled(true);
                    }
                    break;
                case 2:
                    // Alipay status "9000" is success and "6001" is a cancel by the user. Any
                    // other status string is shown raw in a toast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String s1 = payResult.getResultStatus();
                    if (TextUtils.equals(s1, "9000")) {
                        LogUtils.e("handleMessage: 已经支付成功，支付成功");
                        ToastUtil.showLong(ShopPayActivity.this, "支付成功");
                        paySuccess();
                    } else if (TextUtils.equals(s1, "6001")) {
                        LogUtils.e("handleMessage: 已经取消支付");
                        ToastUtil.showShort(ShopPayActivity.this, "支付取消");

                    } else {
                        LogUtils.e("handleMessage: 未知状态");
                        ToastUtil.showShort(ShopPayActivity.this, s1);

                    }


                    btSurePayNow.setEnabled(true);
                    break;
                case 3://微信支付
                    String str3 = (String) msg.obj;
                    LogUtils.e("wx支付 结果：" + str3);
                    /**保存返回值，在微信支付页面使用*/
                    SaveOrDeletePrefrence.save(ShopPayActivity.this, "wx_return", "shop_pay");
                    LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(ShopPayActivity.this, "wx_return"));
                    try {
                        JSONObject object = new JSONObject(str3);
                        if (object.getString("code").equals("1")) {
                            // data is a nested JSON object. getString returns its JSON text, and
                            // Gson maps that text onto WXpayentity.
                            String wx_str = object.getString("data");
                            WXpayentity wXpayentity = new Gson().fromJson(wx_str, WXpayentity.class);
                            // Each PayReq field is copied from the server's signed parameters.
                            // packageValue must be the fixed string "Sign=WXPay" for WeChat app
                            // payment, and sendReq hands the request to the WeChat app through
                            // msgApi.
                            PayReq req = new PayReq();
                            req.appId = wXpayentity.getAppid();
                            req.partnerId = wXpayentity.getPartnerid();
                            req.prepayId = wXpayentity.getPrepayid();
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = wXpayentity.getNoncestr();
                            req.timeStamp = wXpayentity.getTimestamp();
                            req.sign = wXpayentity.getSign();
                            msgApi.sendReq(req);
                        } else {
                            ToastUtil.showShort(ShopPayActivity.this, object.getString("message"));
                        }
                    } catch (Error err) {

                    } catch (Exception e) {
                        e.printStackTrace();
                        btSurePayNow.setEnabled(true);
                    }
                    // Reached on every path through this case, including after an Error caught
                    // above, so the button never stays disabled after a WeChat request.
                    btSurePayNow.setEnabled(true);
                    break;
                case 4:
                    String str2 = (String) msg.obj;
                    LogUtils.e("计算价格中：：：：" + str2);


                    break;
                case 5://钱包支付密码是否存在验证
                    String result = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Unlike the other replies, this endpoint reports an integer code: 200
                        // means a wallet password exists, and 201 means none has been set yet.
                        if (jsonObject.getInt("code") == 200) {
                            // The extras carry the payment details to the password screen: the
                            // comma-joined order number, the displayed amount text (with its ￥
                            // sign and after any coupon), and the coupon ids. ucid is "0" when no
                            // coupon was chosen.
                            Intent intent = new Intent(ShopPayActivity.this, WalletPayPassActivity.class);
                            intent.putExtra("PARA", "ShopPay");
                            intent.putExtra("order_number", orderNumber);
                            intent.putExtra("money", "" + tvPayMoney.getText().toString());
                            intent.putExtra("ucid", ucid);
                            intent.putExtra("coupon_order_number", couponOrderNumber);
                            startActivity(intent);
                        } else {
                            if (jsonObject.getInt("code") == 201) {//未设置支付密码
                                ToastUtil.showShort(ShopPayActivity.this, "还未设置密码！");
                                Intent intent = new Intent(ShopPayActivity.this, WalletPassSetActivity.class);
                                // Started for a result so onActivityResult can log whether setting
                                // the password worked. Nothing restarts the payment afterwards, so
                                // the user taps pay again.
                                startActivityForResult(intent, Config.ForResultSetPayPassCode);
                            } else {
                                LogUtils.e("其它问题");
                                ToastUtil.showShort(ShopPayActivity.this, jsonObject.getString("message"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    btSurePayNow.setEnabled(true);
                    break;
                case 7://0元支付结果
                    String zerosuccess = (String) msg.obj;
                    LogUtils.e("获取0元支付结果：" + zerosuccess);
                    try {
                        JSONObject jsonObject = new JSONObject(zerosuccess);
                        // Success goes straight to paySuccess, which finishes this screen, so the
                        // button state only matters on failure.
                        if (jsonObject.getString("code").equals("1")) {
                            LogUtils.e("已经支付成功，支付成功");
                            paySuccess();
                        } else {
                            LogUtils.e("失败" + jsonObject.getString("message"));
                            ToastUtil.showShort(ShopPayActivity.this, jsonObject.getString("message"));
                            btSurePayNow.setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        btSurePayNow.setEnabled(true);
                    }


                    break;
                case 8://获取可用优惠券
                    String str = (String) msg.obj;
                    LogUtils.e("获取可用优惠券：" + str);
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        // Code "100" means the server fixed the price itself. Its price replaces
                        // the amount without the ￥ prefix used elsewhere, its message takes the
                        // coupon line, and the coupon row is disabled so no coupon can be picked.
                        if ("100".equals(jsonObject.getString("code"))) {//服务端直接给出价格，不可选优惠券
                            String price = jsonObject.getJSONObject("data").getString("price");
                            tvPayMoney.setText("" + price);
                            payMemberPrice.setText("" + jsonObject.getString("message"));
                            llYouhuiquan.setClickable(false);
                            llYouhuiquan.setEnabled(false);

                        } else if ("1".equals(jsonObject.getString("code"))) {//正常优惠券
                            // The whole reply is parsed again into CanUseCouponJson. An empty data
                            // list disables the coupon row; otherwise the coupons are appended to
                            // youhuiBeen, whose indexes later come back from the picker as
                            // position.
                            CanUseCouponJson canUseCouponJson = new Gson().fromJson(str, CanUseCouponJson.class);
                            if (canUseCouponJson.getData().size() == 0) {
                                payMemberPrice.setText("暂无可用优惠券");
                                llYouhuiquan.setEnabled(false);
                            } else {
                                youhuiBeen.addAll(canUseCouponJson.getData());
                            }
                        } else {
                            LogUtils.e("获取可用优惠券失败");
                            ToastUtil.showShort(ShopPayActivity.this, jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e("获取可用优惠券失败");
                        ToastUtil.showShort(ShopPayActivity.this, "获取优惠券失败");
                    }


                    break;
            }
        }
    };
    /**
     * Coupons handed to CouponsSelectActivity. onActivityResult looks up the returned position in
     * this list, so the list must stay unchanged between opening the picker and reading its
     * result.
     */
    private ArrayList<CanUseCouponJson.DataBean> youhuiBeen = new ArrayList<>();
    /**
     * Id of the selected coupon. "0" means none, and in that case neither ucid nor
     * coupon_order_number is added to a payment request.
     */
    private String ucid = "0";
    private String couponOrderNumber;
    //  商品的订单总价
    private BigDecimal totalPrice = new BigDecimal("0.00");
    //  商品的订单总邮费
    private BigDecimal totalFee = new BigDecimal("0.00");
    //  商品的订单总价 + 总邮费
    private BigDecimal total = new BigDecimal("0.00");
    //  水果总价钱
    private BigDecimal fruitPriceD = new BigDecimal("0.00");
    //  水果总邮费
    private BigDecimal fruitFeeD = new BigDecimal("0.00");
    //  其他订单总价钱
    private BigDecimal otherPriceD = new BigDecimal("0.00");
    //  其他订单总邮费
    private BigDecimal otherFeeD = new BigDecimal("0.00");
    /**
     * Face value of the chosen coupon. It is subtracted from total only for the displayed amount;
     * total itself keeps the full sum.
     */
    private String ucPrice = "0";
    /**
     * Chosen payment way: 1 Alipay, 2 WeChat, 3 wallet. Its start value 1 must match the radio
     * button checked in initData, because that button is checked before the listener is set and so
     * never reaches the listener.
     */
    private int zf_tag = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_pay;
    }

    @Override
    public void getPreIntent() {
        // Used by the WeChat case of the handler, which sends its PayReq through it.
        msgApi = MyApp.getWxapi();

        //  水果订单编号
        String order_number_1 = getIntent().getStringExtra("fruit_ordernumber");
        if (!TextUtils.isEmpty(order_number_1)) {
            fruitOrdernumber = order_number_1;
        }
        //  水果价格
        String ods_price_1 = getIntent().getStringExtra("fruit_price");
        if (!TextUtils.isEmpty(ods_price_1)) {
            fruitPrice = ods_price_1;

        }
        //  水果运费
        String order_fee_1 = getIntent().getStringExtra("fruit_fee");
        if (!TextUtils.isEmpty(order_fee_1)) {
            fruitFee = order_fee_1;
        }

        //  其他订单编号
        String order_number_2 = getIntent().getStringExtra("other_ordernumber");
        if (!TextUtils.isEmpty(order_number_2)) {
            otherOrdernumber = order_number_2;
        }
        //  其他订单价格
        String ods_price_2 = getIntent().getStringExtra("other_price");
        if (!TextUtils.isEmpty(ods_price_2)) {
            otherPrice = ods_price_2;
        }
        //  其他订单运费
        String order_fee_2 = getIntent().getStringExtra("other_fee");
        if (!TextUtils.isEmpty(order_fee_2)) {
            otherFee = order_fee_2;
        }


    }

    @Override
    public void initView() {
//        返回键
        initTitleBack("确认付款", new TitleListener() {
            @Override
            public void RightClick() {
                backDialog();
            }

        });


        /** 计算总金额 */
//        水果订单价钱
        if (!TextUtils.isEmpty(fruitOrdernumber)) {
//            水果订单 价钱
            if (!TextUtils.isEmpty(fruitPrice)) {
                // An empty price becomes 0.00, but a non-numeric string makes the BigDecimal
                // constructor throw NumberFormatException here. Prices are read only when their
                // order number is present; otherwise the fields keep their 0.00 start values.
                fruitPriceD = new BigDecimal(fruitPrice);
            } else {
                fruitPriceD = new BigDecimal("0.00");
            }
//          水果订单 运费
            if (!TextUtils.isEmpty(fruitFee)) {
                fruitFeeD = new BigDecimal(fruitFee);
            } else {
                fruitFeeD = new BigDecimal("0.00");
            }

        }

//        其他订单价钱
        if (!TextUtils.isEmpty(otherOrdernumber)) {
//            其他订单 邮费
            if (!TextUtils.isEmpty(otherFee)) {
                otherFeeD = new BigDecimal(otherFee);
            } else {
                otherFeeD = new BigDecimal("0.00");
            }
//            其他订单 价钱
            if (!TextUtils.isEmpty(otherPrice)) {
                otherPriceD = new BigDecimal(otherPrice);
            } else {
                otherPriceD = new BigDecimal("0.00");
            }
        }

//        商品总价 = 总订单价钱 + 总邮费
        totalPrice = otherPriceD.add(fruitPriceD);
        totalFee = otherFeeD.add(fruitFeeD);
//        最终实际需要支付的价钱
        total = totalPrice.add(totalFee);

        if (null != total) {
            tvPayMoney.setText("￥" + total);
            orderPrice.setText("￥" + total);
        } else {
            /** 总金额 = 0 元 */
            tvPayMoney.setText("￥0.00");
            orderPrice.setText("￥0.00");
        }

        /** 默认一开始还没选择优惠券 */
        payMemberPrice.setText("-￥" + 0);


        // With both orders, the screen joins the two numbers with a line break while the payment
        // key joins them with a comma, so orders A and B give "A,B". With neither order,
        // orderNumber stays null.
        if (!TextUtils.isEmpty(fruitOrdernumber) && !TextUtils.isEmpty(otherOrdernumber)) {
//            订单编号
            payOrderNum.setText(fruitOrdernumber + "\n" + otherOrdernumber);
            /** 给微信、支付宝支付用的订单号 */
            orderNumber = fruitOrdernumber + "," + otherOrdernumber;
        } else if (!TextUtils.isEmpty(fruitOrdernumber)) {
//            订单编号
            payOrderNum.setText(fruitOrdernumber);
            /** 给微信、支付宝支付用的订单号 */
            orderNumber = fruitOrdernumber;
        } else if (!TextUtils.isEmpty(otherOrdernumber)) {
//            订单编号
            payOrderNum.setText(otherOrdernumber);
            /** 给微信、支付宝支付用的订单号 */
            orderNumber = otherOrdernumber;
        }


    }

    @Override
    public void initData() {
//     获取该订单可用优惠券
        Map<String, String> map3 = new HashMap<>();
        // orderNumber was built in initView. With no order numbers, this map holds null for the
        // key.
        map3.put("order_number", orderNumber);
        MyHttpUtils.okHttpUtilsHead(this, map3, handler, 8, 0, MyUrl.GetCanUseShopYHQ);

        rgPayWay.check(R.id.rbtn_sure_pay_zfb);
        rgPayWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_sure_pay_zfb:
                        zf_tag = 1;
                        break;
                    case R.id.rbtn_sure_pay_wechat:
                        zf_tag = 2;
                        break;
                    case R.id.rbtn_sure_pay_wallet:
                        zf_tag = 3;
                        break;

                }
            }
        });


    }

    @OnClick({R.id.bt_sure_pay_now, R.id.ll_youhuiquan})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.bt_sure_pay_now:
                // Disabled first so repeated taps can't send a second request. Each handler case
                // that answers one of the three requests below re-enables it.
                btSurePayNow.setEnabled(false);
                Map<String, String> map = new HashMap<>();
                map.put("order_number", orderNumber);
                if (!TextUtils.isEmpty(ucid) && !"0".equals(ucid)) {
                    map.put("ucid", ucid);
                    map.put("coupon_order_number", couponOrderNumber);
                }
                try {
                    if (zf_tag == 1) {//支付宝支付
                        map.put("pay_way", "ali_pay");
                        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.PayForShop);
                    } else if (zf_tag == 2) {//微信支付
                        map.put("pay_way", "wx_pay");
                        MyHttpUtils.okHttpUtilsHead(this, map, handler, 3, 0, MyUrl.PayForShop);
                    } else if (zf_tag == 3) {//钱包支付
                        /** 验证是否存在支付密码 */
                        map.put("token", SaveOrDeletePrefrence.look(this, "token"));
                        MyHttpUtils.okHttpUtilsHead(this, map, handler, 5, 0, MyUrl.GetPwd);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }

                break;
            case R.id.ll_youhuiquan:
                /**选择优惠券 传入可用优惠券的集合*/
                Intent intent = new Intent(this, CouponsSelectActivity.class);
                // Passes the current coupon list; the position the picker returns is an index into
                // this same list.
                intent.putExtra("list", youhuiBeen);
                startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * 选择优惠券、设置密码、钱包支付 后返回值处理
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch depends on resultCode, not requestCode. 0 is handled as the coupon picker's
        // answer, and the two Config codes as the password-setup and wallet-payment answers.
        switch (resultCode) {
            case 0://选择优惠券返回
                if (data != null) {
                    // -2 is the default and means no position extra came back. -1 means the user
                    // chose no coupon, which resets the coupon fields and shows the full total.
                    // Any other value is an index into youhuiBeen.
                    int position = data.getIntExtra("position", -2);
                    if (position == -2) {
                        LogUtils.e("没有获取到postion的值");
                    } else if (position == -1) {
                        LogUtils.e("选择了不使用优惠券");
                        payMemberPrice.setText("暂未选择优惠券");
                        ucid = "0";
                        ucPrice = "0";
                        couponOrderNumber = "";
                        if (null != total) {
                            tvPayMoney.setText("￥" + total);
                        }
                    } else {
                        ucid = youhuiBeen.get(position).getUcid();
                        ucPrice = youhuiBeen.get(position).getPrice();
                        couponOrderNumber = youhuiBeen.get(position).getOrder_number();
                        if (!TextUtils.isEmpty(ucPrice)) {
                            payMemberPrice.setText("-￥" + ucPrice);
                            if (null != total) {
                                // The shown amount becomes total minus the coupon, so 35.50 minus
                                // "5" shows ￥30.50. Because total is never changed, picking
                                // another coupon subtracts from the original sum, not from the
                                // last discounted one.
                                tvPayMoney.setText("￥" + total.subtract(new BigDecimal(ucPrice)));
                            }

                        }
                    }
                }

                break;
            case Config.ForResultSetPayPassCode:
                if (data != null) {
                    String s = data.getStringExtra("result");
                    if ("1".equals(s)) {
                        LogUtils.e("已经成功设置了密码");
                    } else {
                        LogUtils.e("设置密码失败");
                    }
                } else {
                    LogUtils.e("设置密码失败");
                }
                break;
            case Config.ForResultServicePayPassCode://钱包支付
                LogUtils.e("钱包支付返回");
                //支付页面 支付成功后返回到此
                paySuccess();
                break;
        }
    }




    /**
     * 支付成功处理
     */

    public void paySuccess() {
        // Shared by Alipay success, the zero-amount reply and the wallet result. It opens the shop
        // success screen with order_state 1 and finishes this one, so Back can't return to the
        // cashier after paying.
        ToastUtil.showLong(ShopPayActivity.this, "支付成功");
        Intent intent = new Intent(ShopPayActivity.this, PaySuccessShopActivity.class);
        intent.putExtra("order_state",1);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirm dialog as the title bar's right button, so both ways
        // out ask first.
        backDialog();

    }

    /**
     * The negative button only closes the dialog. The positive one calls
     * ActivityCollector.removeAll with MainActivity, opens the shop order list with open set to 1,
     * and finishes this screen.
     */
    private void backDialog() {
        new AlertDialog.Builder(this).setTitle("您确定离开收银台？").
                setMessage("订单会保留一段时间 请尽快支付").
                setNegativeButton("继续支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确认离开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityCollector.removeAll(MainActivity.class);
                Intent intent = new Intent(ShopPayActivity.this, ShopOrderActivity.class);
                intent.putExtra("open", 1);
                startActivity(intent);
                // finish comes after startActivity, so the order list opens while the cashier
                // screen is removed from the back stack.
                finish();
                dialog.dismiss();

            }
        }).show();
    }
}
