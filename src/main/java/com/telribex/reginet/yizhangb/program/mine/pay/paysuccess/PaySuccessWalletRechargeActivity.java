/*
 * Screen shown after a wallet top-up succeeds. It reads the new balance and the pay type from the
 * launching Intent, and fills the views with them. Its two buttons either start another top-up or
 * go back to the wallet. Both buttons close this screen.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paysuccess;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.MineWalletActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletRechargeActivity;

/**
 * 功能：钱包充值成功
 */

public class PaySuccessWalletRechargeActivity extends BaseActivity {

    @BindView(R.id.tv_chong_success_money)
    TextView tvChongSuccessMoney;
    /**
     * New balance taken from the Intent. It stays null when the extra is missing.
     */
    private String money_now;
    @BindView(R.id.success_contine_chong)
    Button successContineChong;

    /**
     * This writes to successContineChong, so the view binding must already be done when this runs.
     */
    @Override
    public void getPreIntent() {
        money_now = getIntent().getStringExtra("money_now");
        String pay_way = getIntent().getStringExtra("type");
        // Only the exact value "hmy" hides the continue button. A missing type, which gives null,
        // or any other value shows it.
        if ("hmy".equals(pay_way)) {
            successContineChong.setVisibility(View.GONE);
        } else {
            successContineChong.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        initTitleBar("充值成功");
        // Both null and "" count as empty here, and either one shows the thank-you text instead of
        // a balance.
        if (TextUtils.isEmpty(money_now)) {
            tvChongSuccessMoney.setText("感谢您的信任与支持！");
        } else {
            tvChongSuccessMoney.setText("账号余额:￥" + money_now);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_recharge_success0;
    }
    @OnClick({R.id.success_contine_chong, R.id.success_back_wallet})
    public void onViewClicked(View view) {
        // Each branch calls finish() after starting the next screen, so pressing back from there
        // does not return to this success page.
        switch (view.getId()) {
            case R.id.success_contine_chong:
                startActivity(new Intent(this, WalletRechargeActivity.class));
                finish();
                break;
            case R.id.success_back_wallet:
                startActivity(new Intent(this, MineWalletActivity.class));
                finish();
                break;
        }
    }
}
