/*
 * Collects a six-digit payment password on a custom number keyboard and, depending on the "PARA"
 * intent extra, sets a new password, resets it with a phone number and SMS code, or pays an order
 * from the wallet. initView picks the mode, titles the screen and wires the keyboard so that each
 * sixth digit runs the mode's check. Setting and resetting need the same digits entered twice,
 * while paying sends at once. Requests go out through MyHttpUtils with the password passed through
 * MD5Utils.MD5. The reply comes back to the handler, which switches on the message code to report
 * success, failure or a network problem.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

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
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.mine.entity.CodeMsgJson;
import com.telribex.reginet.yizhangb.pro.mine.entity.GetPwdJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MD5Utils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.GridPasswordView;
import com.telribex.reginet.yizhangb.view.XKeyboardView;

import java.util.HashMap;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONObject;

public class PayPassActivity0 extends BaseActivity {
    /**
     * First complete entry in set and reset modes, and it is never cleared afterwards. A mismatch
     * on confirmation clears only the grid, so later attempts are still compared with this value.
     * In pay mode it is overwritten by each six-digit entry before sending.
     */
    private String passWord = null;
    private GridPasswordView gpvPlateNumber;   //密码输入框
    /**
     * Mode taken from the "PARA" extra and compared with the three constants below by content
     * through TextUtils.equals, so callers may pass an equal string rather than the same instance.
     */
    private String para;
    /**
     * Phone and SMS code are read from the intent only in RESET mode, and they are sent as they
     * are to the reset endpoint.
     */
    private String phone;
    private String code;
    private TextView tv_result;
    public static String ONESET = "ONESET";    //设置支付密码
    public static String PAY = "PAY";          //支付时验密码
    public static String RESET = "RESET";      //重置支付密码

    private LoadToast lt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_pass;
    }

    /**
     * Builds the request for the current mode from passWord, which must already hold the entry,
     * and posts it. Set and reset ask for message code 1, pay asks for code 2, and code 0 is the
     * one the handler treats as a network failure. Only the loading toast is shown here; the
     * outcome is handled in handler.
     */
    private void doBusiness() {
        if (para != null) {
            //设置支付密码
            if (TextUtils.equals(para, ONESET)) {
                lt.setText("正在设置密码...");
                lt.show();
                HashMap<String, String> map = new HashMap<>();
                map.put("token", SaveOrDeletePrefrence.look(this, "token"));     // token值
                // The password goes into the request map only after MD5Utils.MD5, the same as in
                // the other two branches.
                map.put("password", MD5Utils.MD5(passWord));                  //输入密码
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0,
                        MyUrl.PwdSet);
            }
            //支付时验密码
            else if (TextUtils.equals(para, PAY)) {
                lt.setText("正在支付...");
                lt.show();
                // The order being paid is named by the launching intent's "order_number" extra and
                // is sent with the hashed password and the stored token.
                String order_number = getIntent().getStringExtra("order_number");
                HashMap<String, String> map = new HashMap<>();
                map.put("password", MD5Utils.MD5(passWord));  // 加密后的密码
                map.put("order_number", order_number);
                map.put("token", SaveOrDeletePrefrence.look(this, "token"));
                LogUtils.e("订单号：" + order_number);
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 2, 0,
                        MyUrl.XxOrderWalletPay);
            }
            //密码重置
            else if (TextUtils.equals(para, RESET)) {
                lt.setText("正在重置密码...");
                lt.show();
                HashMap<String, String> map = new HashMap<>();
                map.put("phone", phone);                       //手机号
                map.put("password", MD5Utils.MD5(passWord));   //加密后的密码
                map.put("code", code);                         //验证码
                LogUtils.e("手机号：" + phone);
                // Reset shares message code 1 with setting, so its reply is shown with the same
                // success and failure texts in handler.
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 1,
                        0, MyUrl.PwdRset);
            }
        }
    }


    @Override
    public void initView() {
        // The loading toast must exist before any request is posted, because handler case 1 uses
        // it without a null check.
        lt = new LoadToast(this);
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).
                setProgressColor(R.color.AppPrimary);
        tv_result = findViewById(R.id.showResult);
        findViewById(R.id.title_bar_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = findViewById(R.id.title_bar_title);


        //通过接收过来的值 操作标题
        para = getIntent().getStringExtra("PARA");   //将传过来的字符串存入
        // When PARA is missing, only the back button works: the grid field stays null and the
        // keyboard gets no listener. An unknown non-null value still wires the keyboard, but six
        // digits then match no branch and nothing is sent.
        if (para != null) {
            if (TextUtils.equals(para, ONESET)) {
                title.setText("设置支付密码");
            } else if (TextUtils.equals(para, PAY)) {
                title.setText("输入支付密码");
            } else if (TextUtils.equals(para, RESET)) {
                title.setText("重置支付密码");
                code = getIntent().getStringExtra("code");
                phone = getIntent().getStringExtra("phone");
            }


            gpvPlateNumber = this.findViewById(R.id.gpvPlateNumber);
            gpvPlateNumber.setPasswordVisibility(true);
            final XKeyboardView viewKeyboard = this.findViewById(R.id.view_keyboard);
            viewKeyboard.setKeyboard(new Keyboard(this, R.xml.keyboard_number));
            viewKeyboard.setVisibility(View.VISIBLE);
            viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
                @Override
                public void onInsertKeyEvent(String text) {
                    gpvPlateNumber.appendPassword(text);
                    // The check runs only when the trimmed entry has exactly six characters. Every
                    // shorter entry goes to the else branch, which calls setEnabled(true) on the
                    // keyboard again.
                    if (gpvPlateNumber.getPassWord().trim().length() == 6) {
                        //输入满6位后进行逻辑判断
                        viewKeyboard.setEnabled(false);
                        //判断 1.设置支付密码
                        if (TextUtils.equals(para, ONESET)) {
                            // Set mode trace: typing 123456 stores it and clears the grid. Typing
                            // 123456 again matches and posts the request. Typing 123457 instead
                            // shows the mismatch text and clears the grid, leaving 123456 as the
                            // value to match.
                            if (passWord == null) {
                                passWord = gpvPlateNumber.getPassWord();
                                ToastUtil.showLong(getApplicationContext(), "请确认密码");
                                tv_result.setText("请确认密码");
                                gpvPlateNumber.clearPassword();
                            } else {
                                String repass = gpvPlateNumber.getPassWord().trim();
                                if (TextUtils.equals(passWord, repass)) {
                                    LogUtils.e("设置密码中……");
                                    ToastUtil.showLong(getApplicationContext(), "正在设置密码……");
                                    // Posts the same set request that doBusiness builds for
                                    // ONESET, but without showing the loading toast first. The
                                    // reply still goes to handler case 1.
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("token", SaveOrDeletePrefrence.look(PayPassActivity0.this, "token"));     // token值
                                    map.put("password", MD5Utils.MD5(passWord));
                                    MyHttpUtils.okHttpUtilsHead(PayPassActivity0.this, map, handler, 1, 0,
                                            MyUrl.PwdSet);
                                } else {
                                    ToastUtil.showLong(getApplicationContext(), "密码错误，请重新输入");
                                    tv_result.setText("密码错误，请重新输入");
                                    gpvPlateNumber.clearPassword();
                                }
                            }

                        }
                        //判断 2.支付时验密码
                        else if (TextUtils.equals(para, PAY)) {
                            // Paying needs no confirmation: each six-digit entry is sent at once,
                            // and a wrong password is reported by the server in handler case 2.
                            passWord = gpvPlateNumber.getPassWord();
                            doBusiness();
                        }
                        //判断 3.密码重置
                        else if (TextUtils.equals(para, RESET)) {
                            // Reset repeats the two-entry confirmation of the set flow. On a match
                            // it goes through doBusiness, which adds the phone and code to the
                            // request.
                            if (passWord == null) {
                                passWord = gpvPlateNumber.getPassWord();
                                ToastUtil.showLong(getApplicationContext(), "请确认密码");
                                tv_result.setText("请确认密码");
                                gpvPlateNumber.clearPassword();
                            } else {
                                String repass = gpvPlateNumber.getPassWord().trim();
                                if (TextUtils.equals(passWord, repass)) {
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
                    gpvPlateNumber.deletePassword();
                }
            });

            gpvPlateNumber.togglePasswordVisibility();
            // This listener only re-shows the keyboard before each digit. The text and finish
            // callbacks stay empty because the keyboard listener already performs the six-digit
            // check.
            gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                @Override
                public void onTextChanged(String psw) {

                }

                @Override
                public void onInputFinish(String psw) {
                }

                @Override
                public boolean beforeInput(int index) {
                    //密码输入前  设置键盘可见
                    viewKeyboard.setVisibility(View.VISIBLE);
                    return true;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        setResult(0, intent);
        finish();
    }

    /**
     * Created with the activity on its thread, so each reply callback runs on the UI thread.
     * msg.what tells which request a reply belongs to, and msg.obj carries the response body as a
     * String.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 0 is the failure code passed with every request here. lt is checked for
                // null before use.
                case 0:
                    if (lt != null) {
                        lt.error();
                    }
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:                               //设置密码、密码重置的返回结果
                    String msgg = (String) msg.obj;
                    LogUtils.e("设置密码json :" + msgg);
                    CodeMsgJson codeMsgJson = new Gson().fromJson(msgg, CodeMsgJson.class);
                    // Set and reset succeed only on a numeric code of 200. Success finishes the
                    // screen; failure keeps it open.
                    if (200 == codeMsgJson.getCode()) {
                        lt.success();
                        ToastUtil.showShort(PayPassActivity0.this, "设置成功");
                        finish();
                    } else {
                        lt.error();
                        ToastUtil.showShort(PayPassActivity0.this, "密码设置失败，请稍后重试");
                    }
                    break;
                case 2:
                    //钱包支付返回信息
                    String msg2 = (String) msg.obj;
                    LogUtils.e("钱包支付json：" + msg2);
                    try {
                        JSONObject jsonObject = new JSONObject(msg2);
                        // Wallet payment compares the code as a string. "1" is success, "403" is
                        // too little balance, and any other value shows the server's message with
                        // a wrong-password dialog.
                        if (jsonObject.getString("code").equals("1")) {
                            lt.success();
                            LogUtils.e("支付成功");
                            ToastUtil.showShort(PayPassActivity0.this, "支付成功");
                            // After a successful payment the next screen is opened and this one is
                            // finished, so back does not return to password entry.
                            Intent intent = new Intent(PayPassActivity0.this, XXDJActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (jsonObject.getString("code").equals("403")) {
                            lt.error();
                            gpvPlateNumber.clearPassword();
                            LogUtils.e("支付失败：余额不足" + jsonObject.getString("message"));
                            // The recharge button opens the top-up screen and finishes this one.
                            // The other button only closes the dialog, leaving the cleared grid
                            // for another try.
                            AlertDialog mdialog = new AlertDialog.Builder(PayPassActivity0.this).setNegativeButton("稍后充值", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("立即充值", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(PayPassActivity0.this, ChongzhiActivity0.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }).setTitle("余额不足").setMessage("要立即充值吗？").create();
                            mdialog.show();
                        } else {
                            lt.error();
                            LogUtils.e("支付失败：" + jsonObject.getString("message"));
                            ToastUtil.showShort(PayPassActivity0.this, jsonObject.getString("message"));
                            gpvPlateNumber.clearPassword();
                            final android.support.v7.app.AlertDialog.Builder normalDialog = new android.support.v7.app.AlertDialog.Builder(PayPassActivity0.this);
                            normalDialog.setMessage("支付密码不正确");
                            // The dialog cannot be cancelled by back or by tapping outside, so one
                            // of the two buttons must be chosen. Both close it, and "forget
                            // password" also opens the SMS code screen while this activity stays
                            // open.
                            normalDialog.setCancelable(false);
                            normalDialog.setPositiveButton("忘记密码",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(PayPassActivity0.this, GetSmsCodeActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                            normalDialog.setNegativeButton("重新输入",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                            // 显示
                            normalDialog.show();
                        }
                    } catch (Exception e) {
                        // A body that is not valid JSON, or one without a "code" field, ends up
                        // here. The toast shows an error but the grid is not cleared.
                        if (lt != null) {
                            lt.error();
                        }
                        LogUtils.e("json格式错误");
                    }
                    break;
                case 3:                             //验证是否已设置过密码
                    String msg3 = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + msg3);
                    GetPwdJson getPwdJson = new Gson().fromJson(msg3, GetPwdJson.class);
                    // A non-null data field means a password exists, so the request for the
                    // current mode is sent. Otherwise the user is told none is set.
                    if (getPwdJson.getData() != null) {
                        doBusiness();
                    } else {
                        ToastUtil.showShort(PayPassActivity0.this, "还未设置密码！");
                    }
                    break;
            }
        }
    };

}
