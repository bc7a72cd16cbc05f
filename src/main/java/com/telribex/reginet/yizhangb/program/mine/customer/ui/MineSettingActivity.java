/*
 * Settings screen whose rows either open the password screen or send a request. Replies come back
 * to one Handler, keyed by the request code. Unbinding WeChat, cancelling the account and logging
 * out each ask for confirmation first, while the version check is sent at once. A successful log
 * out or cancellation ends in clearLogin, which wipes the stored user and token and restarts at
 * SMS login. A successful version check compares versions and may show the update dialog.
 */
package com.telribex.reginet.yizhangb.program.mine.customer.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.mine.customer.entity.Version;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.mine.user.ui.MineUserUpPwdActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.SystemUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.UpdateUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 设置: password, WeChat unbinding, version check, log out and account cancellation.
 */
public class MineSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes echoed back as msg.what. The handler treats 0 as network failure, so none of
     * these may use it.
     */
    private static final int LOG_OUT = 1;
    private static final int CANCEL_ACCOUNT = 2;
    private static final int UNBIND_WX = 3;
    private static final int UPDATE = 4;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_setting;
    }

    @Override
    public void initView() {
        initTitleBar("设置");
        findViewById(R.id.tv_setting_pwd).setOnClickListener(this);
        findViewById(R.id.tv_setting_unbind_wx).setOnClickListener(this);
        findViewById(R.id.tv_setting_update).setOnClickListener(this);
        findViewById(R.id.tv_setting_cancel_account).setOnClickListener(this);
        findViewById(R.id.tv_setting_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setting_pwd:
                startActivity(new Intent(this, MineUserUpPwdActivity.class));
                break;
            case R.id.tv_setting_unbind_wx:
                confirm("确定解除微信绑定吗？", UNBIND_WX, MyUrl.UnbindWx);
                break;
            case R.id.tv_setting_update:
                request(UPDATE, MyUrl.Update);
                break;
            case R.id.tv_setting_cancel_account:
                confirm("注销后账号将无法使用，确定注销吗？", CANCEL_ACCOUNT, MyUrl.Cancel_Account);
                break;
            case R.id.tv_setting_logout:
                confirm("确定退出登录吗？", LOG_OUT, MyUrl.LogOut);
                break;
        }
    }

    /**
     * Wraps request in a yes/no dialog. Cancelling sends nothing; confirming sends the request for
     * the given code and url.
     */
    private void confirm(String message, final int what, final String url) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request(what, url);
                    }
                })
                .show();
    }

    private void request(int what, String url) {
        // Every setting request sends an empty parameter map; only the code and url differ between
        // actions.
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<String, Object>(), handler, what, 0, url);
    }

    /**
     * Drops the stored session and goes back to the login screen.
     */
    private void clearLogin() {
        // Both the in-memory user and the saved token are removed before navigating, so the login
        // screen starts with no session.
        MyApp.getInstance().deleteUser();
        SaveOrDeletePrefrence.delete(this, "token");
        ActivityCollector.removeAll(MainActivity.class);
        startActivity(new Intent(this, LoginWithSmsActivity.class));
        finish();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ToastUtil.showShort("请检查网络");
                return;
            }
            String s = (String) msg.obj;
            LogUtils.e("设置：" + s);
            try {
                JSONObject json = new JSONObject(s);
                // Any code other than 1 shows the server message and stops here, so clearLogin
                // runs only after the server has accepted the log out or cancellation.
                if (!"1".equals(json.getString("code"))) {
                    ToastUtil.showShort(json.getString("message"));
                    return;
                }
                switch (msg.what) {
                    // Log out and account cancellation share one outcome: the local session is
                    // cleared either way.
                    case LOG_OUT:
                    case CANCEL_ACCOUNT:
                        clearLogin();
                        break;
                    case UNBIND_WX:
                        ToastUtil.showShort("解绑成功");
                        break;
                    case UPDATE:
                        Version version = new Gson().fromJson(s, Version.class);
                        // This is a plain string inequality, not a numeric comparison, so any
                        // difference in either direction offers the update. Equal strings, or a
                        // reply with no data, show the up-to-date message instead.
                        if (version.getData() != null
                                && !SystemUtil.getVersionName(MineSettingActivity.this).equals(version.getData().getVersion_code())) {
                            UpdateUtils.showDialog(MineSettingActivity.this, version.getData());
                        } else {
                            ToastUtil.showShort("已是最新版本");
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
