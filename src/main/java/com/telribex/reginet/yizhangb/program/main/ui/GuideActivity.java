/*
 * Shows the guide pager under a translucent status bar and, each time its data is initialised,
 * saves the preference "first" with the value "right".
 */
package com.telribex.reginet.yizhangb.program.main.ui;

import android.view.WindowManager;

import butterknife.BindView;

import com.jude.rollviewpager.RollPagerView;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;

public class GuideActivity extends BaseActivity {
    //引导页

    @BindView(R.id.yindao_vp)
    RollPagerView yindaoVp;

    @Override
    public int getLayoutId() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_yindao;
    }

    @Override
    public void initData() {
        SaveOrDeletePrefrence.save(GuideActivity.this, "first", "right");
    }
}
