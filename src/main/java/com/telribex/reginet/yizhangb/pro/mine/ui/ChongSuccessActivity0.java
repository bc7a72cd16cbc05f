/*
 * Shows a plain recharge-success screen. It displays the account balance passed in the "money_now"
 * extra, or a thank-you line when that extra is missing or empty. One button returns to the wallet
 * and the other opens ChongzhiActivity0 to recharge again, and both finish this screen.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.MineWalletActivity;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;

//充值成功页面
public class ChongSuccessActivity0 extends BaseActivity {
    @BindView(R.id.tv_chong_success_money)
    TextView tvChongSuccessMoney;
    private String money_now;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chong_success0;
    }

    @Override
    public void getPreIntent() {
        // initView reads money_now, so the extra has to be read here before the view is filled in.
        money_now = getIntent().getStringExtra("money_now");
    }

    @Override
    public void initView() {
        initTitleBar("充值成功");
        // isEmpty treats both null and "" as missing, which selects the thank-you text over a
        // balance line.
        if (TextUtils.isEmpty(money_now)) {
            tvChongSuccessMoney.setText("感谢您的信任与支持！");
        } else {
            tvChongSuccessMoney.setText("账号余额:￥" + money_now);
        }
    }

    /**
     * Both buttons call finish, so this screen is not left on the back stack behind the next one.
     */
    @OnClick({R.id.success_contine_chong, R.id.success_back_wallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.success_back_wallet://返回钱包
                Intent intent = new Intent(ChongSuccessActivity0.this, MineWalletActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.success_contine_chong://继续充值
                Intent intent1 = new Intent(ChongSuccessActivity0.this, ChongzhiActivity0.class);
                startActivity(intent1);
                finish();
                break;
        }
    }
}
