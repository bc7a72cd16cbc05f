/*
 * Lets a user set a new password after SMS verification. The phone number and SMS code arrive
 * through the intent; the two entries must match and be 6 to 18 characters, and then a signed
 * reset request is sent. Network replies come back to one main-thread Handler as messages whose
 * what code picks the branch, and the reset reply lands in case 10, which on success sends the
 * user to LoginWithSmsActivity. The same handler also has branches for login, registration,
 * profile and device-id replies, which chain through delayed messages and share the token and
 * phone fields.
 */
package com.telribex.reginet.yizhangb.program.mine.login.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.mine.user.entity.MineUserJson;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.EncryptUtils;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MD5Utils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUpdatePwdActivity extends BaseActivity {

    @BindView(R.id.et_update_pwd_1)
    EditText etUpdatePwd1;
    @BindView(R.id.et_update_pwd_2)
    EditText etUpdatePwd2;
    @BindView(R.id.bt_update_pwd)
    TextView btUpdatePwd;

    /**
     * phone and sms come from getPreIntent and feed the reset signature and the saved mobile;
     * token is set by cases 3 and 9, and case 4 saves whatever value case 3 left there.
     */
    private String sms, phone, token;

    /**
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * the main thread's Looper and every branch, including toasts and startActivity, runs on the
     * main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Every request in this class passes 0 as its failure code, so any of them can end
                // here with a network-check toast.
                case 0://错误信息
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                // Device-id upload reply, requested from cases 4 and 8; it is only logged.
                case 1://上传极光推送id的结果
                    String resultString3 = (String) msg.obj;
                    LogUtils.e("上传设备id:json：" + resultString3);

                    break;
                // SMS-code reply: code "1" shows a confirmation toast and any other code shows the
                // server's message; a body that is not JSON or lacks these keys only prints the
                // stack trace.
                case 2:
                    String resultString331 = (String) msg.obj;
                    LogUtils.e("获取验证码：json：" + resultString331);
                    try {
                        JSONObject jo = new JSONObject(resultString331);
                        if (jo.getString("code").equals("1")) {
                            ToastUtil.showShort(getApplicationContext(), "验证码获取成功，请注意查收");
                        } else {
                            ToastUtil.showShort(getApplicationContext(), jo.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Login reply. Code "1" keeps the token only in the field and lets case 4 save it,
                // code "2008" saves it at once and continues in case 8, and any other code shows
                // the server message.
                case 3:
                    String result3 = (String) msg.obj;
                    LogUtils.e("登录： json：" + result3);
                    try {
                        JSONObject o = new JSONObject(result3);
                        if (o.getString("code").equals("1")) {
                            CommonUtil.removeLogin();
                            JSONObject data = o.getJSONObject("data");
                            token = data.getString("token");
                            // Pauses one second on a spare thread and then posts message 4, so the
                            // main thread is not blocked; if the sleep is interrupted, the message
                            // is never sent.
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
                            // Code 2008 marks a newly created account, so the flow goes to case 8
                            // and the new-user dialog instead of the main screen.
                            if (o.getString("code").equals("2008")) {
                                LogUtils.e("这是一个新用户生成了");
                                CommonUtil.removeLogin();
                                JSONObject data = o.getJSONObject("data");
                                token = data.getString("token");
                                SaveOrDeletePrefrence.save(LoginUpdatePwdActivity.this, "token", token);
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
                                ToastUtil.showShort(LoginUpdatePwdActivity.this, o.getString("message"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Follows a successful login. It saves token and mobile, requests the profile with
                // an empty map and gets the reply as case 11, starts MainActivity, and uploads the
                // device id with the reply as case 1; this screen is not finished here.
                case 4:
                    SaveOrDeletePrefrence.save(getApplicationContext(), "token", token);
                    SaveOrDeletePrefrence.save(getApplicationContext(), "mobile", phone);

                    HashMap<String, String> ma = new HashMap<>();
                    MyHttpUtils.okHttpUtilsHead(LoginUpdatePwdActivity.this, ma, handler, 11, 0, MyUrl.LoadMineData);


                    HashMap<String, String> map = new HashMap<>();
                    //上传设备id
                    map.put("deviceid", ((MyApp) getApplication()).getId());
                    map.put("device", "android");
                    Intent intent2 = new Intent(LoginUpdatePwdActivity.this, MainActivity.class);
                    startActivity(intent2);
                    MyHttpUtils.okHttpUtilsHead(getApplicationContext(), map, handler, 1, 0, MyUrl.JGid);
                    break;
                // New-user path: the token was already saved before message 8 was posted, so only
                // mobile is stored here; it then uploads the device id, opens
                // LoginNewDialogActivity in a new task and closes this screen.
                case 8:
                    SaveOrDeletePrefrence.save(getApplicationContext(), "mobile", phone);

                    HashMap<String, String> map5 = new HashMap<>();
                    //上传设备id
                    map5.put("deviceid", ((MyApp) getApplication()).getId());
                    map5.put("device", "android");
                    MyHttpUtils.okHttpUtilsHead(getApplicationContext(), map5, handler, 1, 0, MyUrl.JGid);

                    Intent intent = new Intent(LoginUpdatePwdActivity.this, LoginNewDialogActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    break;
                // Logs a device-id reply and then closes this screen.
                case 5:
                    String resultString4 = (String) msg.obj;
                    LogUtils.e("上传设备id:json：" + resultString4);
                    finish();
                    break;
                // Registration reply: only code "2008" counts as success; it clears the old login,
                // saves the new token and moves on to case 8 after one second.
                case 9:
                    String result5 = (String) msg.obj;
                    LogUtils.e("注册账号：json：" + result5);
                    try {
                        JSONObject o = new JSONObject(result5);
                        if (o.getString("code").equals("2008")) {
                            CommonUtil.removeLogin();
                            ToastUtil.showShort(getApplicationContext(), "注册成功");
                            JSONObject data = o.getJSONObject("data");
                            token = data.getString("token");
                            SaveOrDeletePrefrence.save(LoginUpdatePwdActivity.this, "token", token);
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
                            ToastUtil.showShort(getApplicationContext(), o.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to the reset sent by onViewClicked. On code "1" the user goes to
                // LoginWithSmsActivity and the stored login is cleared; any other code shows the
                // server's message and leaves this screen open for another try.
                case 10:
                    String result7 = (String) msg.obj;
                    LogUtils.e("修改密码：json：" + result7);
                    try {
                        JSONObject o = new JSONObject(result7);
                        if (o.getString("code").equals("1")) {
                            ToastUtil.showShort(getApplicationContext(), "修改成功");
                            Intent intent1 = new Intent(LoginUpdatePwdActivity.this, LoginWithSmsActivity.class);
                            startActivity(intent1);
                            finish();
                            CommonUtil.removeLogin();
                        } else {
                            ToastUtil.showShort(getApplicationContext(), o.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Profile reply requested in case 4: on code "1" Gson maps the whole body to
                // MineUserJson, and the username and phone are stored under yuyue_name and
                // Yuyue_phone, spelled exactly as here; other codes store nothing.
                case 11:
                    String result88 = (String) msg.obj;
                    LogUtils.e("用户信息：" + result88);
                    try {
                        JSONObject jo = new JSONObject(result88);
                        if (jo.getString("code").equals("1")) {
                            MineUserJson fromJson = new Gson().fromJson(result88, MineUserJson.class);
                            SaveOrDeletePrefrence.save(LoginUpdatePwdActivity.this, "yuyue_name", fromJson.getData().getUsername());
                            SaveOrDeletePrefrence.save(LoginUpdatePwdActivity.this, "Yuyue_phone", fromJson.getData().getPhone());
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
        return R.layout.login_activity_update_pwd;
    }

    /**
     * Reads the phone and SMS code passed in by the previous screen; a missing extra leaves the
     * field null, and the concatenation in onViewClicked then puts the text "null" into the signed
     * string.
     */
    @Override
    public void getPreIntent() {
        phone = getIntent().getStringExtra("phone");
        sms = getIntent().getStringExtra("sms");
    }

    /**
     * Both fields need text, must be equal, and must be 6 to 18 characters long: "abc12" (5) and a
     * 19-character entry are rejected with a toast, while "abc123" (6) passes.
     */
    @OnClick(R.id.bt_update_pwd)
    public void onViewClicked() {
        if (CommonUtil.hasText(etUpdatePwd1) && CommonUtil.hasText(etUpdatePwd2)) {
            String pwd1 = CommonUtil.getText(etUpdatePwd1);
            String pwd2 = CommonUtil.getText(etUpdatePwd2);
            if (pwd1.equals(pwd2)) {
                if (pwd1.length() < 6 || pwd1.length() > 18) {
                    ToastUtil.showShort(this, "请输入6-18位密码");
                } else {
                    HashMap<String, String> m = new HashMap<>();
                    // Only the MD5 hash of the password is sent. The sign is the SHA-1 of that
                    // hash followed by the SMS code and the phone, so with hash H, code "1234" and
                    // phone "5550100" the signed text is H + "1234" + "5550100", in that order.
                    String p1 = MD5Utils.MD5(pwd1);
                    String s = EncryptUtils.encryptSHA1ToString(p1 + sms + phone);
                    m.put("sign", s);
                    m.put("code", sms);
                    m.put("password", p1);
                    m.put("phone", phone);
                    // The reply comes back to the handler as message 10, and a failure as message
                    // 0.
                    MyHttpUtils.okHttpUtilsHead(this, m, handler, 10, 0, MyUrl.ResetPassword);
                }
            } else {
                ToastUtil.showShort(this, "两次密码不一致");
            }

        } else {
            ToastUtil.showShort(this, "请输入密码");
        }
    }
}
