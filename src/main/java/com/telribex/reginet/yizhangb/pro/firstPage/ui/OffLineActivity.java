/*
 * Takes a six-digit payment password on an on-screen numeric keyboard, and once six digits are in,
 * sends it as an MD5 hash together with the stored token to one of two payment endpoints. The
 * intent extras decide the route: with no "type" the request pays the "price" amount, otherwise it
 * pays the order named by "order_number" from the wallet. Responses come back through handler,
 * where code "1" opens the success screen, "403" offers a recharge, and any other code clears the
 * entry and shows a wrong-password dialog.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.mine.ui.ChongzhiActivity0;
import com.telribex.reginet.yizhangb.pro.mine.ui.GetSmsCodeActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MD5Utils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.GridPasswordView;
import com.telribex.reginet.yizhangb.view.XKeyboardView;

import java.util.HashMap;

import net.steamcrafted.loadtoast.LoadToast;

import org.apache.http.util.TextUtils;
import org.json.JSONObject;

public class OffLineActivity extends BaseActivity {
    @BindView(R.id.showResult)
    TextView showResult;
    /**
     * Holds the six entered digits; it is set just before doBusiness runs and is read only there.
     */
    private String passWord = null;
    @BindView(R.id.gpvPlateNumber)
    GridPasswordView gpvPlateNumber;
    @BindView(R.id.view_keyboard)
    XKeyboardView viewKeyboard;
    private LoadToast lt;
    /**
     * These three values come from intent extras in getPreIntent and stay null when an extra is
     * absent.
     */
    private String price;
    private String type;
    private String order_number;

    @Override
    public int getLayoutId() {
        return R.layout.activity_off_line;
    }

    @Override
    public void getPreIntent() {
        price = getIntent().getStringExtra("price");
        type = getIntent().getStringExtra("type");
        order_number = getIntent().getStringExtra("order_number");
    }

    @Override
    public void initView() {
        initTitleBar("线下支付");
        lt = new LoadToast(this);
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);
        initViews();
    }

    /**
     * 处理支付
     */
    private void doBusiness() {
        // The progress toast shown here is closed by success or error in handler, whichever
        // response arrives.
        lt.setText("正在支付...");
        lt.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SaveOrDeletePrefrence.look(this, "token"));
        // isEmpty is true for null as well as for an empty string, so a missing "type" extra
        // selects the direct-amount payment; for example, price "10" with no type posts the token,
        // the hashed password and price 10 to ScanPay.
        if (TextUtils.isEmpty(type)) {
            map.put("password", MD5Utils.MD5(passWord));
            map.put("price", price);
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 2, 0, MyUrl.ScanPay);
        } else {
            // The order branch sends order_number and pay_way "wallet" instead of a price.
            map.put("password", MD5Utils.MD5(passWord));
            map.put("pay_way", "wallet");
            map.put("order_number", order_number);
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 2, 0, MyUrl.ScanPayOrder);
        }

    }

    /**
     * Created with no Looper argument while the activity is being constructed, so handleMessage
     * runs on the main thread and can touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // What 0 is handled as a network failure: the toast shows an error and the user is
                // asked to check the connection.
                case 0:
                    if (lt != null) {
                        lt.error();
                    }
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 2:
                    // What 2 carries the response body as a String.
                    String json = (String) msg.obj;
                    LogUtils.e("钱包支付json：" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        // code is compared as text, and Android's getString turns a numeric 1 into
                        // "1", so both forms match; a missing code or message throws
                        // JSONException, which lands in the catch below.
                        if (object.getString("code").equals("1")) {
                            lt.success();
                            LogUtils.e("支付成功");
                            ToastUtil.showShort(OffLineActivity.this, "支付成功");
                            // price is forwarded exactly as it was received from the intent, null
                            // included.
                            Intent intent = new Intent(OffLineActivity.this, ScanPaySucessActivity.class);
                            intent.putExtra("price", price);
                            intent.putExtra("pay_way", "wallet_pay");
                            startActivity(intent);
                            // finish removes this screen so that Back does not return to the
                            // password entry.
                            finish();
                        } else if (object.getString("code").equals("403")) {
                            lt.error();
                            gpvPlateNumber.clearPassword();
                            ToastUtil.showShort(OffLineActivity.this, object.getString("message"));
                            LogUtils.e("支付失败：余额不足" + object.getString("message"));
                            AlertDialog mdialog = new AlertDialog.Builder(OffLineActivity.this)
                                    .setNegativeButton("稍后充值", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    }).setPositiveButton("立即充值", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(OffLineActivity.this, ChongzhiActivity0.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }).setTitle("余额不足").setMessage("要立即充值吗？").create();
                            mdialog.show();
                        } else {
                            lt.error();
                            LogUtils.e("支付失败：" + object.getString("message"));
                            ToastUtil.showShort(OffLineActivity.this, object.getString("message"));
                            gpvPlateNumber.clearPassword();
                            ((XKeyboardView) findViewById(R.id.view_keyboard)).setEnabled(true);
                            final android.support.v7.app.AlertDialog.Builder normalDialog =
                                    new android.support.v7.app.AlertDialog.Builder(OffLineActivity.this);
                            normalDialog.setMessage("支付密码不正确");
                            // The dialog cannot be dismissed with Back, so the user has to pick a
                            // button.
                            normalDialog.setCancelable(false);
                            normalDialog.setPositiveButton("忘记密码",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Forgot-password opens the SMS-code screen but leaves
                                            // this screen open underneath.
                                            Intent intent = new Intent(OffLineActivity.this, GetSmsCodeActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                            // Re-enter has an empty handler, so the button's default dismissal
                            // alone returns the user to the cleared entry.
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
                        // Reached on malformed JSON or a missing field, and only the toast reports
                        // the failure.
                        if (lt != null) {
                            lt.error();
                        }
                        LogUtils.e("json格式错误");
                    }
                    break;
            }
        }
    };

    private void initViews() {
        // Fetches the views again by id; the listeners below use the local viewKeyboard rather
        // than the field of the same name.
        gpvPlateNumber = this.findViewById(R.id.gpvPlateNumber);
        gpvPlateNumber.setPasswordVisibility(true);
        final XKeyboardView viewKeyboard = this.findViewById(R.id.view_keyboard);
        // The key layout comes from the keyboard_number XML resource.
        viewKeyboard.setKeyboard(new Keyboard(this, R.xml.keyboard_number));
        viewKeyboard.setVisibility(View.VISIBLE);
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                gpvPlateNumber.appendPassword(text);
                // On reaching six digits the keyboard is disabled and payment starts at once; it
                // is re-enabled by a later key event that leaves the length below six, or when a
                // wrong password is reported.
                if (gpvPlateNumber.getPassWord().trim().length() == 6) {
                    viewKeyboard.setEnabled(false);
                    // passWord keeps the untrimmed text, while the length check above uses the
                    // trimmed one.
                    passWord = gpvPlateNumber.getPassWord();
                    doBusiness();
                } else {
                    viewKeyboard.setEnabled(true);
                }
            }

            @Override
            public void onDeleteKeyEvent() {
                // Deleting only shortens the entry and does not change whether the keyboard is
                // enabled.
                gpvPlateNumber.deletePassword();
            }
        });
        gpvPlateNumber.togglePasswordVisibility();
        gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public boolean beforeInput(int position) {
                // Returning true lets the field accept input, and the keyboard is made visible
                // whenever the field asks for input.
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
}
