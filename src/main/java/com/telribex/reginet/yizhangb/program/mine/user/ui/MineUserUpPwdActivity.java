/*
 * Lets the user either set a first password or change an existing one, with the mode chosen by the
 * server. initData asks whether a password exists, and the reply reaches the handler under what 1.
 * That case shows or hides the old-password field, retitles the screen and sets isFirstPwd. The
 * button checks the input, sends MD5 hashes plus a SHA-1 sign to the set or modify endpoint, and
 * both replies come back under what 2. That case finishes the screen on success or shows the
 * server's message.
 */
package com.telribex.reginet.yizhangb.program.mine.user.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.EncryptUtils;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MD5Utils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineUserUpPwdActivity extends BaseActivity {
    @BindView(R.id.bt_only_up_pwd_sure)
    Button btOnlyUpPwdSure;
    @BindView(R.id.et_only_up_new_pwd)
    EditText etOnlyUpNewPwd;
    @BindView(R.id.et_only_up_old_pwd)
    EditText etOnlyUpOldPwd;
    //标记是否是初次设置密码（true是 false否）
    private boolean isFirstPwd = false;


    @Override
    public void initView() {
        // This title is replaced once the password check reply arrives.
        initTitleBar("设置密码");

    }

    @Override
    public void initData() {
        //检查是否已设置密码
        Map<String, String> params = new HashMap<>();
        // No parameters are needed; the reply is delivered to handler with what 1.
        MyHttpUtils.okHttpUtilsHead(this, params, handler, 1, 0, MyUrl.checkPassword);

    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_only_up_pwd;
    }

    /**
     * Created with no explicit looper while the activity is built, so each case below runs on the
     * thread that owns the views and may update them directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {//未联网
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                }
                case 1: {//检查密码请求的回调
                    String json = (String) msg.obj;
                    LogUtils.e("检查有没有密码：json：" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Code "1" means a password exists and "3001" means none; any other code
                        // changes nothing, leaving isFirstPwd false so the button takes the modify
                        // path.
                        if (jsonObject.getString("code").equals("1")) {
                            //有密码
                            etOnlyUpOldPwd.setVisibility(View.VISIBLE);
                            initTitleBar("修改旧密码");
                            btOnlyUpPwdSure.setText("确认修改");
                            isFirstPwd = false;
                        } else if (jsonObject.getString("code").equals("3001")) {
                            //没有密码
                            initTitleBar("设置新密码");
                            etOnlyUpOldPwd.setVisibility(View.GONE);
                            btOnlyUpPwdSure.setText("确认设置");
                            isFirstPwd = true;
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON only prints the trace and leaves the
                        // screen in its current mode.
                        e.printStackTrace();
                    }
                    break;
                }
                case 2: {//设置密码与修改密码
                    String json = (String) msg.obj;
                    LogUtils.e("更新密码：json：" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Set and modify replies share this case: code "1" closes the screen, any
                        // other code shows the reply's message field.
                        if (jsonObject.getString("code").equals("1")) {
                            ToastUtil.showShort(getApplicationContext(), "密码修改成功");
                            finish();
                        } else {
                            ToastUtil.showShort(getApplicationContext(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.bt_only_up_pwd_sure)
    public void onViewClicked() {
        // isFirstPwd stays false until a 3001 reply arrives, so a click before the check returns
        // is treated as a change of password.
        if (isFirstPwd) {
            etOnlyUpOldPwd.setVisibility(View.GONE);
            //判断新密码条件
            if (CommonUtil.hasText(etOnlyUpNewPwd)) {
                String newPwd = CommonUtil.getText(etOnlyUpNewPwd);
                // Length counts characters: 5 is rejected, 6 through 18 pass, 19 is rejected.
                if (newPwd.length() < 6 || newPwd.length() > 18) {
                    ToastUtil.showShort(this, "请输入6-18位新密码");
                    return;
                }
            } else {
                ToastUtil.showShort(this, "请输入要设置的密码！");
                return;
            }
            Map<String, String> params = new HashMap<>();
            String newPaddword1 = CommonUtil.getText(etOnlyUpNewPwd);
            // The sign is SHA-1 of the new password's MD5 followed by a fixed text; the password
            // itself goes out only as its MD5.
            String sign = MD5Utils.MD5(newPaddword1) + "http://service.example";
            params.put("sign", EncryptUtils.encryptSHA1ToString(sign));
            params.put("password", MD5Utils.MD5(newPaddword1));
            MyHttpUtils.okHttpUtilsHead(this, params, handler, 2, 0, MyUrl.SetPassword);
        } else {
            etOnlyUpOldPwd.setVisibility(View.VISIBLE);
            // Both fields must have text before any length check runs.
            if (CommonUtil.hasText(etOnlyUpNewPwd) && CommonUtil.hasText(etOnlyUpOldPwd)) {
                String oldPasswor = CommonUtil.getText(etOnlyUpOldPwd);
                String newPaddword = CommonUtil.getText(etOnlyUpNewPwd);
                // Only the new password's length is checked; the old one is sent as typed.
                if (newPaddword.length() < 6 || newPaddword.length() > 18) {
                    ToastUtil.showShort(this, "请输入6-18位新密码");
                    return;
                }

                Map<String, String> params = new HashMap<>();
                // The sign joins old hash, fixed text and new hash in that order before SHA-1, so
                // swapping the parts gives a different sign.
                String sign = MD5Utils.MD5(oldPasswor) + "http://service.example" + MD5Utils.MD5(newPaddword);
                params.put("sign", EncryptUtils.encryptSHA1ToString(sign));
                params.put("old_password", MD5Utils.MD5(oldPasswor));
                params.put("new_password", MD5Utils.MD5(newPaddword));
                MyHttpUtils.okHttpUtilsHead(this, params, handler, 2, 0, MyUrl.ModifyPassword);

            } else {
                // Reached when either field is empty.
                ToastUtil.showShort(this, "请填写完整信息！");
            }
        }
    }
}
