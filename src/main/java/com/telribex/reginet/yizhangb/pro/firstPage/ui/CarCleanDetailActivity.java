/*
 * Shows two tabs over one pager. getPreIntent reads the item and wsid from the launching Intent.
 * initView then builds the detail and comments fragments and hands them, with the titles, to a
 * WdddVpAdapter. Finally it ties the TabLayout to the pager, so the tab labels come from the
 * adapter's page titles.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.CarCleanListJson;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.fragment.CarCleanDetailFragment;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WdddVpAdapter;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 洗车详情: the car wash booking page and its comments as two tabs, for the "bean" and "wsid"
 * extras (as YYDetailActivity does for other services).
 */
public class CarCleanDetailActivity extends BaseActivity {

    /**
     * The order must match titles: index 0 is the detail fragment and index 1 is the comments
     * fragment, because the adapter pairs them by position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles = new String[]{"详情", "评论"};
    private CarCleanListJson.DataBean bean;
    private String wsid;

    @Override
    public int getLayoutId() {
        // This page shares its layout with the other service detail page, so the layout must hold
        // vp_yy_detail and tab_layout_yy_detail.
        return R.layout.activity_yydetail;
    }

    @Override
    public void getPreIntent() {
        // The "bean" extra is required, because initView calls bean.getName() and bean.getId()
        // with no null check.
        bean = (CarCleanListJson.DataBean) getIntent().getSerializableExtra("bean");
        wsid = getIntent().getStringExtra("wsid");
    }

    /**
     * Relies on getPreIntent having filled bean before this runs.
     */
    @Override
    public void initView() {
        initTitleBar(bean.getName());
        // The detail tab gets the id, wsid and the whole bean, while the comments tab below needs
        // only the id.
        fragmentList.add(CarCleanDetailFragment.newInstance(bean.getId(), wsid, bean));
        fragmentList.add(YYTalkAboutFragment.newInstance(bean.getId()));
        ViewPager vpYyDetail = findViewById(R.id.vp_yy_detail);
        vpYyDetail.setAdapter(new WdddVpAdapter(getSupportFragmentManager(), fragmentList, titles));
        ((TabLayout) findViewById(R.id.tab_layout_yy_detail)).setupWithViewPager(vpYyDetail);
    }
}
