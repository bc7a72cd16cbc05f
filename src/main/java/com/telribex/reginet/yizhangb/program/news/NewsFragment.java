/*
 * Hosts the news tabs. On first lazy load it builds four NewsDetailFragment pages, one per
 * category key, and wires them into a ViewPager whose TabLayout is tied to it. fragmentList and
 * titles are parallel, so the page at index i goes with titles[i].
 */
package com.telribex.reginet.yizhangb.program.news;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.fragment.LazyloadFragment;
import com.telribex.reginet.yizhangb.program.mine.order.shop.adapter.ShopOrderVpAdapter;
import com.telribex.reginet.yizhangb.program.news.ui.fragment.NewsDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends LazyloadFragment {
    @BindView(R.id.news_tablayout)
    TabLayout newsTabLayout;
    @BindView(R.id.news_vpview)
    ViewPager newsVpview;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Labels are in the same order as the category keys added in initFragment, so a new page needs
     * a title at the same index.
     */
    private String[] titles = new String[]{"推荐", "家服务", "车服务", "人服务"};
    private ShopOrderVpAdapter shopOrderVpAdapter1;

    @Override
    public int getLayoutId() {
        return R.layout.news_fragment_main;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoad() {
        initFragment();
        initVp();
    }

    private void initVp() {
        // The adapter receives both the fragments and the titles, and setupWithViewPager then
        // builds one tab per adapter page.
        shopOrderVpAdapter1 = new ShopOrderVpAdapter(getFragmentManager(), fragmentList, titles);
        newsVpview.setAdapter(shopOrderVpAdapter1);
        newsTabLayout.setupWithViewPager(newsVpview);
    }

    private void initFragment() {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        // Clearing first keeps the list at exactly four pages if lazyLoad runs again.
        fragmentList.clear();
        NewsDetailFragment shopStateFragment = NewsDetailFragment.newInstance("recommend");
        fragmentList.add(shopStateFragment);
        NewsDetailFragment shopStateFragment2 = NewsDetailFragment.newInstance("home");
        fragmentList.add(shopStateFragment2);
        NewsDetailFragment shopStateFragment3 = NewsDetailFragment.newInstance("car");
        fragmentList.add(shopStateFragment3);
        NewsDetailFragment shopStateFragment4 = NewsDetailFragment.newInstance("person");
        fragmentList.add(shopStateFragment4);
    }


}
