/*
 * Builds a tabbed screen of merchant categories whose tab names come from a server request.
 * initData sends the request, and the Handler then receives either a failure (what 0) or the raw
 * JSON (what 1). When the response's code is "1", initTop turns each category string into one
 * StoreUnionFragment page. The pager, tab strip and underline indicator are tied together only
 * after the data arrives, so until then the pager has no adapter. The title bar's right action
 * opens the coupon list.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.storeunion.entity.StoreUnionTabJson;
import com.telribex.reginet.yizhangb.program.home.storeunion.fragment.StoreUnionFragment;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.pageindicator.UnderlinePageIndicatorEx;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 异业联盟
 */
public class StoreUnionActivity extends BaseActivity {


    @BindView(R.id.tpi_tab)
    TabPageIndicator tpiTab;
    @BindView(R.id.underline_indicator)
    UnderlinePageIndicatorEx underlineIndicator;
    @BindView(R.id.shop_vpview)
    ViewPager shopVpview;


    @Override
    public int getLayoutId() {
        return R.layout.activity_store_union;
    }

    @Override
    public void initView() {
        initTitleBar("异业联盟", "优惠券", new TitleListener() {
            @Override
            public void RightClick() {
                //优惠券
                startActivity(new Intent(StoreUnionActivity.this, StoreUnionCouponActivity.class));
            }
        });

    }


    /**
     * The 1 and 0 passed in initData are the what codes handled here, and the callbacks run on the
     * thread that created the activity, so initTop can touch views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(StoreUnionActivity.this, "请检查网络！");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("二层菜单栏：" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getString returns the value as text even when the server sends the
                        // number 1, so both forms pass. Any other code, or a parse error caught
                        // below, leaves the screen with no tabs and no message.
                        if (jsonObject.getString("code").equals("1")) {
                            StoreUnionTabJson storeUnionTabJson = new Gson().fromJson(json, StoreUnionTabJson.class);

                            List<String> data = storeUnionTabJson.getData();
                            initTop(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    @Override
    public void initData() {
        //调用二层菜单栏
        Map<String, String> map = new HashMap<>();
        // No parameters are put in the map; the URL alone chooses what is fetched.
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.MerchantCategory);
    }


    /**
     * 初始化异业联盟头部，各分类tab
     */
    private void initTop(List<String> data) {
        // A null list leaves the pager without an adapter, and an empty list gives an adapter with
        // zero pages.
        if (data != null) {

            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                //把fragment放入一个集合中
                StoreUnionFragment fragment = StoreUnionFragment.newInstance("" + data.get(i));
                fragments.add(fragment);
            }
            TabPageIndicatorAdapter homeTabPageIndicatorAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), fragments, data);
            // The adapter must be on the pager before tpiTab.setViewPager, because the tab strip
            // throws if the pager has no adapter yet.
            shopVpview.setAdapter(homeTabPageIndicatorAdapter);
            tpiTab.setViewPager(shopVpview);
            homeTabPageIndicatorAdapter.notifyDataSetChanged();
            tpiTab.setVisibility(View.VISIBLE);
            underlineIndicator.setViewPager(shopVpview);
            underlineIndicator.setFades(false);
            // Page changes seen by the tab strip are passed on to the underline indicator, so the
            // underline follows the selected tab.
            tpiTab.setOnPageChangeListener(underlineIndicator);
            shopVpview.setCurrentItem(0);
        }
    }

    //初始化顶端主导航
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList;
        private final List<String> titleData;

        /**
         * Holds the fragments that initTop built plus their titles; getCount follows titleData, so
         * the two lists are expected to have the same length.
         */
        public TabPageIndicatorAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList, List<String> titleData) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleData = titleData;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The prebuilt fragment is preferred. If fragmentList is shorter than titleData, a
            // fresh fragment is made from the title; past both lengths, null is returned.
            if (fragmentList != null && fragmentList.size() > position) {
                return fragmentList.get(position);
            } else if (titleData != null && titleData.size() > position) {
                return StoreUnionFragment.newInstance("" + titleData.get(position));
            }
            return null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (titleData != null && titleData.size() > position) {
                return titleData.get(position);
            }
            return "";
        }

        @Override
        public int getCount() {
            // The page count comes from the titles, not from fragmentList.
            return titleData == null ? 0 : titleData.size();
        }
    }


}
