/*
 * Shows a banner and a paged three-column product grid for one navigation id passed in the
 * fragment arguments. loadDatas sends HTTP requests whose replies come back to the handler as
 * message what 1 (banner) or 2 (products), while what 0 shows a network error. The handler checks
 * that the JSON code is "1" and then either fills the banner or appends products to dataBeans, the
 * list that the adapter and the click listener both read. A refresh clears the list and resets
 * page to 0, and a load-more increments page. isLoading stops loads from overlapping, and initView
 * must run before initListener or any reply because both use tongAdapter.
 */
package com.telribex.reginet.yizhangb.program.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.LazyloadFragment;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopBannerJson;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopJson;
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

import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 * 商城Banner下的商品列表
 */
public class ShopOtherFragment extends LazyloadFragment {
    /**
     * The three view fields are assigned by ShopOtherFragment_ViewBinding and become null again
     * after unbind.
     */
    @BindView(R.id.banner_shop_fragment_foods)
    Banner bannerShop;//引入控件
    @BindView(R.id.rv_shop_foods_list)
    RecyclerView rvShopFoodsList;
    @BindView(R.id.first_refreshLayout)
    VpRefreshLayout refreshLayout;
    /**
     * Zero-based page index sent with each product request; a value of 0 also triggers the banner
     * request.
     */
    private int page;
    private String id;
    private TongAdapter tongAdapter;
    /**
     * Products collected across all loaded pages; this same list object is handed to the adapter,
     * so it stays the source for click positions.
     */
    private ArrayList<ShopJson.DataBean> dataBeans;
    /**
     * Message what values match the request ids passed to okHttpUtilsHead: 1 for the banner, 2 for
     * products, with 0 used for failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    // Releasing the flag here lets the next refresh or load-more start after a
                    // failed request.
                    isLoading = false;
                    break;
                // The banner reply never touches isLoading. A code other than "1" or a parse error
                // leaves the banner as it was.
                case 1://Banner数据
                    String s1 = (String) msg.obj;
                    LogUtils.e("Banner数据" + s1);
                    try {
                        JSONObject json = new JSONObject(s1);
                        String code = json.getString("code");
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            ShopBannerJson shopBannerJson = gson.fromJson(s1, ShopBannerJson.class);
                            List<ShopBannerJson.DataBean> categoryLists = shopBannerJson.getData();
                            initBanner(categoryLists);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://商品列表
                    String s2 = (String) msg.obj;
                    LogUtils.e("商品列表数据" + s2);
                    try {
                        JSONObject object = new JSONObject(s2);
                        String code2 = object.getString("code");
                        if (code2.equals("1")) {
                            Gson gson = new Gson();
                            ShopJson shopJson = gson.fromJson(s2, ShopJson.class);

                            if (dataBeans == null) {
                                dataBeans = new ArrayList<>();
                            }
                            // A non-empty page is appended to the list rather than replacing it,
                            // so page 2 follows page 1 on screen.
                            if (shopJson.getData() != null && shopJson.getData().size() > 0) {
                                dataBeans.addAll(shopJson.getData());
                                LogUtils.e("aaa" + shopJson.getData().size());
                                rvShopFoodsList.setVisibility(View.VISIBLE);
                                tongAdapter.setData(dataBeans);
                                tongAdapter.notifyDataSetChanged();
                            } else {
                                // When a load-more page comes back empty, page is stepped back so
                                // the next load-more asks for the same index again; e.g. page goes
                                // to 2, arrives empty, drops to 1, and the next load-more requests
                                // 2 again. An empty page 0 hides the grid and gives the adapter
                                // the cleared list.
                                if (page > 0) {
                                    page--;
                                    ToastUtil.showShort(getActivity(), "暂无更多数据");
                                } else {
                                    rvShopFoodsList.setVisibility(View.GONE);
                                    tongAdapter.setData(dataBeans);
                                    tongAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Cleared in finally so a parse error or a non-"1" code still frees the
                        // next load; loadDatas sets it, a what-2 reply or a failure clears it.
                        isLoading = false;
                    }
                    break;
            }
        }
    };
    /**
     * True from loadDatas until the product reply or a failure message arrives.
     */
    private boolean isLoading = false;

    public ShopOtherFragment() {
    }

    /**
     * The id is stored with putCharSequence and read back with getString in getPreIntent; the cast
     * succeeds because the stored value is a String.
     */
    public static ShopOtherFragment newInstance(String id) {
        ShopOtherFragment fragment = new ShopOtherFragment();
        Bundle args = new Bundle();
        args.putCharSequence("id", id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void getPreIntent() {
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments id stays null and goes into params as a null nav_id.
            id = args.getString("id");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_other;
    }


    @Override
    protected void initListener() {
        tongAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Positions are checked against the current list, which a refresh may have
                // cleared; the product id is passed to ShopDetailActivity under the extra "id".
                if (dataBeans != null) {
                    if (i >= 0 && i < dataBeans.size()) {
                        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                        intent.putExtra("id", dataBeans.get(i).getId());
                        startActivity(intent);
                    }
                }

            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after the delay whatever the request does; if a load is
                // already running, loadDatas returns at once and no request is sent.
                refreshLayout.finishRefresh(1500);
                loadDatas(true);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadDatas(false);
                refreshlayout.finishLoadmore(1000);
            }
        });

    }

    @Override
    protected void initView() {
        // Three columns, with nested scrolling off so the grid does not scroll on its own inside
        // the refresh layout.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getActivity(), 3);
        rvShopFoodsList.setLayoutManager(gridLayoutManager);
        rvShopFoodsList.setNestedScrollingEnabled(false);
        tongAdapter = new TongAdapter();
        rvShopFoodsList.setAdapter(tongAdapter);

    }

    @Override
    protected void lazyLoad() {
        // The first visible load counts as a refresh, so it also requests the banner.
        loadDatas(true);
    }

    private void loadDatas(boolean isRefresh) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The old list is cleared before the request, but the grid only updates when the reply
        // notifies the adapter.
        if (isRefresh) {
            if (dataBeans == null) {
                dataBeans = new ArrayList<>();
            }
            dataBeans.clear();
            page = 0;
        } else {
            page++;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("nav_id", id);
        // The banner is requested only on page 0, and this call is made before page and number are
        // put into params.
        if (page == 0) {
            MyHttpUtils.okHttpUtilsHead(getActivity(), params, handler, 1, 0, MyUrl.NavImages);
        }
        params.put("page", page);
        // Nine items per request, which fills three rows of the three-column grid.
        params.put("number", 9);
        MyHttpUtils.okHttpUtilsHead(getActivity(), params, handler, 2, 0, MyUrl.ShopIndexData);
    }


    private void initBanner(List<ShopBannerJson.DataBean> list) {
        // A reply that arrives after the views are unbound finds bannerShop null and is skipped.
        if (bannerShop == null)
            return;
        ArrayList<String> imageUrl = new ArrayList<>();
        ArrayList<String> title = new ArrayList<>();
        ArrayList<String> url = new ArrayList<>();
        for (ShopBannerJson.DataBean dataBean : list) {
            imageUrl.add(dataBean.getImage_url());
            url.add(dataBean.getUrl());
            title.add(dataBean.getTitle());
        }
        for (int i = 0; i < imageUrl.size(); i++) {
            LogUtils.e("" + imageUrl.get(i));
        }

        //设置图片加载器
        bannerShop.setImageLoader(new GlideImageLoader());
        //设置图片集合
        bannerShop.setImages(imageUrl);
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
