/*
 * Shows the bound phone number and changes it in two steps, each confirmed by an SMS code. Tapping
 * tv_change_phone opens the change panel, with the old number filled in and locked. "Send code"
 * asks MyUrl.SendSmsCode for a code for the number in etPhone. "Submit" posts the phone and code
 * to VerifyPhone while verified is false, and to ChangePhone once it is true. The handler switches
 * verified only on a successful submit reply. Once the new number is bound, the panel closes and
 * the flow resets for the next change.
 */
package com.telribex.reginet.yizhangb.program.mine.user.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.EncryptUtils;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 绑定手机: shows the bound phone; changing it first verifies the old phone (VerifyPhone) with an
 * SMS code, then binds the new one (ChangePhone) with its own code.
 */
public class MineUserInfoBindPhoneActivity extends BaseActivity {

    /**
     * The ButterKnife fields must be bound before initView runs, because initView writes to
     * tvPhone.
     */
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_change_phone)
    TextView tvChangePhone;
    private EditText etPhone;
    private EditText etCode;
    private View llChange;
    /**
     * false while the old phone is verified, true once the new phone is being bound.
     */
    private boolean verified;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_user_bind_phone;
    }

    @Override
    public void initView() {
        initTitleBar("绑定手机");
        // Shows the "phone" extra that MineUserInfoActivity passes in.
        tvPhone.setText(getIntent().getStringExtra("phone"));
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        llChange = findViewById(R.id.ll_change_phone);
        findViewById(R.id.tv_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During verification this is the old number, which is locked. During the bind
                // step it is the new number that the user types.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort("请输入手机号");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                // The sign is built from a fixed prefix followed by the same phone number that is
                // sent, so the two must come from one trimmed value.
                map.put("sign", EncryptUtils.encryptSHA1ToString("http://service.example" + phone));
                // For replies to this request, the handler only toasts the message; the
                // verify/bind state stays as it is.
                MyHttpUtils.okHttpUtilsHead(MineUserInfoBindPhoneActivity.this, map, handler, 1, 0, MyUrl.SendSmsCode);
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone and code are sent without an emptiness check, so the server's message
                // reports any blanks.
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", etPhone.getText().toString().trim());
                map.put("code", etCode.getText().toString().trim());
                // The 2 here matches the msg.what == 2 check in handler, which keeps submit
                // replies apart from SMS-code replies. The endpoint is chosen from verified when
                // the tap happens.
                MyHttpUtils.okHttpUtilsHead(MineUserInfoBindPhoneActivity.this, map, handler, 2, 0,
                        verified ? MyUrl.ChangePhone : MyUrl.VerifyPhone);
            }
        });
    }

    @OnClick({R.id.tv_change_phone, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_phone:
                llChange.setVisibility(View.VISIBLE);
                // Filling in the current bound number and disabling the field makes the first
                // submit verify the old phone.
                etPhone.setText(tvPhone.getText());
                etPhone.setEnabled(false);
                break;
            case R.id.tv_call:
                // Opens the call dialog for Config.CustomerNum.
                DialogUtil.showCallDialog(this, Config.CustomerNum);
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message other than 0 is treated as carrying a JSON reply string in msg.obj.
            if (msg.what == 0) {
                ToastUtil.showShort("请检查网络");
                return;
            }
            String s = (String) msg.obj;
            LogUtils.e("绑定手机：" + s);
            try {
                JSONObject json = new JSONObject(s);
                ToastUtil.showShort(json.getString("message"));
                // Example: the first successful submit, with verified false, unlocks and clears
                // the fields for the new number. The second, with verified true, copies that
                // number into tvPhone, hides the panel and sets verified back to false.
                if (msg.what == 2 && "1".equals(json.getString("code"))) {
                    if (!verified) {
                        // old phone confirmed: now enter the new phone
                        verified = true;
                        etPhone.setEnabled(true);
                        etPhone.setText("");
                        etCode.setText("");
                    } else {
                        tvPhone.setText(etPhone.getText());
                        llChange.setVisibility(View.GONE);
                        verified = false;
                    }
                }
            } catch (Exception e) {
                // A bad reply leaves verified and the fields unchanged, so the user can submit
                // again in the same step.
                e.printStackTrace();
            }
        }
    };
}
