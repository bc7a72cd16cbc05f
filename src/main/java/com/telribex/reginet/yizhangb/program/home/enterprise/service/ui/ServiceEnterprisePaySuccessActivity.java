/*
 * Shows the enterprise payment-success screen with a title and two buttons, and the click handler
 * picks the next screen by the clicked view's id.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.service.ui;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.mine.order.enterprise.ui.EnterpriseThirdOrderActivity;

/*
        企业购买服务成功
 */
public class ServiceEnterprisePaySuccessActivity extends BaseActivity {

    @Override
    public void initView() {
        initTitleBar("支付成功");
    }

    @OnClick({R.id.success_back_wallet, R.id.success_contine_chong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.success_back_wallet:
                // If no MainActivity is registered with ActivityCollector, every collected
                // activity is removed and a new MainActivity is started. Otherwise only
                // removeAll(MainActivity.class) runs and nothing new is launched.
                MainActivity mainActivity = (MainActivity) ActivityCollector.getActivity(MainActivity.class);
                if (mainActivity == null) {
                    ActivityCollector.removeAll();
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    ActivityCollector.removeAll(MainActivity.class);
                }
                break;
            case R.id.success_contine_chong:
                // Runs the same class-filtered removeAll before opening
                // EnterpriseThirdOrderActivity, whether or not a MainActivity exists.
                ActivityCollector.removeAll(MainActivity.class);
                startActivity(new Intent(this, EnterpriseThirdOrderActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_service_pay_success;
    }
}
