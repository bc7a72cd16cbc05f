/*
 * Builds the customer-service screen as two tabs, contact and feedback, each a fragment in a
 * ViewPager. The TabLayout takes its tab labels from the pager through setupWithViewPager. The
 * title bar's right button opens MineSupportQuestActivity for the common questions.
 */
package com.telribex.reginet.yizhangb.program.mine.customer.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.customer.fragment.MineCustomerConnectionFragment;
import com.telribex.reginet.yizhangb.program.mine.customer.fragment.MineCustomerOpinionFragment;
import com.telribex.reginet.yizhangb.program.mine.order.shop.adapter.ShopOrderVpAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服中心: contact and feedback tabs; the title bar opens the common questions.
 */
public class MineCustomerActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_customer;
    }

    @Override
    public void initView() {
        initTitleBar("客服中心", "常见问答", new TitleListener() {
            @Override
            public void RightClick() {
                startActivity(new Intent(MineCustomerActivity.this, MineSupportQuestActivity.class));
            }
        });
        // Fragment order follows the titles array given below: the contact fragment comes first,
        // then the feedback fragment.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MineCustomerConnectionFragment.newInstance());
        fragments.add(MineCustomerOpinionFragment.newInstance());
        ViewPager vp = findViewById(R.id.vp_customer);
        vp.setAdapter(new ShopOrderVpAdapter(getSupportFragmentManager(), fragments, new String[]{"联系客服", "意见反馈"}));
        ((TabLayout) findViewById(R.id.tl_customer)).setupWithViewPager(vp);
    }
}
