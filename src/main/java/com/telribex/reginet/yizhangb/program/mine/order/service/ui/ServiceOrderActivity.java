/*
 * Shows the service-order screen as five tabs over a ViewPager and opens it on the page passed in
 * the "open" intent extra. getPreIntent reads that start page. initData builds the pager adapter
 * from the titles and icons, links the tab bar to the pager, jumps to the start page, then gives
 * each tab its custom view.
 */
package com.telribex.reginet.yizhangb.program.mine.order.service.ui;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.adapter.ServiceOrderTabAdapter;

/**
 * 我的预约订单
 */
public class ServiceOrderActivity extends BaseActivity {

    @BindView(R.id.wdyy_tablayout)TabLayout wdyyTablayout;
    @BindView(R.id.wdyy_vpview) ViewPager wdyyVpview;
    /**
     * titles and imgs go together by index, so both arrays must have the same length: entry i of
     * each feeds tab i.
     */
    private String[] titles = {"全部","待付款","待服务","待评价","已完成"};
    private int[] imgs = {R.drawable.mine_order_e, R.drawable.mine_order_a, R.drawable.mine_order_b, R.drawable.mine_order_c, R.drawable.mine_order_d};

    private ServiceOrderTabAdapter wdddVpAdapter1;
    private int open;//初始显示的页面

    @Override
    public void getPreIntent() {
        // With no extra the screen opens on page 0, the first tab.
        open = getIntent().getIntExtra("open", 0);
    }


    @Override
    public void initView() {
        initTitleBar("服务订单");
    }

    @Override
    public void initData() {
        //创建适配器
        wdddVpAdapter1 = new ServiceOrderTabAdapter(this, getSupportFragmentManager(), titles, imgs);
        wdyyVpview.setAdapter(wdddVpAdapter1);
        wdyyTablayout.setupWithViewPager(wdyyVpview);
        // This comes after setupWithViewPager, so the tab bar's selection follows the pager.
        // ViewPager clamps an out-of-range value to the first or last page.
        wdyyVpview.setCurrentItem(open);//直接定位页面

        //自定义小tab--每一个tab自定义一个view填充进去
        for (int i = 0; i < wdyyTablayout.getTabCount(); i++) {
            // This must run after setupWithViewPager, because that call rebuilds the tabs from the
            // adapter and would drop custom views set earlier.
            wdyyTablayout.getTabAt(i).setCustomView(wdddVpAdapter1.getTabView(i));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wdyy;
    }

}
