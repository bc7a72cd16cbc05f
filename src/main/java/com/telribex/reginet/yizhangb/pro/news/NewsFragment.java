/*
 * Builds the news screen as a tab strip over a swipeable pager of four child pages. initView finds
 * both views, fills fragmentList, and only then builds the adapter from that list and titles.
 * setupWithViewPager then creates one tab for each adapter page and labels it with that page's
 * title.
 */
package com.telribex.reginet.yizhangb.pro.news;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WdddVpAdapter;
import com.telribex.reginet.yizhangb.pro.news.ui.fragment.NewsCarFragment;
import com.telribex.reginet.yizhangb.pro.news.ui.fragment.NewsHomeFragment;
import com.telribex.reginet.yizhangb.pro.news.ui.fragment.NewsHotFragment;
import com.telribex.reginet.yizhangb.pro.news.ui.fragment.NewsPersonFragment;
import com.telribex.reginet.yizhangb.utils.base.BaseFragment0;

import java.util.ArrayList;
import java.util.List;

/***
 * 资讯
 */
public class NewsFragment extends BaseFragment0{

    private TabLayout newsTabLayout;
    private ViewPager newsVpview;

    /**
     * Pages in display order. The page at index i is labelled with titles[i], so a new page needs
     * a title at the same position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab labels, one for each page in fragmentList and in the same order.
     */
    private String[] titles = {"推荐","家服务", "车服务","人服务"};
    private WdddVpAdapter wdddVpAdapter1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news0;
    }

    @Override
    protected void initView(View view) {
        newsTabLayout = view.findViewById(R.id.news_tablayout);
        newsVpview = view.findViewById(R.id.news_vpview);

        // initFragment must run first, because initVp hands fragmentList to the adapter and the
        // pager shows whatever the list holds at that moment.
        initFragment();
        initVp();
    }
    private void initVp() {
        // Uses getChildFragmentManager(), so the child pages belong to this fragment's child
        // manager rather than the host activity's manager.
        wdddVpAdapter1 = new WdddVpAdapter(getChildFragmentManager(),fragmentList,titles);
        newsVpview.setAdapter(wdddVpAdapter1);
        // 关联ViewPager
        newsTabLayout.setupWithViewPager(newsVpview);
    }
    private void initFragment(){
        // The list is a field that outlives the view, so clearing it keeps the pages from being
        // added twice if initView runs again on this instance.
        fragmentList.clear();
        // Index 0, the first page shown, labelled titles[0].
        NewsHotFragment weiYYFragment = new NewsHotFragment();
        fragmentList.add(weiYYFragment);

        NewsHomeFragment daiYYFragment = new NewsHomeFragment();
        fragmentList.add(daiYYFragment);

        NewsCarFragment daiTalkFragment = new NewsCarFragment();
        fragmentList.add(daiTalkFragment);

        NewsPersonFragment yiYYFragment = new NewsPersonFragment();
        fragmentList.add(yiYYFragment);
    }

}
