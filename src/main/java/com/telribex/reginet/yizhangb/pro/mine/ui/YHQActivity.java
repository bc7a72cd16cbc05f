/*
 * Shows the user's coupons in three tabs (unused, used, expired) with a swipeable pager. initView
 * sets the title and then calls two steps in a fixed order. First it fills fragmentList with one
 * fragment per tab, then it hands that list, the titles and the icons to WdddVpAdapter. It then
 * links the TabLayout to the ViewPager and puts the adapter's custom view on each tab. The three
 * lists match by index, so position 0 is the unused fragment, the unused label and the coupon0
 * icon.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WdddVpAdapter;
import com.telribex.reginet.yizhangb.pro.mine.fragment.yhq_fragment.WeiYongYHQFragment;
import com.telribex.reginet.yizhangb.pro.mine.fragment.yhq_fragment.YiGuoYHQFragment;
import com.telribex.reginet.yizhangb.pro.mine.fragment.yhq_fragment.YiyongYHQFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */

public class YHQActivity extends BaseActivity {


    /**
     * Filled by initFragment; entry i pairs with titles[i] and imageView[i], so all three must
     * keep the same length and order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles = {"未使用", "已使用", "已过期"};
    private int[] imageView = {
            R.drawable.tab_title_coupon0,
            R.drawable.tab_title_coupon1,
            R.drawable.tab_title_coupon2

    };
    private WdddVpAdapter wdddVpAdapter1;

    @BindView(R.id.yhq_tablayout)
    TabLayout yhqTablayout;
    @BindView(R.id.yhq_vpview)
    ViewPager yhqVpview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yhq;
    }


    @Override
    public void initView() {
        initTitleBar("我的优惠券");
        // Must come before initVp, which passes this list to the adapter; an empty list would give
        // the pager no pages and no tabs.
        initFragment();
        initVp();
    }

    private void initFragment() {
        WeiYongYHQFragment weiYYFragment = new WeiYongYHQFragment();
        fragmentList.add(weiYYFragment);

        YiyongYHQFragment yiyongYHQFragment = new YiyongYHQFragment();
        fragmentList.add(yiyongYHQFragment);

        YiGuoYHQFragment yiGuoYHQFragment = new YiGuoYHQFragment();
        fragmentList.add(yiGuoYHQFragment);


    }

    private void initVp() {
        wdddVpAdapter1 = new WdddVpAdapter(this, getSupportFragmentManager(), fragmentList, titles, imageView);
        yhqVpview.setAdapter(wdddVpAdapter1);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views are set after
        // it; set earlier, they would be discarded.
        yhqTablayout.setupWithViewPager(yhqVpview);
        for (int i = 0; i < yhqTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = yhqTablayout.getTabAt(i);
            // getTabAt can return null, so a missing tab is skipped rather than dereferenced.
            if (tab != null) tab.setCustomView(wdddVpAdapter1.getTabView(i));
        }

    }


}
