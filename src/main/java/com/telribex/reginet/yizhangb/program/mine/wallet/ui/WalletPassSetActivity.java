/*
 * Sets the wallet payment password in two rounds on a custom numeric keyboard. The first six
 * digits are stored in passWord and the grid is cleared for a confirmation entry. A matching
 * second entry is posted with the token to PwdSet, naming handler with message codes 1 and 0.
 * handler parses the reply with Gson: code 200 returns result code ForResultSetPayPassCode with
 * result "1" and finishes, and anything else re-enables the keyboard. Back returns the same code
 * with no result extra, so the caller can tell the two outcomes apart by that extra.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.ui;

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
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.entity.WalletPsdSetCodeMsgJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MD5Utils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.GridPasswordView;
import com.telribex.reginet.yizhangb.view.XKeyboardView;

import java.util.HashMap;

import net.steamcrafted.loadtoast.LoadToast;

/** 钱包设置密码 **/

public class WalletPassSetActivity extends BaseActivity {

    @BindView(R.id.showResult)
    TextView showResult;
    @BindView(R.id.gpvPlateNumber)
    GridPasswordView gpvPlateNumber;
    @BindView(R.id.view_keyboard)
    XKeyboardView viewKeyboard;

    private LoadToast lt;
    /**
     * First-round password: null means the next six digits are the first entry, non-null means
     * they are the confirmation. It is never reset, so after a mismatch the next entry is compared
     * with the same first value.
     */
    private String passWord=null;
    @Override
    public void getPreIntent() {
        // The loading toast is configured here, and handler later marks it successful or failed.
        lt = new LoadToast(this);
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);
    }

    @Override
    public void initView() {
        initTitleBar("设置支付密码");
        gpvPlateNumber.setPasswordVisibility(true); //设置密码可见
        XKeyboardView view=viewKeyboard;
        Keyboard keyboard = new Keyboard(this, R.xml.keyboard_number);
        view.setKeyboard(keyboard);
        view.setVisibility(View.VISIBLE);
        view.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                gpvPlateNumber.appendPassword(text);
                // Only a full six-character entry, after trim, moves forward; shorter entries keep
                // the keyboard enabled.
                if(gpvPlateNumber.getPassWord().trim().length()==6){
                    viewKeyboard.setEnabled(false);
                    // Example: typing 123456 first stores "123456", clears the grid and prompts
                    // for confirmation. Typing 123456 again sends the request, while typing 123455
                    // shows the mismatch message and clears the grid, with "123456" still stored.
                    if(passWord==null){
                        passWord = gpvPlateNumber.getPassWord();
                        ToastUtil.showLong(getApplicationContext(), "请确认密码");
                        showResult.setText("请确认密码");
                        gpvPlateNumber.clearPassword();
                    }else{
                        String passWorded= gpvPlateNumber.getPassWord().trim();
                        if(TextUtils.equals(passWord,passWorded)){
                            LogUtils.e("设置密码中……");
                            ToastUtil.showLong(getApplicationContext(),"正在设置密码……");
                            HashMap<String, String> params = new HashMap<>();
                            params.put("token", SaveOrDeletePrefrence.look(WalletPassSetActivity.this, "token"));
                            // The stored first entry is what gets sent, passed through
                            // MD5Utils.MD5; the token comes from saved preferences.
                            params.put("password", MD5Utils.MD5(passWord));
                            // what 1 carries the reply and what 0 the failure, matching the cases
                            // in handler.
                            MyHttpUtils.okHttpUtilsHead(WalletPassSetActivity.this, params, handler, 1, 0, MyUrl.PwdSet);

                        }else{
                            ToastUtil.showLong(getApplicationContext(), "密码错误，请重新输入");
                            showResult.setText("密码错误，请重新输入");
                            gpvPlateNumber.clearPassword();
                        }
                    }
                }else{
                    viewKeyboard.setEnabled(true);
                }
            }

            @Override
            public void onDeleteKeyEvent() {
                gpvPlateNumber.deletePassword();
            }

            @Override
            public void onFinishKeyEvent() {

            }
        });

        gpvPlateNumber.togglePasswordVisibility();// 切换明文显示密文
        gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public boolean beforeInput(int pos) {
                viewKeyboard.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public void onInputFinish(String psw) {
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Network failure marks the toast failed; passWord and the keyboard state stay as
                // they were.
                case 0:
                    lt.error();

                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("设置密码json :" + json);
                    Gson gson = new Gson();
                    WalletPsdSetCodeMsgJson walletMsgJson = gson.fromJson(json, WalletPsdSetCodeMsgJson.class);
                    // The code is compared numerically with 200 after Gson maps the whole reply.
                    if (200 == walletMsgJson.getCode()) {
                        lt.success();
                        ToastUtil.showShort(WalletPassSetActivity.this, "设置成功");
                        Intent data=new Intent();
                        data.putExtra("result","1");
                        // The "result" extra "1" is the success marker the caller reads from the
                        // returned intent.
                        setResult(Config.ForResultSetPayPassCode,data);
                        finish();
                    } else {
                        // On failure the keyboard is re-enabled; the grid still holds the six
                        // digits and passWord is kept.
                        lt.error();
                        viewKeyboard.setEnabled(true);
                        ToastUtil.showShort(WalletPassSetActivity.this,"密码设置失败，请稍后重试");
                    }
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back returns the same result code, but with an intent that has no "result" extra, so the
        // caller sees no success marker.
        setResult(Config.ForResultSetPayPassCode,new Intent());
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_pass;
    }
}
