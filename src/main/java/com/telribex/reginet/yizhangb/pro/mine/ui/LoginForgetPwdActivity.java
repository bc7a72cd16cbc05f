/*
 * Runs a password-reset screen where the user requests an SMS code for a phone number and then
 * submits that code to be checked. Requesting a code starts a 60-second resend countdown on a
 * background thread and sends a signed request. Submitting the code is allowed only after a code
 * was requested, and the request carries a SHA-1 sign. Every network reply and every timer tick
 * arrives on the one `handler`, chosen by the `what` number given to `MyHttpUtils.okHttpUtilsHead`
 * or to `sendEmptyMessage`. The handler also holds login branches that save the token and mobile
 * number, upload the device id and then close the screen.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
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
 * ButterKnife fills the three view fields and routes both click ids to `onViewClicked` through the
 * generated `_ViewBinding` class.
 */
public class LoginForgetPwdActivity extends BaseActivity {

    @BindView(R.id.et_forget_pwd_phone)
    EditText etForgetPwdPhone;
    @BindView(R.id.tv_forget_pwd_get_sms)
    TextView tvForgetPwdGetSms;
    @BindView(R.id.et_forget_pwd_sms_code)
    EditText etForgetPwdSmsCode;
    /**
     * The update button copies the field values into `phone` and `smsCode` once they pass its
     * checks, so case 10 forwards exactly the pair that was sent.
     */
    private String phone;
    private String smsCode;
    /**
     * The login replies (cases 3 and 6) set the token, and cases 4 and 8 later read it to save it.
     */
    private String token;
    /**
     * Seconds left before another code may be requested. The timer thread decrements it, and the
     * handler puts it back to 60 once it falls below zero.
     */
    private int count = 60;
    /**
     * Created in `getPreIntent`, and shown as success or error by the login reply branches.
     */
    private LoadToast lt;
    private Thread jishiqi;

    /**
     * A `Handler` built without a `Looper` attaches to the thread that creates it, here the main
     * thread while the activity is constructed. Its cases can therefore update views even when the
     * messages come from network callbacks or the timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Shows a network-failure toast and unlocks the phone field, which was locked
                    // when the code was requested.
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    etForgetPwdPhone.setEnabled(true);
                    break;
                case 1:
                    // The handler reads the field at the moment it handles the message, not the
                    // value at send time. Starting from 60, the timer sends 59, 58, … 0 and
                    // finally -1. On -1 the button is enabled again, its label is restored and
                    // `count` goes back to 60.
                    if (count < 0) {
                        tvForgetPwdGetSms.setEnabled(true);
                        count = 60;
                        tvForgetPwdGetSms.setText("获取验证码");
                        etForgetPwdPhone.setEnabled(true);
                    } else {
                        tvForgetPwdGetSms.setText(count + "s重新获取");
                    }
                    break;
                case 2:/*获取验证码*/
                    // The reply body arrives as a String in `msg.obj`. Code "1" means the SMS was
                    // sent, and any other code shows the server's `message`. A malformed body is
                    // only printed, with no toast.
                    String json = (String) msg.obj;
                    LogUtils.e("获取验证码：json：" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        String code = object.getString("code");
                        if (code.equals("1")) {
                            ToastUtil.showShort(getApplicationContext(), "验证码获取成功，请注意查收");
                        } else {
                            ToastUtil.showShort(getApplicationContext(), object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:/*登录*/
                    String jsonLogin = (String) msg.obj;
                    LogUtils.e("登录");
                    try {
                        // Code "1" waits one second and then posts 4. Code "2008" saves the token
                        // at once, then posts 8 after one second. Any other code shows the error
                        // state and the server message.
                        JSONObject jsonObject = new JSONObject(jsonLogin);
                        String code = jsonObject.getString("code");
                        if (code.equals("1")) {
                            lt.success();

                            JSONObject data = jsonObject.getJSONObject("data");
                            token = data.getString("token");
                            // The one-second wait runs on its own thread, so the UI thread is not
                            // blocked. The thread then hands control back through `handler`.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        handler.sendEmptyMessage(4);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else if (jsonObject.getString("code").equals("2008")) {
                            LogUtils.e("这是一个新用户生成了");
                            lt.success();
                            JSONObject data = jsonObject.getJSONObject("data");
                            token = data.getString("token");
                            SaveOrDeletePrefrence.save(LoginForgetPwdActivity.this, "token", token);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        handler.sendEmptyMessage(8);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            lt.error();
                            String message = jsonObject.getString("message");
                            ToastUtil.showShort(LoginForgetPwdActivity.this, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4: //登录
                    // Saves the token and the trimmed phone, then posts the app's device id to
                    // `MyUrl.URL + MyUrl.JGid` with its reply routed to case 5. The screen closes
                    // in case 5, so it stays open until that reply arrives.
                    SaveOrDeletePrefrence.save(getApplicationContext(), "token", token);
                    SaveOrDeletePrefrence.save(getApplicationContext(), "mobile", etForgetPwdPhone.getText().toString().trim());

                    HashMap<String, String> map_alias = new HashMap<>();
                    String id = ((MyApp) getApplication()).getId();
                    map_alias.put("deviceid", id);
                    map_alias.put("device", "android");
                    MyHttpUtils.okHttpUtilsHead(LoginForgetPwdActivity.this, map_alias, handler, 5, 0, MyUrl.URL + MyUrl.JGid);

                    break;
                case 5:   /*上传设备id*/
                    String json_alias = (String) msg.obj;
                    LogUtils.e("上传设备id:json：" + json_alias);

                    // Closes the screen whatever the device-id reply contains; the reply is only
                    // logged.
                    finish();

                    break;
                case 6:/*三方登录*/
                    String json_Other = (String) msg.obj;
                    LogUtils.e("三方登录");
                    try {
                        JSONObject jsonObject = new JSONObject(json_Other);
                        String code = jsonObject.getString("code");
                        // For code "1", a `newUser` of 1 posts 7 after one second and any other
                        // value posts 4. If `newUser` is absent, `getInt` throws a JSONException,
                        // which is caught below.
                        if (code.equals("1")) {
                            lt.success();

                            JSONObject data = jsonObject.getJSONObject("data");

                            token = data.getString("token");
                            int newUser = data.getInt("newUser");
                            if (newUser == 1) {//0表示老用户，1表示新的用户
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1000);
                                            handler.sendEmptyMessage(7);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            } else {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1000);
                                            handler.sendEmptyMessage(4);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        } else if (jsonObject.getString("code").equals("2008")) {
                            LogUtils.e("这是一个新用户生成了");
                            lt.success();
                            JSONObject data = jsonObject.getJSONObject("data");
                            token = data.getString("token");
                            SaveOrDeletePrefrence.save(LoginForgetPwdActivity.this, "token", token);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        handler.sendEmptyMessage(8);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            lt.error();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 8:
                    // Does the same save and device-id upload as case 4. It then opens
                    // `NewDialogActivity` in a new task and finishes at once, without waiting for
                    // the case 5 reply.
                    SaveOrDeletePrefrence.save(getApplicationContext(), "token", token);
                    SaveOrDeletePrefrence.save(getApplicationContext(), "mobile", etForgetPwdPhone.getText().toString().trim());

                    HashMap<String, String> newMap = new HashMap<>();
                    String id2 = ((MyApp) getApplication()).getId();
                    newMap.put("deviceid", id2);
                    newMap.put("device", "android");
                    MyHttpUtils.okHttpUtilsHead(LoginForgetPwdActivity.this, newMap, handler, 5, 0, MyUrl.URL + MyUrl.JGid);

                    Intent intent = new Intent(LoginForgetPwdActivity.this, NewDialogActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    break;
                case 10://验证验证码
                    String json_yanzhengma = (String) msg.obj;
                    LogUtils.e("验证验证码正确性：json：" + json_yanzhengma);
                    try {
                        JSONObject jsonObject = new JSONObject(json_yanzhengma);
                        String code = jsonObject.getString("code");
                        // Only code "2017" counts as a valid code. The password-update screen then
                        // receives `phone` and `smsCode` as the "phone" and "sms" extras, and any
                        // other code shows the server message.
                        if (code.equals("2017")) {
                            Intent intent1 = new Intent(LoginForgetPwdActivity.this, LoginUpdatePwdActivity.class);
                            intent1.putExtra("phone", phone);
                            intent1.putExtra("sms", smsCode);
                            startActivity(intent1);
                        } else {
                            ToastUtil.showShort(getApplicationContext(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * `getCode` becomes true when a code request is sent for a valid phone number and false when
     * the phone check fails, and the update button checks it. `tag` keeps the countdown loop
     * running; the loop also stops on its own once `count` drops below zero.
     */
    private boolean getCode = false;
    private boolean tag = true;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_forget_pwd;
    }

    @Override
    public void getPreIntent() {
        // Builds the loading toast used by the login replies and shifts it down by 100 pixels.
        lt = new LoadToast(this);
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary)
                .setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);
    }

    @Override
    public void initView() {
        // A non-empty "phone_string" extra fills in the phone field. `TextUtils.isEmpty` also
        // treats a missing (null) extra as empty, so the field stays blank.
        Intent intent = getIntent();
        String phone_string = intent.getStringExtra("phone_string");
        if (!TextUtils.isEmpty(phone_string)) {
            etForgetPwdPhone.setText(phone_string);
        }
    }

    @OnClick({R.id.tv_forget_pwd_get_sms, R.id.bt_forget_pwd_now_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd_get_sms:
                // The countdown starts and the phone field locks before the request is sent, so
                // the number read three times below stays the same. The sign is the SHA-1 of the
                // fixed prefix joined with the phone number. The reply goes to case 2.
                if (MyStringUtil.checkPhone(etForgetPwdPhone.getText().toString())) {
                    jishiqi();
                    etForgetPwdPhone.setEnabled(false);

                    HashMap<String, String> smsMap = new HashMap<>();
                    String sms_temp_sign = "http://server.example" + etForgetPwdPhone.getText().toString();
                    String sms_sign = EncryptUtils.encryptSHA1ToString(sms_temp_sign);
                    smsMap.put("sign", sms_sign);
                    smsMap.put("phone", etForgetPwdPhone.getText().toString());
                    smsMap.put("type", "reset");
                    MyHttpUtils.okHttpUtilsHead(LoginForgetPwdActivity.this, smsMap, handler, 2, 0, MyUrl.SendSmsCode);
                    getCode = true;
                } else {
                    getCode = false;
                    ToastUtil.showShort(this, "请输入正确的手机号！");
                }
                break;
            case R.id.bt_forget_pwd_now_update:
                // Three checks must pass in order: a code was requested, both fields have text,
                // and the phone is valid. The sign is SHA-1 of the code followed by the phone; for
                // example, code 1234 and phone 13800000000 hash "123413800000000". The reply goes
                // to case 10.
                if (getCode) {
                    if (CommonUtil.hasText(etForgetPwdPhone) && CommonUtil.hasText(etForgetPwdSmsCode)) {
                        phone = CommonUtil.getText(etForgetPwdPhone);
                        smsCode = CommonUtil.getText(etForgetPwdSmsCode);
                        if (MyStringUtil.checkPhone(phone)) {
                            HashMap<String, String> codeMap = new HashMap<>();
                            String code_temp_sign = smsCode + phone;
                            String code_sign = EncryptUtils.encryptSHA1ToString(code_temp_sign);
                            codeMap.put("sign", code_sign);
                            codeMap.put("code", smsCode);
                            codeMap.put("phone", phone);
                            MyHttpUtils.okHttpUtilsHead(LoginForgetPwdActivity.this, codeMap, handler, 10, 0, MyUrl.ResetPassword);
                        } else {
                            ToastUtil.showShort(this, "请输入正确的手机号！");
                        }
                    } else {
                        ToastUtil.showShort(this, "请填写完整信息！");
                    }
                } else {
                    ToastUtil.showShort(this, "请先获取验证码！");
                }
                break;
        }
    }

    /**
     * Disables the get-code button and shows the starting seconds at once. A background thread
     * then sends message 1 after each one-second sleep. Because the button stays disabled until
     * `count` passes zero, only one countdown runs from these clicks at a time.
     */
    private void jishiqi() {
        tvForgetPwdGetSms.setEnabled(false);
        tvForgetPwdGetSms.setText(count + "s重新获取");
        jishiqi = new Thread(new Runnable() {
            @Override
            public void run() {
                while (tag) {
                    // After the tick that takes `count` from 0 to -1, this check fails and the
                    // thread ends.
                    if (count >= 0) {
                        try {
                            Thread.sleep(1000);
                            count--;
                            handler.sendEmptyMessage(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        break;
                    }
                }
            }
        });
        jishiqi.start();
    }

}
