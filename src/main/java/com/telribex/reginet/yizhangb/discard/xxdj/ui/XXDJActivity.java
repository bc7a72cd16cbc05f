/*
 * Shows order lists in five tabs. Each fragment in fragmentList is paired with the title at the
 * same index in titles1 through ShopOrderVpAdapter, and the tabs are linked to the pager. initView
 * fills the list before initVp builds the adapter from it.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.ui;

import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.discard.xxdj.fragment.AllXXFragment;
import com.telribex.reginet.yizhangb.discard.xxdj.fragment.DaiFuwuFragment;
import com.telribex.reginet.yizhangb.discard.xxdj.fragment.DaiPayFragment;
import com.telribex.reginet.yizhangb.discard.xxdj.fragment.PeiingFragment;
import com.telribex.reginet.yizhangb.discard.xxdj.fragment.YiShouFragment;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.adapter.ShopOrderVpAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *  新鲜到家订单主界面
 */
public class XXDJActivity extends BaseActivity {

    @BindView(R.id.xxdj_tablayout)
    TabLayout xxdjTablayout;
    @BindView(R.id.xxdj_vpview)
    ViewPager xxdjVpview;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Titles match by position the fragments added in initFragment; both must keep five entries in
     * the same order.
     */
    private String[] titles1 = {"待付款", "待配送", "配送中", "已收到", "全部"};
    private ShopOrderVpAdapter shopOrderVpAdapter1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_xxdj;
    }

    @Override
    public void initView() {
        // 设置界面竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initTitleBar("新鲜到家订单");
        initFragment();
        initVp();
    }

    private void initVp() {
        shopOrderVpAdapter1 = new ShopOrderVpAdapter(getSupportFragmentManager(), fragmentList, titles1);
        xxdjVpview.setAdapter(shopOrderVpAdapter1);
        // setupWithViewPager creates tabs from the adapter's page titles, so the tab count follows
        // the adapter.
        xxdjTablayout.setupWithViewPager(xxdjVpview);
    }

    private void initFragment() {
        //待付款
        DaiPayFragment daiPayFragment = new DaiPayFragment();
        fragmentList.add(daiPayFragment);
        //待配送
        DaiFuwuFragment daiFuwuFragment = new DaiFuwuFragment();
        fragmentList.add(daiFuwuFragment);
        //配送中
        PeiingFragment peiingFragment=new PeiingFragment();
        fragmentList.add(peiingFragment);
        // The last two fragments back the received tab and the all-orders tab.
        YiShouFragment yiShouFragment = new YiShouFragment();
        fragmentList.add(yiShouFragment);
        AllXXFragment allXXFragment = new AllXXFragment();
        fragmentList.add(allXXFragment);
    }
}
