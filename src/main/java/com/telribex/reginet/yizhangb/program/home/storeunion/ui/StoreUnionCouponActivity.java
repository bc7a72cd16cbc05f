/*
 * Shows the user's coupons in two fixed tabs, unused and used, each a StoreUnionCouponFragment.
 * Unlike the merchant-category screen, this one makes no request. initView builds the pager
 * straight from the titles array, then attaches the tab strip and underline indicator to it in the
 * same order.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.storeunion.fragment.StoreUnionCouponFragment;
import com.telribex.reginet.yizhangb.view.pageindicator.UnderlinePageIndicatorEx;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺优惠券
 */
public class StoreUnionCouponActivity extends BaseActivity {


    @BindView(R.id.tpi_tab)
    TabPageIndicator tpiTab;
    @BindView(R.id.underline_indicator)
    UnderlinePageIndicatorEx underlineIndicator;
    @BindView(R.id.shop_vpview)
    ViewPager shopVpview;
    /**
     * The order of this array fixes the index each fragment receives: "未使用" is page 0 and "已使用" is
     * page 1.
     */
    private String[] titles = new String[]{"未使用","已使用"};


    @Override
    public int getLayoutId() {
        return R.layout.activity_store_union_coupon;
    }

    @Override
    public void initView() {
        initTitleBar("优惠券");
        // initTop runs from initView, so the tabs exist as soon as the screen is set up, with
        // nothing to wait for.
        initTop();
    }

    @Override
    public void initListener() {
    }


    /**
     * 初始化优惠券头部tab
     */
    private void initTop() {
        if (titles != null) {
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                //把fragment放入一个集合中
                StoreUnionCouponFragment fragment = StoreUnionCouponFragment.newInstance("" + i);
                fragments.add(fragment);
            }
            TabPageIndicatorAdapter homeTabPageIndicatorAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), fragments, titles);
            // As on the merchant screen, the adapter goes on the pager first, since
            // tpiTab.setViewPager rejects a pager without one.
            shopVpview.setAdapter(homeTabPageIndicatorAdapter);
            tpiTab.setViewPager(shopVpview);
            homeTabPageIndicatorAdapter.notifyDataSetChanged();
            tpiTab.setVisibility(View.VISIBLE);
            underlineIndicator.setViewPager(shopVpview);
            underlineIndicator.setFades(false);
            // Forwards the tab strip's page changes to the underline, so it tracks the selected
            // tab.
            tpiTab.setOnPageChangeListener(underlineIndicator);
            shopVpview.setCurrentItem(0);
        }
    }

    //初始化顶端主导航
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList;
        private final String[] titleData;

        public TabPageIndicatorAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList, String[] titleData) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleData = titleData;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (fragmentList != null && fragmentList.size() > position) {
                return fragmentList.get(position);
            } else if (titleData != null && titleData.length > position) {
                // The fallback builds the same kind of fragment from the position, so the page
                // matches what initTop made for that index.
                return StoreUnionCouponFragment.newInstance("" + position);
            }
            return null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (titleData != null && titleData.length > position) {
                return titleData[position];
            }
            return "";
        }

        @Override
        public int getCount() {
            // With the two titles in this activity, this returns 2.
            return titleData == null ? 0 : titleData.length;
        }
    }


}
