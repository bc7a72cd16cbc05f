/*
 * Collects a six-digit wallet payment password on a custom number keyboard and, depending on the
 * "PARA" intent extra, sets a first password, pays an order or resets a forgotten password.
 * initView reads the mode and wires the keyboard, and each key press appends a digit to the grid.
 * Once six digits are present, the listener stores a first entry, compares a confirmation or sends
 * the request. Requests go out through MyHttpUtils with this activity's handler, whose switch on
 * the message code turns server replies into toasts, dialogs and navigation. Set and reset modes
 * keep the first entry in passWord until the confirmation arrives.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.ui;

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

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.entity.WalletGetPwdJson;
import com.telribex.reginet.yizhangb.program.mine.wallet.entity.WalletPsdSetCodeMsgJson;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletRechargeActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletSmsCodeActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MD5Utils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.GridPasswordView;
import com.telribex.reginet.yizhangb.view.XKeyboardView;

import java.util.HashMap;
import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONObject;

/*
* 钱包支付页面
* */

public class WalletPayPassActivity0 extends BaseActivity {
    /**
     * Shows prompts below the grid, such as the request to confirm or the mismatch notice.
     */
    private TextView tv_result;
    private GridPasswordView gpvPlateNumber;
    /**
     * In set and reset modes this is null until the first full entry, and a non-null value makes
     * the next full entry count as a confirmation; in pay mode it holds the digits just sent.
     */
    private String passWord = null;
    /**
     * Progress toast that doBusiness shows and that the handler later marks as success or error.
     */
    private LoadToast lt;
    /*
    标记 设置/支付/重置
     */
    public static String ONESET = "ONESET";
    /**
     * Values expected in the "PARA" extra; they are compared by content with TextUtils.equals, so
     * any equal string selects the mode.
     */
    public static String
            PAY = "PAY";
    public static String
            RESET = "RESET";
    /**
     * Mode read from the "PARA" extra; when it is null, doBusiness returns without sending
     * anything.
     */
    private String para;//标记
    //重置密码要用的数据
    private String code;//验证码
    /**
     * code and phone are filled only in reset mode and are sent unchanged with the reset request.
     */
    private String phone;//电话


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_pass;
    }

    @Override
    public void initView() {
        //加载提示
        lt = new LoadToast(this);
        lt.setTranslationY(100);//设置加载在中心偏移量，向下
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);
        tv_result = findViewById(R.id.showResult);
        //title
        findViewById(R.id.title_bar_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTv = findViewById(R.id.title_bar_title);
        para = getIntent().getStringExtra("PARA");
        // With no mode extra the method returns here, before the grid and keyboard are set up, so
        // the screen takes no input.
        if (para == null) {
            return;
        }
        if (TextUtils.equals(para, ONESET)) {
            //首次设置
            titleTv.setText("设置支付密码");
        } else if (TextUtils.equals(para, PAY)) {
            //支付时的输入密码
            titleTv.setText("输入支付密码");
        } else if (TextUtils.equals(para, RESET)) {
            //重置
            titleTv.setText("重置支付密码");
            // In reset mode the verification code and phone come from the screen that started this
            // one and are not checked here.
            code = getIntent().getStringExtra("code");
            phone = getIntent().getStringExtra("phone");
        }
        gpvPlateNumber = findViewById(R.id.gpvPlateNumber);
        gpvPlateNumber.setPasswordVisibility(true);
        final XKeyboardView viewKeyboard = findViewById(R.id.view_keyboard);
        // Digit keys come from the keyboard_number layout, and presses reach the listener below as
        // insert and delete events.
        Keyboard keyboardNumber = new Keyboard(this, R.xml.keyboard_number);
        viewKeyboard.setKeyboard(keyboardNumber);
        viewKeyboard.setVisibility(View.VISIBLE);

        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                gpvPlateNumber.appendPassword(text);
                // Only an entry of exactly six characters after trimming triggers the mode logic;
                // a shorter entry just re-enables the keyboard.
                if (gpvPlateNumber.getPassWord().trim().length() == 6) {
                    // Disables the keyboard while the full entry is handled.
                    viewKeyboard.setEnabled(false);
                    // Pay mode has no confirmation step: every full entry overwrites passWord and
                    // is sent at once through doBusiness.
                    if (TextUtils.equals(WalletPayPassActivity0.this.para, ONESET)) {
                        //首次设置
                        if (passWord == null) {
                            // For example, in set mode typing 123456 stores it and clears the
                            // grid. Typing 123456 again matches and sends the request. Typing
                            // 123457 instead shows the mismatch notice and clears the grid, and
                            // the stored first entry stays for another try.
                            passWord = gpvPlateNumber.getPassWord();
                            ToastUtil.showLong(getApplicationContext(), "请确认密码");
                            tv_result.setText("请确认密码");
                            gpvPlateNumber.clearPassword();
                        } else {
                            // The confirmation is trimmed before it is compared with the stored
                            // first entry.
                            String ps = gpvPlateNumber.getPassWord().trim();
                            if (TextUtils.equals(passWord, ps)) {
                                //密码一致，正常输入
                                LogUtils.e("设置密码中……");
                                ToastUtil.showLong(getApplicationContext(), "正在设置密码……");
                                // Set mode posts the request here rather than through doBusiness,
                                // so the progress toast is not shown first; the reply is still
                                // parsed by case 1 of the handler.
                                Map<String, String> map = new HashMap<>();
                                map.put("token", SaveOrDeletePrefrence.look(WalletPayPassActivity0.this, "token"));
                                map.put("password", MD5Utils.MD5(passWord));
                                MyHttpUtils.okHttpUtilsHead(WalletPayPassActivity0.this, map, handler, 1, 0, MyUrl.PwdSet);
                            } else {
                                ToastUtil.showLong(getApplicationContext(), "密码错误，请重新输入");
                                tv_result.setText("密码错误，请重新输入");
                                gpvPlateNumber.clearPassword();
                            }
                        }
                    } else if (TextUtils.equals(WalletPayPassActivity0.this.para, PAY)) {
                        //支付
                        passWord = gpvPlateNumber.getPassWord();
                        //直接调用支付接口确认密码
                        doBusiness();
                    } else if (TextUtils.equals(WalletPayPassActivity0.this.para, RESET)) {
                        //重置
                        if (passWord == null) {
                            // Reset mode repeats the two-entry confirmation of set mode, but a
                            // match goes through doBusiness, which sends phone and code with the
                            // hashed password.
                            passWord = gpvPlateNumber.getPassWord();
                            ToastUtil.showLong(getApplicationContext(), "请确认密码");
                            tv_result.setText("请确认密码");
                            gpvPlateNumber.clearPassword();
                        } else {
                            String ps = gpvPlateNumber.getPassWord().trim();
                            if (TextUtils.equals(passWord, ps)) {
                                //密码一致，正常输入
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
                    // Keeps the keyboard usable while the entry is shorter than six digits.
                    viewKeyboard.setEnabled(true);
                }
            }

            @Override
            public void onDeleteKeyEvent() {
                // Removes a digit from the grid only; a stored first entry in passWord is not
                // affected.
                gpvPlateNumber.deletePassword();
            }

            @Override
            public void onFinishKeyEvent() {

            }
        });
        //设置成明文显示
        gpvPlateNumber.togglePasswordVisibility();
        // beforeInput makes the keyboard visible again whenever the grid is about to take input,
        // and it returns true.
        gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public boolean beforeInput(int size) {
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
     * Shows the progress toast and sends the request for the current mode, always with the MD5
     * hash of passWord. The number passed after the handler matches the handler case that parses
     * the reply: 1 for set and reset, 2 for pay.
     */
    private void doBusiness() {
        if (para == null) {
            return;
        }
        if (TextUtils.equals(para, ONESET)) {
            //设置
            lt.setText("正在设置密码...");
            lt.show();

            Map<String, String> map = new HashMap<>();
            map.put("token", SaveOrDeletePrefrence.look(this, "token"));
            map.put("password", MD5Utils.MD5(passWord));
            //设置支付密码
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0,
                    MyUrl.PwdSet);
        } else if (TextUtils.equals(para, PAY)) {
            //支付
            lt.setText("正在支付...");
            lt.show();
            // The order number is read from the "order_number" extra at send time; getStringExtra
            // gives null when the caller supplied none, and that value is sent as is.
            String orderNum = getIntent().getStringExtra("order_number");

            Map<String, String> map = new HashMap<>();
            map.put("password", MD5Utils.MD5(passWord));
            map.put("order_number", orderNum);
            map.put("token", SaveOrDeletePrefrence.look(this, "token"));
            LogUtils.e("订单号：" + orderNum);
            //钱包支付
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 2, 0,
                    MyUrl.XxOrderWalletPay);
        } else if (TextUtils.equals(para, RESET)) {
            //重置
            lt.setText("正在重置密码...");
            lt.show();
            //修改密码(忘记密码后设置)
            Map<String, String> map = new HashMap<>();
            // The reset request carries no token, only phone, verification code and hashed
            // password.
            map.put("phone", phone);
            map.put("password", MD5Utils.MD5(passWord));
            map.put("code", code);
            LogUtils.e("重置密码：" + phone);

            MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0,
                    MyUrl.PwdRset);

        }
    }


    /**
     * Built with the looper of the thread that constructs the activity. msg.what selects the kind
     * of reply and msg.obj holds the response body as a string.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A network failure marks the progress toast as failed and asks the user to check
                // the connection.
                case 0://未连接网络
                    //取消加载
                    if (lt != null) {
                        lt.error();
                    }
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1://设置密码
                    String result1 = (String) msg.obj;
                    LogUtils.e("设置密码json :" + result1);
                    Gson gson = new Gson();
                    WalletPsdSetCodeMsgJson walletPsdSetCodeMsgJson;
                    walletPsdSetCodeMsgJson = gson.fromJson(result1, WalletPsdSetCodeMsgJson.class);
                    // Set and reset share this case: a numeric code of 200 in the parsed reply
                    // counts as success and closes the activity, and any other code leaves the
                    // screen open with an error toast.
                    boolean phoneResult = (200 == walletPsdSetCodeMsgJson.getCode());
                    if (phoneResult) {
                        //成功
                        lt.success();
                        ToastUtil.showShort(WalletPayPassActivity0.this, "设置成功");
                        WalletPayPassActivity0.this.finish();
                    } else {
                        //失败
                        lt.error();
                        ToastUtil.showShort(WalletPayPassActivity0.this, "密码设置失败，请稍后重试");
                    }
                    break;
                case 2://支付
                    String result2 = (String) msg.obj;
                    LogUtils.e("钱包支付json：" + result2);
                    try {
                        JSONObject jsonObject = new JSONObject(result2);
                        // The pay reply uses a string code: "1" means success, "403" means
                        // insufficient balance, and anything else is treated as a wrong password
                        // with the server message shown. getString throws when "code" is absent,
                        // which the catch below handles.
                        String code = jsonObject.getString("code");
                        //支付成功
                        if (code.equals("1")) {
                            lt.success();
                            LogUtils.e("支付成功");
                            ToastUtil.showShort(WalletPayPassActivity0.this, "支付成功");
                            // After a successful payment, opens XXDJActivity and closes this
                            // screen.
                            Intent intent = new Intent(WalletPayPassActivity0.this, XXDJActivity.class);
                            startActivity(intent);
                            WalletPayPassActivity0.this.finish();
                        } else if (code.equals("403")) {
                            //余额不足
                            lt.error();
                            gpvPlateNumber.clearPassword();
                            LogUtils.e("支付失败：余额不足" + jsonObject.getString("message"));
                            // "Later" only dismisses the dialog, while "recharge now" opens
                            // WalletRechargeActivity and closes this screen.
                            new AlertDialog.Builder(WalletPayPassActivity0.this)
                                    .setNegativeButton("稍后充值", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        } // 关闭alert对话框
                                    }).setPositiveButton("立即充值", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(WalletPayPassActivity0.this, WalletRechargeActivity.class);
                                    startActivity(intent);
                                    WalletPayPassActivity0.this.finish();
                                }
                            }).setTitle("余额不足").setMessage("要立即充值吗？").create().show();
                        } else {
                            lt.error();
                            LogUtils.e("支付失败：" + jsonObject.getString("message"));
                            ToastUtil.showShort(WalletPayPassActivity0.this, jsonObject.getString("message"));
                            gpvPlateNumber.clearPassword();
                            // The dialog cannot be cancelled, so the user must pick a button.
                            // "Forgot password" opens WalletSmsCodeActivity without closing this
                            // screen, and "re-enter" just dismisses, since the grid is already
                            // cleared.
                            AlertDialog.Builder dialog = new AlertDialog.Builder(WalletPayPassActivity0.this);
                            dialog.setMessage("支付密码不正确");
                            dialog.setCancelable(false);
                            dialog.setPositiveButton("忘记密码", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(WalletPayPassActivity0.this, WalletSmsCodeActivity.class);
                                    startActivity(intent);
                                }
                            });
                            dialog.setNegativeButton("重新输入", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            dialog.show();
                        }
                    } catch (Exception e) {
                        // A parse failure, including a missing "code" or "message" field, only
                        // marks the toast failed and logs; the grid is not cleared.
                        if (lt != null) {
                            lt.error();
                        }
                        LogUtils.e("json格式错误");
                    }
                    break;
                // Parses a password-existence reply. Non-null data counts as a password already
                // set and runs doBusiness for the current mode; otherwise only a toast is shown.
                case 3://验证密码是否存在
                    String result3 = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + result3);
                    Gson gsonQuery = new Gson();
                    WalletGetPwdJson walletGetPwdJson = gsonQuery.fromJson(result3, WalletGetPwdJson.class);

                    if (walletGetPwdJson.getData() != null) {
                        //已设置密码
                        doBusiness();
                    } else {
                        ToastUtil.showShort(WalletPayPassActivity0.this, "还未设置密码！");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // After the default back handling, sets RESULT_CANCELED with an empty intent as the result
        // for a caller waiting on one.
        super.onBackPressed();
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }


}
