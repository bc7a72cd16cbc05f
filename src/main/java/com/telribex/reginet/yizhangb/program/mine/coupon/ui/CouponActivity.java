/*
 * Hosts three CouponFragment pages in a ViewPager with states "0", "1" and "-1". Each tab has a
 * custom title-and-icon view. The fragments, titles and icons are kept as parallel arrays that
 * ShopOrderVpAdapter reads by the same index. initView must build the fragment list before initVp
 * creates the adapter.
 */
package com.telribex.reginet.yizhangb.program.mine.coupon.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.coupon.fragment.CouponFragment;
import com.telribex.reginet.yizhangb.program.mine.order.shop.adapter.ShopOrderVpAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain 我的优惠券
 */
public class CouponActivity extends BaseActivity {

    @BindView(R.id.yhq_tablayout)
    TabLayout yhqTablayout;
    @BindView(R.id.yhq_vpview)
    ViewPager yhqVpview;
    //用来装子fragment的集合
    private List<Fragment> fragmentList = new ArrayList<>();
    //定义的VP适配器
    private ShopOrderVpAdapter shopOrderVpAdapter1;
    //接口需要展示的图标Item   标题
    private String[] titles = {"未使用","已使用","已过期"};
    //标签Item 上的图片
    private int[] imageView = {R.drawable.tab_title_coupon0, R.drawable.tab_title_coupon1, R.drawable.tab_title_coupon2};

    @Override
    public int getLayoutId() {
        return R.layout.activity_yhq;
    }

    @Override
    public void initView() {
        //设置toolBar上的标题
        initTitleBar("我的优惠券");
        //初始化Fragment 放在集合里
        initFragment();
        //给VP做一些适配
        initVp();
    }

    //初始化Fragment
    private void initFragment() {
        // The state strings here are what each page sends as its "state" request parameter.
        Fragment unUseFragment = CouponFragment.newInstance("0");
        fragmentList.add(unUseFragment);
        Fragment usedFragment = CouponFragment.newInstance("1");
        fragmentList.add(usedFragment);
        Fragment overTimeFragment = CouponFragment.newInstance("-1");
        fragmentList.add(overTimeFragment);
    }
    //给VP做一些适配
    private void initVp() {
        shopOrderVpAdapter1 = new ShopOrderVpAdapter(this, getSupportFragmentManager(), fragmentList, titles, imageView);
        yhqVpview.setAdapter(shopOrderVpAdapter1);
        yhqTablayout.setupWithViewPager(yhqVpview);
        // The custom views are set after setupWithViewPager, because that call creates the tabs
        // from the adapter's titles.
        for (int i = 0; i < yhqTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = yhqTablayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(shopOrderVpAdapter1.getTabView(i));
            }
        }
    }
}
