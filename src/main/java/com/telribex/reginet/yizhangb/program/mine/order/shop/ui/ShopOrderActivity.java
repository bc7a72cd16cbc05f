/*
 * Builds a tabbed order screen with one list page per order state. A ViewPager pages through them,
 * its tabs take their labels from the titles array, and it opens on the tab whose index arrives in
 * the "open" extra.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.adapter.ShopOrderVpAdapter;
import com.telribex.reginet.yizhangb.program.mine.order.shop.fragment.ShopOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单: one ShopOrderFragment per order state; the "open" extra picks the starting tab.
 */
public class ShopOrderActivity extends BaseActivity {

    /**
     * Must stay parallel to states: the title at index i labels the page built for states[i].
     */
    private String[] titles = {"全部", "待付款", "待发货", "待收货", "已完成"};
    /**
     * order_state sent by each tab, "" meaning all orders.
     */
    private String[] states = {"", "0", "1", "2", "3"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_order;
    }

    @Override
    public void initView() {
        initTitleBar("商城订单");
        List<Fragment> fragments = new ArrayList<>();
        for (String state : states) {
            fragments.add(ShopOrderFragment.newInstance(state));
        }
        ViewPager vp = findViewById(R.id.vp_shop_order);
        vp.setAdapter(new ShopOrderVpAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tl_shop_order)).setupWithViewPager(vp);
        // For example, open 2 shows 待发货, the page built with state "1"; without the extra the 全部
        // tab opens.
        vp.setCurrentItem(getIntent().getIntExtra("open", 0));
    }
}
