/*
 * Drives a shop page with two auto-playing banners, a four-column navigation grid and two
 * three-column product grids. initData wires each banner to its own list and adapter, starts both
 * banner requests, then sets up the grids. The handler fills vplist1 or vplist2 by message code, 2
 * or 3, and refreshes the matching adapter. loadDatas, run on every onResume, refills jingpinList
 * with six new empty JingpinEntity objects. jingPinAdapter must exist before onResume runs, so
 * initData has to come first.
 */
package com.telribex.reginet.yizhangb.pro.shop;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.mingle.widget.LoadingView;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.pro.firstPage.adapter.MyVPAdapter;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.VPentity;
import com.telribex.reginet.yizhangb.pro.shop.adapter.JingPinAdapter;
import com.telribex.reginet.yizhangb.pro.shop.adapter.ShopDaohangAdapter;
import com.telribex.reginet.yizhangb.pro.shop.entity.JingpinEntity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.base.BaseFragment0;
import com.telribex.reginet.yizhangb.view.FullyGridLayoutManager;
import com.telribex.reginet.yizhangb.view.MyScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城首页
 */

public class ShopFragment extends BaseFragment0 {

    /**
     * Views injected by ButterKnife from these layout ids; they stay null until binding has run,
     * so nothing may touch them before that.
     */
    @BindView(R.id.shop_top)
    RelativeLayout shopTop;

    @BindView(R.id.shop_loadView)
    LoadingView shopLoadView;

    @BindView(R.id.shop_scroll)
    MyScrollview shopScroll;

    @BindView(R.id.firstpage_rollVP)
    RollPagerView firstpageRollVP;

    @BindView(R.id.firstpage_daohang)
    RecyclerView firstpageDaohang;
    @BindView(R.id.shop_recycler_fenlei)
    RecyclerView shopRecyclerFenlei;
    @BindView(R.id.tv_shop_look_more_3)
    TextView tvShopLookMore3;
    @BindView(R.id.rv_shop_news_list)
    RecyclerView rvShopNewsList;
    @BindView(R.id.shop_adpic)
    RollPagerView shopAdpic;
    @BindView(R.id.bt_shop_look_more_1)
    Button btShopLookMore1;
    @BindView(R.id.bt_shop_look_more_2)
    Button btShopLookMore2;

    /**
     * Both product grids read this one list through a single adapter; it is cleared and refilled
     * in place so the adapter's reference stays valid.
     */
    private List<JingpinEntity> jingpinList = new ArrayList<>();
    private JingPinAdapter jingPinAdapter;

    /**
     * Backing lists for the top banner (vplist1) and the ad banner (vplist2); each is handed to
     * its adapter in initData, so the handler clears and refills them instead of assigning new
     * lists.
     */
    private List<VPentity.DataBean> vplist1 = new ArrayList<>();
    private List<VPentity.DataBean> vplist2 = new ArrayList<>();

    private MyVPAdapter myVPAdapter1, myVPAdapter2;

    private ShopDaohangAdapter shopDaohangAdapter; //导航


    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the product list on each resume; this needs jingPinAdapter, which only
        // initDatas creates.
        loadDatas();
    }

    private void loadDatas() {
        // Clearing first keeps the list at six entries across repeated resumes instead of growing
        // by six each time.
        jingpinList.clear();
        jingpinList.add(new JingpinEntity());
        jingpinList.add(new JingpinEntity());
        jingpinList.add(new JingpinEntity());
        jingpinList.add(new JingpinEntity());
        jingpinList.add(new JingpinEntity());
        jingpinList.add(new JingpinEntity());
        jingPinAdapter.notifyDataSetChanged();
    }

    private void initDatas() {
        jingPinAdapter = new JingPinAdapter(getActivity(), jingpinList);
        // Three-column vertical grid with the smooth scrollbar turned off; the second grid below
        // is set up the same way.
        FullyGridLayoutManager fully1 = new FullyGridLayoutManager(getActivity(), 3);
        fully1.setOrientation(FullyGridLayoutManager.VERTICAL);
        fully1.setSmoothScrollbarEnabled(false);
        shopRecyclerFenlei.setLayoutManager(fully1);
        shopRecyclerFenlei.setAdapter(jingPinAdapter);

        FullyGridLayoutManager fully2 = new FullyGridLayoutManager(getActivity(), 3);
        fully2.setOrientation(FullyGridLayoutManager.VERTICAL);
        fully2.setSmoothScrollbarEnabled(false);
        rvShopNewsList.setLayoutManager(fully2);
        // The same adapter instance backs both grids, so one notifyDataSetChanged in loadDatas
        // refreshes both.
        rvShopNewsList.setAdapter(jingPinAdapter);
    }

    /**
     * Dispatches banner replies by code: 2 fills the top banner, 3 the ad banner. There is no case
     * for 0, the failure code passed in initVP, so such messages change nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    String S1 = (String) msg.obj;
                    LogUtils.e("商城轮播图1 数据:" + S1);
                    try {
                        JSONObject json1 = new JSONObject(S1);
                        // Only code "1" updates a banner; otherwise the pages already shown stay,
                        // and a missing field throws JSONException, which is only logged.
                        if (json1.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            VPentity entity = gson.fromJson(S1, VPentity.class);
                            // Clearing before addAll makes a repeated reply replace the banner
                            // pages instead of adding a second copy.
                            vplist1.clear();
                            vplist1.addAll(entity.getData());
                            myVPAdapter1.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    String S2 = (String) msg.obj;
                    LogUtils.e("商城轮播图2 数据:" + S2);
                    try {
                        JSONObject json2 = new JSONObject(S2);
                        if (json2.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            VPentity entity = gson.fromJson(S2, VPentity.class);
                            vplist2.clear();
                            vplist2.addAll(entity.getData());
                            myVPAdapter2.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void initVP() {
        HashMap<String, Object> map = new HashMap<>();
        // The request with type "3" is answered on code 2 and fills the top banner; the one with
        // type "4" is answered on code 3 and fills the ad banner. The two run side by side, and
        // the order of their replies does not matter because each code targets its own list.
        map.put("type", "3");
        MyHttpUtils.okHttpUtils(map, handler, 2, 0, MyUrl.URL + MyUrl.LunBo);
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("type", "4");
        MyHttpUtils.okHttpUtils(map1, handler, 3, 0, MyUrl.URL + MyUrl.LunBo);
    }

    private void initDaohang() {
        // Four-column vertical grid for the navigation entries; the adapter is given only the
        // context.
        FullyGridLayoutManager fully = new FullyGridLayoutManager(getActivity(), 4);
        fully.setOrientation(FullyGridLayoutManager.VERTICAL);
        fully.setSmoothScrollbarEnabled(false);
        firstpageDaohang.setLayoutManager(fully);
        shopDaohangAdapter = new ShopDaohangAdapter(getActivity());
        firstpageDaohang.setAdapter(shopDaohangAdapter);
    }

    @OnClick({R.id.bt_shop_look_more_2, R.id.bt_shop_look_more_1, R.id.tv_shop_look_more_3})
    public void onViewClicked(View view) {
        // Routes taps on the two more buttons and the more text by view id; each case currently
        // just breaks.
        switch (view.getId()) {
            case R.id.bt_shop_look_more_2:
                //看看更多 哇塞
                break;
            case R.id.bt_shop_look_more_1:
                break;
            case R.id.tv_shop_look_more_3:
                break;
        }
    }

    /**
     * Kept empty; all setup happens in initData.
     */
    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // Each banner gets its own adapter and list, so a reply for one never touches the other.
        myVPAdapter1 = new MyVPAdapter(firstpageRollVP, vplist1, getActivity());
        myVPAdapter2 = new MyVPAdapter(shopAdpic, vplist2, getActivity());
        // Indicator dots use the app's primary color for the current page and white for the rest.
        firstpageRollVP.setHintView(new ColorPointHintView(
                getActivity(),
                getResources().getColor(R.color.AppPrimary),
                Color.WHITE));
        // Banner pages advance on their own every 2000 ms; the ad banner below uses the same
        // delay.
        firstpageRollVP.setPlayDelay(2000);
        firstpageRollVP.setAdapter(myVPAdapter1);

        shopAdpic.setHintView(new ColorPointHintView(getActivity(), getResources().getColor(R.color.AppPrimary), Color.WHITE));
        shopAdpic.setPlayDelay(2000);
        shopAdpic.setAdapter(myVPAdapter2);
        // Requests start only after both banner adapters exist, because the handler calls
        // notifyDataSetChanged on them.
        initVP();
        initDaohang();
        // initDatas creates jingPinAdapter, which loadDatas in onResume depends on.
        initDatas();
    }


}
