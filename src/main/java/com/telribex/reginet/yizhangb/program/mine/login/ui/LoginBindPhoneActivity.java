/*
 * Binds a phone number to the account named by the unionid extra, with an SMS code step, and
 * offers an SMS login when the bind reply carries code 500. Button listeners build request maps
 * and pass them to MyHttpUtils.okHttpUtilsHead together with a message number, and the single
 * Handler reacts to each number. 1 ticks the resend countdown, 2 reads the SMS-code reply, 3 the
 * bind reply, and 6 the SMS-login reply; after a one-second delay, 6 triggers 4, which saves the
 * token and uploads the device id, and 5 then closes the screen. token, count, getCode and tag
 * carry state between steps; count and tag are also used by the countdown thread.
 */
package com.telribex.reginet.yizhangb.program.mine.login.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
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

public class LoginBindPhoneActivity extends BaseActivity {
    /**
     * Intent extra key under which initData looks up the nickname.
     */
    public static String ICONURL = "iconurl";
    public static String NICKNAME = "pickname";
    @BindView(R.id.bind_phone_phone_et)
    EditText bindPhonePhoneEt;
    @BindView(R.id.bind_phone_codebt)
    TextView bindPhoneCodebt;
    @BindView(R.id.bind_phone_code_et)
    EditText bindPhoneCodeEt;
    @BindView(R.id.bind_phone_bt)
    TextView bindPhoneBt;
    /**
     * unionid and token come from the launching Intent; token is replaced by the one in a
     * successful bind or SMS-login reply.
     */
    private String unionid;
    private LoadToast lt;
    private String token;
    /**
     * Filled from data.auth of a successful SMS-code reply.
     */
    private String realCode;
    /**
     * Seconds left before the code button works again; the countdown thread decrements it, and
     * case 1 resets it to 60 once it drops below zero.
     */
    private int count = 60;
    private Thread jishiqi;
    /**
     * Keeps the countdown loop running; onDestroy clears it.
     */
    private boolean tag = true;
    private String pickname;

    @Override
    public void initView() {
        initTitleBar("绑定手机号");
    }

    @Override
    public void initData() {
        // Sets up the progress toast shown while binding, then reads the three extras; unionid is
        // later sent unchanged in the bind request.
        lt = new LoadToast(this);
        lt.setText("正在绑定...");
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);
        unionid = getIntent().getStringExtra("unionid");
        token = getIntent().getStringExtra("token");
        pickname = getIntent().getStringExtra(NICKNAME);
    }

    /**
     * True once a code request has gone out for a number that passed checkPhone; the bind button
     * refuses to submit until then, and a later failed check sets it back to false.
     */
    boolean getCode = false;

    @Override
    public void initListener() {
        bindPhoneCodebt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a number checkPhone rejects, no request is sent and the countdown does not
                // start.
                if (MyStringUtil.checkPhone(bindPhonePhoneEt.getText().toString())) {
//                    发送验证码
                    jishiqi();
                    HashMap map = new HashMap();
                    map.put("phone", bindPhonePhoneEt.getText().toString());
                    // The sign is the SHA-1 string of the fixed URL text followed by the phone;
                    // e.g. for phone 13800000000 it hashes that text with 13800000000 appended.
                    map.put("sign", EncryptUtils.encryptSHA1ToString("http://service.example" + bindPhonePhoneEt.getText().toString()));
                    // The reply comes back on handler with what 2 and is parsed in case 2.
                    MyHttpUtils.okHttpUtilsHead(LoginBindPhoneActivity.this, map, handler, 2, 0, MyUrl.SendSmsCode);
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
                // Checks in order that a code was requested and that the code field is non-empty;
                // the typed code is sent as is and is not compared with realCode here.
                if (!getCode) {
                    ToastUtil.showShort(LoginBindPhoneActivity.this, "请先获取验证码！");
                } else if (bindPhoneCodeEt.getText().length() == 0) {
                    ToastUtil.showShort(LoginBindPhoneActivity.this, "请输入验证码！");
                } else {
//                    绑定手机
                    lt.show();
                    HashMap map = new HashMap();
                    map.put("phone", bindPhonePhoneEt.getText().toString());
                    map.put("code", bindPhoneCodeEt.getText().toString());
                    map.put("unionid", unionid);
                    // The reply is handled in case 3.
                    MyHttpUtils.okHttpUtilsHead(LoginBindPhoneActivity.this, map, handler, 3, 0, MyUrl.BindPhone);
                }
            }
        });
    }


    /**
     * Disables the code button and starts a thread that decrements count and posts message 1 once
     * a second. Starting at 60, the label reads 60s, 59s and so on down to 0s; the tick that takes
     * count to -1 ends the loop, and case 1 then restores the button.
     */
    private void jishiqi() {
        bindPhoneCodebt.setClickable(false);
        bindPhoneCodebt.setText(count + "s重新获取");
        jishiqi = new Thread(new Runnable() {
            @Override
            public void run() {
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

    /**
     * Created on the main thread with the no-argument constructor, so it uses that thread's
     * Looper; messages posted from the countdown and delay threads are handled where views may be
     * touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Every request here passes 0 as its second message number; this case shows a
                // network-check toast.
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    // A count below zero means the countdown finished, so the button is
                    // re-enabled, its label restored and count reset to 60 for the next request.
                    if (count < 0) {
                        bindPhoneCodebt.setClickable(true);
                        count = 60;
                        bindPhoneCodebt.setText("获取验证码");
                    } else {
                        bindPhoneCodebt.setText(count + "s重新获取");
                    }
                    break;
                case 2:
//                    发送验证码
                    String json = (String) msg.obj;
                    LogUtils.e("获取验证码：" + "json：" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // The server's code field is compared as a string; only "1" counts as
                        // success, and any other value shows the server's message.
                        if (jsonObject.getString("code").equals("1")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            realCode = data.getString("auth");
                        } else {
                            ToastUtil.showShort(LoginBindPhoneActivity.this, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
//                    绑定手机号
                    String json3 = (String) msg.obj;
                    LogUtils.e("绑定手机：" + "json：" + json3);
                    try {
                        JSONObject jsonObject = new JSONObject(json3);
                        // On success, the new token and the trimmed phone are saved to preferences
                        // before the screen closes.
                        if (jsonObject.getString("code").equals("1")) {
                            lt.success();
                            JSONObject data = jsonObject.getJSONObject("data");
                            token = data.getString("token");
                            SaveOrDeletePrefrence.save(getApplicationContext(), "token", token);
                            SaveOrDeletePrefrence.save(getApplicationContext(), "mobile", bindPhonePhoneEt.getText().toString().trim());
                            String wechattoken = SaveOrDeletePrefrence.look(LoginBindPhoneActivity.this, "wechattoken");
                            // MainActivity is opened only when a stored wechattoken is non-empty
                            // and differs from the literal "defaul"; either way, this screen
                            // finishes.
                            if (!TextUtils.isEmpty(wechattoken) && !"defaul".equals(wechattoken)) {
                                Intent intent = new Intent(LoginBindPhoneActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        } else if (jsonObject.getString("code").equals("500")) {
                            lt.error();
                            AlertDialog.Builder builder = new AlertDialog.Builder(LoginBindPhoneActivity.this);
                            builder.setMessage(jsonObject.getString("message"));
                            builder.setCancelable(false);
                            builder.setPositiveButton("立即登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
//                                    立即登录
                                    HashMap map = new HashMap();
                                    map.put("phone", bindPhonePhoneEt.getText().toString());
                                    map.put("code", bindPhoneCodeEt.getText().toString());
                                    // The login sign hashes the code, then the fixed URL text,
                                    // then the phone, in that order; the reply goes to case 6.
                                    map.put("sign", EncryptUtils.encryptSHA1ToString(bindPhoneCodeEt.getText().toString()+"http://service.example"+bindPhonePhoneEt.getText().toString()));
                                    MyHttpUtils.okHttpUtilsHead(LoginBindPhoneActivity.this, map, handler, 6, 0, MyUrl.LoginWithSms);
                                }
                            });
                            builder.setNegativeButton("更换手机", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
//                                    更换手机号
                                    count = 0;
                                    handler.sendEmptyMessage(1);
                                }
                            });
                            builder.show();
                        } else {
                            lt.error();
                            ToastUtil.showShort(LoginBindPhoneActivity.this, jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Runs after a successful SMS login: saves the token and phone, then sends the
                // app's device id with device type android; the reply goes to case 5.
                case 4: {
//                    上传设备id
                    SaveOrDeletePrefrence.save(getApplicationContext(), "token", token);
                    SaveOrDeletePrefrence.save(getApplicationContext(), "mobile", bindPhonePhoneEt.getText().toString().trim());
                    HashMap map3 = new HashMap();
                    map3.put("deviceid", ((MyApp) getApplication()).getId());
                    map3.put("device", "android");
                    MyHttpUtils.okHttpUtilsHead(getApplicationContext(), map3, handler, 5, 0, MyUrl.JGid);
                    break;
                }
                case 5:
                    // The upload reply is logged but its code is not checked; the screen then
                    // closes the same way as after a direct bind.
                    String jsonjgid = (String) msg.obj;
                    LogUtils.e("上传设备id:" + "json：" + jsonjgid);
                    String wechattoken = SaveOrDeletePrefrence.look(LoginBindPhoneActivity.this, "wechattoken");
                    if (!TextUtils.isEmpty(wechattoken) && !"defaul".equals(wechattoken)) {
                        Intent intent = new Intent(LoginBindPhoneActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    finish();
                    break;

                case 6:
//                    获取token
                    String loginjson = (String) msg.obj;
                    LogUtils.e("登录：" + " json：" + loginjson);
                    try {
                        JSONObject obj = new JSONObject(loginjson);
                        if (obj.getString("code").equals("1")) {
                            lt.success();
                            JSONObject jsonobj = obj.getJSONObject("data");
                            token = jsonobj.getString("token");
                            // The one-second wait happens on a separate thread, so the main thread
                            // is not blocked before message 4 is posted.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown loop; if the thread is in its sleep, it still decrements count and
        // posts one more message 1 before it sees the flag.
        tag = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_bind_phone;
    }

}
