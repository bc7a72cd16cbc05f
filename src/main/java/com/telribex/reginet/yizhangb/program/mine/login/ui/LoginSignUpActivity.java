/*
 * Lets a user register with phone number, SMS code and password, or sign in through a third-party
 * platform, then stores the returned token and uploads the device id. Clicks and platform
 * callbacks build signed parameter maps and pass them to MyHttpUtils.okHttpUtilsHead with this
 * activity's handler and a message code. Each reply comes back as a Message whose what value picks
 * a branch of handleMessage, and several branches chain into later codes (6 to 4, 7 or 8; 3 to 4
 * or 8; 4 and 9 to 5). The fields token, unionid, pickname, iconurl, count, getCode and tag are
 * shared between the click handlers, the handler and background threads.
 */
package com.telribex.reginet.yizhangb.program.mine.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.EncryptUtils;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MD5Utils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.MyStringUtil;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册界面,可以验证短信注册
 */
public class LoginSignUpActivity extends BaseActivity {
    /**
     * Agreement checkbox; tapping it flips is_agree and swaps the checked or unchecked drawable.
     */
    @BindView(R.id.iv_is_agree)
    ImageView Iv_Is_Agree;
    @BindView(R.id.et_sign_up_phone)
    EditText etSignUpPhone;
    @BindView(R.id.et_sign_up_sms_code)
    EditText etSignUpSmsCode;
    @BindView(R.id.tv_sign_up_get_sms)
    TextView tvSignUpGetSms;
    @BindView(R.id.et_sign_up_set_pwd)
    EditText etSignUpSetPwd;
    @BindView(R.id.bt_sign_up_now)
    TextView btSignUpNow;
    /**
     * pwd, phone and smsCode are filled from the input fields only when the sign-up button passes
     * its non-empty checks.
     */
    private String pwd;
    private String phone;
    private String smsCode;
    /**
     * Only drives the checkbox image in this class; the sign-up branch does not read it.
     */
    private boolean is_agree = false;
    /**
     * Seconds left on the SMS button; decremented by the countdown thread and reset to 60 by
     * handler case 1 once it drops below zero.
     */
    private int count = 60;//验证码倒计时
    /**
     * Holds the thread started by startCountdown; a new thread replaces the reference on each
     * successful SMS request.
     */
    private Thread countdownThread;
    private LoadToast loadToast;

    /**
     * Created on the main thread, so messages sent from okHttp callbacks, countdown and delay
     * threads run here on the UI thread, where touching views is allowed. The what value is the
     * request code passed to okHttpUtilsHead or sendEmptyMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows a network toast and re-enables the phone field, which the SMS request
                // disabled.
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    etSignUpPhone.setEnabled(true);
                    break;
                case 1://更新验证码按钮上的倒计时时间
                    // Reached once count has gone below zero: the button is enabled again, its
                    // text restored, and count reset to 60 so the next countdown starts full.
                    if (count < 0) {
                        tvSignUpGetSms.setEnabled(true);
                        count = 60;
                        tvSignUpGetSms.setText("获取验证码");
                        etSignUpPhone.setEnabled(true);
                    } else {
                        tvSignUpGetSms.setText(count + "s重新获取");
                    }
                    break;
                // Reply to the SMS-code request sent with code 2; msg.obj is taken to be the raw
                // JSON string.
                case 2://获取验证码
                    String json = (String) msg.obj;
                    LogUtils.e("获取验证码：" + "json：" + json);
                    try {
                        JSONObject o = new JSONObject(json);
                        // Only code "1" starts the countdown; any other code shows the server's
                        // message and leaves the button enabled so the user can retry.
                        if ("1".equals(o.getString("code"))) {
                            startCountdown();
                            ToastUtil.showShort(getApplicationContext(), "验证码获取成功，请注意查收");
                        } else {
                            ToastUtil.showShort(getApplicationContext(), o.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        etSignUpPhone.setEnabled(true);
                    }
                    break;
                // Login reply: code "1" keeps the token and goes on to case 4, "2008" saves the
                // token and goes on to case 8, anything else shows the server message.
                case 3://登录
                    String str3 = (String) msg.obj;
                    LogUtils.e("登录：" + " json：" + str3);
                    try {
                        JSONObject json3 = new JSONObject(str3);
                        if ("1".equals(json3.getString("code"))) {
                            // loadToast is null-checked before each use because it may not be set.
                            if (loadToast != null) {
                                loadToast.success();
                            }
                            JSONObject data3 = json3.getJSONObject("data");
                            token = data3.getString("token");
                            // Sleeps one second off the main thread, then posts message 4, so the
                            // UI thread is never blocked by the delay.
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
                        } else if ("2008".equals(json3.getString("code"))) {//生成了一个新的用户
                            LogUtils.e("这是一个新用户生成了");
                            JSONObject data1 = json3.getJSONObject("data");
                            token = data1.getString("token");
                            SaveOrDeletePrefrence.save(LoginSignUpActivity.this, "token", token);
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
                            if (loadToast != null) {
                                loadToast.error();
                            }
                            ToastUtil.showShort(LoginSignUpActivity.this, json3.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Persists token and trimmed phone text, then uploads the device id; its reply
                // arrives as message 5, which closes this screen.
                case 4://保存token,上传设备id
                    SaveOrDeletePrefrence.save(getApplicationContext(), "token", token);
                    SaveOrDeletePrefrence.save(getApplicationContext(), "mobile", etSignUpPhone.getText().toString().trim());
                    HashMap params1 = new HashMap<>();
                    params1.put("deviceid", ((MyApp) getApplication()).getId());
                    params1.put("device", "android");
                    MyHttpUtils.okHttpUtilsHead(getApplicationContext(), params1, handler, 5, 0, MyUrl.JGid);
                    String s = SaveOrDeletePrefrence.look(LoginSignUpActivity.this, "wechattoken");
                    // MainActivity opens only when the stored wechattoken is non-empty and differs
                    // from "defaul"; otherwise only the case 5 finish happens.
                    if (!TextUtils.isEmpty(s) && !"defaul".equals(s)) {
                        Intent intent = new Intent(LoginSignUpActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    break;
                // Final step of the device-id upload; the reply is only logged and the activity
                // finishes whatever it contains.
                case 5:
                    LogUtils.e("上传设备id:" + "json：" + (String) msg.obj);
                    finish();
                    break;
                // Third-party login reply, triggered from umAuthListener.onComplete with code 6.
                case 6://三方登录获取信息
                    String str6 = (String) msg.obj;
                    LogUtils.e("三方登录：" + "json：" + str6);
                    try {
                        JSONObject json6 = new JSONObject(str6);
                        if ("1".equals(json6.getString("code"))) {//请求成功
                            if (loadToast != null) {
                                loadToast.success();
                            }
                            JSONObject data6 = json6.getJSONObject("data");
                            token = data6.getString("token");
                            // newUser is 1 for a new account, which goes to phone binding (case
                            // 7); any other value is treated as an existing account and goes to
                            // case 4.
                            int newUser = data6.getInt("newUser");
                            if (newUser == 1) {//新用户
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
                            } else {//老用户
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
                        } else if ("2".equals(json6.getString("code"))) {//生成了一个新的用户
                            LogUtils.e("这是一个新用户生成了");
                            if (loadToast != null) {
                                loadToast.success();
                            }
                            JSONObject data6 = json6.getJSONObject("data");
                            token = data6.getString("token");
                            SaveOrDeletePrefrence.save(LoginSignUpActivity.this, "token", token);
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
                            if (loadToast != null) {
                                loadToast.error();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Hands the token and the platform profile captured in onComplete (unionid, avatar
                // URL, nickname) to the phone-binding screen, then closes this one.
                case 7://新用户，需要绑定手机号
                    Intent intent7 = new Intent(LoginSignUpActivity.this, LoginBindPhoneActivity.class);
                    intent7.putExtra("token", token);
                    intent7.putExtra("unionid", unionid);
                    intent7.putExtra(LoginBindPhoneActivity.ICONURL, iconurl);
                    intent7.putExtra(LoginBindPhoneActivity.NICKNAME, pickname);
                    startActivity(intent7);
                    finish();
                    break;
                case 8://三方登录，上传设备id
                    // Stores whatever is in the phone field, which may be empty on a third-party
                    // path.
                    SaveOrDeletePrefrence.save(getApplicationContext(), "mobile", etSignUpPhone.getText().toString().trim());
                    HashMap params22 = new HashMap<>();
                    params22.put("deviceid", ((MyApp) getApplication()).getId());
                    params22.put("device", "android");
                    // The upload reply is sent with code 15, which no case handles, so finishing
                    // here relies on the explicit finish calls below instead of case 5.
                    MyHttpUtils.okHttpUtilsHead(getApplicationContext(), params22, handler, 15, 0, MyUrl.JGid);
                    String s22 = SaveOrDeletePrefrence.look(LoginSignUpActivity.this, "wechattoken");
                    // With a stored wechattoken the user lands on MainActivity; otherwise
                    // LoginNewDialogActivity opens as a new task. Either way this activity
                    // finishes.
                    if (!TextUtils.isEmpty(s22) && !"defaul".equals(s22)) {
                        Intent intent = new Intent(LoginSignUpActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(LoginSignUpActivity.this, LoginNewDialogActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                    break;
                // Reply to the sign-up request sent with code 9.
                case 9://注册账号
                    String str9 = (String) msg.obj;
                    LogUtils.e("注册账号：" + "json：" + str9);
                    try {
                        JSONObject json9 = new JSONObject(str9);
                        // "2008" is the only code treated as a successful registration; every
                        // other code shows the server's message and keeps the form open.
                        if ("2008".equals(json9.getString("code"))) {
                            ToastUtil.showShort(getApplicationContext(), "注册成功");
                            JSONObject data9 = json9.getJSONObject("data");
                            token = data9.getString("token");
                            SaveOrDeletePrefrence.save(LoginSignUpActivity.this, "token", token);
                            SaveOrDeletePrefrence.save(getApplicationContext(), "mobile", etSignUpPhone.getText().toString().trim());
                            HashMap params9 = new HashMap<>();
                            params9.put("deviceid", ((MyApp) getApplication()).getId());
                            params9.put("device", "android");
                            // Device-id upload answers with code 5, so case 5 may call finish
                            // again after the navigation below has already finished the activity.
                            MyHttpUtils.okHttpUtilsHead(getApplicationContext(), params9, handler, 5, 0, MyUrl.JGid);
                            String s9 = SaveOrDeletePrefrence.look(LoginSignUpActivity.this, "wechattoken");
                            if (!TextUtils.isEmpty(s9) && !"defaul".equals(s9)) {
                                Intent intent = new Intent(LoginSignUpActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(LoginSignUpActivity.this, LoginNewDialogActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            ToastUtil.showShort(getApplicationContext(), json9.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Set true once a valid phone number has been sent for an SMS code, false after an invalid
     * attempt; sign-up is refused while it is false. It records that a request was sent, not that
     * it succeeded.
     */
    private boolean getCode = false;
    /**
     * Keeps the countdown loop running; onDestroy clears it so the thread exits at its next check.
     */
    private boolean tag = true;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_sign_up;
    }

    @Override
    public void initView() {
        super.initView();
        // mShareAPI must be set before the QQ or SINA buttons are used, since those branches call
        // it directly.
        mShareAPI = UMShareAPI.get(this);
        // A caller can pre-fill the phone field through the "phone_string" extra; an empty or
        // missing extra leaves the field as it is.
        String phone_string = getIntent().getStringExtra("phone_string");
        if (!TextUtils.isEmpty(phone_string)) {
            etSignUpPhone.setText(phone_string);
        }
    }

    @OnClick({R.id.ll_qq_login, R.id.ll_sina_login, R.id.ll_wechat_login, R.id.tv_rule1, R.id.tv_rule2, R.id.tv_sign_up_get_sms, R.id.iv_is_agree, R.id.bt_sign_up_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_is_agree:
                is_agree = !is_agree;
                if (is_agree) {
                    Iv_Is_Agree.setImageResource(R.drawable.checkbox_check);
                } else {
                    Iv_Is_Agree.setImageResource(R.drawable.checkbox_uncheck);
                }
                break;
            // Sends an authorization request through the SDK handle from MyApp; catching Error as
            // well as Exception keeps a link or class failure inside the SDK from crashing the
            // click.
            case R.id.ll_wechat_login:
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                try {
                    MyApp.getWxapi().sendReq(req);
                } catch (Error e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //延迟2s关闭LoadDialog并结束页面
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.dismiss(MyApp.getInstance());
                        finish();
                    }
                }, 2000);
                break;
            // getPlatformInfo reports back through umAuthListener; the result reaches it only
            // because onActivityResult is forwarded to UMShareAPI below.
            case R.id.ll_qq_login:
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.ll_sina_login:
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                break;
            case R.id.tv_sign_up_get_sms: {
                // The phone field is disabled while the request is in flight so the number being
                // signed cannot change; every handler path that ends the request re-enables it.
                boolean checkPhone = MyStringUtil.checkPhone(etSignUpPhone.getText().toString());
                if (checkPhone) {
                    etSignUpPhone.setEnabled(false);
                    HashMap params2 = new HashMap<>();
                    // The sign is the SHA-1 hex of a fixed prefix string joined with the phone
                    // number, so it changes with every number.
                    String s1 = "http://api.example" + etSignUpPhone.getText().toString();
                    String strMd52 = EncryptUtils.encryptSHA1ToString(s1);
                    params2.put("sign", strMd52);
                    params2.put("phone", etSignUpPhone.getText().toString());
                    params2.put("type", "register");//register，login
                    MyHttpUtils.okHttpUtilsHead(LoginSignUpActivity.this, params2, handler, 2, 0, MyUrl.SendSmsCode);
                    getCode = true;
                } else {
                    getCode = false;
                    ToastUtil.showShort(LoginSignUpActivity.this, "请输入正确的手机号！");
                }
                break;
            }
            case R.id.bt_sign_up_now:
                // Checks run in order: SMS code requested, all three fields non-empty, password
                // length, phone format; the first failing check shows its toast and stops.
                if (!getCode) {
                    ToastUtil.showShort(LoginSignUpActivity.this, "请先获取验证码");
                } else {
                    if (CommonUtil.hasText(etSignUpPhone) && CommonUtil.hasText(etSignUpSetPwd) && CommonUtil.hasText(etSignUpSmsCode)) {
                        pwd = CommonUtil.getText(etSignUpSetPwd);
                        phone = CommonUtil.getText(etSignUpPhone);
                        smsCode = CommonUtil.getText(etSignUpSmsCode);
                        // Length bounds are inclusive: 6 and 18 characters pass, 5 or 19 are
                        // rejected.
                        if (pwd.length() < 6 || pwd.length() > 18) {
                            ToastUtil.showShort(LoginSignUpActivity.this, "请输入6-18位密码");
                        } else {
                            boolean checkPhone = MyStringUtil.checkPhone(phone);
                            if (checkPhone) {
                                HashMap params = new HashMap<>();
                                // Only the MD5 of the password is sent. The sign is SHA-1 over
                                // code, hash and phone in that order; for code "1234" and phone
                                // "13800000000" the input is "1234" + MD5(pwd) + "13800000000".
                                String strMd5 = MD5Utils.MD5(pwd);
                                String s1 = smsCode + strMd5 + phone;
                                String strMd52 = EncryptUtils.encryptSHA1ToString(s1);
                                params.put("sign", strMd52);
                                params.put("code", smsCode);
                                params.put("password", strMd5);
                                params.put("phone", phone);
                                // Location is attached only when a stored latitude exists, that is
                                // when look does not return "defaul"; longitude is taken on the
                                // same condition.
                                if (!"defaul".equals(SaveOrDeletePrefrence.look(LoginSignUpActivity.this, "latitude"))) {
                                    params.put("latitude", SaveOrDeletePrefrence.look(LoginSignUpActivity.this, "latitude"));
                                    params.put("longitude", SaveOrDeletePrefrence.look(LoginSignUpActivity.this, "longitude"));
                                }
                                MyHttpUtils.okHttpUtilsHead(LoginSignUpActivity.this, params, handler, 9, 0, MyUrl.SignUp);
                            } else {
                                ToastUtil.showShort(LoginSignUpActivity.this, "请输入正确的手机号！");
                            }
                        }
                    } else {
                        ToastUtil.showShort(LoginSignUpActivity.this, "请填写完整信息！");
                    }
                }
                break;
            // Both rule links open OnlyWebActivity with a URL, title and a shared value of -2.
            case R.id.tv_rule1:
                Intent intent1 = new Intent(LoginSignUpActivity.this, OnlyWebActivity.class);
                intent1.putExtra("url", "http://docs.example/rule/privacy_rule.html");
                intent1.putExtra("title", "示例应用用户隐私协议");
                intent1.putExtra("shared", -2);
                startActivity(intent1);
                break;
            case R.id.tv_rule2:
                Intent intent2 = new Intent(LoginSignUpActivity.this, OnlyWebActivity.class);
                intent2.putExtra("url", "http://docs.example/rule/user_rule.html");
                intent2.putExtra("title", "示例应用用户使用协议");
                intent2.putExtra("shared", -2);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing tag ends the countdown loop after its current one-second sleep, so it stops
        // posting to the handler.
        tag = false;
        UMShareAPI.get(this).release();
    }

    /**
     * Forwarding the result lets UMShareAPI finish QQ or SINA authorization and call
     * umAuthListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Lets UMShareAPI keep its own state if the activity is recreated during authorization.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * Shows the current count at once, then a background thread ticks once per second. From 60 the
     * loop posts 61 messages with count 59 down to -1; the last one lets case 1 restore the
     * button.
     */
    private void startCountdown() { //验证码倒计时
        tvSignUpGetSms.setEnabled(false);
        tvSignUpGetSms.setText(count + "s重新获取");
        countdownThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Both conditions are read each pass: a destroyed activity or an exhausted count
                // ends the loop.
                while (tag && count >= 0) {
                    try {
                        Thread.sleep(1000);
                        count -= 1;
                        handler.sendEmptyMessage(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        countdownThread.start();
    }

    //  =========以下是第三方登陆所用========//
    private String unionid; //用户唯一标识
    /**
     * Set in initView; used for the QQ and SINA requests. Lifecycle calls fetch the instance again
     * with UMShareAPI.get.
     */
    private UMShareAPI mShareAPI;
    /**
     * pickname, iconurl and unionid are captured in onComplete and read later by case 7 when a new
     * user is sent to phone binding.
     */
    private String pickname;//昵称
    private String iconurl;//头像
    /**
     * Written by handler cases 3, 6 and 9 from the reply's data object, then saved or passed on by
     * cases 4, 7 and 9.
     */
    private String token;

    /**
     * Receives the outcome of getPlatformInfo for QQ and SINA.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.e("开始授权");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ToastUtil.showShort(LoginSignUpActivity.this, "授权成功，正在登录……");
            LogUtils.e("授权成功" + data.toString());
            LogUtils.e("授权成功" + platform);
            unionid = data.get("uid");
            pickname = data.get("name");
            iconurl = data.get("iconurl");
            LogUtils.e("用户id" + unionid);
            LogUtils.e("用户名" + pickname);
            LogUtils.e("性别" + data.get("gender"));
            LogUtils.e("头像" + iconurl);
            HashMap params = new HashMap<>();
            params.put("platform", platform);
            params.put("image", iconurl);
            params.put("sex", data.get("gender"));
            params.put("username", pickname);
            params.put("unionid", unionid);
            MyHttpUtils.okHttpUtilsHead(getApplicationContext(), params, handler, 6, 0, MyUrl.LoginThird);
        }

        // The error code i is only logged; the user sees a generic failure toast.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LogUtils.e("授权失败" + i);
            ToastUtil.showShort(LoginSignUpActivity.this, "授权失败，请稍后重试");
        }

        // A cancelled authorization is only logged, so the screen stays as it was.
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LogUtils.e("授权取消" + i);
        }
    };


}
