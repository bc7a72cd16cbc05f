/*
 * Collects a six-digit payment password on a custom numeric keyboard and sends it, MD5-hashed, to
 * one of four server actions chosen by the "PARA" intent extra: first-time set, wallet payment for
 * an order, shop payment, or reset with an SMS code. initViews reads the mode, sets the title and
 * wires the keyboard to the grid view. Its key listener decides when six digits are in, asks for a
 * second matching entry in the set and reset modes, and then either posts the request itself or
 * calls doBusiness. Replies come back to handler, which switches on the message code, closes the
 * LoadToast as success or error, and either finishes, opens a follow-up screen or offers recharge
 * and forgotten-password dialogs. The fields para, passWord, code and phone carry state between
 * these stages.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.annotation.SuppressLint;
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
import com.telribex.reginet.yizhangb.pro.mine.entity.GetPwdJson;
import com.telribex.reginet.yizhangb.pro.mine.entity.WalletPayJson;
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
 * 功能：设置、修改、支付时输入支付密码
 */
public class PayPassActivity extends BaseActivity {
    /**
     * Six-cell grid that holds the digits as they are typed; it is cleared after a first entry, a
     * mismatch and a failed payment.
     */
    private GridPasswordView gpvPlateNumber;
    private TextView tv_result;
    /**
     * Null until the first full six-digit entry. In ONESET and RESET it then holds that first
     * entry so the next one can be compared with it. It is never set back to null, so after a
     * mismatch the retry is compared with the same first entry.
     */
    private String passWord = null;           //输入的原密码

    /**
     * Progress toast that doBusiness shows and that handler closes with success() or error().
     */
    private LoadToast lt;   //打印
    /**
     * Mode from the "PARA" extra. It stays null when the extra is missing, and then no views are
     * wired and doBusiness does nothing.
     */
    private String para;    //请求数据的参数
    /**
     * Mode values a caller puts in "PARA". The shop payment mode has no constant and is matched by
     * the literal "ShopPay" wherever it is checked.
     */
    public static String ONESET = "ONESET";    //一次性输入密码、设置密码
    public static String PAY = "PAY";    //输入支付密码
    public static String RESET = "RESET";    //重置输入支付密码

    /**
     * Set only in RESET mode, from the "code" and "phone" extras. Both stay null in the other
     * modes and are sent only by the reset request.
     */
    private String code;  //验证码
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_pass;
    }

    @Override
    public void initView() {
        //加载toast
        lt = new LoadToast(this);
        // Shifts the toast 100 pixels down from its default position.
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);
        initViews();
    }

    /**
     * 请求数据
     */
    private void doBusiness() {
        // Builds the form for the current mode and posts it; every branch sends the password as
        // its MD5 hash, not as typed. Each branch passes a different integer that matches the
        // handler case that parses its reply: 1 for set and reset, 2 for order payment, 4 for shop
        // payment. It is called from the key listener for PAY, ShopPay and a confirmed RESET, and
        // from case 3 of handler. Nothing is sent when para is null or matches no mode.
        if (para != null) {
            if (TextUtils.equals(para, ONESET)) {   //设置支付密码
                lt.setText("正在设置密码...");
                lt.show();
                HashMap<String, String> map = new HashMap<>();
                // The login token is read from preferences. The set and order payment requests
                // send it, but shop payment and reset do not.
                map.put("token", SaveOrDeletePrefrence.look(this, "token"));
                map.put("password", MD5Utils.MD5(passWord));
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.PwdSet);
            } else if (TextUtils.equals(para, PAY)) {     //账户支付
                lt.setText("正在支付...");
                lt.show();
                // The order number comes from the launching intent's "order_number" extra; if that
                // extra is absent, null is put into the map.
                String order_number = getIntent().getStringExtra("order_number");
                HashMap<String, String> map = new HashMap<>();
                map.put("password", MD5Utils.MD5(passWord));
                map.put("order_number", order_number);
                map.put("token", SaveOrDeletePrefrence.look(this, "token"));
                LogUtils.e("订单号：" + order_number);
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 2, 0, MyUrl.WalletBespeakPay);
            } else if (TextUtils.equals(para, "ShopPay")) {     //账户支付
                lt.setText("正在支付...");
                lt.show();
                String order_number = getIntent().getStringExtra("order_number");
                HashMap<String, String> map = new HashMap<>();
                map.put("password", MD5Utils.MD5(passWord));
                map.put("order_number", order_number);
                // Shop payment names the wallet as pay_way and, unlike order payment, carries no
                // token.
                map.put("pay_way", "wallet");//支付方式
                LogUtils.e("订单号：" + order_number);
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 4, 0, MyUrl.PayForShop);
            } else if (TextUtils.equals(para, RESET)) {   //重置支付密码
                lt.setText("正在重置密码...");
                lt.show();
                HashMap<String, String> map = new HashMap<>();
                map.put("phone", phone);
                map.put("password", MD5Utils.MD5(passWord));
                map.put("code", code);
                // Reset identifies the user by phone and SMS code instead of a token. It shares
                // reply code 1 with the set request, so both end in the same "设置成功" handling.
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.PwdRset);
            }
        }
    }

    private void initViews() {
        tv_result = findViewById(R.id.showResult);
        findViewById(R.id.title_bar_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = findViewById(R.id.title_bar_title);
        // Every step below, including the keyboard listener, is set up only when this extra is
        // present.
        para = getIntent().getStringExtra("PARA");
        if (para != null) {
            //设置标题
            if (TextUtils.equals(para, ONESET))
                title.setText("设置支付密码");
            else if (TextUtils.equals(para, PAY))
                title.setText("输入支付密码");
            else if (TextUtils.equals(para, "ShopPay"))
                title.setText("输入支付密码");
            else if (TextUtils.equals(para, RESET)) { //重置密码
                title.setText("重置支付密码");
                code = getIntent().getStringExtra("code");
                phone = getIntent().getStringExtra("phone");
            }
            //输入
            gpvPlateNumber = findViewById(R.id.gpvPlateNumber);
            gpvPlateNumber.setPasswordVisibility(true);
            final XKeyboardView viewKeyboard = findViewById(R.id.view_keyboard);
            viewKeyboard.setKeyboard(new Keyboard(this, R.xml.keyboard_number));//设置键盘样式
            viewKeyboard.setVisibility(View.VISIBLE);//键盘默认可见
            viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {

                // Each key press appends to the grid first and then checks the trimmed length.
                // Mode logic runs only when the length is exactly 6; any other length takes the
                // final else and keeps the keyboard enabled.
                @Override
                public void onInsertKeyEvent(String text) {
                    gpvPlateNumber.appendPassword(text);
                    //结束输入
                    if (gpvPlateNumber.getPassWord().trim().length() == 6) {
                        // Disabled while the six digits are processed. The else at the bottom of
                        // this method re-enables it on the next key press that leaves fewer than
                        // six digits.
                        viewKeyboard.setEnabled(false);
                        if (TextUtils.equals(para, ONESET)) {   //一次性完成输入
                            // Example: a first entry of 123456 is stored and the grid cleared. A
                            // second 123456 matches and the set request is posted. A second 123450
                            // shows the retry message, and 123456 remains the value to match.
                            if (passWord == null) {     //只输入一次密码时
                                passWord = gpvPlateNumber.getPassWord();
                                ToastUtil.showLong(getApplicationContext(), "请确认密码");
                                tv_result.setText("请确认密码");
                                gpvPlateNumber.clearPassword();
                            } else {        //输入了两次了，检验一下
                                // Only the confirmation is trimmed before comparing; the stored
                                // first entry is kept as the grid returned it.
                                String repass = gpvPlateNumber.getPassWord().trim();
                                if (TextUtils.equals(passWord, repass)) {   //输入无误
                                    LogUtils.e("设置密码中……");
                                    ToastUtil.showLong(getApplicationContext(), "正在设置密码……");
                                    //开始设置
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("token", SaveOrDeletePrefrence.look(PayPassActivity.this, "token"));
                                    map.put("password", MD5Utils.MD5(passWord));
                                    // Posts the set request directly rather than through
                                    // doBusiness, so on this path lt is not shown with a message
                                    // before sending. The reply still arrives in case 1.
                                    MyHttpUtils.okHttpUtilsHead(PayPassActivity.this, map, handler, 1, 0, MyUrl.PwdSet);
                                } else {    //再次输入有误
                                    ToastUtil.showLong(getApplicationContext(), "密码错误，请重新输入");
                                    tv_result.setText("密码错误，请重新输入");
                                    gpvPlateNumber.clearPassword();
                                }
                            }
                        } else if (TextUtils.equals(para, PAY)) {//账户支付
                            // Both payment modes take a single entry with no confirmation, and
                            // each new set of six digits overwrites passWord.
                            passWord = gpvPlateNumber.getPassWord();
                            doBusiness();
                        } else if (TextUtils.equals(para, "ShopPay")) {//账户支付
                            passWord = gpvPlateNumber.getPassWord();
                            doBusiness();
                        } else if (TextUtils.equals(para, RESET)) {//重置支付密码
                            // Uses the same two-step entry as ONESET, but a match goes through
                            // doBusiness, which sends phone, code and the hash.
                            if (passWord == null) {     //只输入一次密码时
                                passWord = gpvPlateNumber.getPassWord();
                                ToastUtil.showLong(getApplicationContext(), "请确认密码");
                                tv_result.setText("请确认密码");
                                gpvPlateNumber.clearPassword();
                            } else {        //输入了两次了，检验一下
                                String repass = gpvPlateNumber.getPassWord().trim();
                                if (TextUtils.equals(passWord, repass)) {   //输入无误
                                    ToastUtil.showLong(getApplicationContext(), "密码正确");
                                    tv_result.setText("密码正确");
                                    doBusiness();
                                } else {    //再次输入有误
                                    ToastUtil.showLong(getApplicationContext(), "密码错误，请重新输入");
                                    tv_result.setText("密码错误，请重新输入");
                                    gpvPlateNumber.clearPassword();
                                }
                            }
                        }
                    } else viewKeyboard.setEnabled(true);
                }

                @Override
                public void onDeleteKeyEvent() {
                    // Removes the last digit from the grid. The length check runs only on inserts,
                    // so a delete never triggers submission.
                    gpvPlateNumber.deletePassword();
                }
            });
            gpvPlateNumber.togglePasswordVisibility();
            //点击密码框时显示自定义键盘
            gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                // Returning true lets the grid accept input, and tapping the grid makes the custom
                // keyboard visible again.
                public boolean beforeInput(int psdLength) {
                    viewKeyboard.setVisibility(View.VISIBLE);
                    return true;
                }

                //密码输入时变化
                public void onTextChanged(String psw) {
                }

                //密码输入完成时回调
                public void onInputFinish(String psw) {
                }
            });
        }
    }

    //点击系统返回键时加的方法
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //将状态码，意图传递回去
        Intent intent = new Intent();
        // 0 is the value of Activity.RESULT_CANCELED, and the empty Intent carries no extras.
        setResult(0, intent);
        finish();
    }

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * Looper and handleMessage can touch views and show dialogs directly. The what values are the
     * integers passed to okHttpUtilsHead, plus 0, which reports 请检查网络.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //请检查网络
                case 0:
                    if (lt != null) lt.error();
                    ToastUtil.showShort("请检查网络");
                    break;
                //修改、重置密码
                case 1:
                    // Success is a "code" field equal to the string "200"; any other code shows
                    // the server's "message". A reply that is not JSON or lacks these fields only
                    // prints the stack trace.
                    String json = (String) msg.obj;
                    LogUtils.e("定位 数据" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getString("code").equals("200")) {
                            lt.success();
                            ToastUtil.showShort("设置成功");
                            // Finishing closes the screen once the password has been stored.
                            finish();
                        } else {
                            lt.error();
                            ToastUtil.showShort(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2: {
                    // json was declared in case 1; the shared switch scope lets the later cases
                    // reuse it.
                    json = (String) msg.obj;
                    LogUtils.e("钱包支付json：" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        // Order payment reports success as "200" and insufficient balance as
                        // "403". Every other code is shown as a wrong-password dialog.
                        if (object.getString("code").equals("200")) {
                            WalletPayJson wpj = new Gson().fromJson(json, WalletPayJson.class);
                            lt.success();
                            LogUtils.e("支付成功");
                            ToastUtil.showShort(PayPassActivity.this, "支付成功");
                            //支付成功则跳转到预约单详情页面
                            Intent intent = new Intent(PayPassActivity.this, WDYYDetailActivity.class);
                            // Opens the detail screen with order_state 1, then finishes so that
                            // back does not return to the password grid.
                            intent.putExtra("order_state", 1);
                            startActivity(intent);
                            finish();
                        } else if (object.getString("code").equals("403")) {
                            //账户余额不足,提示是否充值
                            lt.error();
                            // Clearing the grid lets the next six digits start a new attempt, and
                            // passWord is overwritten at that point.
                            gpvPlateNumber.clearPassword();
                            ToastUtil.showShort(PayPassActivity.this, object.getString("message"));
                            LogUtils.e("支付失败：余额不足" + object.getString("message"));
                            // Both buttons finish this screen. The negative one only dismisses,
                            // and the positive one opens ChongzhiActivity0 first.
                            AlertDialog mdialog = new AlertDialog.Builder(PayPassActivity.this).setNegativeButton("稍后充值", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //点击退出
                                    dialog.dismiss();
                                    finish();
                                }
                            }).setPositiveButton("立即充值", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //跳转到充值页面
                                    Intent intent = new Intent(PayPassActivity.this, ChongzhiActivity0.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }).setTitle("余额不足").setMessage("要立即充值吗？").create();
                            mdialog.show();
                        } else {
                            lt.error();
                            LogUtils.e("支付失败：" + object.getString("message"));
                            ToastUtil.showShort(PayPassActivity.this, object.getString("message"));
                            gpvPlateNumber.clearPassword();
                            // This dialog uses the support-library AlertDialog and cannot be
                            // cancelled by back or an outside tap, so the user must pick one of
                            // its two buttons.
                            android.support.v7.app.AlertDialog.Builder normalDialog = new android.support.v7.app.AlertDialog.Builder(PayPassActivity.this);
                            normalDialog.setMessage("支付密码不正确");
                            //设置此次Dialog框是否可以关闭
                            normalDialog.setCancelable(false);
                            // 忘记密码 opens GetSmsCodeActivity without finishing, so this screen is
                            // still on the back stack when the user returns.
                            normalDialog.setPositiveButton("忘记密码", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //跳转到发验证码界面
                                    Intent intent = new Intent(PayPassActivity.this, GetSmsCodeActivity.class);
                                    startActivity(intent);
                                }
                            });
                            // The empty listener still lets the button's default behaviour close
                            // the dialog, leaving the cleared grid ready for a new entry.
                            normalDialog.setNegativeButton("重新输入", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            normalDialog.show();
                        }
                    } catch (Exception e) {
                        // Any exception from parsing or from building the dialogs lands here; it
                        // is reported only through lt and the log.
                        if (lt != null) lt.error();
                        LogUtils.e("json格式错误");
                    }
                    break;
                }
                //验证密码是否存在
                case 3: {
                    // Parses the reply with Gson. A non-null data field is taken to mean a
                    // password exists, so doBusiness sends the request for the current mode;
                    // otherwise the user is told no password is set.
                    json = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + json);
                    GetPwdJson gpj = new Gson().fromJson(json, GetPwdJson.class);
                    if (gpj.getData() != null) doBusiness();
                    else ToastUtil.showShort(PayPassActivity.this, "还未设置密码！");
                    break;
                }
                case 4: {
                    json = (String) msg.obj;
                    LogUtils.e("钱包支付 购买商品 json：" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        // Shop payment treats "1" as success, not "200" as order payment does.
                        // "403" and the fallback dialog are handled the same way as in case 2.
                        if (object.getString("code").equals("1")) {

                            lt.success();
                            LogUtils.e("支付成功");
                            ToastUtil.showShort(PayPassActivity.this, "支付成功");
                            //支付成功则跳转到商城订单界面
                            Intent intent = new Intent(PayPassActivity.this, WDDDActivity.class);
                            // Opens WDDDActivity with open set to 2 and finishes this screen.
                            intent.putExtra("open", 2);
                            startActivity(intent);
                            finish();
                        } else if (object.getString("code").equals("403")) {
                            //账户余额不足,提示是否充值
                            lt.error();
                            gpvPlateNumber.clearPassword();
                            ToastUtil.showShort(PayPassActivity.this, object.getString("message"));
                            LogUtils.e("支付失败：余额不足" + object.getString("message"));
                            AlertDialog mdialog = new AlertDialog.Builder(PayPassActivity.this).setNegativeButton("稍后充值", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //点击退出
                                    dialog.dismiss();
                                    finish();
                                }
                            }).setPositiveButton("立即充值", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //跳转到充值页面
                                    Intent intent = new Intent(PayPassActivity.this, ChongzhiActivity0.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }).setTitle("余额不足").setMessage("要立即充值吗？").create();
                            mdialog.show();
                        } else {
                            lt.error();
                            LogUtils.e("支付失败：" + object.getString("message"));
                            ToastUtil.showShort(PayPassActivity.this, object.getString("message"));
                            gpvPlateNumber.clearPassword();
                            android.support.v7.app.AlertDialog.Builder normalDialog = new android.support.v7.app.AlertDialog.Builder(PayPassActivity.this);
                            normalDialog.setMessage("支付密码不正确");
                            //设置此次Dialog框是否可以关闭
                            normalDialog.setCancelable(false);
                            normalDialog.setPositiveButton("忘记密码", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //跳转到发验证码界面
                                    Intent intent = new Intent(PayPassActivity.this, GetSmsCodeActivity.class);
                                    startActivity(intent);
                                }
                            });
                            normalDialog.setNegativeButton("重新输入", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            normalDialog.show();
                        }
                    } catch (Exception e) {
                        if (lt != null) lt.error();
                        LogUtils.e("json格式错误");
                    }
                    break;
                }
            }
        }
    };
}
