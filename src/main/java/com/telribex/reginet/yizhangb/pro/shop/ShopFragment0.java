/*
 * Sets up a tabbed shop screen: five titled tabs over a ViewPager whose pages are child fragments,
 * plus one request made with the saved token. initView looks up the tab layout and pager, posts
 * the token to MyUrl.PwdSet, then fills fragmentList and only then builds the pager adapter from
 * that list. The handler shows a network toast on code 0. On code 1 it parses a reply whose code
 * is "1" into ShopTipTagJson and shows the server's message for any other code.
 */
package com.telribex.reginet.yizhangb.pro.shop;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WdddVpAdapter;
import com.telribex.reginet.yizhangb.pro.news.ui.fragment.NewsCarFragment;
import com.telribex.reginet.yizhangb.pro.news.ui.fragment.NewsHomeFragment;
import com.telribex.reginet.yizhangb.pro.news.ui.fragment.NewsPersonFragment;
import com.telribex.reginet.yizhangb.pro.shop.entity.ShopTipTagJson;
import com.telribex.reginet.yizhangb.pro.shop.ui.fragment.ShopRecommendFragment;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.base.BaseFragment0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragment0 extends BaseFragment0 {
    @BindView(R.id.shop_tablayout)
    TabLayout shopTablayout;
    @BindView(R.id.shop_vpview)
    ViewPager shopVpview;
    @BindView(R.id.iv_shop_search)
    ImageView ivShopSearch;
    @BindView(R.id.tv_shop_search)
    TextView tvShopSearch;
    @BindView(R.id.iv_shop_gwc)
    ImageView ivShopGwc;
    Unbinder unbinder;

    /**
     * Pages in tab order; they must line up index by index with titles, five of each.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private WdddVpAdapter wdddVpAdapter1;
    /**
     * Passed to the pager adapter together with fragmentList; five labels for five pages.
     */
    private String[] titles = {"推荐", "汽车用品", "家居配饰", "清洁洗护", "环保产品"};
    /**
     * Looked up by the same ids as shopTablayout and shopVpview, so both pairs point to the same
     * views.
     */
    private TabLayout newsTabLayout;
    private ViewPager newsVpview;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop0;
    }

    @Override
    public void initView(View view) {
        newsTabLayout = view.findViewById(R.id.shop_tablayout);
        newsVpview = view.findViewById(R.id.shop_vpview);
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The token is read from saved preferences under the key "token".
        params.put("token", SaveOrDeletePrefrence.look(getActivity(), "token"));
        // The codes 1 and 0 passed here are the success and failure cases the handler switches on.
        MyHttpUtils.okHttpUtilsHead(getActivity(), params, handler, 1, 0, MyUrl.PwdSet);
        // Order matters: the list must be filled before initVp hands it to the adapter.
        initFragment();
        initVp();
    }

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
                        // Any code other than "1" shows the server's message field; a missing
                        // field throws JSONException, which is only logged.
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            ShopTipTagJson shopTipTagJson = gson.fromJson(json, ShopTipTagJson.class);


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

    private void initVp() {
        // Uses the child fragment manager, so the pages are owned by this fragment.
        wdddVpAdapter1 = new WdddVpAdapter(getChildFragmentManager(), fragmentList, titles);
        newsVpview.setAdapter(wdddVpAdapter1);
        // Links the tabs to the pager, so the tab count and labels follow the adapter.
        newsTabLayout.setupWithViewPager(newsVpview);
    }

    /**
     * Five pages for five titles; the fourth and fifth are separate NewsPersonFragment instances,
     * each keeping its own page counter and list.
     */
    private void initFragment() {
        ShopRecommendFragment weiYYFragment = new ShopRecommendFragment();
        fragmentList.add(weiYYFragment);
        NewsHomeFragment daiYYFragment = new NewsHomeFragment();
        fragmentList.add(daiYYFragment);
        NewsCarFragment daiTalkFragment = new NewsCarFragment();
        fragmentList.add(daiTalkFragment);
        NewsPersonFragment yiYYFragment = new NewsPersonFragment();
        fragmentList.add(yiYYFragment);
        NewsPersonFragment yiYYFragment0 = new NewsPersonFragment();
        fragmentList.add(yiYYFragment0);
    }


    @OnClick({R.id.iv_shop_search, R.id.tv_shop_search, R.id.iv_shop_gwc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_search://商城搜索
                break;
            case R.id.tv_shop_search://商城搜索
                break;
            case R.id.iv_shop_gwc://购物车
                break;
            default:
                break;
        }
    }


}
