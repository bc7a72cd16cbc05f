/*
 * Edits the user's nickname and shows the bound phone and the WeChat binding state, starting from
 * the MineUserJson passed in the "user" extra. The title bar's right button sends the trimmed
 * nickname to MyUrl.setUserInfo, and on code "1" the handler closes the screen. Tapping the phone
 * opens MineUserInfoBindPhoneActivity with the number currently shown. Tapping WeChat while it is
 * unbound stores wx_type "bind" and sends an authorization request through MyApp's WeChat API.
 * wxBound and the WeChat label change only through bindWchat, which keeps them in step.
 */
package com.telribex.reginet.yizhangb.program.mine.user.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.user.entity.MineUserJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 个人信息: nickname (saved with setUserInfo), bound phone and WeChat binding.
 * WXEntryActivity calls bindWchat when a WeChat bind started here succeeds.
 */
public class MineUserInfoActivity extends BaseActivity {

    private EditText etUserName;
    private TextView tvUserPhone;
    private TextView tvUserWx;
    /**
     * May be null when the screen is opened without the "user" extra; initView handles that case.
     */
    private MineUserJson user;
    /**
     * True when a unionid was present or bindWchat(true) has been called; it stops further bind
     * requests.
     */
    private boolean wxBound;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_user_info;
    }

    @Override
    public void getPreIntent() {
        // Runs before initView, which reads user.
        user = (MineUserJson) getIntent().getSerializableExtra("user");
    }

    @Override
    public void initView() {
        initTitleBar("个人信息", "保存", new TitleListener() {
            @Override
            public void RightClick() {
                saveUserName();
            }
        });
        etUserName = findViewById(R.id.et_user_name);
        tvUserPhone = findViewById(R.id.tv_user_phone);
        tvUserWx = findViewById(R.id.tv_user_wx);
        // A missing user or a missing data object leaves the name and phone blank and shows WeChat
        // as unbound.
        if (user != null && user.getData() != null) {
            etUserName.setText(user.getData().getUsername());
            tvUserPhone.setText(user.getData().getPhone());
            // TextUtils.isEmpty is true for both null and "", so only a non-empty unionid counts
            // as bound.
            bindWchat(!TextUtils.isEmpty(user.getData().getUnionid()));
        } else {
            bindWchat(false);
        }
    }

    @Override
    public void initListener() {
        tvUserPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineUserInfoActivity.this, MineUserInfoBindPhoneActivity.class);
                // The bind screen receives the text shown here, which may be blank when no user
                // was passed in.
                intent.putExtra("phone", tvUserPhone.getText().toString());
                startActivity(intent);
            }
        });
        tvUserWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once bound, tapping sends no new request.
                if (wxBound) {
                    return;
                }
                // WXEntryActivity reads wx_type to tell a bind from a login
                SaveOrDeletePrefrence.save(MineUserInfoActivity.this, "wx_type", "bind");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                MyApp.getWxapi().sendReq(req);
            }
        });
    }

    /**
     * Shows the WeChat binding state.
     */
    public void bindWchat(boolean bound) {
        // The flag and the label are set together, so the click guard always matches what the user
        // sees.
        wxBound = bound;
        tvUserWx.setText(bound ? "已绑定" : "未绑定");
    }

    private void saveUserName() {
        // Trimming makes a name made only of spaces count as empty, and it is rejected.
        String name = etUserName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort("请输入昵称");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", name);
        // Only the nickname is sent; the phone and WeChat fields are not part of this request.
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.setUserInfo);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络");
                    break;
                case 1:
                    String s = (String) msg.obj;
                    LogUtils.e("修改个人信息：" + s);
                    try {
                        JSONObject json = new JSONObject(s);
                        // The server message is toasted on success and on failure alike; only code
                        // "1" closes the screen.
                        ToastUtil.showShort(json.getString("message"));
                        if ("1".equals(json.getString("code"))) {
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
