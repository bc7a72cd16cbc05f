/*
 * Lets a user apply for an enterprise account: it shows four rule items, collects company name,
 * contact name, contact phone and an SMS code, and posts them to the server. Each network call
 * goes through MyHttpUtils.okHttpUtilsHead with a reply code and 0. All replies, timer ticks and
 * dialog ticks come back to one main-thread Handler as message codes 0 to 4. The get-code button
 * starts the flow: a valid phone locks the phone field and requests a code, and a success reply
 * starts a background thread that counts the shared field count down once a second. A successful
 * submit opens a dialog that closes itself after a short countdown driven by delayed messages, and
 * onDestroy clears tag so the counting thread stops.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.enterprise.adapter.EnterpriseApplyRuleRvAdapter;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.DensityUtil;
import com.telribex.reginet.yizhangb.utils.EncryptUtils;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.MyStringUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class EnterpriseApplyActivity extends BaseActivity {

    @BindView(R.id.rv_apply_rule)
    RecyclerView rvApplyRule;
    @BindView(R.id.et_enterprise_name)
    EditText etEnterpriseName;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    /**
     * Countdown label inside the success dialog; looked up again each time dialogApplySuccess
     * builds the dialog.
     */
    private TextView tv_auto_close;
    private AlertDialog alertDialog;
    /**
     * True while the success dialog may still close itself; cleared by its button or by the final
     * tick, which turns any queued message 1 into a no-op.
     */
    private boolean isAutoClose;
    /**
     * Seconds left on the dialog countdown, restored to 3 when the countdown itself closes the
     * dialog.
     */
    private int autoCloseCount = 3;
    /**
     * Seconds left before the get-code button works again; decremented by the timer thread, read
     * by the handler, and set back to 60 when it drops below zero or a code request fails.
     */
    private int count = 60;
    /**
     * Loop flag for the timer thread; onDestroy sets it to false so the loop ends at its next
     * check.
     */
    private boolean tag = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_applyl_enterprise;
    }

    @Override
    public void initView() {
        initTitleBar("申请企业账户");
        List<String> content = new ArrayList<>();
        List<String> image = new ArrayList<>();
        // Both lists get the same four entries in the same order, so they stay equal in length for
        // the adapter.
        for (int i = 0; i < 4; i++) {
            content.add("测试信息");
            image.add("android.resource://" + getPackageName() + "/2131492985");
        }
        rvApplyRule.setLayoutManager(new FullyLinearLayoutManager(this));
        EnterpriseApplyRuleRvAdapter adapter = new EnterpriseApplyRuleRvAdapter(this, content, image);
        rvApplyRule.setAdapter(adapter);
    }

    /**
     * 设置ListView的高度
     *
     * @param listView
     */
    public void setListViewHeight(ListView listView) {
        // Sizes the list to show all rows without scrolling, assuming a fixed 50 dp per row plus
        // one divider between each pair of rows. Example: if dp2px gives 150 px, 4 items and a 2
        // px divider give 600 + 2 * 3 = 606 px. A null adapter leaves the height unchanged, and
        // any exception is only printed.
        try {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                return;
            }
            int totalHeight = 0;
            //总高度由每⼀Item的⾼度累加计算
            int itemHeight = DensityUtil.dp2px(this, 50);
            // Row content is not measured; every row counts as exactly itemHeight.
            totalHeight = itemHeight * listAdapter.getCount();
            //listView的⾼度设置为item总⾼度加上分割线总⾼度
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            LogUtils.e("height:" + totalHeight);
            listView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请成功弹窗
     */
    private void dialogApplySuccess() {
        // The dialog is kept in a field so the handler's message 1 can check isShowing and dismiss
        // it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_enterprise_apply, null);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
        tv_auto_close = view.findViewById(R.id.tv_auto_close);
        // Arms the countdown: the label shows 3s now and the first tick arrives one second later.
        // Trace: ticks at 1 s, 2 s and 3 s show 2s, 1s and 0s, and the tick at 4 s finds the count
        // at zero, resets it and closes the dialog.
        isAutoClose = true;
        tv_auto_close.setText(autoCloseCount + "s 后自动关闭");
        handler.sendEmptyMessageDelayed(1, 1000);
        TextView tv_submit = view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag turns the tick already queued into a no-op, so it cannot touch
                // a closed dialog.
                isAutoClose = false;
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Created during construction on the main thread, so every message here runs on the UI thread:
     * 0 network failure, 1 dialog countdown tick, 2 SMS code reply, 3 resend-timer tick, 4
     * application reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    // The binding's unbind sets the view fields to null, so a late failure message
                    // checks the field before use.
                    if (etUserPhone != null) {
                        etUserPhone.setEnabled(true);
                    }
                    break;
                case 1:
                    // A tick is ignored once the flag is cleared or the dialog is gone, which ends
                    // the delayed-message chain.
                    if (isAutoClose && tv_auto_close != null && alertDialog != null && alertDialog.isShowing()) {
                        if (autoCloseCount <= 0) {
                            autoCloseCount = 3;
                            isAutoClose = false;
                            tv_auto_close.setText(autoCloseCount + "s 后自动关闭");
                            alertDialog.dismiss();
                        } else {
                            autoCloseCount--;
                            tv_auto_close.setText(autoCloseCount + "s 后自动关闭");
                            handler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;
                case 2:
                    String json = (String) msg.obj;
                    LogUtils.e("获取验证码：json：" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Code "1" means the SMS was sent and starts the resend timer; any other
                        // code shows the server message and restores the button label, count and
                        // phone field so the user can retry. A reply that is not JSON or has no
                        // code is only printed.
                        if (jsonObject.getString("code").equals("1")) {
                            ToastUtil.showShort("验证码获取成功，请注意查收");
                            startTimer();
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                            tvGetCode.setEnabled(true);
                            count = 60;
                            tvGetCode.setText("获取验证码");
                            etUserPhone.setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    // Trace from 60: the label counts 60s down to 0s, and the tick after 0s sees
                    // -1, so the button is usable again about 61 seconds after it was locked.
                    if (count < 0) {
                        tvGetCode.setEnabled(true);
                        count = 60;
                        tvGetCode.setText("获取验证码");
                        etUserPhone.setEnabled(true);
                    } else {
                        tvGetCode.setText(count + "s重新获取");
                    }
                    break;
                case 4:
                    String s4 = ((String) msg.obj).trim();
                    LogUtils.e("申请企业账户  " + s4);
                    try {
                        JSONObject jsonObject1 = new JSONObject(s4);
                        // Code "1" opens the success dialog; otherwise the server message is shown
                        // and the form keeps its values.
                        if (jsonObject1.getString("code").equals("1")) {
                            dialogApplySuccess();
                        } else {
                            ToastUtil.showShort(jsonObject1.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.tv_submit, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Fields are checked in screen order and only the first unfilled one is reported;
                // CommonUtil.hasText decides what counts as filled.
                if (!CommonUtil.hasText(etEnterpriseName)) {
                    ToastUtil.showShort("请输入企业名称");
                    return;
                }
                if (!CommonUtil.hasText(etUserName)) {
                    ToastUtil.showShort("请填写联系人姓名");
                    return;
                }
                if (!CommonUtil.hasText(etUserPhone)) {
                    ToastUtil.showShort("请填写联系人手机号码");
                    return;
                }
                if (!CommonUtil.hasText(etPhoneCode)) {
                    ToastUtil.showShort("请填写手机验证码");
                    return;
                }

                // All values are trimmed; the reply comes back as message 4 and a network failure
                // as message 0.
                HashMap<String, String> params = new HashMap<>();
                params.put("en_name", etEnterpriseName.getText().toString().trim());
                params.put("user_name", etUserName.getText().toString().trim());
                params.put("user_phone", etUserPhone.getText().toString().trim());
                params.put("sms_code", etPhoneCode.getText().toString().trim());
                MyHttpUtils.okHttpUtilsHead(this, params, handler, 4, 0, MyUrl.EnterpriseRegister);
                break;
            case R.id.tv_get_code:
                String phone = etUserPhone.getText().toString().trim();
                // The phone field is locked before the request so the number the code goes to
                // stays the one submitted later; it is unlocked on a failed reply, a network
                // failure or when the timer runs out.
                if (MyStringUtil.checkPhone(phone)) {
                    etUserPhone.setEnabled(false);
                    HashMap<String, String> map = new HashMap<>();
                    // sign is the SHA-1 of a fixed string followed by the trimmed phone number, so
                    // it changes with the number.
                    map.put("sign", EncryptUtils.encryptSHA1ToString("http://service.example" + phone));
                    map.put("phone", phone);
                    // The reply arrives as message 2.
                    MyHttpUtils.okHttpUtilsHead(this, map, handler, 2, 0, MyUrl.EnterpriseSendSmsCode);
                } else {
                    ToastUtil.showShort("请输入正确手机号");
                }
                break;
        }
    }

    /**
     * 获取验证码计时器
     */
    private void startTimer() {
        try {
            tvGetCode.setEnabled(false);
            tvGetCode.setText(count + "s重新获取");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (tag) {
                        if (count >= 0) {
                            try {
                                Thread.sleep(1000);
                                count--;
                                handler.sendEmptyMessage(3);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            return;
                        }
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer loop at its next check, then releases the share SDK state held for this
        // activity.
        tag = false;
        UMShareAPI.get(this).release();
    }
}
