/*
 * Shows a detail screen as a tabbed ViewPager: a web page fragment always, and a comment fragment
 * only when the bean's category is "1". getPreIntent reads tag, wsid, dismiss and a serialized
 * RightBeanCopy from the Intent. initView then uses bean for the title and calls initFragment
 * before initVp, so the fragment list is filled when the adapter is built. The "open" extra picks
 * the starting page and defaults to 0.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.RightBeanCopy;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WdddVpAdapter;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class YYDetailActivity extends BaseActivity {

    @BindView(R.id.tab_layout_yy_detail)
    TabLayout tabLayoutYyDetail;
    @BindView(R.id.vp_yy_detail)
    ViewPager vpYyDetail;

    private List<Fragment> fragmentList = new ArrayList<>();
    private WdddVpAdapter wdddVpAdapter1;
    /**
     * Always two titles. When only the web fragment is added, the tab layout is hidden instead.
     */
    private String[] titles = new String[]{"详情", "评论"};
    private RightBeanCopy bean;

    private String tag;
    private String wsid;
    private String dismiss;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yydetail;
    }

    @Override
    public void getPreIntent() {
        // Any exception while reading the extras is only printed, which leaves the fields null.
        // bean must still be present, because initView calls bean.getName() without a check.
        try {
            tag = getIntent().getStringExtra("tag");
            wsid = getIntent().getStringExtra("wsid");
            dismiss = getIntent().getStringExtra("dismiss");
            LogUtils.e("wsid=======" + wsid);
            bean = (RightBeanCopy) getIntent().getSerializableExtra("bean");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        initTitleBar(bean.getName());
        initFragment();
        initVp();
    }

    private void initVp() {
        wdddVpAdapter1 = new WdddVpAdapter(getSupportFragmentManager(), fragmentList, titles);

        vpYyDetail.setAdapter(wdddVpAdapter1);
        tabLayoutYyDetail.setupWithViewPager(vpYyDetail);
        tabLayoutYyDetail.setTabsFromPagerAdapter(wdddVpAdapter1);

        // ViewPager clamps the index, so with one fragment any value of open lands on page 0.
        int open = getIntent().getIntExtra("open", 0);
        vpYyDetail.setCurrentItem(open);
    }

    private void initFragment() {
        YYWebFragment YYwebFragment = YYWebFragment.newInstance(tag, bean, wsid, dismiss);
        fragmentList.add(YYwebFragment);
        // The comment fragment gets the bean id as a string: getId() + "" turns 42 into "42".
        if ("1".equals(bean.getCategory())) {// 可以给详情加下评论
            YYTalkAboutFragment yyTalkAboutFragment = YYTalkAboutFragment.newInstance(bean.getId() + "");
            fragmentList.add(yyTalkAboutFragment);
        } else
            tabLayoutYyDetail.setVisibility(View.GONE);

    }
}
