/*
 * Lets the user reset the wallet payment password by first requesting an SMS code for a phone
 * number, then handing that code and number to WalletPayPassActivity in reset mode. Tapping the
 * code button validates the phone, starts a 60-second countdown on a background thread and posts
 * the signed request. The thread and the network layer both report back through one Handler, keyed
 * by message number. The reset button opens the next screen only after a code request has been
 * sent and some code has been typed; the typed code is not compared with anything here.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.ui;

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

/**
 * 功能描述：重置钱包支付密码
 */

public class WalletSmsCodeActivity extends BaseActivity {

    private EditText loginPhoneEt;
    private TextView loginCodebt;
    private EditText loginCodeEt;
    private TextView rstPwdBt;
    private LoadToast lt;
    private Thread jishiqi;
    /**
     * Seconds left before the code button is enabled again. The worker thread decrements it, and
     * the handler resets it to 60 once it drops below zero.
     */
    private int count = 60;//获取验证码倒计时间
    /**
     * Cleared in onDestroy so the countdown loop exits after its current one-second sleep.
     */
    private boolean tag = true;//线程停止标记
    /**
     * Filled from the "auth" field of a successful code response.
     */
    private String realCode;//真实验证码
    /**
     * Runs messages on the thread that created the activity, so views can be touched here. Message
     * 0 comes from the network layer on failure, 1 from the countdown thread each second, and 2
     * carries the raw JSON of the code request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://连接网络失败
                    ToastUtil.showNetError();
                    break;
                case 1://为认证码倒计时
                    // The thread decrements count before sending each tick, so the label runs 59s,
                    // 58s … 0s. The tick that brings count to -1 re-enables the button and
                    // restores the label.
                    if (count < 0) {
                        loginCodebt.setClickable(true);
                        count = 60;
                        loginCodebt.setText("获取验证码");
                    } else {
                        loginCodebt.setText(count + "s重新获取");
                    }
                    break;
                case 2://获取验证码
                    String json = (String) msg.obj;
                    LogUtils.e("获取验证码：json：" + json);
                    try {
                        JSONObject jSONObject = new JSONObject(json);
                        // Only code "1" counts as success; any other code shows the server's
                        // message and leaves realCode unchanged. A malformed body is only logged.
                        if (jSONObject.getString("code").equals("1")) {
                            JSONObject myjson = jSONObject.getJSONObject("data");
                            realCode = myjson.getString("auth");
                        } else {
                            ToastUtil.showShort(jSONObject.getString("message"));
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
     * Set when a code request was actually sent for a valid phone; the reset button refuses to
     * continue while it is false.
     */
    private boolean getCode = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_get_sms_code;
    }

    private void initTitle() {
        TextView tv = findViewById(R.id.get_sms_title_tv);
        TextView tv2 = findViewById(R.id.get_sms_title2_tv);
        tv.setText("忘记密码");
        tv2.setText("重置密码");
        findViewById(R.id.get_sms_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        initTitle();
        lt = new LoadToast(this);
        lt.setText("正在验证...");
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);
        loginPhoneEt = findViewById(R.id.get_sms_phone_et);
        loginCodebt = findViewById(R.id.get_sms_codebt);
        loginCodeEt = findViewById(R.id.get_sms_code_et);
        rstPwdBt = findViewById(R.id.get_sms_bt);
        rstPwdBt.setText("重置密码");
        // The lookup result is compared with "defaul" as it stands. A stored mobile is filled in
        // and the field locked, so the code request always uses that number.
        if (!SaveOrDeletePrefrence.look(this, "mobile").equals("defaul")) {
            loginPhoneEt.setText(SaveOrDeletePrefrence.look(this, "mobile"));
            loginPhoneEt.setEnabled(false);
        }
    }

    @Override
    public void initListener() {
        loginCodebt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyStringUtil.checkPhone(loginPhoneEt.getText().toString())) {
                    // The countdown disables the button before the request is posted, so taps
                    // during the 60 seconds send nothing.
                    jishiqi();
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("phone", loginPhoneEt.getText().toString());
                    // The sign is the SHA-1 of a fixed prefix joined with the phone, so it differs
                    // for each number.
                    map.put("sign", EncryptUtils.encryptSHA1ToString("http://service.example" + loginPhoneEt.getText().toString()));
                    // The reply arrives on the handler as message 2; message 0 signals that the
                    // request failed.
                    MyHttpUtils.okHttpUtilsHead(WalletSmsCodeActivity.this, map, handler, 2, 0, MyUrl.SendSmsCode);
                    getCode = true;
                } else {
                    // An invalid number also clears the flag, so an earlier request no longer
                    // unlocks the reset button.
                    getCode = false;
                    ToastUtil.showShort(getApplicationContext(), "请输入正确的手机号！");
                }
            }
        });
        rstPwdBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转重置钱包支付密码，带出验证码和电话号码
                if (!getCode) {
                    ToastUtil.showShort(WalletSmsCodeActivity.this,"请先获取验证码！");
                    return;
                }
                // Only emptiness is checked here; the code is passed on as typed.
                if (loginCodeEt.getText().length() == 0) {
                    ToastUtil.showShort(getApplicationContext(), "请输入验证码！");
                    return;
                }
                lt.show();
                Intent intent = new Intent(WalletSmsCodeActivity.this, WalletPayPassActivity.class);
                // PARA carries WalletPayPassActivity.RESET as the mode, and the code and phone
                // travel as extras. This screen then finishes, so Back does not return to it.
                intent.putExtra("PARA", WalletPayPassActivity.RESET);
                intent.putExtra("code", loginCodeEt.getText().toString());
                intent.putExtra("phone", loginPhoneEt.getText().toString());
                startActivity(intent);
                finish();

            }
        });
    }

    /**
     * 获取验证码倒计时
     */
    private void jishiqi() {
        loginCodebt.setClickable(false);
        loginCodebt.setText(count + "s重新获取");
        jishiqi = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass sleeps one second, decrements and posts message 1; an interrupt is
                // only logged and the loop keeps going.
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
        // Stops the countdown loop; the thread can still post one last tick after its current
        // sleep.
        tag = false;
    }

}
