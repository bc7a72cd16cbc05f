/*
 * A checkout screen for one service order: it reloads the order from the server, shows the list,
 * member and payable prices, lets the user pick a coupon or a time card, and pays through Alipay,
 * WeChat, a balance wallet, UnionPay or an enterprise wallet. Every request goes through
 * MyHttpUtils.okHttpUtilsHead with a message code, and the single handler switches on that code,
 * so the response cases, the click handlers and onActivityResult all read and write the same
 * fields (finalPrice, memberPrice, order_number, timecard_id, yhq_select_id, payTag). getPreIntent
 * must fill order_number and service_id before initView and initData send them. Every successful
 * payment path ends in paySuccess, which opens the success screen and closes this one.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paying;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceDetailActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.mine.coupon.entity.CanUseCouponJson;
import com.telribex.reginet.yizhangb.program.mine.coupon.entity.CouponSelectPriceJson;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponsSelectActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.entity.ServiceOrderJson;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.ServiceOrderActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.entity.WXpayentity;
import com.telribex.reginet.yizhangb.program.mine.pay.paysuccess.PaySuccessServiceActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.entity.MineTimeCardPackageJson;
import com.telribex.reginet.yizhangb.program.mine.timecard.ui.MineTimeCardActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.ui.MineTimeCardPackageActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletPassSetActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletPayPassActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.PayResult;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The field values are held as strings and parsed to numbers each time they are needed, so a price
 * that is null or not numeric makes the parse throw. Each handler case catches that exception.
 */
public class ServicePayActivity extends BaseActivity {

    @BindView(R.id.title_bar_back_iv)
    ImageView titleBarBackIv;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.zfb_bt)
    RadioButton zfbBt;
    @BindView(R.id.wx_bt)
    RadioButton wxBt;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.pay_member_price)
    TextView payMemberPrice;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.pay_orderNum)
    TextView payOrderNum;
    @BindView(R.id.tv_paying)
    TextView tvPaying;
    @BindView(R.id.pay_ordertitle)
    TextView payOrdertitle;
    @BindView(R.id.ll_youhuiquan)
    LinearLayout llYouhuiquan;
    @BindView(R.id.pay_timecard_price)
    TextView payTimecardPrice;
    @BindView(R.id.ll_timecard)
    LinearLayout llTimecard;
    @BindView(R.id.wallet_bt)
    RadioButton walletBt;
    @BindView(R.id.enterprise_bt)
    RadioButton enterpriseBt;
    /**
     * Set in getPreIntent from MyApp.getWxapi(). Only handler case 3 uses it, to hand a PayReq to
     * WeChat.
     */
    private IWXAPI msgApi;//第三方APP和微信通信的接口
    /**
     * Assigned only when the coupon picker returns a position of 0 or more. onBackPressed offers
     * to cancel the order only while this is non-empty and not "0".
     */
    private String yhq_select_id;
    /**
     * When empty, the time card row is never loaded and its click does nothing.
     */
    private String service_id;
    private String district;
    /**
     * Amount still to pay, as a decimal string. It is first read from the intent, then replaced by
     * the order detail (case 9) and by the server's recalculated price (case 4). orderWithOther
     * treats a parsed value of exactly 0 as a free order.
     */
    private String finalPrice;
    private String price;
    /**
     * Base for the coupon discount shown in case 4 and in initViewShow. When it is 0 or less,
     * initViewShow replaces it with price.
     */
    private String memberPrice;
    /**
     * Sent with nearly every request. Case 4 overwrites it with the order_number returned by the
     * price recalculation.
     */
    private String order_number;
    /**
     * Created in initView so that the coupon response (case 6) can append to it. It is passed
     * whole to the coupon picker, whose returned position indexes back into it.
     */
    private ArrayList<CanUseCouponJson.DataBean> youhuiBeen;
    private String tittle;
    private boolean isEnterprise;
    /**
     * Set when the user leaves to buy a time card. onResume and onActivityResult each clear it
     * before reloading the card list, so the reload happens once per trip.
     */
    private boolean selectTimeCard;
    private String timecard_id;//次卡的ID
    private String timecard_type;//次卡的类型
    /**
     * submit_order sends this bean's id as times_card_id, not timecard_id.
     */
    private MineTimeCardPackageJson.DataBean timeCardBean;//当前使用的次卡信息
    /**
     * A non-empty list makes the time card row open the picker; otherwise the row opens the
     * purchase list.
     */
    private List<MineTimeCardPackageJson.DataBean> timeCardBeanList;
    /**
     * Receives every server response; msg.what is the code passed with the request, and msg.obj is
     * the response body string, except in case 2, which carries the Alipay result map. The
     * Handler() constructor binds to the Looper of the thread that creates the activity, so view
     * updates here run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Each request in this class passes 0 right after its own code. This case
                // re-enables the submit button and closes the loading dialog.
                case 0://网络错误
                    ToastUtil.showShort("请检查网络");
                    tvSubmitOrder.setEnabled(true);
                    LoadDialog.dismiss(MyApp.getInstance());
                    break;
                // Response of PayForService with pay_way ali_pay. Code "1" carries data.order_str,
                // which is handed to the Alipay SDK.
                case 1://支付宝，订单生成
                    String result = (String) msg.obj;
                    LogUtils.e("订单信息 数据" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            final String order = data.getString("order_str");
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread,
                            // and its result map is posted back to this handler as what 2 so that
                            // the UI work stays on the handler's thread.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    final PayTask zfbPay = new PayTask(ServicePayActivity.this);
                                    Map<String, String> payResult = zfbPay.payV2(order, true);
                                    Message msg = new Message();
                                    msg.what = 2;//支付宝支付返回标志
                                    msg.obj = payResult;
                                    handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        tvSubmitOrder.setEnabled(true);
                        LoadDialog.dismiss(MyApp.getInstance());
                    }
                    break;
                // A status of "9000" is handled as success and "6001" as cancel, matching the
                // code's own log text. Any other status is shown raw in a toast.
                case 2://支付宝支付结果
                    Map<String, String> zfbResult = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(zfbResult);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("handleMessage: 已经支付成功，支付成功");
                        //支付成功
                        paySuccess();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        LogUtils.e("handleMessage: 已经取消支付");
                        ToastUtil.showShort(ServicePayActivity.this, "支付取消");
                    } else {
                        LogUtils.e("handleMessage: 未知状态");
                        String showMsg;
                        showMsg = resultStatus;
                        ToastUtil.showShort(ServicePayActivity.this, showMsg);
                    }
                    tvSubmitOrder.setEnabled(true);
                    LoadDialog.dismiss(MyApp.getInstance());
                    break;
                // Response of PayForService with pay_way wx_pay. The wx_return preference is
                // written before the body is parsed, so it is set even when the server code is not
                // "1".
                case 3://微信 订单生成
                    String data = (String) msg.obj;
                    LogUtils.e("wx支付 结果：" + data);
                    SaveOrDeletePrefrence.save(ServicePayActivity.this, "wx_return", "pay");//标记微信的返回是支付的
                    LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(ServicePayActivity.this, "wx_return"));
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) {
                            data = jsonObject.getString("data");
                            WXpayentity reWXpayentity = new Gson().fromJson(data, WXpayentity.class);
                            //调起支付
                            PayReq req = new PayReq();
                            req.appId = reWXpayentity.getAppid();
                            req.partnerId = reWXpayentity.getPartnerid();
                            req.prepayId = reWXpayentity.getPrepayid();
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = reWXpayentity.getNoncestr();
                            req.timeStamp = reWXpayentity.getTimestamp();
                            req.sign = reWXpayentity.getSign();
                            msgApi.sendReq(req);
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Error ee) {
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        tvSubmitOrder.setEnabled(true);
                        LoadDialog.dismiss(MyApp.getInstance());
                    }
                    break;
                // Response of GetBespeakPrice after a coupon choice. reckon_price becomes
                // finalPrice, and the discount is memberPrice minus finalPrice in BigDecimal; for
                // example, "100.0" and "80.0" give 20.0, shown as "-￥20.0".
                case 4://计算价格中
                    String money = (String) msg.obj;
                    LogUtils.e("计算价格中：：：：" + money);
                    try {
                        JSONObject jsonObject = new JSONObject(money);
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) {
                            CouponSelectPriceJson json = new Gson().fromJson(money, CouponSelectPriceJson.class);
                            finalPrice = "" + json.getData().getReckon_price();
                            order_number = "" + json.getData().getOrder_number();
                            LogUtils.e("reckon_price === " + finalPrice);
                            tvPaying.setText("￥" + finalPrice);
                            // BigDecimal throws NumberFormatException when memberPrice is null or
                            // not numeric. The catch below then leaves every label as it was.
                            BigDecimal couponPrice = new BigDecimal(memberPrice).subtract(new BigDecimal(finalPrice));
                            LogUtils.e("couponPrice:" + couponPrice);
                            if (couponPrice != null && couponPrice.signum() != 0) {
                                payMemberPrice.setText("-￥" + couponPrice);
                                //需要判断，次卡的面值是多少，如果大于服务的剩余金额，那么就抵消成0，如果小于剩余服务金额，需要将服务的剩余金额重新刷新
                                payTimecardPrice.setText("￥" + 0.0);
                            } else {
                                payMemberPrice.setText("暂未选择优惠券");
                            }
                        } else {
                            LogUtils.e("计算价格中出现其它问题");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Response of GetPwd for the balance wallet. Code 200 means a payment password
                // exists and opens the password screen in PAY mode; code 201 opens the password
                // setup screen. Any other code only logs.
                case 5://验证密码是否存在
                    String values = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + values);
                    try {
                        JSONObject jsonObject = new JSONObject(values);
                        if (jsonObject.getInt("code") == 200) {
                            //跳转到钱包指定页面，去输入支付密码
                            Intent intent = new Intent(ServicePayActivity.this, WalletPayPassActivity.class);
                            intent.putExtra("PARA", WalletPayPassActivity.PAY);
                            intent.putExtra("order_number", order_number);
                            // Sends the payable label exactly as displayed, including whatever
                            // prefix it currently carries.
                            intent.putExtra("money", "" + tvPaying.getText().toString());
                            ServicePayActivity.this.startActivityForResult(intent, 0);
                        } else if (jsonObject.getInt("code") == 201) {
                            ToastUtil.showShort(ServicePayActivity.this, "还未设置密码！");
                            //跳转到页面去设置密码
                            Intent intent = new Intent(ServicePayActivity.this, WalletPassSetActivity.class);
                            ServicePayActivity.this.startActivityForResult(intent, Config.ForResultSetPayPassCode);
                        } else {
                            LogUtils.e("其它问题");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        tvSubmitOrder.setEnabled(true);
                        LoadDialog.dismiss(MyApp.getInstance());
                    }
                    break;
                // Response of GetCanUseYHQ. Code "100" means the order needs no payment, so the
                // server price is shown and the coupon row is disabled. Code "1" appends the
                // coupons to youhuiBeen, or disables the row when the list is empty.
                case 6://获取可用优惠券
                    String result1 = (String) msg.obj;
                    LogUtils.e("获取可用优惠券：" + result1);
                    try {
                        JSONObject jsonObject = new JSONObject(result1);
                        String code = jsonObject.getString("code");
                        if ("100".equals(code)) {//不需要支付
                            //获取到的金额显示在支付金额上面
                            JSONObject data1 = jsonObject.getJSONObject("data");
                            String price = data1.getString("price");
                            // Only the label changes here; finalPrice keeps its earlier value, so
                            // orderWithOther still decides on that value.
                            tvPaying.setText("" + price);
                            payMemberPrice.setText("" + jsonObject.getString("message"));
                            llYouhuiquan.setClickable(false);//设置没有优惠券！
                            llYouhuiquan.setEnabled(false);//设置没有优惠券！
                        } else if ("1".equals(code)) {
                            CanUseCouponJson json = new Gson().fromJson(result1, CanUseCouponJson.class);
                            if (json.getData().size() == 0) {
                                payMemberPrice.setText("暂无可用优惠券");
                                llYouhuiquan.setEnabled(false);
                            } else {
                                payMemberPrice.setText("暂未选择优惠券");
                                youhuiBeen.addAll(json.getData());
                            }
                        } else {
                            LogUtils.e("获取可用优惠券失败");
                            ToastUtil.showShort(ServicePayActivity.this, jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e("获取可用优惠券失败");
                        ToastUtil.showShort(ServicePayActivity.this, "获取优惠券失败");
                    }
                    break;
                // Response of ZeroOrder, sent after the user confirms a free order in
                // orderWithOther. Code "1" completes through paySuccess; any other code shows the
                // server message.
                case 7://0元支付的标记，返回结果
                    //不需要支付的返回
                    String result2 = (String) msg.obj;
                    LogUtils.e("获取0元支付结果：" + result2);
                    try {
                        JSONObject jsonObject1 = new JSONObject(result2);
                        if ("1".equals(jsonObject1.getString("code"))) {
                            //订单完成，跳转到支付成功页面
                            paySuccess();
                        } else {
                            LogUtils.e("失败" + jsonObject1.getString("message"));
                            ToastUtil.showShort(ServicePayActivity.this, jsonObject1.getString("message"));
                            tvSubmitOrder.setEnabled(true);
                            LoadDialog.dismiss(MyApp.getInstance());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        tvSubmitOrder.setEnabled(true);
                        LoadDialog.dismiss(MyApp.getInstance());
                    }
                    break;
                // Response of PayForService with pay_way union_pay. Code "1" carries the
                // transaction number tn, which starts the UnionPay SDK. Its outcome comes back
                // through onActivityResult into unionPayResult, which re-enables the button.
                case 8://银联支付，订单生成
                    String resultUP = ((String) msg.obj).trim();
                    try {
                        JSONObject jsonObject = new JSONObject(resultUP);
                        if (jsonObject.getString("code").equals("1")) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            final String tn = dataObject.getString("tn");
                            LogUtils.e("银联支付tn:" + tn);
                            UPPayAssistEx.startPay(ServicePayActivity.this, null, null, tn, "00");
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                            tvSubmitOrder.setEnabled(true);
                        }
                    } catch (Exception e) {
                        tvSubmitOrder.setEnabled(true);
                        LoadDialog.dismiss(MyApp.getInstance());
                        e.printStackTrace();
                    } finally {
                        LoadDialog.dismiss(MyApp.getInstance());
                    }
                    break;
                // Response of GetOrderDetail, requested in initView. It reloads all three prices
                // and shows the enterprise wallet button only when enterprise_id is non-empty and
                // not "0". When is_q is "1", the screen switches to the card-number flow.
                case 9://获取订单信息
                    String details = ((String) msg.obj).trim();
                    LogUtils.e("获取订单信息" + details);
                    try {
                        JSONObject jsonObject1 = new JSONObject(details);
                        if (jsonObject1.getString("code").equals("1")) {
                            ServiceOrderJson.DataBean dataBean = new Gson().fromJson(jsonObject1.getString("data"), ServiceOrderJson.DataBean.class);
                            //如果是企业订单，就显示企业钱包按钮
                            String enterprise_id = dataBean.getEnterprise_id();
                            if (TextUtils.isEmpty(enterprise_id) || "0".equals(enterprise_id)) {
                                enterpriseBt.setVisibility(View.GONE);
                            } else {
                                //如果有值，且不为“0”的时候
                                enterpriseBt.setVisibility(View.VISIBLE);
                            }
                            // Parsing and re-concatenating normalises the text; for example, "80"
                            // becomes "80.0". The time card label built later from finalPrice then
                            // matches the "-￥0.0" check in submit_order when the price is zero.
                            price = "" + Double.parseDouble(dataBean.getPrice());//订单原价格
                            //就是让支付的价格
                            finalPrice = "" + Double.parseDouble(dataBean.getReal_price());//订单价格
                            memberPrice = "" + Double.parseDouble(dataBean.getVip_price());//会员价格、不是会员则是等于原价
                            LogUtils.e("订单的重新标价：price：" + price + "   finalPrice(real)：" + finalPrice + "    memberPrice(Vip)：" + memberPrice);

                            if (dataBean.getIs_q().equals("1")) {
                                order_number = dataBean.getOrder_number();
                                tittle = dataBean.getService_name();
                                // On this path the loading dialog stays open until the card number
                                // response (case 11) dismisses it.
                                initViewShow();//要先刷新订单信息展示
                                GetQGHNum();//秦工汇切换支付方式最后
                            } else {
                                LoadDialog.dismiss(MyApp.getInstance());
                            }
                        } else {
                            LoadDialog.dismiss(MyApp.getInstance());
                            ToastUtil.showShort(jsonObject1.getString("message"));
                        }
                    } catch (Exception e) {
                        tvSubmitOrder.setEnabled(true);
                        LoadDialog.dismiss(MyApp.getInstance());
                        e.printStackTrace();
                    } finally {
                        // Runs on every outcome, including after a parse failure, so the labels
                        // show whatever prices are held at that moment. On the is_q path it runs a
                        // second time.
                        initViewShow();//要先刷新订单信息展示
                    }
                    break;
                // Response of SetUnionNumber, sent from the card dialog's confirm button. Only a
                // toast results.
                case 10://上传秦工汇卡号
                    String card = ((String) msg.obj).trim();
                    LogUtils.e("设置秦工卡  " + card);
                    try {
                        JSONObject jsonObject1 = new JSONObject(card);
                        if (jsonObject1.getString("code").equals("1")) {
                            ToastUtil.showShort("设置成功");
                        } else {
                            ToastUtil.showShort(jsonObject1.getString("message"));
                        }
                    } catch (Exception e) {
                        tvSubmitOrder.setEnabled(true);
                        LoadDialog.dismiss(MyApp.getInstance());
                        e.printStackTrace();
                    } finally {
                        LoadDialog.dismiss(MyApp.getInstance());
                    }
                    break;
                // Response of GetUnionNumber. The dialog opens pre-filled with the stored card
                // number, or opens empty with a prompt when none is returned.
                case 11://获取秦工汇卡号
                    String cardNumber = ((String) msg.obj).trim();
                    LogUtils.e("获取秦工卡号  " + cardNumber);
                    try {
                        JSONObject jsonObject1 = new JSONObject(cardNumber);
                        if (jsonObject1.getString("code").equals("1")) {
                            JSONObject dataObject = jsonObject1.getJSONObject("data");
                            String card_number = dataObject.getString("card_number");
                            showQGKDialog(card_number);
                        } else {
                            //弹出输入，进行输入框的输入，再调用接口
                            showQGKDialog("");
                            ToastUtil.showShort("请先绑定您的秦工卡");
                        }
                    } catch (Exception e) {
                        tvSubmitOrder.setEnabled(true);
                        LoadDialog.dismiss(MyApp.getInstance());
                        e.printStackTrace();
                    } finally {
                        LoadDialog.dismiss(MyApp.getInstance());
                    }
                    break;
                // Response of GetBeUsedTimesCard. Code "1" shows the row and auto-selects the
                // first card. Code "100" shows the row with a prompt to buy a card. Code "103"
                // hides the row.
                case 12://获取我的次卡
                    String times = ((String) msg.obj);
                    LogUtils.e("获取我的次卡 数据" + times);
                    try {
                        JSONObject jsonObject1 = new JSONObject(times);
                        if (jsonObject1.getString("code").equals("1")) {
                            llTimecard.setVisibility(View.VISIBLE);
                            MineTimeCardPackageJson timeCardPackageJson = new Gson().fromJson(times, MineTimeCardPackageJson.class);
                            if (timeCardPackageJson == null || timeCardPackageJson.getData().size() == 0) {
                                timecard_id = null;
                                timecard_type = null;
                                //去掉金额，直接显示有次卡优惠就可以
                                payTimecardPrice.setText("");
                                payTimecardPrice.setHint("购买次卡，让你更划算");
                            } else {
                                timeCardBeanList = timeCardPackageJson.getData();
                                if (timeCardBeanList.get(0) != null) {
                                    //默认使用列表中的第一张次卡
                                    timeCardBean = timeCardBeanList.get(0);
                                    timecard_id = timeCardBean.getId();
                                    timecard_type = timeCardBean.getName();
                                    // The whole payable amount is shown as the card deduction; for
                                    // example, finalPrice "80.0" gives "-￥80.0" and a payable
                                    // label of "￥0.0". submit_order then pays with the time card.
                                    payTimecardPrice.setText("-￥" + finalPrice);//次卡金额
                                    tvPaying.setText("￥" + 0.0);//实际支付金额
                                }
                            }
                        } else if (jsonObject1.getString("code").equals("100")) {
                            llTimecard.setVisibility(View.VISIBLE);
                            //去掉金额，直接显示有次卡优惠就可以
                            timecard_id = null;
                            timecard_type = null;
                            payTimecardPrice.setText("");
                            payTimecardPrice.setHint("购买次卡，让你更划算");
                        } else if (jsonObject1.getString("code").equals("103")) {
                            //隐藏次卡入口
                            llTimecard.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showShort("message");
                            LogUtils.e("各种失败~~");
                        }
                    } catch (Exception e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    }
                    break;
                // Response of PayForService with pay_way times_card. Code "1" completes the order.
                case 13://次卡支付返回
                    String times1 = ((String) msg.obj);
                    LogUtils.e("次卡支付返回 数据" + times1);
                    try {
                        JSONObject jsonObject1 = new JSONObject(times1);
                        if (jsonObject1.getString("code").equals("1")) {
                            paySuccess();//支付成功
                        } else {
                            ToastUtil.showShort(jsonObject1.getString("message"));
                            LogUtils.e("各种失败~~");
                        }
                    } catch (Exception e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    } finally {
                        tvSubmitOrder.setEnabled(true);
                        LoadDialog.dismiss(MyApp.getInstance());
                    }
                    break;
                // Response of the enterprise wallet payment. Success here is code "200", not "1"
                // as in most other cases.
                case 14:
                    String enterprisePay = ((String) msg.obj);
                    LogUtils.e("企业钱包返回数据 数据" + enterprisePay);
                    try {
                        JSONObject jsonObject1 = new JSONObject(enterprisePay);
                        if (jsonObject1.getString("code").equals("200")) {
                            paySuccess();//支付成功
                        } else {
                            ToastUtil.showShort(jsonObject1.getString("message"));
                            LogUtils.e("各种失败~~");
                        }
                    } catch (Exception e) {
                        LoadDialog.dismiss(MyApp.getInstance());
                        LogUtils.e("GG,json解析失败" + e.toString());
                    } finally {
                        tvSubmitOrder.setEnabled(true);
                        LoadDialog.dismiss(MyApp.getInstance());
                    }
                    break;
                // Response of CancleYuYue, sent from the back-press dialog. Code "1" closes this
                // screen.
                case 15:
                    String cancleOrder = ((String) msg.obj);
                    LogUtils.e("取消订单 数据" + cancleOrder);
                    try {
                        JSONObject jsonObject1 = new JSONObject(cancleOrder);
                        if (jsonObject1.getString("code").equals("1")) {
                            ToastUtil.showShort("取消成功");
                            finish();
                        } else {
                            ToastUtil.showShort(ServicePayActivity.this, jsonObject1.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Reloads the time card list after returning from the purchase list. The llTimecard null check
     * skips this before the views are bound, and the flag is cleared first, so the reload happens
     * only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("onResume");
        if (!TextUtils.isEmpty(service_id) && llTimecard != null) {
            if (selectTimeCard) {
                selectTimeCard = false;
                HashMap<String, Object> info = new HashMap<>();
                if (!TextUtils.isEmpty(service_id)) {
                    info.put("service_id", service_id);
                }
                MyHttpUtils.okHttpUtilsHead(ServicePayActivity.this, info, handler, 12, 0, MyUrl.GetBeUsedTimesCard);
            }
        }
    }

    /**
     * 秦工汇订单直接切换为联动支付
     */
    private void GetQGHNum() {
        //秦工汇默认联动支付，所以这里默认展示银联支付
        rgPay.check(R.id.union_bt);//默认联动支付
        // Sets payTag directly as well as through the radio check, so the channel is 4 whether or
        // not the change listener fires.
        payTag = 4;
        zfbBt.setVisibility(View.GONE);
        wxBt.setVisibility(View.GONE);
        walletBt.setVisibility(View.GONE);//还不能用钱包支付
        enterpriseBt.setVisibility(View.GONE);//秦工汇下隐藏企业钱包支付
        //获取秦工卡卡号，如果没有卡号，弹出Dialog输入，传卡号到服务器，再调用接口
        HashMap<String, Object> info = new HashMap<>();
        // Sends an empty parameter map. The response (case 11) opens the card number dialog.
        MyHttpUtils.okHttpUtilsHead(this, info, handler, 11, 0, MyUrl.GetUnionNumber);
    }

    private void doQGHPay() {
        //联动支付调起，不能输入卡号进行支付，需要上传卡号到服务器，再从服务器调起接口，获取tn
        HashMap<String, Object> info = new HashMap<>();
        info.put("order_number", order_number);//订单号必须传
        MyHttpUtils.okHttpUtilsHead(this, info, handler, 8, 0, MyUrl.Ser_UNION);
    }

    /**
     * Builds a dialog that cannot be cancelled, with a numeric field for the card number. Confirm
     * with an empty field shows a toast and keeps the dialog open. Confirm with text posts the
     * number to SetUnionNumber (case 10) and closes the dialog. The negative button closes the
     * whole screen, so the user has to confirm a card to stay.
     */
    private void showQGKDialog(String card_number) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_remark, null);
        TextView btn_posi = view.findViewById(R.id.dialog_posi);
        TextView btn_nage = view.findViewById(R.id.dialog_nage);
        final EditText dialog_edit = view.findViewById(R.id.dialog_edit);
        dialog_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (!TextUtils.isEmpty(card_number)) dialog_edit.setText(card_number);
        TextView dialog_xingbie_text = view.findViewById(R.id.dialog_xingbie_text);
        dialog_xingbie_text.setText("请验证您的秦工卡：");


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancellable, so the back key and outside taps cannot dismiss it; only the two
        // buttons can.
        final AlertDialog alertDialog = builder.setView(view).setCancelable(false).create();

        btn_posi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("dialog  确定");
                String theRemarker = dialog_edit.getText().toString().trim();
                //直接在这边进行输入判断
                if (TextUtils.isEmpty(theRemarker)) {
                    ToastUtil.showShort("请输入您的秦工卡号");
                } else {
                    //提交卡号，设置秦工汇卡号
                    LoadDialog.show(MyApp.getInstance(), "正在更新您的秦工卡号");
                    HashMap<String, Object> info = new HashMap<>();
                    info.put("card_number", theRemarker);
                    MyHttpUtils.okHttpUtilsHead(ServicePayActivity.this, info, handler, 10, 0, MyUrl.SetUnionNumber);
                    alertDialog.dismiss();
                }
            }
        });
        btn_nage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        alertDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_unify;
    }

    /**
     * Each price may arrive as a double extra or as a string extra. getDoubleExtra returns the -1
     * default when no double is stored under the key, and then the string is read. For example,
     * putExtra("price", 99.5) gives "99.5", and a string "99.5" is read by the second branch. A
     * double extra equal to -1 also falls through to the string read.
     */
    @Override
    public void getPreIntent() {
        try {
            msgApi = MyApp.getWxapi();
            Intent m = getIntent();
            order_number = m.getStringExtra("order_number");
            //价格既可能以Double传入，也可能以String传入
            if (getIntent().getDoubleExtra("price", -1) != -1) {
                price = "" + getIntent().getDoubleExtra("price", 0.00);//订单原价格
            } else {
                price = getIntent().getStringExtra("price");
            }
            if (getIntent().getDoubleExtra("real_price", -1) != -1) {
                finalPrice = "" + getIntent().getDoubleExtra("real_price", 0.00);//订单价格
            } else {
                finalPrice = getIntent().getStringExtra("real_price");
            }
            if (getIntent().getDoubleExtra("vip_price", -1) != -1) {
                memberPrice = "" + getIntent().getDoubleExtra("vip_price", 0.00);//会员价格
            } else {
                memberPrice = getIntent().getStringExtra("vip_price");
            }
            service_id = getIntent().getStringExtra("service_id");
            district = getIntent().getStringExtra("district");
            tittle = m.getStringExtra("title");
            isEnterprise = m.getBooleanExtra("isEnterprise", false);
            // Case 9 later sets this button's visibility again from the order's enterprise_id.
            if (isEnterprise) {
                enterpriseBt.setVisibility(View.VISIBLE);
            } else {
                enterpriseBt.setVisibility(View.GONE);
            }
            // A non-numeric type throws into the catch below. Since this is the last statement,
            // the fields above are already set.
            if (m.getStringExtra("type") != null) zf_type = Integer.parseInt(m.getStringExtra("type"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the loading dialog and requests the order detail; the response is handled as case 9.
     * Alipay is checked as the default channel, and the coupon list is created here so that the
     * coupon response (case 6) can append to it.
     */
    @Override
    public void initView() {
        titleBarTitle.setText("收银台");
        //需要显示一个钱，这边需要重新获取价格
        LoadDialog.show(MyApp.getInstance(), "正在查询订单信息", false);
        HashMap<String, Object> info = new HashMap<>();
        info.put("order_number", order_number);
        MyHttpUtils.okHttpUtilsHead(ServicePayActivity.this, info, handler, 9, 0, MyUrl.GetOrderDetail);

        rgPay.check(R.id.zfb_bt);
        youhuiBeen = new ArrayList<>();
    }

    /**
     * Puts the order number, title and prices on screen. A memberPrice of 0 or less falls back to
     * price, and a negative finalPrice falls back to memberPrice. For example, price 120.0, vip
     * 0.0 and real 100.0 show a base of ￥120.0, a payable amount of ￥100.0 and a discount of
     * "-￥20.0". Null or non-numeric prices throw from parseDouble.
     */
    private void initViewShow() {
        payOrderNum.setText(order_number);
        payOrdertitle.setText(tittle);

        if (Double.parseDouble(memberPrice) <= 0) {
            memberPrice = price;
        }
        if (Double.parseDouble(finalPrice) < 0) {
            finalPrice = memberPrice;
        }
        orderPrice.setText("￥" + memberPrice);
        tvPaying.setText("￥" + finalPrice);
        double dk = Double.parseDouble(memberPrice) - Double.parseDouble(finalPrice);
        // No discount: the label depends on whether any coupons have been loaded into youhuiBeen
        // yet.
        if (dk == 0) {
            if (youhuiBeen != null && youhuiBeen.size() > 0) {
                payMemberPrice.setText("暂未选择优惠券");
            } else {
                payMemberPrice.setText("暂无可用优惠券");
            }
        } else {
            payMemberPrice.setText("-￥" + dk);
        }
        LogUtils.e("订单原价格：" + memberPrice + "   支付价格：" + finalPrice + "    优惠券价格：" + payMemberPrice);
    }

    /**
     * Requests the usable coupons every time this runs; the response is handled as case 6. Time
     * cards are requested (case 12) only when a service_id was passed in.
     */
    @Override
    public void initData() {
        //获取可用优惠券的接口、每次进到页面后，都需要重新获取
        HashMap<String, Object> info = new HashMap<>();
        info.put("order_number", order_number);
        MyHttpUtils.okHttpUtilsHead(this, info, handler, 6, 0, MyUrl.GetCanUseYHQ);
        if (!TextUtils.isEmpty(service_id)) {
            llTimecard.setVisibility(View.VISIBLE);
            HashMap<String, Object> info1 = new HashMap<>();
            if (!TextUtils.isEmpty(service_id)) {
                info1.put("service_id", service_id);
            }
            MyHttpUtils.okHttpUtilsHead(ServicePayActivity.this, info1, handler, 12, 0, MyUrl.GetBeUsedTimesCard);
        }
    }

    /**
     * Maps each radio button to payTag: Alipay 1, WeChat 2, balance wallet 3, UnionPay 4,
     * enterprise wallet 5. orderWithOther branches on these values.
     */
    @Override
    public void initListener() {
        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.zfb_bt:
                        payTag = 1;
                        break;
                    case R.id.wx_bt:
                        payTag = 2;
                        break;
                    case R.id.wallet_bt:
                        payTag = 3;
                        break;
                    case R.id.enterprise_bt:
                        payTag = 5;
                        break;
                    case R.id.union_bt:
                        payTag = 4;
                        break;
                }
            }
        });
    }

    /**
     * Only a selected coupon (id non-empty and not "0") triggers the prompt. Cancelling the order
     * calls CancleYuYue (case 15). "Pay later" removes MainActivity through the collector and
     * opens the service order list with open=1, without calling finish here.
     */
    @Override
    public void onBackPressed() {
        //在退出的时候，判断该订单是否已经占用了优惠券，如果有，则提示取消订单
        if (!TextUtils.isEmpty(yhq_select_id) && !"0".equals(yhq_select_id)) {
            new AlertDialog.Builder(ServicePayActivity.this)
                    .setTitle("是否取消订单")
                    .setMessage("如果不取消订单，您的优惠券将被占用，是否取消订单？")
                    .setPositiveButton("取消订单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //调用取消订单 接口
                            HashMap<String, Object> info0 = new HashMap<>();
                            info0.put("order_number", order_number);
                            MyHttpUtils.okHttpUtilsHead(ServicePayActivity.this, info0, handler, 15, 0, MyUrl.CancleYuYue);
                            dialogInterface.dismiss();
                        }
                    })
                    .setNegativeButton("稍后支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            ActivityCollector.removeAll(MainActivity.class);
                            Intent intent1 = new Intent(ServicePayActivity.this, ServiceOrderActivity.class);
                            intent1.putExtra("open", 1);
                            startActivityForResult(intent1, 0);
                        }
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The coupon row opens the picker with request code 0. The time card row opens the picker
     * (request 100) when cards are loaded, and otherwise opens the purchase list and sets
     * selectTimeCard so that onResume reloads. The title back icon calls finish() directly, so it
     * skips the coupon prompt in onBackPressed.
     */
    @OnClick({R.id.ll_youhuiquan, R.id.title_bar_back_iv, R.id.ll_timecard, R.id.tv_submit_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_youhuiquan:
                Intent intent = new Intent(ServicePayActivity.this, CouponsSelectActivity.class);
                intent.putExtra("list", youhuiBeen);
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_timecard:
                if (!TextUtils.isEmpty(service_id)) {
                    if (timeCardBeanList != null && timeCardBeanList.size() > 0) {
                        //跳转到次卡列表，选择次卡 有可用次卡的时候
                        Intent timeC = new Intent(this, MineTimeCardPackageActivity.class);
                        timeC.putExtra("service_id", service_id);
                        timeC.putExtra("order_number", order_number);
                        startActivityForResult(timeC, 100);
                    } else {
                        //跳转到次卡购买列表，购买次卡，购买成功后，回来重走流程
                        selectTimeCard = true;
                        Intent timeC = new Intent(ServicePayActivity.this, MineTimeCardActivity.class);
                        if (!TextUtils.isEmpty(district)) {
                            timeC.putExtra("district", district);
                        }
                        timeC.putExtra("service_id", service_id);
                        timeC.putExtra("order_number", order_number);
                        startActivityForResult(timeC, 0);
                    }
                }
                break;
            case R.id.title_bar_back_iv:
                finish();
                break;
            case R.id.tv_submit_order://提交订单
                submit_order();
                break;
        }
    }

    /**
     * Request 100 is the time card picker: null data means no choice, type 0 drops the card, and
     * type 1 takes the returned bean. The switch after it tests only resultCode, whatever the
     * request, and unionPayResult runs after every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            LogUtils.e("选择次卡页面过来的");
            //data==null,没有使用次卡
            if (data == null) {
                LogUtils.e("没有选择次卡");
                if (!TextUtils.isEmpty(service_id) && llTimecard != null) {
                    if (selectTimeCard) {
                        selectTimeCard = false;
                        llTimecard.setVisibility(View.VISIBLE);
                        HashMap<String, Object> info = new HashMap<>();
                        if (!TextUtils.isEmpty(service_id)) {
                            info.put("service_id", service_id);
                        }
                        MyHttpUtils.okHttpUtilsHead(ServicePayActivity.this, info, handler, 12, 0, MyUrl.GetBeUsedTimesCard);
                    }
                }
            } else {
                //使用次卡
                LogUtils.e("选择了次卡");
                if (data != null) {
                    int type = data.getIntExtra("type", -1);
                    if (type == 0) {
                        //取消使用次卡
                        payTimecardPrice.setText("");
                        payTimecardPrice.setHint("选择次卡，让你更划算");
                        timecard_id = null;
                        // Restores the plain price text without the "￥" prefix. Because
                        // timecard_id is now null, submit_order skips the card anyway.
                        tvPaying.setText(finalPrice);
                    } else if (type == 1) {
                        //使用次卡成功
                        timeCardBean = (MineTimeCardPackageJson.DataBean) data.getSerializableExtra("bean");
                        timecard_id = timeCardBean.getId();
                        timecard_type = timeCardBean.getName();
                        payTimecardPrice.setText("-￥" + finalPrice);//次卡金额
                        tvPaying.setText("￥" + 0.0);//实际支付金额
                    }
                }
            }
        }
        switch (resultCode) {
            // 0 is also the value of Activity.RESULT_CANCELED, so any screen that returns
            // cancelled with data lands here. The -2 default filters out results that carry no
            // position.
            case 0://优惠券 返回不使用或者使用
                if (data != null) {//有数据返回
                    int position = data.getIntExtra("position", -2);
                    if (position == -2) {
                        LogUtils.e("没有获取到postion的值");
                    } else if (position == -1) {
                        LogUtils.e("选择了不使用优惠券");
                        HashMap<String, Object> info = new HashMap<>();
                        info.put("order_number", order_number);
                        info.put("yhq_id", "0");
                        MyHttpUtils.okHttpUtilsHead(this, info, handler, 4, 0, MyUrl.GetBespeakPrice);
                        //使用了次卡时，实际支付金额为0
                        if (!TextUtils.isEmpty(timecard_id)) {
                            payTimecardPrice.setText("-￥" + finalPrice);//次卡金额
                            tvPaying.setText("￥" + 0.0);//实际支付金额
                        }
                    } else {
                        LogUtils.e("优惠券的选择的id是：" + yhq_select_id);
                        //使用优惠券
                        HashMap<String, Object> info = new HashMap<>();
                        // The picker's position indexes the same youhuiBeen list that was passed
                        // to it. The coupon's ucid becomes the selection that onBackPressed
                        // checks.
                        yhq_select_id = youhuiBeen.get(position).getUcid();
                        info.put("order_number", order_number);
                        info.put("yhq_id", yhq_select_id);
                        MyHttpUtils.okHttpUtilsHead(this, info, handler, 4, 0, MyUrl.GetBespeakPrice);
                        // Shows the card deduction immediately; the later price response (case 4)
                        // overwrites this label with "￥0.0" when the discount is non-zero.
                        if (!TextUtils.isEmpty(timecard_id)) {
                            payTimecardPrice.setText("-￥" + finalPrice);//次卡金额
                            tvPaying.setText("￥" + 0.0);//实际支付金额
                        }
                    }
                }
                break;
            case Config.ForResultSetPayPassCode://设置密码的返回
                if (data != null) {
                    String resultSet = data.getStringExtra("result");
                    if ("1".equals(resultSet)) {
                        LogUtils.e("已经成功设置了密码");
                    } else {
                        LogUtils.e("设置密码失败");
                    }
                } else {
                    LogUtils.e("设置密码失败");
                }
                break;
            case Config.ForResultServicePayPassCode://钱包支付成功返回
                LogUtils.e("钱包支付返回");
                paySuccess();
                break;
        }

        // Also re-enables the submit button and closes the loading dialog for results unrelated to
        // UnionPay.
        unionPayResult(data);//再调用一次 银联结算结果
    }

    /**
     * Results without a pay_result extra return early. Only "success" (compared ignoring case)
     * completes the order; "fail" and "cancel" do nothing beyond the re-enabling above.
     */
    private void unionPayResult(Intent data) {
        tvSubmitOrder.setEnabled(true);
        LoadDialog.dismiss(MyApp.getInstance());
        if (data == null) {
            return;
        }
        String res = data.getExtras().getString("pay_result");
        if (TextUtils.isEmpty(res)) {
            return;
        }
        if (res.equalsIgnoreCase("success")) {
            paySuccess();
        } else if (res.equalsIgnoreCase("fail")) {
            //**开发安全需要，建议此处通过商户服务端确认
        } else if (res.equalsIgnoreCase("cancel")) {
        }
    }

    /**
     * Opens the success screen with type 1 and the order number (when present), and asks the
     * collector to remove the service detail screen. finish sits in finally, so this screen closes
     * even if that removal throws.
     */
    private void paySuccess() {
        LogUtils.e("已经支付成功，支付成功");
        LogUtils.e("支付成功");
        Intent intent = new Intent(ServicePayActivity.this, PaySuccessServiceActivity.class);
        if (!TextUtils.isEmpty(order_number)) {
            intent.putExtra("order_number", order_number);
        }
        intent.putExtra("type", 1);
        startActivity(intent);
        try {
            ActivityCollector.removeActivity(ActivityCollector.getActivity(ServiceDetailActivity.class));//移除服务详情页
        } catch (Exception e) {
            LogUtils.e("关闭详情页失败：" + e.getMessage());
            e.printStackTrace();
        } finally {
            finish();
        }
    }

    /**
     * Current payment channel: 1 Alipay, 2 WeChat, 3 balance wallet, 4 UnionPay, 5 enterprise
     * wallet. It starts as Alipay, matching the radio checked in initView.
     */
    int payTag = 1;//支付的标记
    private int zf_type = 1;//支付类型
    /**
     * Disables the button and shows the loading dialog before sending, so each response case has
     * to re-enable them. The time card is used only when timecard_id is set and the card label is
     * neither empty nor a zero amount. For example, a label of "-￥80.0" pays by card, while
     * "￥0.0", set by case 4, falls through to the other channels.
     */
    private void submit_order() {//提交订单
        tvSubmitOrder.setEnabled(false);
        LoadDialog.show(MyApp.getInstance(), "正在支付……");
        try {
            HashMap<String, Object> info = new HashMap<>();
            info.put("order_number", order_number);//订单号
            String interface_name = MyUrl.PayForService;//统一付款
            //支付方式 1支付宝2微信3余额4联动5企业钱包
            //次卡抵扣金额不为0时，直接用次卡支付
            String timecardPrice = payTimecardPrice.getText().toString().trim();
            //不使用次卡
            if (TextUtils.isEmpty(timecard_id) || TextUtils.isEmpty(timecardPrice) || "￥0.0".equals(timecardPrice) || "-￥0.0".equals(timecardPrice)) {
                orderWithOther(info, interface_name);
            } else {
                //有不为0的次卡支付
                info.put("pay_way", "times_card");
                // The id comes from timeCardBean; every place that sets a non-null timecard_id
                // also sets that bean.
                info.put("times_card_id", timeCardBean.getId());
                MyHttpUtils.okHttpUtilsHead(ServicePayActivity.this, info, handler, 13, 0, interface_name);
            }
        } catch (Exception e) {
            tvSubmitOrder.setEnabled(true);
            LoadDialog.dismiss(MyApp.getInstance());
            LogUtils.e(e.toString());
        }
    }

    /**
     * A finalPrice of exactly 0 asks for confirmation and then calls ZeroOrder (case 7); declining
     * re-enables the button. Otherwise payTag selects the pay_way and the handler code. The wallet
     * first checks for a payment password (case 5) instead of calling PayForService.
     */
    private void orderWithOther(HashMap<String, Object> info, String interface_name) {
        try {
            //finalPrice为0的时候，不需要付款
            if (Double.parseDouble(finalPrice) == 0) {
                //0元支付
                AlertDialog.Builder builder = new AlertDialog.Builder(ServicePayActivity.this);
                builder.setTitle("提示");
                builder.setMessage("该订单不需要支付，但会消费优惠券，是否消费？");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //将订单号带出，标记不需要支付
                        MyHttpUtils.okHttpUtilsHead(ServicePayActivity.this, info, handler, 7, 0, MyUrl.ZeroOrder);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvSubmitOrder.setEnabled(true);
                        LoadDialog.dismiss(MyApp.getInstance());
                    }
                });
                builder.setCancelable(false);
                builder.show();
            } else {
                //发起支付
                if (payTag == 1) {//支付宝支付、秦工汇不能使用
                    info.put("pay_way", "ali_pay");
                    MyHttpUtils.okHttpUtilsHead(ServicePayActivity.this, info, handler, 1, 0, interface_name);
                } else if (payTag == 2) {//微信支付、秦工汇不能使用
                    info.put("pay_way", "wx_pay");
                    MyHttpUtils.okHttpUtilsHead(ServicePayActivity.this, info, handler, 3, 0, interface_name);
                } else if (payTag == 3) {//钱包支付
                    //查看是否有支付密码
                    MyHttpUtils.okHttpUtilsHead(ServicePayActivity.this, info, handler, 5, 0, MyUrl.GetPwd);
                } else if (payTag == 4) {//联动支付
                    info.put("pay_way", "union_pay");
                    MyHttpUtils.okHttpUtilsHead(ServicePayActivity.this, info, handler, 8, 0, interface_name);
                } else if (payTag == 5) {//企业钱包支付
                    info.put("pay_way", "enterprise_wallet");
                    MyHttpUtils.okHttpUtilsHead(ServicePayActivity.this, info, handler, 14, 0, interface_name);
                } else {
                    ToastUtil.showShort("未知支付方式");
                }
            }
        } catch (NumberFormatException ee) {
            ee.printStackTrace();
        }
    }
}
