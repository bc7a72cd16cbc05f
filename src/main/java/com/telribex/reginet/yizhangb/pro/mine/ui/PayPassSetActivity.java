/*
 * Collects a six-digit payment password twice on a custom number keyboard. When both entries
 * match, it sends the stored token and the password, passed through MD5Utils.MD5, to the
 * set-password endpoint. The grid, keyboard and result text are bound views, and the loading toast
 * is created in getPreIntent and used by the handler that receives the reply. setResult uses
 * Config.ForResultSetPayPassCode both on back and on success, with a "result" extra of "1" only on
 * success.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.mine.entity.CodeMsgJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MD5Utils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.GridPasswordView;
import com.telribex.reginet.yizhangb.view.XKeyboardView;

import java.util.HashMap;

import net.steamcrafted.loadtoast.LoadToast;

/**
 * 设置支付密码
 */
public class PayPassSetActivity extends BaseActivity {
    /**
     * Holds the first full entry and is assigned nowhere else. After a mismatch or a failed
     * request, each new entry is still compared with it.
     */
    private String passWord = null;

    @BindView(R.id.showResult)
    TextView showResult;
    @BindView(R.id.gpvPlateNumber)
    GridPasswordView gpvPlateNumber;   //密码输入框
    @BindView(R.id.view_keyboard)
    XKeyboardView viewKeyboard;

    private LoadToast lt;

    @Override
    public void onBackPressed() { //退出码4
        super.onBackPressed();
        Intent intent = new Intent();
        setResult(Config.ForResultSetPayPassCode, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_pass;
    }

    @Override
    public void getPreIntent() {
        // The handler calls lt with no null check in every case, so it must be built before any
        // reply can arrive.
        lt = new LoadToast(this);
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).
                setProgressColor(R.color.AppPrimary);
    }

    @Override
    public void initView() {
        initTitleBar("设置支付密码");
        gpvPlateNumber.setPasswordVisibility(true);
        viewKeyboard.setKeyboard(new Keyboard(this, R.xml.keyboard_number));
        viewKeyboard.setVisibility(View.VISIBLE);
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                gpvPlateNumber.appendPassword(text);
                // Six trimmed characters trigger the check. Any shorter entry re-enables the
                // keyboard through the else branch.
                if (gpvPlateNumber.getPassWord().trim().length() == 6) {
                    //输入满6位后进行逻辑判断
                    viewKeyboard.setEnabled(false);
                    //第一次输入保存密码，第二次输入进行确认
                    if (passWord == null) {
                        passWord = gpvPlateNumber.getPassWord();
                        ToastUtil.showLong(getApplicationContext(), "请确认密码");
                        showResult.setText("请确认密码");
                        gpvPlateNumber.clearPassword();
                    } else {
                        String repass = gpvPlateNumber.getPassWord().trim();
                        if (TextUtils.equals(passWord, repass)) {
                            LogUtils.e("设置密码中……");
                            ToastUtil.showLong(getApplicationContext(), "正在设置密码……");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("token", SaveOrDeletePrefrence.look(PayPassSetActivity.this, "token"));     // token值
                            map.put("password", MD5Utils.MD5(passWord));
                            // The reply is handled as message code 1, and code 0 is the one the
                            // handler treats as a network failure.
                            MyHttpUtils.okHttpUtilsHead(PayPassSetActivity.this, map, handler, 1, 0,
                                    MyUrl.PwdSet);
                        } else {
                            ToastUtil.showLong(getApplicationContext(), "密码错误，请重新输入");
                            showResult.setText("密码错误，请重新输入");
                            gpvPlateNumber.clearPassword();
                        }
                    }
                } else {
                    viewKeyboard.setEnabled(true);
                }
            }

            @Override
            public void onDeleteKeyEvent() {
                gpvPlateNumber.deletePassword();
            }
        });

        gpvPlateNumber.togglePasswordVisibility();
        gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
            }

            @Override
            public boolean beforeInput(int index) {
                //密码输入前  设置键盘可见
                viewKeyboard.setVisibility(View.VISIBLE);
                return true;
            }
        });
    }

    /**
     * Created with the activity on its thread, so the toast and view changes in it happen on the
     * UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    lt.error();
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:                               //设置密码的返回结果
                    String msgg = (String) msg.obj;
                    LogUtils.e("设置密码json :" + msgg);
                    CodeMsgJson codeMsgJson = new Gson().fromJson(msgg, CodeMsgJson.class);
                    // Only code 200 counts as success. The result intent, with "result" set to
                    // "1", is stored before finish is called.
                    if (200 == codeMsgJson.getCode()) {
                        lt.success();
                        ToastUtil.showShort(PayPassSetActivity.this, "设置成功");
                        Intent intent = new Intent();
                        intent.putExtra("result", "1");
                        setResult(Config.ForResultSetPayPassCode, intent);
                        finish();
                    } else {
                        lt.error();
                        // Re-enables the keyboard that the sixth digit disabled, so another entry
                        // can be made. The first entry in passWord is kept for comparison.
                        viewKeyboard.setEnabled(true);
                        ToastUtil.showShort(PayPassSetActivity.this, "密码设置失败，请稍后重试");
                    }
                    break;
            }
        }
    };

}
