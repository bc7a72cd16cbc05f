/*
 * Collects a six-digit wallet payment password on a custom numeric keypad. Depending on the "PARA"
 * extra read in initViews, it either sets or resets the password, entered twice and compared, or
 * pays an order from the wallet balance. Once six digits are present, the keypad listener stores
 * them in passWord and calls doBusiness, or posts the first-time setup request itself. Each
 * request sends an MD5 of the password through MyHttpUtils with the shared handler and a message
 * code. The handler reads the JSON reply by that code, updates the LoadToast, shows toasts or
 * dialogs, and finishes the screen or returns a result. The fields para, passWord, code and phone
 * are the state shared by the listener, doBusiness and the handler.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopOrderActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ShopPayActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.entity.WalletGetPwdJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MD5Utils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.GridPasswordView;
import com.telribex.reginet.yizhangb.view.XKeyboardView;

import java.util.HashMap;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 支付密码界面
 * 使用方式：Intent putExtra("PARA",String)
 * PARA标明意图，即设置、重置密码或者支付(String)
 */

public class WalletPayPassActivity extends BaseActivity {
    /**
     * Values of the PARA extra. They are compared with TextUtils.equals, which is case-sensitive,
     * so CASHIER matches only the lowercase "cashier". A fifth mode, "ShopPay", is compared as a
     * string literal in initViews and doBusiness rather than through a constant.
     */
    public static String ONESET = "ONESET";//设置支付密码
    public static String PAY = "PAY";//普通业务支付
    public static String RESET = "RESET";//重置密码
    public static String CASHIER = "cashier";//收银台

    /**
     * Grid that shows the typed digits. It is cleared after the first of two entries, after a
     * mismatch and after a failed payment, so the next entry starts from zero digits.
     */
    private GridPasswordView gpvPlateNumber;
    /**
     * Prompt line under the grid. It is set to the confirm or mismatch messages during the
     * two-step entry in ONESET and RESET modes.
     */
    private TextView tv_result;

    private String para;
    /**
     * code and phone are filled only in RESET mode, from the "code" and "phone" extras. doBusiness
     * sends them to MyUrl.PwdRset in place of the login token.
     */
    private String code;//验证码
    private String phone;
    /**
     * Null until the first full six-digit entry. In ONESET and RESET that first entry is kept here
     * and the second entry is compared against it. A mismatch does not reset it, so a third entry
     * is still checked against the first. In the pay modes it is overwritten by every full entry.
     */
    private String passWord = null;

    /**
     * Filled by showPrice() from the "money" extra in the three pay modes.
     */
    @BindView(R.id.showPrice)
    TextView showPrice;

    /**
     * Progress toast. It is created in initView before initViews runs, because doBusiness and
     * every handler case call show, success or error on it.
     */
    private LoadToast lt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_pass;
    }

    @Override
    public void initView() {
        lt = new LoadToast(this);
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);
        // Reads the intent and wires the keypad only after lt exists, since a completed entry can
        // reach doBusiness, which shows lt.
        initViews();
    }

    /**
     * Receives the results of the MyHttpUtils calls. msg.what identifies which request finished
     * and msg.obj carries the response body as a String. Each doBusiness call passes 0 alongside
     * its own code, which matches the request-failure case here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Request failure: only marks the toast as failed and asks the user to check the
                // network. The grid and keypad are left as they are.
                case 0://请求失败
                    if (lt != null) {
                        lt.error();
                    }
                    ToastUtil.showShort("请检查网络");
                    break;
                // Shared by both set and reset requests. Success means the "code" field reads
                // "200"; any other value shows the server's "message". A malformed body only
                // prints the JSONException, so the toast gets neither success nor error.
                case 1://设置，重置密码
                    String data = (String) msg.obj;
                    LogUtils.e("定位 数据" + data);
                    try {
                        JSONObject jb = new JSONObject(data);
                        if (jb.getString("code").equals("200")) {
                            lt.success();
                            ToastUtil.showShort("设置成功");
                            finish();
                        } else {
                            lt.error();
                            ToastUtil.showShort(jb.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply for the PAY and CASHIER requests. The recognised codes are "200", "403"
                // and "404", and anything else falls to the last else.
                case 2://使用余额支付服务
                    String msgData = (String) msg.obj;
                    LogUtils.e("钱包支付json：" + msgData);
                    try {
                        JSONObject jb = new JSONObject(msgData);
                        // On success the caller receives Config.ForResultServicePayPassCode with
                        // order_state 1 before this screen closes.
                        if (jb.getString("code").equals("200")) {//支付成功
                            lt.success();
                            LogUtils.e("支付成功");
                            ToastUtil.showShort(WalletPayPassActivity.this, "支付成功");
                            Intent intent = new Intent();
                            intent.putExtra("order_state", 1);
                            setResult(Config.ForResultServicePayPassCode, intent);
                            finish();
                        } else if (jb.getString("code").equals("403")) {//余额不足
                            lt.error();
                            gpvPlateNumber.clearPassword();
                            ToastUtil.showShort(WalletPayPassActivity.this, jb.getString("message"));
                            LogUtils.e("支付失败：余额不足" + jb.getString("message"));
                            new AlertDialog.Builder(WalletPayPassActivity.this).setNegativeButton("稍后充值", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).setPositiveButton("立即充值", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent1 = new Intent(WalletPayPassActivity.this, WalletRechargeActivity.class);
                                    startActivity(intent1);
                                    finish();
                                }
                            }).setTitle("余额不足").setMessage("要立即充值吗？").create().show();
                        } else if (jb.getString("code").equals("404")) {//密码错误
                            lt.error();
                            LogUtils.e("支付失败：" + jb.getString("message"));
                            ToastUtil.showShort(WalletPayPassActivity.this, jb.getString("message"));
                            gpvPlateNumber.clearPassword();
                            AlertDialog.Builder builder = new AlertDialog.Builder(WalletPayPassActivity.this);
                            builder.setMessage("支付密码不正确");
                            builder.setCancelable(false);
                            builder.setPositiveButton("忘记密码", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(WalletPayPassActivity.this, WalletSmsCodeActivity.class);
                                    startActivity(i);
                                }
                            });
                            builder.setNegativeButton("重新输入", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                            builder.show();
                        } else {
                            lt.error();
                            gpvPlateNumber.clearPassword();
                            ((XKeyboardView) findViewById(R.id.view_keyboard)).setEnabled(true);
                            ToastUtil.showShort(WalletPayPassActivity.this, jb.getString("message"));
                        }
                    } catch (Exception e) {
                        if (lt != null) {
                            lt.error();
                        }
                        LogUtils.e("json格式错误");
                    }
                    break;
                // Parses the body with Gson into WalletGetPwdJson. A non-null data field is taken
                // to mean a password already exists, and then doBusiness runs with whatever is
                // currently in passWord.
                case 3://密码验证
                    String s = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + s);
                    Gson gson = new Gson();
                    WalletGetPwdJson json = gson.fromJson(s, WalletGetPwdJson.class);
                    if (json.getData() != null) {
                        //密码存在，进行业务逻辑
                        doBusiness();
                    } else {
                        //密码不存在，请先设置支付密码
                        ToastUtil.showShort(WalletPayPassActivity.this,"还未设置密码！");
                    }
                    break;
                // Reply for the "ShopPay" request. Unlike the service payment, success here is the
                // code "1", not "200".
                case 4://使用余额支付商品
                    String payShopData = (String) msg.obj;
                    LogUtils.e("钱包支付 购买商品 json：" + payShopData);
                    try {
                        JSONObject jb = new JSONObject(payShopData);
                        if (jb.getString("code").equals("1")) {//支付成功
                            lt.success();
                            LogUtils.e("支付成功");
                            try {
                                // If a ShopPayActivity is still registered in ActivityCollector,
                                // it is told about the payment. Otherwise the order list opens
                                // with open=2. The finally block closes this screen in both cases,
                                // even if that lookup throws.
                                ShopPayActivity shopPayActivity = (ShopPayActivity) ActivityCollector.getActivity(ShopPayActivity.class);
                                LogUtils.e("shopPayActivity：" + shopPayActivity);
                                if (shopPayActivity != null) {
                                    shopPayActivity.paySuccess();
                                } else {
                                    ToastUtil.showShort(WalletPayPassActivity.this, "支付成功");
                                    Intent intent = new Intent(WalletPayPassActivity.this, ShopOrderActivity.class);
                                    intent.putExtra("open", 2);
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                finish();
                            }
                        } else if (jb.getString("code").equals("403")) {//余额不足
                            lt.error();
                            gpvPlateNumber.clearPassword();
                            ToastUtil.showShort(WalletPayPassActivity.this, jb.getString("message"));
                            LogUtils.e("支付失败：余额不足" + jb.getString("message"));
                            new AlertDialog.Builder(WalletPayPassActivity.this).setNegativeButton("稍后充值", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).setPositiveButton("立即充值", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(WalletPayPassActivity.this, WalletRechargeActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }).setTitle("余额不足").setMessage("要立即充值吗？").create().show();
                        } else {//密码错误
                            lt.error();
                            LogUtils.e("支付失败：" + jb.getString("message"));
                            ToastUtil.showShort(WalletPayPassActivity.this, jb.getString("message"));
                            gpvPlateNumber.clearPassword();
                            AlertDialog.Builder builder = new AlertDialog.Builder(WalletPayPassActivity.this);
                            builder.setMessage("支付密码不正确");
                            builder.setCancelable(false);
                            builder.setPositiveButton("忘记密码", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(WalletPayPassActivity.this, WalletSmsCodeActivity.class);
                                    startActivity(i);
                                }
                            });
                            builder.setNegativeButton("重新输入", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                            builder.show();
                        }
                    } catch (Exception e) {
                        if (lt != null) {
                            lt.error();
                        }
                        LogUtils.e("json格式错误");
                    }
                    break;
            }
        }
    };

    /**
     * @Description: 业务执行
     */
    private void doBusiness() {
        // With no PARA, nothing is sent.
        if (para == null) {
            return;
        }
        // The key listener posts the ONESET request itself, so this branch runs only when
        // doBusiness is called from the handler's what-3 case.
        if (TextUtils.equals(para, ONESET)) {//设置支付密码
            lt.setText("正在设置密码...");
            lt.show();
            HashMap<String, String> map = new HashMap<>();
            map.put("token", SaveOrDeletePrefrence.look(this, "token"));
            map.put("password", MD5Utils.MD5(passWord));
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.PwdSet);
        } else if (TextUtils.equals(para, PAY)) {//支付套餐
            lt.setText("正在支付...");
            lt.show();
            String orderNumber = getIntent().getStringExtra("order_number");
            HashMap<String, String> map = new HashMap<>();
            map.put("password", MD5Utils.MD5(passWord));
            map.put("order_number", orderNumber);
            map.put("pay_way", "wallet");
            map.put("token", SaveOrDeletePrefrence.look(this, "token"));
            LogUtils.e("订单号：" + orderNumber);
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 2, 0, MyUrl.PayForService);
        } else if (TextUtils.equals(para, "ShopPay")){//订单支付商品
            lt.setText("正在支付...");
            lt.show();
            String orderNumber = getIntent().getStringExtra("order_number");
            HashMap<String, String> map = new HashMap<>();
            map.put("password", MD5Utils.MD5(passWord));
            map.put("order_number", orderNumber);
            map.put("pay_way", "wallet");
            String ucid = getIntent().getStringExtra("ucid");
            // Coupon fields are added only for a real coupon id. For example, ucid "17" adds ucid
            // and coupon_order_number, while ucid "0", "" or null sends neither.
            if (!TextUtils.isEmpty(ucid) && !"0".equals(ucid)) {
                map.put("ucid", ucid);
                map.put("coupon_order_number", getIntent().getStringExtra("coupon_order_number"));
            }
            LogUtils.e("订单号：" + orderNumber);
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 4, 0, MyUrl.PayForShop);
        } else if (TextUtils.equals(para, RESET)) {
            lt.setText("正在重置密码...");
            lt.show();
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("password", MD5Utils.MD5(passWord));
            map.put("code", code);
            LogUtils.e("重置密码：" + phone);
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.PwdRset);
        } else if (TextUtils.equals(para, CASHIER)) {//收银台支付
            lt.setText("正在支付...");
            lt.show();
            String orderNumber = getIntent().getStringExtra("order_number");
            HashMap<String, String> map = new HashMap<>();
            map.put("password", MD5Utils.MD5(passWord));
            map.put("order_number", orderNumber);
            map.put("pay_way", "wallet");
            map.put("token", SaveOrDeletePrefrence.look(this, "token"));
            LogUtils.e("订单号：" + orderNumber);
            String url = getIntent().getStringExtra("pay_url");
            if (!TextUtils.isEmpty(url)){
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 2, 0, url);
            }
        }
    }

    private void initViews() {
        tv_result = findViewById(R.id.showResult);
        findViewById(R.id.title_bar_back_iv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        TextView bar_title = findViewById(R.id.title_bar_title);
        // PARA decides the title, whether a price is shown, and what a completed entry does.
        // Without it the method stops here, before the grid and keypad are set up.
        para = getIntent().getStringExtra("PARA");
        if (para == null) {
            return;
        }
        if (TextUtils.equals(para, ONESET)) {
            bar_title.setText("设置支付密码");
        } else if (TextUtils.equals(para, PAY)) {
            bar_title.setText("输入支付密码");
            showPrice();
        } else if (TextUtils.equals(para, "ShopPay")) {
            bar_title.setText("输入支付密码");
            showPrice();
        } else if (TextUtils.equals(para, RESET)) {
            bar_title.setText("重置支付密码");
            // Only reset mode carries the SMS code and phone, taken from the previous screen's
            // extras.
            code = getIntent().getStringExtra("code");
            phone = getIntent().getStringExtra("phone");
        } else if (TextUtils.equals(para, CASHIER)) {
            bar_title.setText("输入支付密码");
            showPrice();
        }
        gpvPlateNumber = findViewById(R.id.gpvPlateNumber);
        gpvPlateNumber.setPasswordVisibility(true);

        final XKeyboardView viewKeyboard = findViewById(R.id.view_keyboard);
        // The keypad layout comes from R.xml.keyboard_number, and keys reach the grid only through
        // the listener below.
        viewKeyboard.setKeyboard(new Keyboard(this, R.xml.keyboard_number));
        viewKeyboard.setVisibility(View.VISIBLE);//显示自定义键盘
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                // Extra key presses are dropped once six digits are present.
                if (gpvPlateNumber.getPassWord().length() == 6) {
                    return;
                }
                gpvPlateNumber.appendPassword(text);
                // The sixth digit triggers the mode's action. The keypad is disabled here, and
                // only a later insert that leaves fewer than six digits, or the handler's
                // unknown-code branch, enables it again.
                if (gpvPlateNumber.getPassWord().trim().length() == 6) {
                    //禁止输入
                    viewKeyboard.setEnabled(false);
                    if (TextUtils.equals(para, ONESET)) {
                        // Two-step entry. For example, typing 123456 stores it and clears the
                        // grid; 123465 then mismatches and clears again; typing 123456 once more
                        // matches and sends the request.
                        if (passWord == null) {
                            passWord = gpvPlateNumber.getPassWord();
                            ToastUtil.showLong(getApplicationContext(), "请确认密码");
                            tv_result.setText("请确认密码");
                            gpvPlateNumber.clearPassword();
                        } else {
                            String psd = gpvPlateNumber.getPassWord().trim();
                            if (TextUtils.equals(passWord, psd)) {
                                LogUtils.e("设置密码中……");
                                ToastUtil.showLong(getApplicationContext(), "正在设置密码……");
                                HashMap<String, String> map = new HashMap<>();
                                map.put("token", SaveOrDeletePrefrence.look(WalletPayPassActivity.this, "token"));
                                map.put("password", MD5Utils.MD5(passWord));
                                // Posts the set request directly under message code 1 without
                                // calling lt.show(). The handler still calls lt.success or
                                // lt.error on the reply.
                                MyHttpUtils.okHttpUtilsHead(WalletPayPassActivity.this, map, handler, 1, 0, MyUrl.PwdSet);
                            } else {
                                ToastUtil.showLong(getApplicationContext(), "密码错误，请重新输入");
                                tv_result.setText("密码错误，请重新输入");
                                gpvPlateNumber.clearPassword();
                            }
                        }
                    } else if (TextUtils.equals(para, PAY)) {
                        // Pay modes take each full entry as the password and send it at once. A
                        // wrong password leaves the field holding the last entry until the next
                        // six digits overwrite it.
                        passWord = gpvPlateNumber.getPassWord();
                        doBusiness();
                    } else if (TextUtils.equals(para, "ShopPay")){
                        passWord = gpvPlateNumber.getPassWord();
                        doBusiness();
                    } else if (TextUtils.equals(para, CASHIER)) {
                        passWord = gpvPlateNumber.getPassWord();
                        doBusiness();
                    } else if (TextUtils.equals(para, RESET)) {
                        // Same two-step check as ONESET, but a match goes through doBusiness,
                        // which sends phone, SMS code and the hashed password.
                        if (passWord == null) {
                            passWord = gpvPlateNumber.getPassWord();
                            ToastUtil.showLong(getApplicationContext(), "请确认密码");
                            tv_result.setText("请确认密码");
                            gpvPlateNumber.clearPassword();
                        } else {
                            String psd = gpvPlateNumber.getPassWord().trim();
                            if (TextUtils.equals(passWord, psd)) {
                                ToastUtil.showLong(getApplicationContext(), "密码正确");
                                tv_result.setText("密码正确");
                                doBusiness();
                            } else {
                                ToastUtil.showLong(getApplicationContext(), "密码错误，请重新输入");
                                tv_result.setText("密码错误，请重新输入");
                                gpvPlateNumber.clearPassword();
                            }
                        }
                    }
                } else {
                    viewKeyboard.setEnabled(true);
                }
            }

            @Override
            public void onDeleteKeyEvent() {
                // Deletion is delegated to the grid view; it does not touch the disabled state of
                // the keypad.
                gpvPlateNumber.deletePassword();
            }

            @Override
            public void onFinishKeyEvent() {
            }
        });

        gpvPlateNumber.togglePasswordVisibility();
        gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public boolean beforeInput(int length) {
                // Shows the keypad again whenever the grid reports that input is about to happen.
                viewKeyboard.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
            }
        });
    }

    /**
     * Checks that the "money" extra is numeric, ignoring one leading "￥", before showing it
     * unchanged. For example, "￥12.50" is checked as 12.50 and shown as "￥12.50", while "abc"
     * throws NumberFormatException and leaves the label untouched. The parsed value itself is not
     * kept.
     */
    private void showPrice() {
        try {
            String priceStr = getIntent().getStringExtra("money");
            if (!TextUtils.isEmpty(priceStr)) {
                //校验金额格式
                if (priceStr.startsWith("￥")) {
                    String moneyStr = priceStr.substring(1);
                    LogUtils.e("moneyStr:" + moneyStr);
                    Double.parseDouble(moneyStr.trim());
                } else {
                    Double.parseDouble(priceStr.trim());
                }
                showPrice.setText("" + priceStr);
            }
        } catch (NumberFormatException e) {
            LogUtils.e("价钱格式不正确");
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        setResult(0, intent);
        finish();
    }
}
