/*
 * Shows the shop screen as tabbed pages built from a server tag list, using a tab indicator and an
 * underline indicator instead of a TabLayout. initView looks up the views, keeps the root view,
 * and sends the tag request with the stored token. The handler parses the reply into
 * shopTipTagJson and title, and then calls initTop. The inner adapter builds each page lazily from
 * shopTipTagJson and takes its count and labels from title, so both must be set before initTop
 * runs. The click handler opens shop search, or opens the cart or the login screen depending on
 * CommonUtil.checkLogin.
 */
package com.telribex.reginet.yizhangb.pro.shop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.mine.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.pro.shop.entity.ShopTipTagJson;
import com.telribex.reginet.yizhangb.pro.shop.ui.ShopSearchActivity;
import com.telribex.reginet.yizhangb.pro.shop.ui.ShoppingCarActivity;
import com.telribex.reginet.yizhangb.pro.shop.ui.fragment.ShopFoodFragment;
import com.telribex.reginet.yizhangb.pro.shop.ui.fragment.ShopNewRecommendFragment;
import com.telribex.reginet.yizhangb.pro.shop.ui.fragment.ShopRecommendFragment;
import com.telribex.reginet.yizhangb.pro.shop.view.UnderlinePageIndicatorEx;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.base.BaseFragment0;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragment2 extends BaseFragment0 {
    @BindView(R.id.shop_tablayout)
    TabLayout shopTablayout;
    @BindView(R.id.shop_vpview)
    ViewPager shopVpview;
    @BindView(R.id.tv_shop_search)
    TextView tvShopSearch;
    @BindView(R.id.iv_shop_search)
    ImageView ivShopSearch;
    @BindView(R.id.iv_shop_gwc)
    ImageView ivShopGwc;
    private TabLayout newsTabLayout;
    /**
     * Filled by the handler, but the pager's pages come from TabPageIndicatorAdapter.getItem,
     * which builds its own fragments from shopTipTagJson.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ShopTipTagJson shopTipTagJson;
    private ArrayList<String> strings;
    private String[] title;
    private TabPageIndicator tpi_tab;
    private TabPageIndicatorAdapter tabPageIndicatorAdapter;
    private UnderlinePageIndicatorEx mUnderlinePageIndicator;
    /**
     * Kept so that initTop can look up the pager again if shopVpview is still null when the reply
     * arrives.
     */
    private View view;
    /**
     * Created on the main thread with no Looper argument, so its messages are handled on the main
     * thread, where the indicator and pager calls in initTop are allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("获取商城顶部标签json :" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Only code "1" is treated as success; any other code shows the server's
                        // "message" field instead.
                        if (jsonObject.getString("code").equals("1")) {
                            shopTipTagJson = new Gson().fromJson(json, ShopTipTagJson.class);
                            title = strings.toArray(new String[strings.size()]);
                            for (int i = 0; i < shopTipTagJson.getData().size(); i++) {
                                ShopTipTagJson.DataBean dataBean = shopTipTagJson.getData().get(i);
                                strings.add(dataBean.getTitle());
                                // Rebuilt on each pass, so title ends with exactly one entry per
                                // data item, which getCount relies on.
                                title = strings.toArray(new String[strings.size()]);
                                // Index 0 gets the recommend page and the other indexes get food
                                // pages.
                                if (i == 0) {
                                    LogUtils.e("aaaa" + dataBean.getId());
                                    fragmentList.add(ShopRecommendFragment.newInstance(dataBean.getId()));
                                } else {
                                    fragmentList.add(ShopFoodFragment.newInstance(dataBean.getId()));
                                }
                            }
                            LogUtils.e("shopTipTagJson.getData() ==== " + shopTipTagJson.getData().size());
                            // With an empty data list title is set before the loop, so it is
                            // empty here rather than null.
                            LogUtils.e("title ==== " + title.length);

                            try {
                             // Runs only after shopTipTagJson and title are both assigned, because
                             // the adapter reads both.
                             initTop();
                            } catch (Exception e) {

                            }
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {

        return R.layout.fragment_shop1;
    }

    @Override
    public void initView(View view) {
        newsTabLayout = view.findViewById(R.id.shop_tablayout);
        shopVpview = view.findViewById(R.id.shop_vpview);
        tpi_tab = view.findViewById(R.id.tpi_tab);
        mUnderlinePageIndicator = view.findViewById(R.id.underline_indicator);

        // Must exist before the request is sent, because the handler appends to it.
        strings = new ArrayList<>();
        this.view = view;
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("token", SaveOrDeletePrefrence.look(getActivity(), "token"));
        // The 1 and 0 passed here match the handler's success and network-error cases.
        MyHttpUtils.okHttpUtilsHead(getActivity(), stringObjectHashMap, handler, 1, 0, MyUrl.Navi);
    }

    private void initTop() {
        // Uses the child fragment manager, so the pages belong to this fragment.
        tabPageIndicatorAdapter = new TabPageIndicatorAdapter(getChildFragmentManager());
        if (shopVpview == null) {
            shopVpview = view.findViewById(R.id.shop_vpview);
        }
        shopVpview.setAdapter(tabPageIndicatorAdapter);
        // The tab indicator takes its tab labels from the adapter's page titles, which are the
        // title array.
        tpi_tab.setViewPager(shopVpview);
        // Called after the adapter is attached so the pager and the indicator read the final
        // count.
        tabPageIndicatorAdapter.notifyDataSetChanged();
        tpi_tab.setVisibility(View.VISIBLE);
        // The underline indicator tracks the same pager, so it moves along with the tabs.
        mUnderlinePageIndicator.setViewPager(shopVpview);
        mUnderlinePageIndicator.setFades(false);
        // Passes page-change events from the tab indicator on to the underline indicator.
        tpi_tab.setOnPageChangeListener(mUnderlinePageIndicator);
    }

    @OnClick({R.id.tv_shop_search, R.id.iv_shop_search, R.id.iv_shop_gwc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_search:
                Intent intent = new Intent(getActivity(), ShopSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_shop_search:
                Intent intent1 = new Intent(getActivity(), ShopSearchActivity.class);
                startActivity(intent1);
                break;
            case R.id.iv_shop_gwc:
                // CommonUtil.checkLogin decides whether the cart opens or the login screen is
                // shown instead.
                if (CommonUtil.checkLogin(getActivity())) {
                    Intent intent3 = new Intent(getActivity(), ShoppingCarActivity.class);
                    startActivity(intent3);
                } else {
                    Intent intent2 = new Intent(getActivity(), LoginWithSmsActivity.class);
                    startActivity(intent2);
                }
                break;
        }
    }

    /**
     * FragmentPagerAdapter keeps created pages in the fragment manager, so getItem runs only when
     * a position has no stored fragment yet.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            // Position 0 always gets ShopNewRecommendFragment; position 2, for example, gets
            // ShopFoodFragment with the id of data item 2.
            if (position == 0) {
                f = ShopNewRecommendFragment.newInstance(shopTipTagJson.getData().get(position).getId());
            } else {
                f = ShopFoodFragment.newInstance(shopTipTagJson.getData().get(position).getId());
            }
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes title directly, so position must be within the count returned by getCount.
            return title[position];
        }

        @Override
        public int getCount() {
            // Equals the number of data items, because the handler adds one title per item.
            return title.length;
        }
    }
}
