/*
 * Shows a single-tab pager for one service listing; the category, id and title come from the
 * launching intent. The intent extras are read first and then used to set the title bar. One list
 * fragment is then built, its kind chosen by the category value, and handed to a pager adapter
 * with the matching tab title.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WdddVpAdapter;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MouDetailActivity extends BaseActivity {

    @BindView(R.id.wdyy_detail_tablayout)
    TabLayout wdyyDetailTablayout;
    @BindView(R.id.wdyy_detail_vpview)
    ViewPager wdyyDetailVpview;
    private String wsid;
    private String category_value;
    private List<Fragment> fragmentList = new ArrayList<>();
    private WdddVpAdapter wdddVpAdapter1;
    /**
     * Holds exactly one entry, matching the single fragment that initData adds to fragmentList.
     */
    private String[] titles = {"服务"};
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mou_detail;
    }

    @Override
    public void getPreIntent() {
        category_value = getIntent().getStringExtra("category_value");
        wsid = getIntent().getStringExtra("wsid");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initView() {
        // A missing "title" extra falls back to the generic list title.
        if (title != null)
            initTitleBar(title);
        else
            initTitleBar("服务列表");
    }

    @Override
    public void initData() {
        LogUtils.e("mou ---- wsid====" + wsid);
        // The check is written as "8".equals(...), so a null category skips it without throwing.
        // Category "8" builds a SecondFragment0, and any other value, null included, builds a
        // SecondFragment; both receive the same category_value and wsid.
        if ("8".equals(category_value)) {
            SecondFragment0 secondFragment = new SecondFragment0();
            secondFragment = SecondFragment0.newInstance(category_value, wsid);
            fragmentList.add(secondFragment);
        } else {
            SecondFragment secondFragment = new SecondFragment();
            secondFragment = SecondFragment.newInstance(category_value, wsid);
            fragmentList.add(secondFragment);
        }
        wdddVpAdapter1 = new WdddVpAdapter(getSupportFragmentManager(), fragmentList, titles);
        wdyyDetailVpview.setAdapter(wdddVpAdapter1);
        // Linking the tab layout to the pager makes the tabs follow the adapter's pages and
        // titles.
        wdyyDetailTablayout.setupWithViewPager(wdyyDetailVpview);
    }
}
