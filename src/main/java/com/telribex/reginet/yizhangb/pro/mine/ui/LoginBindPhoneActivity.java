/*
 * Binds a phone number to an account that arrives with unionid and token extras. The code button
 * checks the phone, starts a countdown thread that posts message 1 each second, and requests an
 * SMS code, whose reply comes back as message 2. The bind button requires a prior code request and
 * a non-empty code, then posts phone, code and unionid, with the reply coming back as message 3.
 * On code "1" the screen saves the token and mobile and closes. On "500" a dialog offers either
 * SMS login (messages 6, then 4 after a one-second delay, then 5) or a reset of the countdown. All
 * handler work runs on the main thread, but count is also written by the countdown thread.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.utils.EncryptUtils;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.MyStringUtil;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机
 */

public class LoginBindPhoneActivity extends BaseActivity {

    @BindView(R.id.bind_phone_phone_et)
    EditText bindPhonePhoneEt;
    @BindView(R.id.bind_phone_codebt)
    TextView bindPhoneCodebt;
    @BindView(R.id.bind_phone_code_et)
    EditText bindPhoneCodeEt;
    @BindView(R.id.bind_phone_bt)
    TextView bindPhoneBt;
    /**
     * Seconds left on the code button, starting at 60. The countdown thread decrements it, and the
     * handler resets it to 60 once it falls below zero.
     */
    private int count = 60;
    private Thread jishiqi;
    private LoadToast lt;
    private String realCode;
    /**
     * Taken from the launching Intent in initData. token is replaced when the SMS-login path
     * succeeds, and that new value is the one saved in case 4.
     */
    private String pickname,token,unionid;

    public static String ICONURL = "iconurl";
    /**
     * Used as the Intent extra key when initData reads pickname.
     */
    public static String NICKNAME = "pickname";
    private boolean tag = true; //判断倒计时线程是否结束的标志

    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * activity. Every message, including those from the countdown and delay threads, is handled
     * there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    // Trace: the thread posts after each decrement, so the button shows 59s down
                    // to 0s. The 61st tick sees -1, makes the button clickable again and restores
                    // count to 60.
                    if (count < 0) {
                        bindPhoneCodebt.setClickable(true);
                        count = 60;
                        bindPhoneCodebt.setText("获取验证码");
                    } else {
                        bindPhoneCodebt.setText(count + "s重新获取");
                    }
                    break;
                case 2:
                    String json = (String) msg.obj;
                    LogUtils.e("获取验证码");
                    try {
                        JSONObject obj = new JSONObject(json);
                        // The code is read with getString and compared as text, so a numeric 1 in
                        // the JSON also matches "1".
                        if (obj.getString("code").equals("1")) {
                            JSONObject data = obj.getJSONObject("data");
                            // On success the server's "auth" value from the data object is kept in
                            // realCode; otherwise the server's message is shown.
                            realCode = data.getString("auth");
                        } else {
                            ToastUtil.showShort(LoginBindPhoneActivity.this, obj.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    String bind = (String) msg.obj;
                    LogUtils.e("绑定手机：json：" + bind);
                    try {
                        JSONObject object = new JSONObject(bind);
                        // Code "1" saves the token that came with the Intent together with the
                        // trimmed phone number, then closes the screen.
                        if (object.getString("code").equals("1")) {
                            lt.success();
                            SaveOrDeletePrefrence.save(getApplicationContext(), "token", token);
                            SaveOrDeletePrefrence.save(getApplicationContext(), "mobile", bindPhonePhoneEt.getText().toString().trim());
                            finish();
                        } else if (object.getString("code").equals("500")) {
                            lt.error();
                            AlertDialog.Builder normalDialog =
                                    new AlertDialog.Builder(LoginBindPhoneActivity.this);
                            normalDialog.setMessage(object.getString("message"));
                            normalDialog.setCancelable(false);
                            normalDialog.setPositiveButton("立即登录",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            HashMap<String, String> data = new HashMap<>();
                                            data.put("phone", bindPhonePhoneEt.getText().toString());
                                            data.put("code", bindPhoneCodeEt.getText().toString());
                                            // The sign is the SHA-1 of the entered code, a fixed
                                            // prefix and the phone, in that order. The reply comes
                                            // back as message 6.
                                            String s = bindPhoneCodeEt.getText().toString()+"http://api.sample.example"+bindPhonePhoneEt.getText().toString();
                                            String sign = EncryptUtils.encryptSHA1ToString(s);
                                            data.put("sign", sign);
                                            MyHttpUtils.okHttpUtils(data, handler, 6, 0, MyUrl.LoginWithSms);
                                        }
                                    });
                            normalDialog.setNegativeButton("更换手机",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Sets the countdown to its last second and posts a
                                            // tick, so the button text refreshes immediately.
                                            count = 0;
                                            handler.sendEmptyMessage(1);
                                        }
                                    });
                            normalDialog.show();
                        }else {
                            lt.error();
                            ToastUtil.showShort(LoginBindPhoneActivity.this, object.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    //发设备id
                    SaveOrDeletePrefrence.save(getApplicationContext(),"token",token);
                    // Runs after a successful SMS login, so token now holds the value received in
                    // case 6.
                    SaveOrDeletePrefrence.save(getApplicationContext(),"mobile",bindPhonePhoneEt.getText().toString().trim());

                    HashMap<String,String> devi = new HashMap<String,String>();
                    // The device id comes from the application object and is sent with the
                    // platform label "android". The reply arrives as message 5.
                    devi.put("deviceid",((MyApp) getApplication()).getId());
                    devi.put("device","android");
                    MyHttpUtils.okHttpUtilsHead(getApplicationContext(), devi, handler, 5, 0, MyUrl.URL+MyUrl.JGid);
                    break;
                case 5:
                    //发设备id成功
                    String sendDevi = (String) msg.obj;
                    LogUtils.e("上传设备id:json："+sendDevi);
                    // Closes the screen whatever the device-id reply contains.
                    finish();
                    break;
                case 6:
                    String json2 = (String) msg.obj;
                    LogUtils.e("登录");
                    try {
                        JSONObject obj = new JSONObject(json2);
                        if (obj.getString("code").equals("1")) {
                            lt.success();
                            JSONObject data = obj.getJSONObject("data");
                            // The new token is stored in the field, and case 4 saves it after the
                            // delay thread below posts.
                            token = data.getString("token");
                            //发设备id
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // A background thread waits one second and then posts
                                        // message 4, so the main thread is never blocked.
                                        Thread.sleep(1000);
                                        handler.sendEmptyMessage(4);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            lt.error();
                            ToastUtil.showShort(LoginBindPhoneActivity.this, obj.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Becomes true only after a valid phone has triggered a code request, and false again after an
     * invalid attempt. The bind button checks it before anything else.
     */
    boolean getCode = false;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_bind_phone;
    }

    @Override
    public void initView() {
        initTitleBar("绑定手机号");
    }

    @Override
    public void initData() {
        // The loading toast is shown when binding starts, and the handler marks it as success or
        // error from cases 3 and 6.
        lt = new LoadToast(this);
        lt.setText("正在绑定...");
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);

        unionid = getIntent().getStringExtra("unionid");
        token = getIntent().getStringExtra("token");
        pickname = getIntent().getStringExtra(NICKNAME);
    }


    @Override
    public void initListener() {
        bindPhoneCodebt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean checkPhone = MyStringUtil.checkPhone(bindPhonePhoneEt.getText().toString());
                // An invalid number leaves the countdown idle and sends nothing.
                if (checkPhone) {
                    // The countdown starts before the request is sent, so the button is locked
                    // even if the request fails.
                    jishiqi();
                    HashMap<String, String> data = new HashMap<>();
                    data.put("phone", bindPhonePhoneEt.getText().toString());
                    // The sign is the SHA-1 of a fixed prefix followed by the phone number. The
                    // reply arrives as message 2.
                    String queding = "http://api.sample.example" + bindPhonePhoneEt.getText().toString();
                    String sign = EncryptUtils.encryptSHA1ToString(queding);
                    data.put("sign", sign);
                    MyHttpUtils.okHttpUtils(data, handler, 2, 0, MyUrl.SendSmsCode);
                    // This is set as soon as the request is sent, not when the reply arrives, so
                    // binding is allowed even if the code request later fails.
                    getCode = true;
                } else {
                    getCode = false;
                    bindPhonePhoneEt.setEnabled(true);
                    ToastUtil.showShort(LoginBindPhoneActivity.this, "请输入正确的手机号！");
                }
            }
        });

        bindPhoneBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: a code must have been requested first, then the code
                // field must be non-empty.
                if (!getCode) {
                    ToastUtil.showShort(LoginBindPhoneActivity.this, "请先获取验证码！");
                } else if (bindPhoneCodeEt.getText().length() == 0) {
                    ToastUtil.showShort(LoginBindPhoneActivity.this, "请输入验证码！");
                } else {
                    lt.show();
                    //手机号 + 验证码
                    HashMap<String, String> data = new HashMap<>();
                    data.put("phone", bindPhonePhoneEt.getText().toString());
                    data.put("code", bindPhoneCodeEt.getText().toString());
                    // unionid is the value from the launching Intent and may be null if that extra
                    // was absent.
                    data.put("unionid", unionid);
                    MyHttpUtils.okHttpUtils(data, handler, 3, 0, MyUrl.BindPhone);
                }
            }
        });
    }


    /**
     * Locks the code button and shows the current count right away, then starts a thread that
     * ticks once per second. Each tick decrements count and posts message 1 for the handler to
     * redraw.
     */
    private void jishiqi() {
        bindPhoneCodebt.setClickable(false);
        bindPhoneCodebt.setText(count + "s重新获取");
        jishiqi = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop stops when tag turns false or count goes below zero. Because the check
                // comes before the sleep, one last tick may still be posted after onDestroy.
                while (tag && count >= 0) {
                    try {
                        Thread.sleep(1000);
                        count--;
                        handler.sendEmptyMessage(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        jishiqi.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown loop at its next condition check.
        tag = false;
    }
}
