/*
 * Runs an SMS-code login screen with a phone field, a verification-code field, an agreement
 * checkbox, and WeChat, QQ and Sina Weibo sign-in. Clicks and third-party auth callbacks send HTTP
 * requests through MyHttpUtils. The replies come back as Messages to one shared handler, keyed by
 * what codes 2 to 9. The handler chains further steps by sending new codes, sometimes after a
 * one-second sleep on a throwaway thread. A successful login stores the token and mobile in
 * preferences, uploads the device id (code 5), then loads the user profile (code 9) into MyApp
 * before closing or opening the main screen; the fields token, unionid, pickname and iconurl carry
 * state between steps, and a countdown thread drives the resend label through code 1.
 */
package com.telribex.reginet.yizhangb.program.mine.login.ui;

import android.content.Intent;
import android.graphics.Color;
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

//登录页面
public class LoginWithSmsActivity extends BaseActivity {

    /**
     * Intent extra key for the typed phone number, which is handed to the password and sign-up
     * screens so they can prefill it.
     */
    public static final String PHONE_STRING = "phone_string";

    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.iv_is_agree)
    ImageView Iv_Is_Agree;
    @BindView(R.id.et_login_sms_code)
    EditText etLoginSmsCode;
    @BindView(R.id.tv_login_get_sms)
    TextView tvLoginGetSms;
    @BindView(R.id.bt_login_now)
    TextView btLoginNow;
    /**
     * Set true only after a phone number passes checkPhone and a code request is sent. Code login
     * is refused while it is false, and a later invalid number resets it to false.
     */
    private boolean getCode = false;
    private LoadToast loadToast;
    /**
     * The login replies write token and the third-party auth callback writes the other three.
     * Later handler steps read them, such as the bind-phone launch in step 7.
     */
    private String token, unionid, pickname, iconurl; //用于保存登录后返回的token   用户id   用户名  头像链接

    //倒计时线程
    private Thread timerThread;
    /**
     * Seconds left on the resend countdown. The worker thread decrements it, and the handler
     * resets it to 60 once it drops below zero.
     */
    private int count = 60;
    /**
     * Loop flag for the countdown thread. onDestroy clears it so the thread stops sleeping and
     * posting.
     */
    private boolean tag = true;

    /**
     * Gates the SMS request, code login and WeChat login. The checkbox image toggles it.
     */
    private boolean is_agree = false;	//默认未同意用户协议

    /**
     * Built with the no-argument constructor, so it runs on the thread that creates the activity.
     * The timer and sleep threads post here to touch views, and each what code is one step of the
     * login chain.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://访问失败
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    // Unlocks the phone field, which was disabled when a code was requested.
                    etLoginPhone.setEnabled(true);
                    break;
                case 1://改变倒计时秒数
                    // Example: count starts at 60, and ticks show 59 down to 0. The tick after 0
                    // makes it -1, which lands here, restores the button text and the phone field,
                    // and re-arms the count for the next request.
                    if (count < 0) {
                        tvLoginGetSms.setEnabled(true);
                        count = 60;
                        tvLoginGetSms.setText("获取验证码");
                        etLoginPhone.setEnabled(true);
                    } else {
                        tvLoginGetSms.setText(count + "s重新获取");
                    }
                    break;
                case 2:// 获取验证码后台返回值
                    // Reply to the SMS request sent from the get-code click.
                    String string = (String) msg.obj;
                    LogUtils.e("获取验证码：json：" + string);
                    try {
                        JSONObject object = new JSONObject(string);
                        // Code "1" means the SMS was sent; any other code shows the server's
                        // message text. Malformed JSON is only printed.
                        if (object.getString("code").equals("1")) {
                            ToastUtil.showShort("验证码获取成功，请注意查收");
                        } else {
                            ToastUtil.showShort(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:// 手机号登录时后台返回值
                    String json = (String) msg.obj;
                    LogUtils.e("登录： json：" + json);
                    try {
                        JSONObject json_obj = new JSONObject(json);
                        // Three outcomes: "1" is an existing user, "2008" is an account just
                        // created for this phone, and anything else is a failure whose message is
                        // shown.
                        if (json_obj.getString("code").equals("1")) {//数据正确
                            loadToast.success();
                            JSONObject jsonObject = json_obj.getJSONObject("data");
                            token = jsonObject.getString("token");
                            // Sends message 4 after one second on a separate thread, once
                            // loadToast shows success.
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
                        } else if(json_obj.getString("code").equals("2008")){
                            LogUtils.e("这是一个新用户生成了");
                            loadToast.success();
                            JSONObject jsonObject = json_obj.getJSONObject("data");
                            token = jsonObject.getString("token");
                            // The token is saved here before the profile request below, and
                            // message 8 saves it again later.
                            SaveOrDeletePrefrence.save(LoginWithSmsActivity.this, "token", token);
                            // This profile request is answered at 9. Message 8 also starts the
                            // device-id upload, whose reply (5) requests the profile again, so
                            // code 9 can be handled twice on this path.
                            MyHttpUtils.okHttpUtilsHead(LoginWithSmsActivity.this, new HashMap<String, String>(), handler, 9, 0, MyUrl.LoadMineData);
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
                        }else {
                            loadToast.error();
                            ToastUtil.showShort(LoginWithSmsActivity.this, json_obj.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:// 登录成功后，加载用户信息token赋值
                    // Shared by phone login with code "1" and by third-party login of an existing
                    // user.
                    CommonUtil.removeLogin();
                    // 将取得的token值保存至本地文件中
                    SaveOrDeletePrefrence.save(LoginWithSmsActivity.this, "token", token);
                    // Mobile is read from the phone field at this moment. When step 4 is reached
                    // through third-party login, it is whatever the field holds.
                    SaveOrDeletePrefrence.save(LoginWithSmsActivity.this, "mobile",etLoginPhone.getText().toString().trim());
                    Map<String,String> pathParam = new HashMap<>();
                    // Device id from MyApp, with the fixed platform "android". The reply comes
                    // back as 5, which then requests the profile.
                    pathParam.put("deviceid", ((MyApp)getApplication()).getId());
                    pathParam.put("device", "android");
                    MyHttpUtils.okHttpUtilsHead(LoginWithSmsActivity.this,pathParam,handler,5,0,MyUrl.JGid);
                    String wechattoken = SaveOrDeletePrefrence.look(LoginWithSmsActivity.this, "wechattoken");
                    // An empty or "defaul" wechattoken leaves navigation to step 9, which closes
                    // this screen. Otherwise MainActivity is started here and this screen is not
                    // finished at this step.
                    if(TextUtils.isEmpty(wechattoken)||"defaul".equals(wechattoken)){
                        //如果wechattoken为null  或者defaul  不跳转首页
                    }else{
                        Intent intent = new Intent(LoginWithSmsActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                    break;


                case 5:
                    String string1 = (String) msg.obj;
                    LogUtils.e("上传设备id:json：" + string1 );
                    // The upload reply is only logged; whatever it says, the profile load (9)
                    // follows.
                    MyHttpUtils.okHttpUtilsHead(LoginWithSmsActivity.this,new HashMap<String, String>(),handler,9,0,MyUrl.LoadMineData);
                    break;

                case 6:// 三方登录登录成功  返回值
                    String json1 = (String) msg.obj;
                    LogUtils.e("三方登录：json：" + json1);
                    try {
                        JSONObject json_obj = new JSONObject(json1);
                        if (json_obj.getString("code").equals("1")) {//数据正确
                            CommonUtil.removeLogin();
                            loadToast.success();
                            JSONObject jsonObject = json_obj.getJSONObject("data");
                            token = jsonObject.getString("token");
                            // newUser 1 goes to the bind-phone step 7, using the uid, nickname and
                            // avatar stored by the auth callback. Any other value logs in directly
                            // through step 4.
                            int newUser = jsonObject.getInt("newUser");
                            if (newUser == 1) {//                是新用户   需要绑定手机号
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
                            } else {//不是新用户 直接进行登录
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
                        } else if(json_obj.getString("code").equals("2008")){
                            // Account created for the third-party identity: the token is saved and
                            // step 8 follows after one second. Unlike the phone path, no profile
                            // request is sent here.
                            CommonUtil.removeLogin();
                            LogUtils.e("这是一个新用户生成了");
                            loadToast.success();
                            JSONObject jsonObject = json_obj.getJSONObject("data");
                            token = jsonObject.getString("token");
                            SaveOrDeletePrefrence.save(LoginWithSmsActivity.this, "token", token);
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
                            // Failure here only marks loadToast as failed; no message text is
                            // shown, unlike the phone path.
                            loadToast.error();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 7://                是新用户   需要绑定手机号
                    // Hands the token and the third-party profile to the bind-phone screen, then
                    // closes this one.
                    Intent intent1 = new Intent(LoginWithSmsActivity.this, LoginBindPhoneActivity.class);
                    intent1.putExtra("token", token);
                    intent1.putExtra("unionid", unionid);
                    intent1.putExtra(LoginBindPhoneActivity.ICONURL, iconurl);
                    intent1.putExtra(LoginBindPhoneActivity.NICKNAME, pickname);
                    startActivity(intent1);
                    finish();
                    break;

                case 8:// 手机号登录时   自动注册登录成功后，加载用户信息 token赋值
                    // 将取得的token值保存至本地文件中
                    SaveOrDeletePrefrence.save(getApplicationContext(), "token", token);
                    SaveOrDeletePrefrence.save(getApplicationContext(), "mobile",etLoginPhone.getText().toString().trim());
                    Map<String,String> pathParam1 = new HashMap<>();
                    pathParam1.put("deviceid", ((MyApp)getApplication()).getId());
                    pathParam1.put("device", "android");
                    MyHttpUtils.okHttpUtilsHead(getApplicationContext(),pathParam1,handler,5,0,MyUrl.JGid);

                   String wechattoken1 = SaveOrDeletePrefrence.look(LoginWithSmsActivity.this, "wechattoken");
                    // Without a usable wechattoken, a new user sees LoginNewDialogActivity,
                    // started with FLAG_ACTIVITY_NEW_TASK; otherwise MainActivity opens. Either
                    // way this screen finishes below.
                    if(TextUtils.isEmpty(wechattoken1)||"defaul".equals(wechattoken1)){
                        //如果wechattoken为null  或者defaul  打开LoginNewDialogActivity
                        Intent intent = new Intent(LoginWithSmsActivity.this, LoginNewDialogActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(LoginWithSmsActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    finish();
                    CommonUtil.removeLogin();
                    break;

                case 9://加载用户信息
                    String json_info = (String) msg.obj;
                    LogUtils.e("用户信息：" + json_info);
                    try {
                        JSONObject json_obj = new JSONObject(json_info);
                        // Only code "1" is acted on. Other codes and parse errors leave the screen
                        // as it is.
                        if (json_obj.getString("code").equals("1")) {
                            //数据正确                           json解析完成
                            MineUserJson user_json = new Gson().fromJson(json_info, MineUserJson.class);
                            SaveOrDeletePrefrence.save(LoginWithSmsActivity.this,"yuyue_name",user_json.getData().getUsername());
                            SaveOrDeletePrefrence.save(LoginWithSmsActivity.this,"Yuyue_phone",user_json.getData().getPhone());
                            ((MyApp) getApplication()).setUser(user_json);
                            // A null result is treated as the main screen not running.
                            MainActivity main_activity = (MainActivity) ActivityCollector.getActivity(MainActivity.class);

                            String wechattoken2 = SaveOrDeletePrefrence.look(LoginWithSmsActivity.this, "wechattoken");
                            if(TextUtils.isEmpty(wechattoken2)||"defaul".equals(wechattoken2)){
                                //登陆成功  如果wechattoken为null  或者defaul  直接关闭页面
                                if (null == main_activity) {//首页没有运行
                                    finish();
                                } else {
                                    // When the main screen is running, its fragment is switched
                                    // with (3, 0) before this screen closes.
                                    main_activity.switchFragment(3, 0);
                                    finish();
                                }
                            }else{
                                // When a wechattoken is present, MainActivity is started and this
                                // screen is not finished here.
                                Intent intent = new Intent(LoginWithSmsActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private UMShareAPI mShareAPI;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the countdown thread's loop on its next check.
        tag = false;
        // Releases the UMShareAPI instance obtained for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_with_sms;
    }

    @Override
    public void getPreIntent() {
        // Builds the progress toast that code login shows and that codes 3 and 6 resolve as
        // success or error. Any click that reaches those codes calls it, so it must exist before
        // then.
        loadToast = new LoadToast(this);
        loadToast.setText("正在登录...");
        loadToast.setTranslationY(100);
        loadToast.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);
        // Share API used by the QQ and Sina buttons to fetch the platform profile.
        mShareAPI=UMShareAPI.get(this);
    }

    @OnClick({R.id.tv_login_goto_pwd, R.id.tv_login_title_sign_up, R.id.tv_login_get_sms, R.id.ll_wechat_login, R.id.ll_qq_login, R.id.ll_sina_login, R.id.bt_login_now,R.id.iv_is_agree, R.id.tv_rule1, R.id.tv_rule2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rule1:// 打开用户隐私协议
                Intent intent = new Intent(LoginWithSmsActivity.this, OnlyWebActivity.class);
                intent.putExtra("url", "http://serve.shop.example/rule/privacy_rule.html");
                intent.putExtra("title", "生活通用户隐私协议");
                intent.putExtra("shared", -2);
                startActivity(intent);
                break;
            case R.id.tv_rule2:// 打开用户使用协议
                intent = new Intent(LoginWithSmsActivity.this, OnlyWebActivity.class);
                intent.putExtra("url", "http://serve.shop.example/rule/user_rule.html");
                intent.putExtra("title", "生活通用户使用协议");
                intent.putExtra("shared", -2);
                startActivity(intent);
                break;

            case R.id.iv_is_agree:
                // Each tap flips the flag and swaps the checkbox image to match.
                is_agree = !is_agree;
                if(is_agree){
                    Iv_Is_Agree.setImageResource(R.drawable.checkbox_check);
                }else{
                    Iv_Is_Agree.setImageResource(R.drawable.checkbox_uncheck);
                }
                break;

            case R.id.tv_login_goto_pwd://前往密码登录
                Intent intent0 = new Intent(this, LoginWithPwdActivity.class);
                // The trimmed phone is passed on only when it is not empty.
                String phone_str = etLoginPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone_str)) {
                    intent0.putExtra(PHONE_STRING, phone_str);
                }
                startActivity(intent0);
                // This screen is finished after the password screen is started; the sign-up link
                // below does the same.
                finish();
                break;
            case R.id.tv_login_title_sign_up://前往邮箱登录
                Intent intent1 = new Intent(this, LoginSignUpActivity.class);
                String phone_str2 = etLoginPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone_str2)) {
                    intent1.putExtra(PHONE_STRING, phone_str2);
                }
                startActivity(intent1);
                finish();
                break;
            case R.id.tv_login_get_sms://获取验证码
                if(!is_agree){
                    ToastUtil.showShort(this,"请先勾选下方同意协议！");
                    return;
                }
                //       验证输入手机号
                String phone = etLoginPhone.getText().toString();
                // Validation uses the untrimmed text, and that same text is sent below.
                boolean phone_ok = MyStringUtil.checkPhone(phone);
                if (phone_ok) {//                验证通过，启动倒计时
                    // The countdown starts before the request. The phone field is locked so the
                    // number tied to the code stays fixed; message 0 or the end of the countdown
                    // unlocks it.
                    startTimer();
                    etLoginPhone.setEnabled(false);
                    //  将手机号发送至后台，得到验证码
                    Map<String, String> params = new HashMap<>();
                    // SHA-1 over a fixed prefix string followed by the phone. Changing either
                    // piece, or their order, changes the sign.
                    params.put("sign", EncryptUtils.encryptSHA1ToString("http://service.shop.example" + etLoginPhone.getText().toString()));
                    params.put("phone", etLoginPhone.getText().toString());
                    MyHttpUtils.okHttpUtilsHead(this,params,handler,2,0,MyUrl.SendSmsCode);
                    getCode = true;
                } else {//                验证失败
                    getCode = false;
                    ToastUtil.showShort(this, "请输入正确的手机号！");
                }
                break;
            case R.id.bt_login_now://验证码登录
                if(!is_agree){
                    ToastUtil.showShort(this,"请先勾选下方同意协议！");
                    return;
                }
                //      将手机号 和 验证码  传递到服务器进行验证登录
                if (!getCode) {
                    ToastUtil.showShort(this, "请先获取验证码！");
                    return;
                }
                if (etLoginSmsCode.getText().length() == 0) {
                    ToastUtil.showShort(this, "请输入验证码！");
                    return;
                } else {
                    loadToast.show();
                    Map<String, String> params = new HashMap<>();
                        params.put("phone", etLoginPhone.getText().toString());
                        params.put("code", etLoginSmsCode.getText().toString());
                    // This sign puts the code first, then the prefix, then the phone, unlike the
                    // SMS request's sign.
                    params.put("sign", EncryptUtils.encryptSHA1ToString(etLoginSmsCode.getText().toString() + "http://service.shop.example" + etLoginPhone.getText().toString()));
                    LogUtils.e("login_sp测试----defaul");
                    LogUtils.e("login_sp测试----"+SaveOrDeletePrefrence.look(this,"latitude"));
                    // Location is sent only when a latitude has been stored, meaning the
                    // preference is not "defaul". Longitude is read without its own check.
                    if(!"defaul".equals(SaveOrDeletePrefrence.look(this,"latitude"))){
                        params.put("latitude",SaveOrDeletePrefrence.look(this,"latitude"));
                        params.put("longitude",SaveOrDeletePrefrence.look(this,"longitude"));
                    }
                    // The reply is handled at code 3.
                    MyHttpUtils.okHttpUtilsHead(this,params,handler,3,0,MyUrl.LoginWithSms);
                }
                break;
            case R.id.ll_wechat_login://微信登录
                if(!is_agree){
                    ToastUtil.showShort(this,"请先勾选下发同意协议！");
                    return;
                }
                //发送微信请求  获取code
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                try{
                    MyApp.getWxapi().sendReq(req);
                }catch(Error e){
                    e.printStackTrace();
                }catch(Exception e){
                    e.printStackTrace();
                }
                // Two seconds later the loading dialog is dismissed and this screen closes,
                // whatever the WeChat request did. The WeChat result is not handled in this
                // activity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.dismiss(MyApp.getInstance());
                        finish();
                    }
                },2000);
                break;
            case R.id.ll_qq_login://QQ登录
                LogUtils.e("qq");
                // QQ and Sina fetch the platform profile through umAuthListener without the
                // agreement check used by the other login paths.
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.ll_sina_login://新浪微博登录
                LogUtils.e("sina");
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                break;
        }
    }

    /**
     * Disables the button and shows the starting count at once. The worker then sleeps one second,
     * decrements and posts code 1 on each tick; from 60 it posts 59 down to -1, 61 ticks, and at
     * -1 the handler resets the button. The loop exits when it reads a negative count or when tag
     * is false.
     */
    private void startTimer() {
        tvLoginGetSms.setEnabled(false);
        tvLoginGetSms.setText(count + "s重新获取");
        timerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (tag) {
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
        timerThread.start();
    }
    /**
     * Shared callbacks for the QQ and Sina profile requests.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {//授权开始的回调
            LogUtils.e("开始授权");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {//授权成功
            ToastUtil.showShort(LoginWithSmsActivity.this,"授权成功，正在登录……");
            LogUtils.e("授权成功" + map.toString());
            LogUtils.e("授权成功" + share_media);
            // uid, name and iconurl are kept in fields for the bind-phone step 7; gender is only
            // sent. The map is raw-typed so the SHARE_MEDIA value can go in as platform alongside
            // strings. The reply is handled at 6.
            unionid = map.get("uid");
            pickname = map.get("name");
            iconurl = map.get("iconurl");
            LogUtils.e("用户id" + unionid);
            LogUtils.e("用户名" + pickname);
            LogUtils.e("性别" + map.get("gender"));
            LogUtils.e("头像" + iconurl);
            Map params = new HashMap<>();
            params.put("platform", share_media);
            params.put("image", iconurl);
            params.put("sex", map.get("gender"));
            params.put("username", pickname);
            params.put("unionid", unionid);
            MyHttpUtils.okHttpUtilsHead(LoginWithSmsActivity.this.getApplicationContext(),params,handler,6,0,MyUrl.LoginThird);
        }


        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {//授权失败
            // Only logs and shows a toast; no screen state is changed on error.
            LogUtils.e("授权失败" + i);
            ToastUtil.showShort(LoginWithSmsActivity.this,"授权失败，请稍后重试");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LogUtils.e("授权取消" + i);
            // On cancel, the app-wide loading dialog is dismissed as well as the toast shown.
            LoadDialog.dismiss(MyApp.getInstance());
            ToastUtil.showShort("授权取消");

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the QQ and Sina auth flows can deliver their
        // callbacks to umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);//授权回调
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets UMShareAPI store its auth state with the activity's saved state.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }


}
