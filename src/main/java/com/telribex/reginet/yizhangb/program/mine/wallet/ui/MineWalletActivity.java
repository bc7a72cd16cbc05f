/*
 * Shows the wallet balance and sends the user to the recharge, payment history, recharge history
 * and payment-password screens. initData posts the saved token to the wallet endpoint, and the
 * reply arrives through handler. A what of 0 shows a network toast, and a what of 1 parses the
 * JSON, fills in the balance and picks which password row is visible. When the account has no
 * password, the handler posts what 3 to itself, which opens password setup for a result. Any
 * returned result then closes this activity.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.entity.MineWalletJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;

public class MineWalletActivity extends BaseActivity {

    /**
     * Set from the response: true when the server sent a non-empty password.
     */
    private boolean hasPwd;

    @BindView(R.id.wallet_yu_e_tv)
    TextView walletYuETv;
    @BindView(R.id.rl_wallet_forget_pwd)
    RelativeLayout rlWalletForgetPwd;
    @BindView(R.id.rl_wallet_set_pwd)
    RelativeLayout rlWalletSetPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet_new;
    }

    @Override
    public void initView() {
        initTitleBar("我的钱包");
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        // The token saved in preferences is the only request parameter.
        map.put("token", SaveOrDeletePrefrence.look(this, "token"));
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.GetWallet);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * messages run there and can update views directly.
     */
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    String entity = (String) msg.obj;
                    LogUtils.e(entity);
                    // Gson maps the body onto MineWalletJson. A body it cannot parse makes
                    // fromJson throw JsonSyntaxException out of handleMessage.
                    MineWalletJson json = new Gson().fromJson(entity, MineWalletJson.class);
                    LogUtils.e("钱包余额查询成功: " + json.getCode());
                    // Any code other than 1 leaves the balance text and both password rows as the
                    // layout defined them.
                    if (json.getCode() == 1) {
                        // A null balance shows as ￥0. Otherwise the string is shown as sent, so
                        // "12.50" becomes ￥12.50.
                        if (json.getData().getYu_e() == null) {
                            walletYuETv.setText("￥0");
                        } else {
                            walletYuETv.setText("￥" + json.getData().getYu_e());
                        }
                        if (!TextUtils.isEmpty(json.getData().getPassword())) {
                            hasPwd = true;
                            rlWalletForgetPwd.setVisibility(View.VISIBLE);
                            rlWalletSetPwd.setVisibility(View.GONE);
                        } else {
                            hasPwd = false;
                            rlWalletForgetPwd.setVisibility(View.GONE);
                            rlWalletSetPwd.setVisibility(View.VISIBLE);
                            // 未设置支付密码时引导用户先去设置
                            handler.sendEmptyMessage(3);
                        }
                    }
                    break;
                // Reached from the no-password branch above. The message is queued behind the
                // current one, so the balance and rows are already updated when the setup screen
                // opens.
                case 3:
                    ToastUtil.showShort(MineWalletActivity.this, "为了您的资金安全，请先设置密码");
                    final Intent intent = new Intent(MineWalletActivity.this, WalletPayPassActivity.class);
                    // ONESET under the PARA extra, with request code 0, matches the set-password
                    // row click, so both paths open setup the same way.
                    intent.putExtra("PARA", WalletPayPassActivity.ONESET);
                    MineWalletActivity.this.startActivityForResult(intent, 0);
                    break;
            }
        }
    };

    @OnClick({R.id.charge_money_tv, R.id.rl_wallet_pay_history, R.id.rl_wallet_chong_history, R.id.rl_wallet_forget_pwd, R.id.rl_wallet_set_pwd})
    public void onViewClicked(View view) {
        // Each bound id maps to one destination. Only the set-password row waits for a result.
        switch (view.getId()) {
            case R.id.charge_money_tv:
                startActivity(new Intent(MineWalletActivity.this, WalletRechargeActivity.class));
                break;
            case R.id.rl_wallet_pay_history:
                startActivity(new Intent(MineWalletActivity.this, WalletPayHistoryActivity.class));
                break;
            case R.id.rl_wallet_chong_history:
                startActivity(new Intent(MineWalletActivity.this, MineWalletRechargeHistoryActivity.class));
                break;
            case R.id.rl_wallet_forget_pwd:
                startActivity(new Intent(MineWalletActivity.this, WalletSmsCodeActivity.class));
                break;
            case R.id.rl_wallet_set_pwd:
                final Intent intent = new Intent(MineWalletActivity.this, WalletPayPassActivity.class);
                intent.putExtra("PARA", WalletPayPassActivity.ONESET);
                MineWalletActivity.this.startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for any request code closes the wallet, whether password setup finished or
        // was cancelled.
        finish();
    }
}
