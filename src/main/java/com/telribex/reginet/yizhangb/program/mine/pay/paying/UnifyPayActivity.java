/*
 * Acts as a shared checkout screen for time cards, membership, wallet top-ups, services,
 * enterprise services and two other recharge kinds. Order data comes from intent extras, or from a
 * deep link's query parameters, and fills the summary rows. Submitting sends a request through
 * MyHttpUtils with a message code that picks the branch of the shared handler: Alipay, WeChat,
 * wallet password check or UnionPay. Alipay success returns through the handler, while wallet and
 * UnionPay results return through onActivityResult. All success paths end in paySuccess, which
 * uses the type field to choose which screens to close and which to open.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paying;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.telribex.reginet.yizhangb.program.home.enterprise.service.ui.ServiceEnterprisePaySuccessActivity;
import com.telribex.reginet.yizhangb.program.home.enterprise.ui.EnterpriseServiceDetailActivity;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceDetailActivity;
import com.telribex.reginet.yizhangb.program.home.storeunion.ui.StoreRechargeSuccessActivity;
import com.telribex.reginet.yizhangb.program.home.storeunion.ui.StoreUnionRechargeActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.entity.WXpayentity;
import com.telribex.reginet.yizhangb.program.mine.pay.paysuccess.PaySuccessServiceActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paysuccess.PaySuccessWalletRechargeActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.ui.MineTimeCardActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.ui.MineTimeCardDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.ui.MineTimeCardPackageActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.MineWalletActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletPassSetActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletPayPassActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletRechargeActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletRechargeScanActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.PayResult;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一支付收银台(包括时间卡,会员卡,钱包充值,服务等支付)
 */


public class UnifyPayActivity extends BaseActivity {
    @BindView(R.id.title_bar_back_iv)
    ImageView titleBarBackIv;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.pay_ordertitle)
    TextView payOrdertitle;
    @BindView(R.id.pay_orderNum)
    TextView payOrderNum;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.pay_member_price)
    TextView payMemberPrice;
    @BindView(R.id.tv_paying)
    TextView tvPaying;
    @BindView(R.id.zfb_bt)
    RadioButton zfbBt;
    @BindView(R.id.wx_bt)
    RadioButton wxBt;
    @BindView(R.id.wallet_bt)
    RadioButton walletBt;
    @BindView(R.id.union_bt)
    RadioButton unionBt;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_price1)
    LinearLayout llPrice1;
    @BindView(R.id.ll_price2)
    LinearLayout llPrice2;
    @BindView(R.id.ll_order_number)
    LinearLayout llOrderNumber;
    @BindView(R.id.ll_youhuiquan)
    LinearLayout llYouhuiquan;
    //微信支付api
    private IWXAPI msgApi;

    private String order_number;//订单号
    /**
     * Endpoint for the Alipay, WeChat and UnionPay order requests, and passed on to the wallet
     * password screen; from a deep link it is kept only if isApiUrl accepts it.
     */
    private String payUrl;
    private boolean isWalletShow;//钱包支付是否可见
    private boolean isUnionShow;//银联支付是否可见
    private String name;//收款方简单描述
    private String price1;//原价
    private String price2;//现价
    /**
     * These constants are the accepted values of the type field; paySuccess and the WeChat branch
     * of the handler switch on them.
     */
    public static final int TYPE_TIME_CARD = 0;//时间卡类型
    public static final int TYPE_VIP = 1;//会员卡类型
    public static final int TYPE_RECHARGE = 2;//钱包充值
    public static final int TYPE_NO_CLOSE = 3;//还没有支付回调的服务
    public static final int TYPE_SERVICE = 4;//服务类型
    public static final int TYPE_ENTERPRISE_SERVICE = 5;//企业服务类型
    public static final int TYPE_HMY_RECHARGE = 6;//hmy充值类型
    public static final int TYPE_CARD_RECHARGE = 7;//门店联盟充值类型
    private boolean yhq;//是否可用优惠券,有值显示优惠券框
    /**
     * Order kind, compared with the TYPE_ constants; -1 when neither the intent nor a link
     * supplies one.
     */
    private int type;
    private String id;//时间卡id

    /**
     * Reads every input once before the views are set up; the exception catch around the whole
     * body means bad input leaves whatever fields were already assigned in place.
     */
    @Override
    public void getPreIntent() {
        try {
            msgApi = MyApp.getWxapi();

            Intent intent = getIntent();
            order_number = intent.getStringExtra("order_number");
            payUrl = intent.getStringExtra("url");

            // Wallet and UnionPay options are shown unless the caller passes false, whereas the
            // coupon row stays hidden unless yhq is true.
            isWalletShow = intent.getBooleanExtra("wallet", true);
            isUnionShow = intent.getBooleanExtra("union", true);
            name = intent.getStringExtra("name");
            price1 = intent.getStringExtra("price");
            price2 = intent.getStringExtra("real_price");
            id = intent.getStringExtra("id");
            LogUtils.e("时间卡id:" + id);
            yhq = intent.getBooleanExtra("yhq", false);
            // Without a "type" extra the value stays -1, which falls into the default branches of
            // both type switches.
            type = intent.getIntExtra("type", -1);
            // For a VIEW link with data, the link's query values replace the extras for order
            // number, url, name, both prices and type, but wallet, union, yhq and id still come
            // from the extras.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                if (uri != null) {
                    order_number = uri.getQueryParameter("order_number");
                    String linkUrl = uri.getQueryParameter("url");
                    // A link url is only kept when its scheme and authority match the app's own
                    // API base; otherwise payUrl becomes null.
                    payUrl = isApiUrl(linkUrl) ? linkUrl : null;
                    name = uri.getQueryParameter("name");
                    price1 = uri.getQueryParameter("price");
                    price2 = uri.getQueryParameter("real_price");
                    // A missing or non-numeric type parameter throws here, is caught below, and
                    // leaves type as read from the extras.
                    type = Integer.parseInt(uri.getQueryParameter("type"));
                }
            }
            LogUtils.e("type:" + type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 链接中的支付地址须与应用接口的协议和主机一致
     */
    private static boolean isApiUrl(String url) {
        // An empty or null link url is always rejected before parsing.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The base address of the wallet password endpoint serves as the reference host; only
        // scheme and authority are compared, so the path and query of either url do not matter.
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(MyUrl.GetPwd);
        // Both checks ignore case and authority includes any port, so a target with the same
        // scheme and host but another port fails; a relative url has a null scheme and also fails.
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getAuthority() != null && base.getAuthority().equalsIgnoreCase(target.getAuthority());
    }

    @Override
    public void initView() {
        initTitleBar("收银台");

        // Alipay is preselected, matching payTag's starting value of 1, so a submit without
        // touching the radio group pays by Alipay.
        rgPay.check(R.id.zfb_bt);

        if (isWalletShow) {
            walletBt.setVisibility(View.VISIBLE);
        } else {
            walletBt.setVisibility(View.GONE);
        }

        if (isUnionShow) {
            unionBt.setVisibility(View.VISIBLE);
        } else {
            unionBt.setVisibility(View.GONE);
        }

        // Each summary row is hidden when its value is null or empty rather than showing a blank
        // label.
        if (!TextUtils.isEmpty(name)) {
            payOrdertitle.setText(name);
        } else {
            llName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(order_number)) {
            payOrderNum.setText(order_number);
        } else {
            llOrderNumber.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(price1)) {
            orderPrice.setText("￥" + price1);
        } else {
            llPrice1.setVisibility(View.GONE);
        }

        // The shown paid amount is also what submit_order reads back to decide whether to charge,
        // and what the wallet branch passes on as money.
        if (!TextUtils.isEmpty(price2)) {
            tvPaying.setText("￥" + price2);
        } else {
            llPrice2.setVisibility(View.GONE);
        }

        if (yhq) {
            llYouhuiquan.setVisibility(View.VISIBLE);
        } else {
            llYouhuiquan.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Keeps payTag in step with the selected radio button: 1 Alipay, 2 WeChat, 3 wallet, 4
        // UnionPay; an unknown id leaves the previous value.
        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.zfb_bt:
                        payTag = 1;
                        break;
                    case R.id.wx_bt:
                        payTag = 2;
                        break;
                    case R.id.wallet_bt:
                        payTag = 3;
                        break;
                    case R.id.union_bt:
                        payTag = 4;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Selected payment method as set by the radio listener; submit_order branches on it.
     */
    private int payTag = 1;

    @OnClick({R.id.tv_submit_order, 2131231745})
    public void onClick(View view) {
        // Only the submit button has a handling branch; any other bound view id does nothing.
        switch (view.getId()) {
            case R.id.tv_submit_order:
                submit_order();
                break;
            default:
                break;
        }
    }

    private void submit_order() {
        // Disabled first so a second tap cannot send another request; each handler branch or the
        // empty-price branch turns it back on.
        tvSubmitOrder.setEnabled(false);
        // Reads the displayed text, which carries a leading ￥ when real_price was given, e.g.
        // "￥9.90".
        String price = tvPaying.getText().toString().trim();
        // An empty displayed amount sends nothing and just re-enables the button.
        if (!TextUtils.isEmpty(price) && !"0".equals(price) && !"0.0".equals(price)) {
            try {

                HashMap<String, String> map = new HashMap<>();
                // Wallet top-ups send the amount as jin_e, taken from the real price; every other
                // type sends the order number instead.
                if (type == TYPE_RECHARGE) {
                    map.put("jin_e", price2);
                } else {
                    map.put("order_number", order_number);
                }

                if (payTag == 1) {
                    //支付宝支付
                    map.put("pay_way", "ali_pay");
                    // The fourth argument is the message code the handler receives: 1 for the
                    // Alipay order, 3 for WeChat, 5 for the wallet check, 4 for UnionPay.
                    MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0x0, payUrl);
                } else if (payTag == 2) {
                    //微信支付
                    map.put("pay_way", "wx_pay");
                    MyHttpUtils.okHttpUtilsHead(this, map, handler, 3, 0x0, payUrl);
                } else if (payTag == 3) {
                    //钱包支付
                    MyHttpUtils.okHttpUtilsHead(this, map, handler, 5, 0x0, MyUrl.GetPwd);
                } else if (payTag == 4) {
                    //银联
                    map.put("pay_way", "union_pay");
                    MyHttpUtils.okHttpUtilsHead(this, map, handler, 4, 0x0, payUrl);
                } else {
                    ToastUtil.showShort("未知支付方式");
                }
            } catch (Exception e) {
                LogUtils.e(e.toString());
                ToastUtil.showShort("未知错误，请稍后再试");
                LoadDialog.dismiss(MyApp.getInstance());
            }
        } else {
            tvSubmitOrder.setEnabled(true);
        }
    }

    /**
     * Receives both the HTTP responses and the Alipay result posted from the background thread, so
     * all UI updates run on the thread that created this handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message code 0 is handled as a failed request: show a network hint and let the
                // user retry.
                case 0:
                    ToastUtil.showShort("请检查网络");
                    tvSubmitOrder.setEnabled(true);
                    break;
                case 1:
                    //支付宝支付
                    String data = (String) msg.obj;
                    LogUtils.e("订单信息 数据" + data);
                    try {
                        JSONObject obj = new JSONObject(data);
                        String orderStr;//订单
                        // The server marks success with code "1"; any other code shows the
                        // server's message instead.
                        if (obj.getString("code").equals("1")) {
                            data = obj.getJSONObject("data").getString("order_str");
                            orderStr = data;
                            // PayTask.payV2 blocks until the user leaves Alipay, so it runs on a
                            // new thread and posts its result map back with code 2.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(UnifyPayActivity.this);
                                    Map<String, String> result = alipay.payV2(orderStr, true);

                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = result;
                                    UnifyPayActivity.this.handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            ToastUtil.showShort(obj.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // The button is re-enabled even while the Alipay screen is still running,
                        // so the user can submit again after returning.
                        tvSubmitOrder.setEnabled(true);
                    }
                    break;
                case 2:
                    //支付宝支付结果
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();

                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("handleMessage: 已经支付成功，支付成功");
                        ToastUtil.showLong(UnifyPayActivity.this, "支付成功");
                        paySuccess();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        //已经取消支付
                        LogUtils.e("handleMessage: 已经取消支付");
                        ToastUtil.showShort(UnifyPayActivity.this, "支付取消");
                    } else {
                        //未知状态
                        LogUtils.e("handleMessage: 未知状态");
                        ToastUtil.showShort(UnifyPayActivity.this, resultStatus);

                    }
                    tvSubmitOrder.setEnabled(true);
                    break;
                case 3:
                    //微信支付
                    String result = (String) msg.obj;
                    LogUtils.e("wx支付 结果：" + result);
                    // Before WeChat opens, a tag for the order type is saved under wx_return: e.g.
                    // type 2 saves "chong", TYPE_NO_CLOSE saves an empty string, and types 5, 6, 7
                    // or -1 save "basepay".
                    String key = "";
                    switch (type) {
                        case TYPE_TIME_CARD:
                            key = "timesCard";
                            break;
                        case TYPE_VIP:
                            key = "vip";
                            break;
                        case TYPE_RECHARGE:
                            key = "chong";
                            break;
                        case TYPE_SERVICE:
                            key = "pay";
                            break;
                        case TYPE_NO_CLOSE:
                            break;
                        default:
                            key = "basepay";
                            break;
                    }
                    SaveOrDeletePrefrence.save(UnifyPayActivity.this, "wx_return", key);
                    LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(UnifyPayActivity.this, "wx_return"));
                    try {
                        JSONObject obj = new JSONObject(result);
                        if (obj.getString("code").equals("1")) {
                            // The data field is parsed with Gson into the fields of a WeChat
                            // PayReq; a malformed payload throws and is swallowed by the catches
                            // below.
                            String wxData = obj.getString("data");
                            WXpayentity wxpayentity = new Gson().fromJson(wxData, WXpayentity.class);
                            PayReq request = new PayReq();
                            request.appId = wxpayentity.getAppid();
                            request.partnerId = wxpayentity.getPartnerid();
                            request.prepayId = wxpayentity.getPrepayid();
                            // WeChat's app payment expects this fixed package value rather than
                            // one from the server.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = wxpayentity.getNoncestr();
                            request.timeStamp = wxpayentity.getTimestamp();
                            request.sign = wxpayentity.getSign();
                            // The outcome is not delivered to this handler; only the request to
                            // the WeChat app is sent here.
                            msgApi.sendReq(request);
                        } else {
                            ToastUtil.showShort(obj.getString("message"));
                        }
                    } catch (Error err) {
                        //忽略微信sdk抛出的Error
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        tvSubmitOrder.setEnabled(true);
                    }
                    break;
                case 4:
                    //银联支付
                    String res = "";
                    String tn = "";
                    res = (String) msg.obj;
                    res = res.trim();

                    try {
                        JSONObject json = new JSONObject(res);
                        // On success the button stays disabled while the UnionPay control runs;
                        // unionPayResult re-enables it when the result comes back.
                        if (json.getString("code").equals("1")) {
                            JSONObject dataObj = json.getJSONObject("data");
                            tn = dataObj.getString("tn");
                            LogUtils.e("银联支付tn:" + tn);
                            // Starts the UnionPay control with the transaction number from the
                            // server; its result comes back through onActivityResult.
                            UPPayAssistEx.startPay(UnifyPayActivity.this, null, null, tn, "00");
                        } else {
                            ToastUtil.showShort(json.getString("message"));
                            tvSubmitOrder.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        tvSubmitOrder.setEnabled(true);

                        e.printStackTrace();
                    } finally {
                        // The loading dialog is closed in every outcome of the UnionPay request.
                        LoadDialog.dismiss(MyApp.getInstance());
                    }
                    break;
                case 5:
                    //钱包支付,检查是否已设置支付密码
                    String pwjybz = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + pwjybz);
                    try {
                        JSONObject json = new JSONObject(pwjybz);
                        // Unlike the other branches, this endpoint uses numeric codes: 200 means a
                        // password exists and 201 means none is set; any other code only logs.
                        if (json.getInt("code") == 200) {
                            Intent intent = new Intent(UnifyPayActivity.this, WalletPayPassActivity.class);
                            intent.putExtra("PARA", WalletPayPassActivity.CASHIER);
                            intent.putExtra("order_number", order_number);
                            // The amount passed on is the displayed text, including its ￥ prefix
                            // when present.
                            intent.putExtra("money", "" + tvPaying.getText().toString());
                            intent.putExtra("pay_url", payUrl);
                            // The wallet result comes back via onActivityResult with the same
                            // Config code as resultCode, which leads to paySuccess.
                            startActivityForResult(intent, Config.ForResultServicePayPassCode);
                        } else if (json.getInt("code") == 201) {
                            ToastUtil.showShort(UnifyPayActivity.this, "还未设置密码！");
                            Intent intent = new Intent(UnifyPayActivity.this, WalletPassSetActivity.class);
                            // After the password is set the user is not sent on to pay;
                            // onActivityResult only logs the outcome, so a second submit is
                            // needed.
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
                case 6:
                    //支付结果
                    String content = (String) msg.obj;
                    LogUtils.e("支付结果：" + content.trim());
                    try {
                        JSONObject json = new JSONObject(content.trim());
                        // Only a failure code produces feedback; a code of "1" does nothing
                        // further here.
                        if (!json.getString("code").equals("1")) {
                            ToastUtil.showShort(json.getString("message"));
                        }

                    } catch (JSONException e) {
                        tvSubmitOrder.setEnabled(true);
                        e.printStackTrace();
                    } finally {
                        LoadDialog.dismiss(MyApp.getInstance());

                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("resultCode:" + resultCode);
        // The switch is on resultCode, not requestCode; it is compared with the same Config
        // constants that were used as request codes.
        switch (resultCode) {
            case Config.ForResultSetPayPassCode://钱包支付,跳转至设置密码页面完成之后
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
            case Config.ForResultServicePayPassCode://钱包支付完成后
                LogUtils.e("钱包支付返回");
                // Any return carrying this result code counts as success, without reading the
                // returned data.
                paySuccess();
                break;
            default:
                break;
        }

        //处理银联支付的回调
        unionPayResult(data);
    }

    /**
     * 处理银联支付的回调
     *
     * @param data
     */
    private void unionPayResult(Intent data) {
        // Runs after every activity result, not only UnionPay ones, so it always re-enables the
        // button and closes the loading dialog first.
        LogUtils.e("银联支付回调");
        tvSubmitOrder.setEnabled(true);
        LoadDialog.dismiss(MyApp.getInstance());
        // 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
        String str = "";
        // A result without data, such as a back press on a screen that sets none, ends here with
        // no further action.
        if (data == null) {
            return;
        }

        str = data.getExtras().getString("pay_result");
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Only "success", in any letter case, proceeds to paySuccess; "fail" and "cancel" leave
        // the user on this screen to retry.
        if (str.equalsIgnoreCase("success")) {
            paySuccess();
        } else if (str.equalsIgnoreCase("fail")) {

        } else if (str.equalsIgnoreCase("cancel")) {

        }
    }

    /**
     * 各种界面处理支付成功后的事件
     */
    public void paySuccess() {
        // Shows the success toast every time it runs; the Alipay path also shows its own toast
        // before calling in, so that path shows two.
        ToastUtil.showLong(this, "支付成功");
        Intent intent;
        // Each branch chooses which earlier screens to close and which result screen to open; in
        // most branches finish runs in a finally block so the cashier closes even if that cleanup
        // throws.
        switch (type) {
            case TYPE_TIME_CARD:
                try {
                    // Looks up any open instance of each time card screen through
                    // ActivityCollector and finishes it, then opens a fresh package list for the
                    // bought card's id.
                    MineTimeCardActivity timeCardTypeActivity = (MineTimeCardActivity) ActivityCollector.getActivity(MineTimeCardActivity.class);
                    LogUtils.e("timeCardTypeActivity：" + timeCardTypeActivity);
                    if (timeCardTypeActivity != null) {
                        LogUtils.e("关闭购卡页");
                        timeCardTypeActivity.finish();
                    }
                    MineTimeCardDetailActivity mineTimeCardDetailActivity = (MineTimeCardDetailActivity) ActivityCollector.getActivity(MineTimeCardDetailActivity.class);
                    LogUtils.e("mineTimeCardDetailActivity：" + mineTimeCardDetailActivity);
                    if (mineTimeCardDetailActivity != null) {
                        LogUtils.e("关闭上一个时间卡详情页");
                        mineTimeCardDetailActivity.finish();
                    }
                    MineTimeCardPackageActivity mineTimeCardPackageActivity = (MineTimeCardPackageActivity) ActivityCollector.getActivity(MineTimeCardPackageActivity.class);
                    LogUtils.e("mineTimeCardPackageActivity：" + mineTimeCardPackageActivity);
                    if (mineTimeCardPackageActivity != null) {
                        LogUtils.e("关闭上一个时间卡列表页");
                        mineTimeCardPackageActivity.finish();

                    }
                    intent = new Intent(UnifyPayActivity.this, MineTimeCardPackageActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    finish();

                }
                break;
            case TYPE_VIP:
                // Membership payment just closes the cashier and returns to whatever screen is
                // below it.
                finish();
                break;
            case TYPE_RECHARGE:
                try {
                    //钱包充值
                    try {
                        // The wallet and recharge screens are found in ActivityCollector and
                        // handed to removeActivity; if either lookup fails, the finally block
                        // still opens the top-up success screen.
                        MineWalletActivity mineWalletActivity = (MineWalletActivity) ActivityCollector.getActivity(MineWalletActivity.class);
                        ActivityCollector.removeActivity(mineWalletActivity);

                        WalletRechargeActivity walletRechargeActivity = (WalletRechargeActivity) ActivityCollector.getActivity(WalletRechargeActivity.class);
                        ActivityCollector.removeActivity(walletRechargeActivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        startActivity(new Intent(UnifyPayActivity.this, PaySuccessWalletRechargeActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Orders of this kind leave the cashier open after success.
            case TYPE_NO_CLOSE:
                //未知回调
                break;
            case TYPE_SERVICE:
                //服务
                intent = new Intent(UnifyPayActivity.this, PaySuccessServiceActivity.class);
                // The order number is forwarded only when present; type 1 is always passed to the
                // service success screen.
                if (!TextUtils.isEmpty(order_number)) {
                    intent.putExtra("order_number", order_number);
                }
                intent.putExtra("type", 1);
                startActivity(intent);

                try {
                    ServiceDetailActivity activity = (ServiceDetailActivity) ActivityCollector.getActivity(ServiceDetailActivity.class);
                    ActivityCollector.removeActivity(activity);
                } catch (Exception e) {
                    LogUtils.e("关闭详情页失败：" + e.getMessage());
                    e.printStackTrace();
                } finally {
                    finish();
                }
                break;
            case TYPE_ENTERPRISE_SERVICE:
                //企业服务
                intent = new Intent(UnifyPayActivity.this, ServiceEnterprisePaySuccessActivity.class);
                if (!TextUtils.isEmpty(order_number)) {
                    intent.putExtra("order_number", order_number);
                }
                intent.putExtra("type", 1);
                startActivity(intent);

                try {
                    // Mirrors the service branch but uses the enterprise success and detail
                    // screens.
                    EnterpriseServiceDetailActivity activity = (EnterpriseServiceDetailActivity) ActivityCollector.getActivity(EnterpriseServiceDetailActivity.class);
                    ActivityCollector.removeActivity(activity);
                } catch (Exception e) {
                    LogUtils.e("关闭详情页失败：" + e.getMessage());
                    e.printStackTrace();
                } finally {
                    finish();
                }
                break;
            case TYPE_HMY_RECHARGE:
                //hmy充值
                try {
                    try {
                        WalletRechargeScanActivity walletRechargeScanActivity = (WalletRechargeScanActivity) ActivityCollector.getActivity(WalletRechargeScanActivity.class);
                        ActivityCollector.removeActivity(walletRechargeScanActivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        intent = new Intent(UnifyPayActivity.this, PaySuccessWalletRechargeActivity.class);
                        // Reuses the wallet top-up success screen, told by the "hmy" type extra
                        // which recharge it shows.
                        intent.putExtra("type", "hmy");
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_CARD_RECHARGE:
                try {
                    try {
                        // The store union recharge screen is handed to removeActivity before the
                        // store recharge success screen opens.
                        StoreUnionRechargeActivity storeUnionRechargeActivity = (StoreUnionRechargeActivity) ActivityCollector.getActivity(StoreUnionRechargeActivity.class);
                        ActivityCollector.removeActivity(storeUnionRechargeActivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        startActivity(new Intent(UnifyPayActivity.this, StoreRechargeSuccessActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any other type, including -1, just closes the cashier.
                finish();
                break;
        }


    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base activity; every BindView id above must exist in it.
        return R.layout.activity_pay_unify;
    }
}
