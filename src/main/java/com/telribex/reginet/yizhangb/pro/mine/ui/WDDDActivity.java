/*
 * Shows the user's orders as five swipeable pages with matching tabs. initView builds the five
 * fragments first and the pager second, because the adapter takes fragmentList, titles and imgs
 * together and index i of each describes the same page. The "open" intent extra chooses the page
 * shown first.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WdddVpAdapter;
import com.telribex.reginet.yizhangb.pro.mine.fragment.wddd_fragment.ShopAllFragment;
import com.telribex.reginet.yizhangb.pro.mine.fragment.wddd_fragment.ShopCancelFragment;
import com.telribex.reginet.yizhangb.pro.mine.fragment.wddd_fragment.ShopNoPayFragment;
import com.telribex.reginet.yizhangb.pro.mine.fragment.wddd_fragment.ShopNoRecvFragment;
import com.telribex.reginet.yizhangb.pro.mine.fragment.wddd_fragment.ShopOKFragment;

import java.util.ArrayList;
import java.util.List;

public class WDDDActivity extends BaseActivity {

    @BindView(R.id.wddd_tablayout)
    TabLayout wdddTablayout;
    @BindView(R.id.wddd_vpview)
    ViewPager wdddVpview;
    /**
     * Filled by initNewFragment in tab order; its order must match titles and imgs.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private int[] imgs = {R.drawable.mine_order_e, R.drawable.mine_order_a, R.drawable.mine_order_b, R.drawable.mine_order_d, R.drawable.mine_order_f};
    private String[] titles = {"全部", "待付款", "待收货", "已完成", "已取消"};
    private WdddVpAdapter wdddVpAdapter1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wddd;
    }

    @Override
    public void initView() {
        initTitleBar("我的订单");
        initNewFragment();
        initVp();
    }


    private void initVp() {

        //设置适配器
        wdddVpAdapter1 = new WdddVpAdapter(this, getSupportFragmentManager(), fragmentList, titles, imgs);
        wdddVpview.setAdapter(wdddVpAdapter1);
        wdddTablayout.setupWithViewPager(wdddVpview);
        // Defaults to 0, the "全部" page; ViewPager clamps an out-of-range index, so 7 would land on
        // the last page, "已取消".
        int open = getIntent().getIntExtra("open", 0);
        wdddVpview.setCurrentItem(open);
        // Custom tab views are set after setupWithViewPager, because that call rebuilds the tabs
        // from the adapter and would drop views set earlier.
        for (int i = 0; i < wdddTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = wdddTablayout.getTabAt(i);
            tab.setCustomView(wdddVpAdapter1.getTabView(i));
        }
    }

    /**
     * 按标签顺序创建订单列表页
     */
    private void initNewFragment() {
        // The add order fixes each page's index, so fragment i pairs with the title and icon at
        // index i, from "全部" at 0 to "已取消" at 4.
        ShopAllFragment allFragment = new ShopAllFragment();
        fragmentList.add(allFragment);
        ShopNoPayFragment noPayFragment = new ShopNoPayFragment();
        fragmentList.add(noPayFragment);
        ShopNoRecvFragment noRecvFragment = new ShopNoRecvFragment();
        fragmentList.add(noRecvFragment);
        ShopOKFragment oKFragment = new ShopOKFragment();
        fragmentList.add(oKFragment);
        ShopCancelFragment cancelFragment = new ShopCancelFragment();
        fragmentList.add(cancelFragment);

    }

}
