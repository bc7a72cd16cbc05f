/*
 * Runs the forgot-password step: the user enters a phone number, or sees the stored one, requests
 * an SMS code, then continues to PayPassActivity in reset mode with the typed code and phone.
 * Tapping the code button starts a background countdown that posts a tick message each second to
 * the main-thread handler. The handler rewrites the button label and unlocks the button once the
 * count falls below zero. The SMS request replies through the same handler: what=2 on a reply, and
 * 0, the failure code passed with the request, on a connection failure. The getCode flag gates the
 * reset button on a prior request.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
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

public class GetSmsCodeActivity extends BaseActivity {

    /**
     * Seconds left on the resend button. The countdown thread decrements it, and the handler
     * resets it to 60 once it goes negative.
     */
    private int count = 60;
    /**
     * Cleared in onDestroy. The loop checks it after each one-second sleep, so the thread ends
     * within about a second after the screen is destroyed.
     */
    private boolean tag = true;//倒计时线程运行标志
    private EditText loginPhoneEt;
    private TextView loginCodebt;
    private EditText loginCodeEt;
    private TextView rstPwdBt;
    private Thread jishiqi;
    /**
     * Filled from data.auth when the SMS request succeeds.
     */
    private String realCode;
    private LoadToast lt;

    /**
     * Created on the activity's thread, so every case below runs on the UI thread and may touch
     * views. The countdown thread and the HTTP callbacks only post messages to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:     //链接失败
                    ToastUtil.showShort(GetSmsCodeActivity.this, "请检查网络");
                    break;
                case 1:     //倒计时
                    // Trace: the label starts at "60s" and ticks down to "0s". The loop runs once
                    // more after 0, so count becomes -1, and this branch unlocks the button and
                    // restores 60 for the next request.
                    if (count < 0) {
                        loginCodebt.setClickable(true);
                        count = 60;
                        loginCodebt.setText("获取验证码");
                    } else {
                        loginCodebt.setText(count + "s" + "重新获取");
                    }
                    break;
                case 2:     //获取验证码
                    String json = (String) msg.obj;
                    LogUtils.e("获取验证码：json：" + json);
                    try {
                        final JSONObject object = new JSONObject(json);
                        // A code of "1" means the SMS was sent. Any other code shows the server's
                        // message.
                        if (object.getString("code").equals("1")) {
                            final JSONObject object1 = object.getJSONObject("data");
                            realCode = object1.getString("auth");
                        } else {
                            ToastUtil.showShort(GetSmsCodeActivity.this.getApplicationContext(), object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Set true on every tap with a valid phone, whether or not the server accepted the request.
     * Set false on an invalid phone.
     */
    private boolean getCode = false;

    private void initTitle() {
        //动态设置Title文字
        final TextView title = this.findViewById(R.id.get_sms_title_tv);
        final TextView title2 = this.findViewById(R.id.get_sms_title2_tv);
        title.setText("忘记密码");
        title2.setText("重置密码");

        // Closes the screen without a result.
        findViewById(R.id.get_sms_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetSmsCodeActivity.this.finish();
            }
        });
    }

    @Override
    public void initView() {
        //初始化Title
        this.initTitle();

        this.lt = new LoadToast(GetSmsCodeActivity.this);
        lt.setText("正在验证...");
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);

        this.loginPhoneEt = this.findViewById(R.id.get_sms_phone_et);
        this.loginCodebt = this.findViewById(R.id.get_sms_codebt);
        this.loginCodeEt = this.findViewById(R.id.get_sms_code_et);

        this.rstPwdBt = this.findViewById(R.id.get_sms_bt);
        this.rstPwdBt.setText("重置密码");

        // If the stored mobile is anything other than "defaul", the field is prefilled and
        // disabled, so the reset can only target that number.
        if (!SaveOrDeletePrefrence.look(this, "mobile").equals("defaul")) {
            this.loginPhoneEt.setText(SaveOrDeletePrefrence.look(this, "mobile"));
            loginPhoneEt.setEnabled(false);
        }
    }

    @Override
    public void initListener() {
        this.loginCodebt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //校验手机号
                if (MyStringUtil.checkPhone(loginPhoneEt.getText().toString())) {
                    // The countdown starts before the request is sent, so the button stays locked
                    // for 60 seconds even if the request fails.
                    jishiqi();  //倒计时
                    HashMap<String, String> map = new HashMap<>();
                    map.put("phone", loginPhoneEt.getText().toString());
                    // The sign is a SHA-1 string of a fixed prefix joined to the phone number,
                    // sent alongside the phone.
                    String sign = EncryptUtils.encryptSHA1ToString("http://api.example" + loginPhoneEt.getText().toString());
                    map.put("sign", sign);
                    // The reply arrives at the handler as what=2, or as what=0 if the connection
                    // fails.
                    MyHttpUtils.okHttpUtilsHead(GetSmsCodeActivity.this, map, handler, 2, 0, MyUrl.SendSmsCode);
                    getCode = true;
                } else {
                    getCode = false;
                    ToastUtil.showShort(getApplicationContext(), "请输入正确的手机号！");
                }
            }
        });

        this.rstPwdBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: first that a code was requested, then that the code
                // field is non-empty. The code itself is not checked on this screen.
                if (!getCode) {
                    ToastUtil.showShort(GetSmsCodeActivity.this, "请先获取验证码！");
                } else if (loginCodeEt.getText().length() == 0) {
                    ToastUtil.showShort(GetSmsCodeActivity.this.getApplicationContext(), "请输入验证码！");
                } else {
                    // The typed code and phone go to PayPassActivity in RESET mode. This screen
                    // finishes, so Back from there does not return here.
                    lt.show();
                    final Intent intent = new Intent(GetSmsCodeActivity.this, PayPassActivity.class);
                    intent.putExtra("PARA", PayPassActivity.RESET);
                    intent.putExtra("code", loginCodeEt.getText().toString());
                    intent.putExtra("phone", loginPhoneEt.getText().toString());
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Locks the button and shows the starting label at once, then starts a new thread that ticks
     * every second until count drops below zero or tag is cleared.
     */
    private void jishiqi() {
        loginCodebt.setClickable(false);
        loginCodebt.setText(count + "s" + "重新获取");
        jishiqi = new Thread(new Runnable(){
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown loop after its current sleep.
        tag = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_sms_code;
    }
}
