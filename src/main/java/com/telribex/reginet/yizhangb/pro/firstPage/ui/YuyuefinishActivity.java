/*
 * Confirms a finished booking. The button returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;

import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;

public class YuyuefinishActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuyuefinish;
    }

    @Override
    public void initView() {
        initTitleBar("预约成功");
    }

    @OnClick(R.id.text_bt)
    public void onViewClicked() {
        //返回主界面
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed, so the
        // booking screens leave the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
