/*
 * Shows a top image carousel for one shop navigation id passed in through the fragment arguments.
 * onCreateView binds the views, reads the id, finds the banner and calls loadDatas, which sends
 * the id as nav_id through MyHttpUtils together with the shared handler. The handler gets the
 * reply on the looper that created it. A reply whose code is "1" is parsed with Gson into Datalist
 * and handed to initBanner, which configures and starts the Banner. ButterKnife bindings made in
 * onCreateView are released in onDestroyView through the unbinder field.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.pro.mine.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.pro.news.entity.NewsEntity0;
import com.telribex.reginet.yizhangb.pro.shop.entity.ShopBannerJson;
import com.telribex.reginet.yizhangb.utils.GlideImageLoader;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城列表的Fragment
 */

public class ShopRecommendFragment extends Fragment {

    /**
     * Injected by ButterKnife.bind in onCreateView; these views are only valid between that call
     * and unbind in onDestroyView.
     */
    @BindView(R.id.rv_shop_1)
    RecyclerView rvShop1;
    @BindView(R.id.rv_shop_2)
    RecyclerView rvShop2;
    @BindView(R.id.rv_shop_3)
    RecyclerView rvShop3;
    private View view;
    private RecyclerView rvHotNews;
    private boolean tag;
    private TongAdapter mAdapter;
    private ArrayList<NewsEntity0.DataBean> dataBeans;
    private int page = 1;
    Banner bannerShopTop;
    /**
     * Current banner entries. The list is cleared and refilled on each reply whose code is "1", so
     * repeated replies replace the entries rather than append to them.
     */
    private List<ShopBannerJson.DataBean> Datalist = new ArrayList<ShopBannerJson.DataBean>();
    /**
     * Navigation id read from the "id" argument; it stays null when the fragment has no arguments.
     */
    private String id;

    private TongAdapter allAdapter;

    /**
     * 获取Fragment实例
     *
     * @param id
     * @return fragment
     */
    public static ShopRecommendFragment newInstance(String id) {
        // Stores the id under "id", the key onCreateView reads back. A fragment built with new and
        // no arguments sends a null nav_id.
        ShopRecommendFragment f = new ShopRecommendFragment();
        Bundle b = new Bundle();
        b.putString("id", id);
        f.setArguments(b);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shop_recommend, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);

        Bundle args = getArguments();
        if (args != null) {
            id = args.getString("id");
        }
        LogUtils.e("传进来的id" + id);
        //初始化控件
        initView(view);
        //初始化数据
        initData();
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        loadDatas();
    }


    private void loadDatas() {
        // The request carries one entry, nav_id. For example, newInstance("7") sends nav_id 7 with
        // the request to MyUrl.NavImages.
        HashMap map = new HashMap();
        map.put("nav_id", id);
        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.NavImages);
    }




    /**
     * Handler() with no arguments attaches to the looper of the thread that creates the fragment,
     * so handleMessage runs there and can touch the banner view. what 0 shows a network toast and
     * what 1 carries the response body as a String.
     */
    private Handler handler = new Handler() {
        private String jsonData;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1:
                    jsonData = (String) msg.obj;
                    LogUtils.e("数据" + jsonData);
                    try {
                        JSONObject jsArr = new JSONObject(jsonData);
                        String code = jsArr.getString("code");

                        // Any other code leaves Datalist and the banner unchanged. So does a body
                        // without a code field, because getString then throws a JSONException,
                        // which is caught and printed.
                        if (code.equals("1")) {
                            Datalist.clear();
                            Gson gson = new Gson();
                            ShopBannerJson shopBannerJson = gson.fromJson(jsonData, ShopBannerJson.class);
                            Datalist.addAll(shopBannerJson.getData());
                            initBanner(Datalist);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }

    };


    /**
     * 初始化控件
     */
    private void initView(View view) {
        bannerShopTop = view.findViewById(R.id.banner_shop_top);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rv_shop_1, R.id.rv_shop_2, R.id.rv_shop_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_shop_1:
                break;
            case R.id.rv_shop_2:
                break;
            case R.id.rv_shop_3:
                break;
        }
    }




    Unbinder unbinder;

    /**
     * Copies each bean's image url, link and title into three parallel lists in the same order, so
     * index i in each list refers to the same bean. The banner is given the image list.
     */
    private  void initBanner(List<ShopBannerJson.DataBean> vplist2){
        ArrayList<String> imgs = new ArrayList<>();
        ArrayList<String> texts = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<String>();

        for (ShopBannerJson.DataBean bean : vplist2) {
            imgs.add(bean.getImage_url());
            urls.add(bean.getUrl());
            texts.add(bean.getTitle());
        }
        for(int i=0;i<imgs.size();i++){
            LogUtils.e(""+imgs.get(i));
        }
        bannerShopTop.setImageLoader(new GlideImageLoader());
        bannerShopTop.setImages(imgs);
        bannerShopTop.setBannerAnimation(Transformer.DepthPage);
        bannerShopTop.isAutoPlay(true);

        // Each slide stays for 5000 ms, that is 5 seconds, before autoplay advances.
        bannerShopTop.setDelayTime(5000);

        /*设置指示器位置*/
        bannerShopTop.setIndicatorGravity(6);
        /*设置点击事件*/
        bannerShopTop.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //必须最后调用的方法，启动轮播图。
        bannerShopTop.start();
    }

}
