/*
 * Signs a user in with phone number and password once the agreement box is ticked, and then drives
 * the follow-up requests through one Handler. A tap on the login button checks the input and posts
 * the login request. Its reply arrives as message 1, which goes on to message 4 for an existing
 * account or to message 8 for the "2008" code. Message 4 posts the device id; that reply (5)
 * requests the user profile, and the profile reply (9) stores it and hands control back to
 * MainActivity. The token and phone fields carry values from the click handler into these later
 * messages, and message 0 is the shared failure path for all three requests.
 */
package com.telribex.reginet.yizhangb.program.mine.login.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.mine.user.entity.MineUserJson;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码登录页面
 */
public class LoginWithPwdActivity extends BaseActivity {


    @BindView(R.id.et_login_with_pwd_phone)
    EditText etLoginWithPwdPhone;
    @BindView(R.id.et_login_with_pwd_pwd)
    EditText etLoginWithPwdPwd;
    @BindView(R.id.bt_login_with_pwd_now)
    TextView btLoginWithPwdNow;
    @BindView(R.id.iv_is_agree)
    ImageView Iv_Is_Agree;

    /**
     * Agreement state. It starts unticked, so login is refused until the user taps the box once;
     * each tap flips it and swaps the box image to match.
     */
    private boolean is_agree = false;

    /**
     * Set when login is tapped (phone, pwd) or when the login reply is parsed (token), then read
     * again by messages 4 and 8 when they store token and mobile.
     */
    private String token,phone,pwd;

    @Override
    public void initView() {
        super.initView();
        // A number passed in by the sign-up or forgot-password screen under the same
        // "phone_string" key is prefilled, so the number carries over when moving between these
        // screens.
        String phone_string = getIntent().getStringExtra("phone_string");
        if (!TextUtils.isEmpty(phone_string)) {
            etLoginWithPwdPhone.setText(phone_string);
        }

    }

    @OnClick({R.id.tv_login_title_sign_up, R.id.tv_login_forget_pwd, R.id.bt_login_with_pwd_now, R.id.tv_rule1, R.id.tv_rule2,R.id.iv_is_agree})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_is_agree:
                is_agree=!is_agree;
                if (is_agree) {
                    Iv_Is_Agree.setImageResource(R.drawable.checkbox_check);
                } else {
                    Iv_Is_Agree.setImageResource(R.drawable.checkbox_uncheck);
                }
                break;
            case R.id.tv_login_title_sign_up:
                intent = new Intent(this, LoginSignUpActivity.class);
                // The typed number is forwarded under "phone_string" only when non-empty, and this
                // screen is then finished so it is not left behind the next one.
                phone = etLoginWithPwdPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    intent.putExtra("phone_string", phone);
                }
                startActivity(intent);
                finish();
                break;
            case R.id.tv_login_forget_pwd:
                intent = new Intent(this, LoginForgetPwdActivity.class);
                phone = etLoginWithPwdPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    intent.putExtra("phone_string", phone);
                }
                startActivity(intent);
                finish();
                break;
            case R.id.bt_login_with_pwd_now:
                if (!is_agree){
                    ToastUtil.showShort(this,"请先勾选下方同意协议！");
                    return;
                }
                // Disabled before validation to block repeat submissions. Every early return below
                // re-enables it; otherwise it stays off until a reply arrives as message 0 or 1.
                btLoginWithPwdNow.setEnabled(false);
                // Both fields must contain text before the phone format is checked with
                // MyStringUtil.checkPhone.
                if (!CommonUtil.hasText(etLoginWithPwdPwd) || !CommonUtil.hasText(etLoginWithPwdPhone)) {
                    ToastUtil.showShort(this, "请填写手机号和密码！");
                    btLoginWithPwdNow.setEnabled(true);
                    return;
                }
                pwd=CommonUtil.getText(etLoginWithPwdPwd);
                phone=CommonUtil.getText(etLoginWithPwdPhone);
                if (!MyStringUtil.checkPhone(phone)){
                    ToastUtil.showShort(this, "请输入正确的手机号！");
                    btLoginWithPwdNow.setEnabled(true);
                    return;
                }
                LoadDialog.show(this,"正在登录中");
                Map<String, String> map = new HashMap<>();
                map.put("phone", phone);
                // The password is sent in its MD5 form rather than as typed.
                map.put("password", MD5Utils.MD5(pwd));
                // The sign is SHA-1 over three parts joined with no separator: the MD5 password,
                // then a fixed address string, then the phone. Changing any part or their order
                // changes the sign.
                map.put("sign", EncryptUtils.encryptSHA1ToString(MD5Utils.MD5(pwd) + "http://service.app.example" + phone));
                // Location is attached only when the stored latitude is not the "defaul" marker;
                // longitude is added along with it without a check of its own.
                if (!"defaul".equals(SaveOrDeletePrefrence.look(this,"latitude"))){
                    map.put("latitude", SaveOrDeletePrefrence.look(this,"latitude"));
                    map.put("longitude", SaveOrDeletePrefrence.look(this,"longitude"));
                }
                // The reply comes back through handler as message 1, while message 0 is handled as
                // the network-failure path.
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.LoginPwd);
                break;
            // Both agreement links open OnlyWebActivity with a URL, a title and "shared" set to
            // -2. Unlike sign-up, they keep this screen open, so the user can return and tick the
            // box.
            case R.id.tv_rule1:
                intent = new Intent(this, OnlyWebActivity.class);
                intent.putExtra("url", "http://serve.app.example/rule/privacy_rule.html");
                intent.putExtra("title", "逸掌帮用户隐私协议");
                intent.putExtra("shared", -2);
                startActivity(intent);
                break;
            case R.id.tv_rule2:
                intent = new Intent(this, OnlyWebActivity.class);
                intent.putExtra("url", "http://serve.app.example/rule/user_rule.html");
                intent.putExtra("title", "逸掌帮用户使用协议");
                intent.putExtra("shared", -2);
                startActivity(intent);
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Shared failure path for the login, device-id and profile requests. It re-enables
                // the button and dismisses the dialog even when the failure came from a later
                // step.
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(),"请检查网络");
                    LoadDialog.dismiss(LoginWithPwdActivity.this);
                    btLoginWithPwdNow.setEnabled(true);
                    break;
                case 1:
                    String json1= (String) msg.obj;
                    LogUtils.e("密码登录：json：" + json1);
                    // The button is re-enabled as soon as any login reply arrives. On the success
                    // paths the loading dialog stays up until message 4 or 8 dismisses it.
                    btLoginWithPwdNow.setEnabled(true);
                    try {
                        JSONObject object=new JSONObject(json1);
                        // Codes are read with getString, so a numeric "code" still matches as
                        // text. "1" is an existing account, "2008" a new one, and any other code
                        // shows the server's "message".
                        if (object.getString("code").equals("1")){//成功
                            JSONObject data = object.getJSONObject("data");
                            token=data.getString("token");
                            SaveOrDeletePrefrence.save(LoginWithPwdActivity.this,"token",token);
                            // sendEmptyMessage queues message 4 behind the current one, so the
                            // next step runs only after this handleMessage returns.
                            handler.sendEmptyMessage(4);

                        }else if (object.getString("code").equals("2008")){//新用户
                            LogUtils.e("这是一个新用户生成了");
                            JSONObject data = object.getJSONObject("data");
                            token=data.getString("token");
                            SaveOrDeletePrefrence.save(LoginWithPwdActivity.this,"token",token);
                            handler.sendEmptyMessage(8);
                        }else {
                            ToastUtil.showShort(getApplicationContext(), object.getString("message"));
                            LoadDialog.dismiss(LoginWithPwdActivity.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showShort(getApplicationContext(), "登录失败，请稍后重试");
                        LoadDialog.dismiss(LoginWithPwdActivity.this);
                    }
                    break;
                // Stores the login, then posts the device id from MyApp. The reply arrives as
                // message 5 whatever its body says.
                case 4:
                    SaveOrDeletePrefrence.save(getApplicationContext(),"token",token);//保存token
                    SaveOrDeletePrefrence.save(getApplicationContext(),"mobile",phone);//保存phone
                    ToastUtil.showShort(getApplicationContext(),"登录成功！");
                    LoadDialog.dismiss(LoginWithPwdActivity.this);

                    Map<String, String> map2 = new HashMap<>();
                    map2.put("deviceid", ((MyApp)getApplication()).getId());
                    map2.put("device", "android");
                    MyHttpUtils.okHttpUtilsHead(LoginWithPwdActivity.this, map2, handler, 5, 0, MyUrl.JGid);
                    break;
                case 5:
                    String json5= (String) msg.obj;
                    LogUtils.e("上传设备id:" + "json：" + json5);
                    // The device-id reply is only logged. The profile request goes out next with
                    // an empty parameter map and answers as message 9.
                    MyHttpUtils.okHttpUtilsHead(LoginWithPwdActivity.this, new HashMap<>(), handler, 9, 0, MyUrl.LoadMineData);
                    break;
                // New-user path: MainActivity is started first, then LoginNewDialogActivity is
                // opened with FLAG_ACTIVITY_NEW_TASK, and this screen finishes. The device-id
                // upload still runs, so messages 5 and 9 still follow.
                case 8:
                    SaveOrDeletePrefrence.save(getApplicationContext(),"token",token);//保存token
                    SaveOrDeletePrefrence.save(getApplicationContext(),"mobile",phone);//保存phone
                    ToastUtil.showShort(getApplicationContext(),"登录成功！");
                    LoadDialog.dismiss(LoginWithPwdActivity.this);

                    Intent intent2 = new Intent(LoginWithPwdActivity.this, MainActivity.class);
                    startActivity(intent2);
                    Map<String, String> map3 = new HashMap<>();
                    map3.put("deviceid", ((MyApp)getApplication()).getId());
                    map3.put("device", "android");
                    MyHttpUtils.okHttpUtilsHead(LoginWithPwdActivity.this, map3, handler, 5, 0, MyUrl.JGid);

                    Intent intent3 = new Intent(LoginWithPwdActivity.this, LoginNewDialogActivity.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent3);
                    finish();
                    break;
                // Only a reply with code "1" is acted on. The profile is parsed with Gson, its
                // username and phone are saved under "yuyue_name" and "Yuyue_phone", and it is set
                // as the current user on MyApp.
                case 9:
                    String json2= (String) msg.obj;
                    LogUtils.e("用户信息：" + json2);
                    try {
                        JSONObject object2=new JSONObject(json2);
                        if (object2.getString("code").equals("1")){//成功
                            MineUserJson json=new Gson().fromJson(json2,MineUserJson.class);
                            SaveOrDeletePrefrence.save(LoginWithPwdActivity.this,"yuyue_name",json.getData().getUsername());
                            SaveOrDeletePrefrence.save(LoginWithPwdActivity.this,"Yuyue_phone",json.getData().getPhone());
                            ((MyApp)getApplication()).setUser(json);
                            // If a MainActivity is registered in ActivityCollector, it is switched
                            // with switchFragment(3, 0) before this screen closes; without one,
                            // the screen just finishes.
                            MainActivity activity= (MainActivity) ActivityCollector.getActivity(MainActivity.class);
                            if (activity==null){
                                finish();
                                return;
                            }
                            activity.switchFragment(3,0);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        // Its views must carry every id looked up in LoginWithPwdActivity_ViewBinding, since those
        // lookups are required.
        return R.layout.login_activity_with_pwd;
    }
}
