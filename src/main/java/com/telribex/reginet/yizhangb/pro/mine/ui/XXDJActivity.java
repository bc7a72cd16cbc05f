/*
 * Shows orders in five tabs, each a ViewPager page backed by its own fragment. initView locks the
 * screen to portrait and sets the title. It then builds the fragment list, and only afterwards
 * creates the pager adapter from that list and links the TabLayout to the pager, so the tabs
 * follow the pager's pages.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.pm.ActivityInfo;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WdddVpAdapter;
import com.telribex.reginet.yizhangb.pro.mine.fragment.xxdj_fragment.AllXXFragment;
import com.telribex.reginet.yizhangb.pro.mine.fragment.xxdj_fragment.DaiFuwuFragment;
import com.telribex.reginet.yizhangb.pro.mine.fragment.xxdj_fragment.DaiPayFragment;
import com.telribex.reginet.yizhangb.pro.mine.fragment.xxdj_fragment.PeiingFragment;
import com.telribex.reginet.yizhangb.pro.mine.fragment.xxdj_fragment.YiShouFragment;

import java.util.ArrayList;
import java.util.List;

public class XXDJActivity extends BaseActivity {

    @BindView(R.id.xxdj_tablayout)
    TabLayout xxdjTablayout;
    @BindView(R.id.xxdj_vpview)
    ViewPager xxdjVpview;

    private WdddVpAdapter wdddVpAdapter1;
    //存储viewpager加载的Fragment
    private List<Fragment> fragmentList = new ArrayList<>();
    //顶部的tab页面标题
    private String[] titles = new String[]{"待付款","待配送","配送中","已收到","全部"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_xxdj;
    }

    private void initVp() {
        wdddVpAdapter1 = new WdddVpAdapter(getSupportFragmentManager(),fragmentList,titles);
        xxdjVpview.setAdapter(wdddVpAdapter1);
        xxdjTablayout.setupWithViewPager(xxdjVpview);
    }

    /**
     * The order of insertion here fixes each fragment's tab position and must stay aligned with
     * titles.
     */
    private void initFragment() {
        DaiPayFragment daifukuan = new DaiPayFragment();
        fragmentList.add(daifukuan);

        DaiFuwuFragment daifuwu = new DaiFuwuFragment();
        fragmentList.add(daifuwu);

        PeiingFragment peiing = new PeiingFragment();
        fragmentList.add(peiing);

        YiShouFragment yishoudao = new YiShouFragment();
        fragmentList.add(yishoudao);

        AllXXFragment quanbu = new AllXXFragment();
        fragmentList.add(quanbu);
    }

    @Override
    public void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initTitleBar("新鲜到家订单");
        // The fragments must be in the list before initVp hands it to the adapter, since the
        // adapter is built from it there.
        initFragment();
        initVp();
    }
}
