/*
 * Builds a tabbed screen with a title bar and a ViewPager of fragments, linked to a tab strip and
 * an underline indicator. Subclasses call initTop with their fragments and tab titles. The inner
 * adapter then serves each page by position, and the title array alone sets the page count.
 * initTop uses the three view fields, which the companion binding class fills.
 */
package com.telribex.reginet.yizhangb.program.base.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.program.home.storeunion.ui.StoreUnionCouponActivity;
import com.telribex.reginet.yizhangb.view.pageindicator.UnderlinePageIndicatorEx;
import com.viewpagerindicator.TabPageIndicator;

import java.util.List;

public class BaseTabActivity extends BaseActivity {
    @BindView(R.id.tpi_tab)
    TabPageIndicator tpiTab;
    @BindView(R.id.underline_indicator)
    UnderlinePageIndicatorEx underlineIndicator;
    @BindView(R.id.shop_vpview)
    ViewPager shopVpview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_tab;
    }

    @Override
    public void getPreIntent() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
    }

    @Override
    public void initView() {
        // The right-hand title action opens the store-union coupon screen.
        initTitleBar("异业联盟", "优惠券", new TitleListener() {
            @Override
            public void RightClick() {
                startActivity(new Intent(BaseTabActivity.this, StoreUnionCouponActivity.class));
            }
        });
    }

    /**
     * 初始化分类顶部
     */
    protected void initTop(List<Fragment> fragmentList, String[] titleData) {
        // With null titles the whole setup is skipped, so the pager gets no adapter and the tab
        // strip's visibility is left unchanged.
        if (titleData != null) {
            TabPageIndicatorAdapter tabPageIndicatorAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), fragmentList, titleData);
            shopVpview.setAdapter(tabPageIndicatorAdapter);
            tpiTab.setViewPager(shopVpview);
            tabPageIndicatorAdapter.notifyDataSetChanged();
            tpiTab.setVisibility(View.VISIBLE);
            underlineIndicator.setViewPager(shopVpview);
            underlineIndicator.setFades(false);
            // The tab strip passes its page-change events on to the underline, so both indicators
            // follow a swipe.
            tpiTab.setOnPageChangeListener(underlineIndicator);
            shopVpview.setCurrentItem(0);
        }

    }

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList;
        private final String[] titleData;

        public TabPageIndicatorAdapter(FragmentManager fm
                , List<Fragment> fragmentList, String[] titleData) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleData = titleData;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null when the fragment list is shorter than the titles. For example, with 3
            // titles and 2 fragments, position 2 yields null.
            return fragmentList != null && fragmentList.size() > position ? fragmentList.get(position) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An index past the titles yields an empty title rather than an exception.
            return titleData != null && titleData.length > position ? titleData[position] : "";
        }

        @Override
        public int getCount() {
            // The count follows the titles, not the fragments, so the two arrays are expected to
            // match in length.
            return titleData == null ? 0 : titleData.length;
        }
    }
}
