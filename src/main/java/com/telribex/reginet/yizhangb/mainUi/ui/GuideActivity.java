/*
 * Full-screen guide screen that shows the guide pager under a translucent status bar. As soon as
 * its data is initialised, it stores "first" = "right" in preferences. The value is saved when the
 * guide opens, whether or not the user pages through it.
 */
package com.telribex.reginet.yizhangb.mainUi.ui;

import android.view.WindowManager;

import butterknife.BindView;

import com.jude.rollviewpager.RollPagerView;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;

public class GuideActivity extends BaseActivity {


    @BindView(R.id.yindao_vp)
    RollPagerView yindaoVp;

    @Override
    public int getLayoutId() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_yindao;
    }

    @Override
    public void initData() {
        SaveOrDeletePrefrence.save(this,"first","right");
    }

}
