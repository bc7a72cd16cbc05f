/*
 * Shows a banner carousel and a three-column product grid for one navigation id, which newInstance
 * passes in as the "id" argument. onCreateView binds the views, reads the id, sets up the grid,
 * starts both requests and then attaches the refresh listeners. Both replies arrive through one
 * handler. A message with what 1 carries banner JSON into Datalist and initBanner, what 2 carries
 * the product list into dataBeans and the adapter, and what 0 shows a network warning. Tapping a
 * grid cell opens ShopDetailActivity with that product's id.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.pro.shop.entity.FoodListjson;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopBannerJson;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.utils.GlideImageLoader;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyGridLayoutManager;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

public class ShopFoodFragment extends Fragment {
    private View view;

    @BindView(R.id.banner_shop_fragment_foods)
    Banner bannerShop;
    @BindView(R.id.rv_shop_foods_list)
    RecyclerView rvShopFoodsList;

    /**
     * Banner entries from the latest successful what-1 reply; cleared before each refill so
     * repeated loads don't stack slides.
     */
    private List<ShopBannerJson.DataBean> Datalist = new ArrayList<>();
    /**
     * Products shown by the grid and looked up by adapter position on click; each loadDatas call
     * swaps in a fresh list.
     */
    private ArrayList<FoodListjson.DataBean> dataBeans;
    private TongAdapter tongAdapter;
    /**
     * Stays null when no arguments were set; sent as nav_id on both requests.
     */
    private String id;
    @BindView(R.id.first_refreshLayout)
    VpRefreshLayout refreshLayout;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shop_foods, container, false);
        // Binding comes before initView and initEvent, which use the bound views; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        //获得传过来的bundle
        Bundle args = getArguments();
        if (args != null) {
            id = args.getString("id");
        }
        initView(view);
        initData();
        initEvent();
        return view;
    }

    private void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner closes on a 1500 ms timer, not when the reply arrives; the emptied
                // list is refilled by the next what-2 reply.
                refreshlayout.finishRefresh(1500);
                dataBeans.clear();
                //再次网络请求――最新数据
                loadDatas();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Only closes the footer after 1000 ms; no further page is requested.
                refreshlayout.finishLoadmore(1000);
            }
        });
    }

    public static ShopFoodFragment newInstance(String id) {
        ShopFoodFragment f = new ShopFoodFragment();
        // 将参数传递到Bundle对象
        Bundle b = new Bundle();
        // The value is a String, so getString in onCreateView reads it back under the same key.
        b.putCharSequence("id", id);
        // 将Bundle对象作为参数绑定到要启动的Fragment对象
        f.setArguments(b);
        return f;
    }

    private void initData() {
        loadDatas();
    }

    private void loadDatas() {
        dataBeans = new ArrayList<>();
        HashMap map = new HashMap();
        map.put("nav_id", id);
       // The 1 and 2 here match the handler cases that parse each reply; both requests share the
       // same map, so both carry nav_id.
       MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.NavImages);
        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 2, 0, MyUrl.ShopIndexData);
    }

    private void initView(View view) {
        bannerShop = view.findViewById(R.id.banner_shop_fragment_foods);
        rvShopFoodsList = view.findViewById(R.id.rv_shop_foods_list);
        // Three cells per row; nested scrolling is turned off next so the grid scrolls with its
        // parent.
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(getActivity(), 3);
        rvShopFoodsList.setLayoutManager(fullyGridLayoutManager);
        rvShopFoodsList.setNestedScrollingEnabled(false);
        tongAdapter = new TongAdapter();
        tongAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int adapterPosition) {
                // Rejects stale positions, such as -1, or any tap after a refresh has emptied
                // dataBeans to size 0.
                if (adapterPosition < 0 || adapterPosition >= dataBeans.size()) {
                    return;
                }
                Intent intent=new Intent(getActivity(), ShopDetailActivity.class);
                intent.putExtra("id",dataBeans.get(adapterPosition).getId());
                startActivity(intent);
            }
        });
        rvShopFoodsList.setAdapter(tongAdapter);

    }

    /**
     * Dispatches replies by what. Only a code field equal to the string "1" counts as success; any
     * other code is ignored, and malformed JSON is only printed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //服务器未响应，或者手机网络卡
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("数据" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getString throws JSONException when code is absent, which lands in the
                        // catch below.
                        if (jsonObject.getString("code").equals("1")) {
                            Datalist.clear();
                            Gson gson = new Gson();
                            ShopBannerJson shopBannerJson = gson.fromJson(json, ShopBannerJson.class);
                            Datalist.addAll(shopBannerJson.getData());
                            initBanner(Datalist);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    String json2 = (String) msg.obj;
                    LogUtils.e("商品列表数据" + json2);
                    try {
                        JSONObject jsonObject = new JSONObject(json2);
                        if (jsonObject.getString("code").equals("1")) {
                            // Cleared here as well, so a reply replaces the grid's contents rather
                            // than appending to them.
                            dataBeans.clear();
                            Gson gson = new Gson();
                            FoodListjson foodListjson = gson.fromJson(json2, FoodListjson.class);
                            dataBeans.addAll(foodListjson.getData());
                            LogUtils.e("aaa"+foodListjson.getData().size());
                            // The adapter gets the list itself, and a full notify then redraws
                            // every cell.
                            tongAdapter.setData(dataBeans);
                            //更新
                            tongAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }

        }
    };

    /**
     * Builds image, link and title lists in entry order and hands the image URLs to the banner.
     */
    private void initBanner(List<ShopBannerJson.DataBean> vplist2) {
        // bannerShop is null after unbind, so a reply arriving after onDestroyView skips the
        // banner.
        if (bannerShop != null) {
            ArrayList<String> imgs = new ArrayList<>();
            ArrayList<String> texts = new ArrayList<>();
            ArrayList<String> urls = new ArrayList<>();
            for (ShopBannerJson.DataBean bean : vplist2) {
                imgs.add(bean.getImage_url());
                urls.add(bean.getUrl());
                texts.add(bean.getTitle());
            }
            for (int i = 0; i < imgs.size(); i++) {
                LogUtils.e(imgs.get(i) + "");
            }
            //设置图片加载器
            bannerShop.setImageLoader(new GlideImageLoader());
            //设置图片集合
            bannerShop.setImages(imgs);
            //设置banner动画效果
            bannerShop.setBannerAnimation(Transformer.DepthPage);
            //设置自动轮播
            bannerShop.isAutoPlay(true);
            //设置轮播时间
            bannerShop.setDelayTime(5000);
            //设置指示器位置（当banner模式中有指示器时）
            bannerShop.setIndicatorGravity(6);
            //banner设置方法全部调用完毕时最后调用
            bannerShop.start();


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second call throws, so it runs once per onCreateView.
        unbinder.unbind();
    }
}
