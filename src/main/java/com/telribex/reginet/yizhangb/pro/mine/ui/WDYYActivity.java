/*
 * Shows the booking lists as five ViewPager pages with a TabLayout strip. initView builds the
 * fragment list, hands it with the titles to WdddVpAdapter, and links the tabs to the pager.
 * Finally it jumps to the page index given by the "open" intent extra.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WdddVpAdapter;
import com.telribex.reginet.yizhangb.pro.mine.fragment.wdyy_fragment.AllYYFragment;
import com.telribex.reginet.yizhangb.pro.mine.fragment.wdyy_fragment.DaiTalkFragment;
import com.telribex.reginet.yizhangb.pro.mine.fragment.wdyy_fragment.DaiYYFragment;
import com.telribex.reginet.yizhangb.pro.mine.fragment.wdyy_fragment.WeiYYFragment;
import com.telribex.reginet.yizhangb.pro.mine.fragment.wdyy_fragment.YiYYFragment;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约: the booking lists by state (all, unpaid 0, paid 1, to review 2, 3) in tabs; the "open"
 * extra picks the starting tab.
 */
public class WDYYActivity extends BaseActivity {

    @BindView(R.id.wdyy_tablayout)
    TabLayout wdyyTablayout;
    @BindView(R.id.wdyy_vpview)
    ViewPager wdyyVpview;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Titles are matched to pages by index, so this array must stay in the same order as the
     * fragmentList.add calls below. For example, title 2 "待服务" labels YiYYFragment.
     */
    private String[] titles = {"全部", "待付款", "待服务", "待评价", "待预约"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_wdyy;
    }

    @Override
    public void initView() {
        initTitleBar("我的预约");
        // Add order fixes each page's index. That index is also the value callers pass in "open",
        // so reordering these lines changes which list each caller opens.
        fragmentList.add(new AllYYFragment());
        fragmentList.add(new WeiYYFragment());
        fragmentList.add(new YiYYFragment());
        fragmentList.add(new DaiTalkFragment());
        fragmentList.add(new DaiYYFragment());
        wdyyVpview.setAdapter(new WdddVpAdapter(getSupportFragmentManager(), fragmentList, titles));
        // Must follow setAdapter: setupWithViewPager builds one tab per page from the adapter's
        // page titles, and with no adapter set there are no tabs.
        wdyyTablayout.setupWithViewPager(wdyyVpview);
        // With no "open" extra the default 0 selects the "全部" page. For example, open=3 lands on
        // DaiTalkFragment, "待评价".
        wdyyVpview.setCurrentItem(getIntent().getIntExtra("open", 0));
    }
}
