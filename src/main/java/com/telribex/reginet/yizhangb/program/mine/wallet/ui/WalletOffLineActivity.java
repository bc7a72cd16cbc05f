/*
 * Runs an in-store wallet payment. The price, an optional type and an order number come from the
 * launching intent, and the user types a six-digit password on a custom numeric keyboard into the
 * password grid. The sixth digit triggers doBusiness, which shows a loading toast and posts the
 * token and the password, passed through MD5Utils.MD5, to one of two endpoints, naming handler
 * with message codes 2 and 0. handler reads the JSON reply: code "1" opens the success screen,
 * "403" offers a recharge, and any other code is shown as a wrong-password dialog.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.ui;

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
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paysuccess.PaySuccessScanActivity;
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

/** 线下钱包支付 **/
public class WalletOffLineActivity extends BaseActivity {
    @BindView(R.id.showResult)
    TextView showResult;
    @BindView(R.id.gpvPlateNumber)
    GridPasswordView gpvPlateNumber;
    @BindView(R.id.view_keyboard)
    XKeyboardView viewKeyboard;

    /**
     * Loading toast that handler marks as success or error for each reply.
     */
    private LoadToast lt;
    /**
     * Holds the six digits copied when the grid fills; null until then and read only by
     * doBusiness.
     */
    private String passWord=null;
    private String price;
    /**
     * Chooses the endpoint in doBusiness: null or empty pays by amount, anything else pays by
     * order_number.
     */
    private String type;
    private String order_number;//订单号
    @Override
    public void getPreIntent() {
        price=getIntent().getStringExtra("price");
        type=getIntent().getStringExtra("type");
        order_number=getIntent().getStringExtra("order_number");//订单号
    }

    @Override
    public void initView() {
        initTitleBar("线下支付");
        lt = new LoadToast(this);
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);
        // The toast is built above before initViews registers the keyboard listener, so lt already
        // exists when input can reach doBusiness.
        initViews();
    }

    /**
     * Receives the outcome of okHttpUtilsHead; the what values 0 and 2 are the same numbers
     * doBusiness passes in.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Failure code: marks the toast failed and asks the user to check the network; the
                // grid and keyboard are left as they are.
                case 0:
                    if (lt != null) {
                        lt.error();
                    }
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 2:
                    String json = (String) msg.obj;
                    LogUtils.e("钱包支付json：" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        // getString turns a numeric code into text, so a code sent as the number 1
                        // also matches "1"; a missing code key throws and lands in the catch
                        // below.
                        if (object.getString("code").equals("1")) {
                            lt.success();
                            LogUtils.e("支付成功");
                            ToastUtil.showShort(WalletOffLineActivity.this, "支付成功");
                            // On success the price and pay_way "wallet" go to the success screen,
                            // and this activity finishes so Back does not return to password
                            // entry.
                            Intent intent1 = new Intent(WalletOffLineActivity.this, PaySuccessScanActivity.class);
                            intent1.putExtra("price", price);
                            intent1.putExtra("pay_way", "wallet");
                            startActivity(intent1);
                            finish();
                        } else if (object.getString("code").equals("403")) {
                            lt.error();
                            gpvPlateNumber.clearPassword();
                            ToastUtil.showShort(WalletOffLineActivity.this, object.getString("message"));
                            LogUtils.e("支付失败：" + "余额不足" + object.getString("message"));
                            AlertDialog.Builder builder_top = new AlertDialog.Builder(WalletOffLineActivity.this);
                            builder_top.setNegativeButton("稍后充值", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).setPositiveButton("立即充值", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(WalletOffLineActivity.this, WalletRechargeActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }).setTitle("余额不足").setMessage("要立即充值吗？").create().show();
                        } else {
                            lt.error();
                            LogUtils.e("支付失败：" + object.getString("message"));
                            ToastUtil.showShort(WalletOffLineActivity.this, object.getString("message"));
                            gpvPlateNumber.clearPassword();
                            viewKeyboard.setEnabled(true);
                            AlertDialog.Builder builder = new AlertDialog.Builder(WalletOffLineActivity.this);
                            builder.setMessage("支付密码不正确");
                            builder.setCancelable(false);
                            builder.setPositiveButton("忘记密码",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Opens WalletSmsCodeActivity without finishing, so
                                            // this screen is still underneath when the user comes
                                            // back.
                                            Intent intent = new Intent(WalletOffLineActivity.this,WalletSmsCodeActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                            builder.setNegativeButton("重新输入",
                                    new DialogInterface.OnClickListener() {

                                        // Nothing to do here: the dialog closes on the press and
                                        // the already cleared grid takes a new entry.
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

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
     * Sends one payment request for passWord; it is reached only when the grid holds six digits.
     */
    private void doBusiness() {
        lt.setText("正在支付...");
        lt.show();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", SaveOrDeletePrefrence.look(this, "token"));
        // Example: type null sends token, password and price to ScanPay; a non-empty type sends
        // token, password, pay_way "wallet" and order_number to ScanPayOrder.
        if (TextUtils.isEmpty(type))
        {   params.put("password", MD5Utils.MD5(passWord));
            params.put("price",price);
            MyHttpUtils.okHttpUtilsHead(WalletOffLineActivity.this, params, handler, 2, 0, MyUrl.ScanPay);
        }
        else
        {
            params.put("password", MD5Utils.MD5(passWord));
            params.put("pay_way","wallet");
            params.put("order_number",order_number);
            MyHttpUtils.okHttpUtilsHead(WalletOffLineActivity.this, params, handler, 2, 0, MyUrl.ScanPayOrder);
        }

    }

    private void initViews() {
        // Looks the grid up again by the same id the binding uses and stores it back in the field.
        gpvPlateNumber = findViewById(R.id.gpvPlateNumber);
        gpvPlateNumber.setPasswordVisibility(true); //设置密码可见
        // This local reference shadows the viewKeyboard field; the listener below enables and
        // disables the local one.
        final XKeyboardView viewKeyboard = findViewById(R.id.view_keyboard);
        Keyboard keyboard = new Keyboard(this, R.xml.keyboard_number);
        viewKeyboard.setKeyboard(keyboard);
        viewKeyboard.setVisibility(View.VISIBLE);
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                // Once six digits are in, further key presses are ignored, so the entry cannot
                // grow while a request is pending.
                if (gpvPlateNumber.getPassWord().length() == 6) {
                    return;
                }
                gpvPlateNumber.appendPassword(text);
                // Example: with five digits present, the sixth press makes the length 6, disables
                // the keyboard, copies the digits to passWord and calls doBusiness; at one to five
                // digits the keyboard stays enabled.
                if (gpvPlateNumber.getPassWord().trim().length() == 6) {

                    viewKeyboard.setEnabled(false);
                    passWord = gpvPlateNumber.getPassWord();
                    doBusiness();


                } else
                    viewKeyboard.setEnabled(true);
            }

            @Override
            public void onDeleteKeyEvent() {
                // Only the grid changes; passWord keeps its last captured value until the grid
                // fills again.
                gpvPlateNumber.deletePassword();
            }

            @Override
            public void onFinishKeyEvent() {

            }
        });

        gpvPlateNumber.togglePasswordVisibility();// 切换明文显示密文
        gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public boolean beforeInput(int pos) {
                // Shows the custom keyboard each time this callback fires, and returning true lets
                // the input go ahead.
                viewKeyboard.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public void onInputFinish(String psw) {
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_off_line;
    }
}
