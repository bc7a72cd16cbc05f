/*
 * Lets a user request an SMS code for a phone number and check that code before moving on to set a
 * new password. Click handlers build signed request maps and pass them to MyHttpUtils together
 * with a reply code, and the Handler switches on that code to update the UI on the main thread.
 * Getting a code also starts a 60-second countdown thread that posts a tick message each second.
 * The Handler holds login branches too: they keep a token in a field, then save it, upload the
 * device id and close the screen, showing the new-user gift dialog for new accounts.
 */
package com.telribex.reginet.yizhangb.program.mine.login.ui;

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
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.EncryptUtils;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.MyStringUtil;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */

public class LoginForgetPwdActivity extends BaseActivity {

    @BindView(R.id.et_forget_pwd_phone)
    EditText etForgetPwdPhone;
    @BindView(R.id.tv_forget_pwd_get_sms)
    TextView tvForgetPwdGetSms;
    @BindView(R.id.et_forget_pwd_sms_code)
    EditText etForgetPwdSmsCode;

    /**
     * phone and smsCode are captured when verification is requested and forwarded to
     * LoginUpdatePwdActivity on success; token is filled by a login reply and read later by the
     * save steps in cases 4 and 8.
     */
    private String phone, smsCode, token;
    /**
     * Shared by the countdown thread, which decrements it, and the Handler, which displays it and
     * resets it to 60 once it goes below zero.
     */
    private int count = 60; //验证码重发倒计时 秒
    private Thread jishiqi;
    private LoadToast lt;
    /**
     * Created on the main thread, so this Handler runs there; worker threads and HTTP replies only
     * post messages, and every view change happens here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 0 is the second reply code passed to each request below; it unlocks the
                // phone field that was disabled when the code was requested.
                case 0://网络差
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    etForgetPwdPhone.setEnabled(true);
                    break;
                case 1:
                    // Starting from 60 the button reads "60s…" down to "0s…"; one tick later count
                    // is -1 and the button is re-enabled and reset.
                    if (count < 0) {//验证码重发倒计时结束
                        tvForgetPwdGetSms.setEnabled(true);
                        count = 60;
                        tvForgetPwdGetSms.setText("获取验证码");
                        etForgetPwdPhone.setEnabled(true);
                    } else {
                        tvForgetPwdGetSms.setText(count + "s重新获取");
                    }
                    break;
                // Reply to the SMS request: server code "1" means sent, anything else shows the
                // server's message text.
                case 2: //获取验证码
                    String json = (String) msg.obj;
                    LogUtils.e("获取验证码：json：" + json);
                    try {
                        JSONObject jo = new JSONObject(json);
                        if (jo.getString("code").equals("1")) {
                            //获取验证码成功
                            ToastUtil.showShort(getApplicationContext(), "验证码获取成功，请注意查收");
                        } else {
                            //错误
                            ToastUtil.showShort(getApplicationContext(), jo.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Login reply: "1" keeps the token and after a delay goes to step 4; "2008" marks
                // a newly created user, saves the token at once and goes to step 8; other codes
                // show the error.
                case 3: //登录
                    String loginJson = (String) msg.obj;
                    LogUtils.e("登录： json：");
                    try {
                        JSONObject json1 = new JSONObject(loginJson);
                        if (json1.getString("code").equals("1")) {
                            //登录成功
                            lt.success();
                            JSONObject data = json1.getJSONObject("data");
                            token = data.getString("token");

                            // Sleeping on a separate thread delays the next step by one second
                            // without blocking the main thread; the follow-up arrives as a new
                            // message.
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        handler.sendEmptyMessage(4);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            new Thread(runnable).start();
                        } else if (json1.getString("code").equals("2008")) {
                            LogUtils.e("这是一个新用户生成了");
                            lt.success();
                            JSONObject t = json1.getJSONObject("data");
                            token = t.getString("token");
                            SaveOrDeletePrefrence.save(LoginForgetPwdActivity.this, "token", token);

                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        handler.sendEmptyMessage(8);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            new Thread(runnable).start();
                        } else {
                            lt.error();
                            ToastUtil.showShort(LoginForgetPwdActivity.this, json1.getString("message"));
                            //错误
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // Saves token and the trimmed phone text, then reports this device's id; the reply
                // comes back as message 5, which closes the screen.
                case 4:
                    SaveOrDeletePrefrence.save(getApplicationContext(), "token", token);
                    SaveOrDeletePrefrence.save(getApplicationContext(), "mobile", etForgetPwdPhone.getText().toString().trim());
                    Map<String, String> map = new HashMap<>();
                    map.put("deviceid", ((MyApp) getApplication()).getId());
                    map.put("device", "android");
                    // Arguments are the request map, this Handler, the success code, the failure
                    // code and the endpoint.
                    MyHttpUtils.okHttpUtilsHead(LoginForgetPwdActivity.this, map, handler, 5, 0, MyUrl.JGid);
                    break;
                case 5:
                    String json4 = (String) msg.obj;
                    LogUtils.e("上传设备id:json：" + json4);
                    finish();
                    break;
                // Third-party login reply: code "1" sends new users (newUser == 1) to message 7
                // and others to step 4, each after a one-second delay; "2008" is handled as in
                // case 3, and other codes only stop the loader with an error.
                case 6: //三方登录
                    String openIdLoginJson = (String) msg.obj;
                    LogUtils.e("三方登录：json：");
                    try {
                        JSONObject jsonObject = new JSONObject(openIdLoginJson);
                        if (jsonObject.getString("code").equals("1")) {
                            lt.success();
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            token = jsonObject1.getString("token");

                            if (jsonObject1.getInt("newUser") == 1) {//判断是否是 新用户
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1000);
                                            handler.sendEmptyMessage(7);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                new Thread(runnable).start();
                            } else {//不是新用户，直接登录成功，存储token
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1000);
                                            handler.sendEmptyMessage(4);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                new Thread(runnable).start();
                            }
                        } else if (jsonObject.getString("code").equals("2008")) {
                            LogUtils.e("这是一个新用户生成了");
                            lt.success();
                            JSONObject t = jsonObject.getJSONObject("data");
                            token = t.getString("token");
                            SaveOrDeletePrefrence.save(LoginForgetPwdActivity.this, "token", token);
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        handler.sendEmptyMessage(8);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            new Thread(runnable).start();
                        } else {
                            lt.error();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // Same saving and device-id upload as case 4, then it opens the gift dialog and
                // finishes right away instead of waiting for message 5.
                case 8: //新用户：保存登录信息，弹出新人礼包
                    SaveOrDeletePrefrence.save(getApplicationContext(), "token", token);
                    SaveOrDeletePrefrence.save(getApplicationContext(), "mobile", etForgetPwdPhone.getText().toString().trim());
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("deviceid", ((MyApp) getApplication()).getId());
                    map2.put("device", "android");
                    MyHttpUtils.okHttpUtilsHead(LoginForgetPwdActivity.this, map2, handler, 5, 0, MyUrl.JGid);
                    Intent intent1 = new Intent(LoginForgetPwdActivity.this, LoginNewDialogActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                    finish();
                    break;
                // Reply to code verification: only server code "2017" opens the password update
                // screen, passing the phone and code captured at request time; this screen stays
                // open underneath.
                case 10:
                    String json1 = (String) msg.obj;
                    LogUtils.e("验证验证码正确性：json：" + json1);
                    try {
                        JSONObject jo1 = new JSONObject(json1);
                        if (jo1.getString("code").equals("2017")) {
                            //跳到 更新密码界面
                            Intent intent = new Intent(LoginForgetPwdActivity.this, LoginUpdatePwdActivity.class);
                            intent.putExtra("phone", phone);
                            intent.putExtra("sms", smsCode);
                            startActivity(intent);
                        } else {
                            //错误
                            ToastUtil.showShort(getApplicationContext(), jo1.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Set only by a get-code press, to true for a valid phone and false otherwise, so verification
     * needs the last press to have had a valid number.
     */
    private boolean getCode = false;
    /**
     * Loop guard for the countdown thread; the thread itself leaves once count drops below zero.
     */
    private boolean tag = true; //倒计时线程运行标志


    @Override
    public int getLayoutId() {
        return R.layout.login_activity_forget_pwd;
    }

    /**
     * Prepares the LoadToast that the login branches finish with success() or error().
     */
    @Override
    public void getPreIntent() {
        lt = new LoadToast(this);
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary)
                .setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);
    }

    @Override
    public void initView() {
        // Pre-fills the phone field when the opening intent carries a non-empty "phone_string"
        // extra.
        String sringPhone = getIntent().getStringExtra("phone_string");
        if (!TextUtils.isEmpty(sringPhone)) {
            etForgetPwdPhone.setText(sringPhone);
        }

    }


    @OnClick({R.id.tv_forget_pwd_get_sms, R.id.bt_forget_pwd_now_update, R.id.tv_rule1, R.id.tv_rule2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The phone is checked before anything else, so an invalid number neither starts the
            // countdown nor sends a request.
            case R.id.tv_forget_pwd_get_sms:
                //获取验证码，先校验手机号
                if (MyStringUtil.checkPhone(etForgetPwdPhone.getText().toString())) {
                    jishiqi();
                    etForgetPwdPhone.setEnabled(false);
                    //获取验证码
                    Map<String, String> map = new HashMap<>();
                    // Signature is the SHA-1 of a fixed prefix joined with the raw phone text;
                    // type "reset" is sent with the phone number.
                    map.put("sign", EncryptUtils.encryptSHA1ToString("http://service.app.example" + etForgetPwdPhone.getText().toString()));
                    map.put("phone", etForgetPwdPhone.getText().toString());
                    map.put("type", "reset");
                    MyHttpUtils.okHttpUtilsHead(this, map, handler, 2, 0, MyUrl.SendSmsCode);
                    getCode = true;
                } else {
                    getCode = false;
                    ToastUtil.showShort(this, "请输入正确的手机号！");
                }
                break;
            // Verification runs in order: a code must have been requested, both fields must have
            // text, and the phone must pass the same check as before.
            case R.id.bt_forget_pwd_now_update:
                //立即更新  判断是否获取验证码
                if (getCode) {
                    //验证验证码
                    if (CommonUtil.hasText(etForgetPwdPhone) &&
                            CommonUtil.hasText(etForgetPwdSmsCode)) {
                        phone = CommonUtil.getText(etForgetPwdPhone);
                        smsCode = CommonUtil.getText(etForgetPwdSmsCode);
                        if (MyStringUtil.checkPhone(phone)) {
                            //验证验证码正确性
                            Map<String, String> map = new HashMap<>();
                            // Signature here is the SHA-1 of the code followed by the phone, in
                            // that order, with no prefix.
                            map.put("sign", EncryptUtils.encryptSHA1ToString(smsCode+phone));
                            map.put("code", smsCode);
                            map.put("phone", phone);
                            MyHttpUtils.okHttpUtilsHead(LoginForgetPwdActivity.this, map, handler, 10, 0, MyUrl.ResetPassword);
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
            // Both rule entries open OnlyWebActivity with a page address, a title and a "shared"
            // extra of -2.
            case R.id.tv_rule1:
                Intent intent1 = new Intent(this, OnlyWebActivity.class);
                intent1.putExtra("url", "http://serve.app.example/rule/privacy_rule.html");
                intent1.putExtra("title", "逸掌帮用户隐私协议");
                intent1.putExtra("shared", -2);
                startActivity(intent1);
                break;
            case R.id.tv_rule2:
                Intent intent2 = new Intent(this, OnlyWebActivity.class);
                intent2.putExtra("url", "http://serve.app.example/rule/user_rule.html");
                intent2.putExtra("title", "逸掌帮用户使用协议");
                intent2.putExtra("shared", -2);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }


    /**
     * Disables the button and shows the current count at once, since the first tick only arrives
     * after one second.
     */
    private void jishiqi() {
        tvForgetPwdGetSms.setEnabled(false);
        tvForgetPwdGetSms.setText(count + "s重新获取");
        jishiqi = new Thread(new Runnable() {
            @Override
            public void run() {
                while (tag) {
                    // Checked before each sleep, so the thread ends on the pass after it has
                    // posted the tick that took count to -1.
                    if (count < 0) {
                        return;
                    }
                    try {
                        Thread.sleep(1000);// 停止一秒，相当于一秒执行一次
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
}
