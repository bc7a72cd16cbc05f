/*
 * Drives a shop recommendation page whose sections are filled from five HTTP requests. loadDatas
 * sends the requests with one shared Handler and tags each with a what number from 1 to 5; the
 * handler treats what 0 as a failed request. Each success case checks that the JSON "code" equals
 * "1", parses the reply with Gson and fills its section: banner, special-topic list, activity
 * image, three new-product images or the two-column guess-you-like grid. The isLoading flag allows
 * one load at a time: loadDatas sets it, and only case 0 or case 3 clears it. page is 0 after a
 * refresh, which sends all five requests; any other page sends only the guess-you-like request.
 * initListener uses mAdapter3, which is created in initView.
 */
package com.telribex.reginet.yizhangb.program.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.LazyloadFragment;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopBannerJson;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopFoodsRecommonedJson;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopRecommendLikeJson;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopSpecialListJson;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.utils.GlideImageLoader;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FirstFullyLinearLayoutManager;
import com.telribex.reginet.yizhangb.view.FullyGridLayoutManager;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

public class ShopRecommendFragment extends LazyloadFragment {
    @BindView(R.id.banner_shop_top)
    Banner bannerShopTop;
    @BindView(R.id.ll_new_thing_more)
    LinearLayout llNewThingMore;
    @BindView(R.id.ll_zhuan_thing_more)
    LinearLayout llZhuanThingMore;
    @BindView(R.id.ll_love_more)
    LinearLayout llLoveMore;
    @BindView(R.id.rv_shop_1)
    RecyclerView rvShop1;
    @BindView(R.id.rv_shop_2)
    RecyclerView rvShop2;
    @BindView(R.id.rv_shop_3)
    RecyclerView rvShop3;
    @BindView(R.id.iv_shop_new_1)
    ImageView ivShopNew1;
    @BindView(R.id.iv_shop_new_2)
    ImageView ivShopNew2;
    @BindView(R.id.iv_shop_new_3)
    ImageView ivShopNew3;
    @BindView(R.id.news_refreshLayout)
    VpRefreshLayout refreshLayout;
    @BindView(R.id.iv_shop_index_activity)
    ImageView iv_shop_activity;

    /**
     * Comes from the "id" argument and is sent as nav_id with the banner request and the
     * guess-you-like request; it stays null if no arguments were set.
     */
    private String id;
    /**
     * Zero-based page of guess-you-like results: loadDatas sets it to 0 on refresh and adds one
     * otherwise, and case 3 subtracts one again when a later page comes back empty.
     */
    private int page;

    /**
     * Both adapters are created in initView; mAdapter2 feeds the special-topic list in rvShop2 and
     * mAdapter3 feeds the guess-you-like grid in rvShop3.
     */
    private TongAdapter mAdapter2;
    private TongAdapter mAdapter3;

    /**
     * SpecialListData is cleared on every successful reply, while GuessLikeData keeps adding pages
     * until a refresh clears it.
     */
    private List<ShopSpecialListJson.DataBean> SpecialListData;//专题精选数据
    private List<ShopRecommendLikeJson.DataBean> GuessLikeData;//猜你喜欢数据

    /**
     * A Handler built with no Looper argument uses the looper of the thread that constructs the
     * fragment, so every reply is handled there, one at a time.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cases match the what numbers passed to MyHttpUtils.okHttpUtilsHead in loadDatas.
            switch (msg.what) {
                case 0://请求失败
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    // Clearing the flag here lets the next refresh start after a failed request.
                    isLoading = false;
                    break;
                case 1://轮播图
                    String strJson = (String) msg.obj;
                    LogUtils.e("轮播图" + " 数据" + strJson);
                    try {
                        JSONObject json = new JSONObject(strJson);
                        // A reply whose code is not "1" is ignored without a message; bad JSON or
                        // a missing "code" throws and is only printed. Cases 2 to 5 check the code
                        // the same way.
                        if (json.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            ShopBannerJson myjson = gson.fromJson(strJson, ShopBannerJson.class);
                            initBanner(myjson.getData());
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    break;

                case 2://专题精选
                    String strJson2 = (String) msg.obj;
                    LogUtils.e("专题精选" + " 数据" + strJson2);
                    try {
                        JSONObject json = new JSONObject(strJson2);
                        if (json.getString("code").equals("1")) {
                            // The list is cleared before it is filled, so each reply replaces the
                            // earlier one: two refreshes with 4 topics each leave 4 items, not 8.
                            if (SpecialListData == null) {
                                SpecialListData = new ArrayList<>();
                            }
                            SpecialListData.clear();
                            Gson gson = new Gson();
                            ShopSpecialListJson myjson = gson.fromJson(strJson2, ShopSpecialListJson.class);
                            for (int i = 0; i < myjson.getData().size(); i++) {
                                ShopSpecialListJson.DataBean dataBean = myjson.getData().get(i);
                                // Each bean is given the current Activity before it goes to the
                                // adapter.
                                dataBean.setContext(getActivity());
                                SpecialListData.add(dataBean);
                            }
                            rvShop2.setVisibility(View.VISIBLE);
                            mAdapter2.setData(SpecialListData);
                            mAdapter2.notifyDataSetChanged();
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    break;
                case 3://猜你喜欢
                    String strJson3 = (String) msg.obj;
                    LogUtils.e("猜你喜欢" + " 数据" + strJson3);
                    try {
                        JSONObject json = new JSONObject(strJson3);
                        if (json.getString("code").equals("1")) {
                            if (GuessLikeData == null) {
                                GuessLikeData = new ArrayList<>();
                            }
                            Gson gson = new Gson();
                            ShopRecommendLikeJson myjson = gson.fromJson(strJson3, ShopRecommendLikeJson.class);
                            if (myjson.getData() != null && myjson.getData().size() > 0) {
                                // On page 0 the list was emptied by loadDatas, so a refresh
                                // replaces the items and later pages append to them: 10 items on
                                // page 0 plus 10 on page 1 show 20.
                                GuessLikeData.addAll(myjson.getData());
                                rvShop3.setVisibility(View.VISIBLE);
                                mAdapter3.setData(GuessLikeData);
                                mAdapter3.notifyDataSetChanged();
                            } else {
                                // An empty page after page 0 moves page back one step, so the next
                                // load-more asks for the same page again; for example, an empty
                                // page 2 leaves page at 1. An empty page 0 hides the grid instead.
                                if (page > 0) {
                                    page--;
                                    ToastUtil.showShort(getActivity(), "暂无更多数据");
                                } else {
                                    rvShop3.setVisibility(View.GONE);
                                    mAdapter3.setData(GuessLikeData);
                                    mAdapter3.notifyDataSetChanged();
                                }
                            }
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    } finally {
                        // Clearing the flag in finally means the guess-you-like reply ends a load
                        // cycle, even if parsing throws; successful replies for the other four
                        // requests do not touch it, and a failed request clears it in case 0.
                        isLoading = false;
                    }
                    break;
                case 4://商城新品推荐数据
                    String strJson4 = (String) msg.obj;
                    LogUtils.e("新品推荐" + " 数据" + strJson4);
                    try {
                        JSONObject json = new JSONObject(strJson4);
                        if (json.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            ShopFoodsRecommonedJson myjson = gson.fromJson(strJson4, ShopFoodsRecommonedJson.class);
                            // There are three fixed slots. A slot is filled only when the reply
                            // has at least that many items, so a reply with 2 items leaves the
                            // third image and its click handler as they were.
                            if (myjson.getData() != null && myjson.getData().size() >= 1) {
                                if (ivShopNew1 != null) {
                                    Glide.with(getActivity()).load(myjson.getData().get(0).getImage_url()).into(ivShopNew1);
                                    ivShopNew1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                                            // goods_id is joined with "" so that the "id" extra is
                                            // always a String.
                                            intent.putExtra("id", myjson.getData().get(0).getGoods_id() + "");
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }

                            if (myjson.getData() != null && myjson.getData().size() >= 2) {
                                Glide.with(getActivity()).load(myjson.getData().get(1).getImage_url()).into(ivShopNew2);
                                ivShopNew2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                                        intent.putExtra("id", myjson.getData().get(1).getGoods_id() + "");
                                        startActivity(intent);
                                    }
                                });
                            }

                            if (myjson.getData() != null && myjson.getData().size() >= 3) {
                                Glide.with(getActivity()).load(myjson.getData().get(2).getImage_url()).into(ivShopNew3);
                                ivShopNew3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                                        intent.putExtra("id", myjson.getData().get(2).getGoods_id() + "");
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    break;

                case 5://首页活动
                    String strJson5 = (String) msg.obj;
                    LogUtils.e("获取首页活动" + " 数据" + strJson5);
                    try {
                        JSONObject json = new JSONObject(strJson5);
                        if (json.getString("code").equals("1")) {
                            // The "url" field of "data" is kept for the click handler, and
                            // "image_url" is loaded into the image.
                            JSONObject jsonObject = json.getJSONObject("data");
                            String url = jsonObject.getString("url");
                            if (iv_shop_activity == null) {
                                initView();
                            }
                            if (iv_shop_activity != null) {
                                Glide.with(getActivity()).load(jsonObject.getString("image_url")).into(iv_shop_activity);
                            }

                            iv_shop_activity.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), OnlyWebActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("title", "活动详情");
                                    intent.putExtra("desc", "逸掌帮好礼送不停~");
                                    startActivity(intent);
                                }
                            });
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * The id is stored in the arguments Bundle so that getPreIntent can read it back.
     */
    public static ShopRecommendFragment newInstance(String id) {
        ShopRecommendFragment fragment = new ShopRecommendFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void getPreIntent() {
        // getArguments is null when the fragment was made without newInstance; id then stays null.
        Bundle args = getArguments();
        if (args != null) {
            id = args.getString("id");
        }
        LogUtils.e("传进来的id" + id);
    }

    @Override
    protected void initView() {
        mAdapter2 = new TongAdapter();
        // rvShop2 is a vertical list, and rvShop3 below is a grid with two columns.
        rvShop2.setLayoutManager(new FirstFullyLinearLayoutManager(getActivity()));
        rvShop2.setAdapter(mAdapter2);

        mAdapter3 = new TongAdapter();
        rvShop3.setLayoutManager(new FullyGridLayoutManager(getActivity(), 2));
        rvShop3.setAdapter(mAdapter3);
        // Nested scrolling is turned off on the grid, so it does not run its own nested scroll
        // inside its parent.
        rvShop3.setNestedScrollingEnabled(false);
        rvShop3.setHasFixedSize(true);
    }

    @Override
    protected void lazyLoad() {
        // The first load is always a refresh: it resets page to 0 and requests all five sections.
        loadDatas(true);
    }

    @Override
    protected void initListener() {
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh header closes after a fixed 1500 ms, however long the replies take;
                // if a load is still pending, loadDatas does nothing and only the header closes.
                refreshLayout.finishRefresh(1500);
                loadDatas(true);
            }
        });

        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more only closes the footer after 1000 ms; no page is requested here.
                refreshLayout.finishLoadmore(1000);
            }
        });

        //猜你喜欢点击
        mAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The bounds check skips clicks whose position is outside the current list, for
                // example after a refresh has cleared it.
                if (GuessLikeData != null && GuessLikeData.size() > position && position >= 0) {
                    Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                    intent.putExtra("id", GuessLikeData.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_recommend;
    }

    @OnClick({R.id.ll_new_thing_more, R.id.ll_zhuan_thing_more, R.id.ll_love_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * 加载数据
     */
    private void loadDatas(boolean isRefresh) {
        // A call made while a load is pending is dropped, not queued.
        if (!isLoading) {
            isLoading = true;
            if (isRefresh) {
                if (GuessLikeData == null) {
                    GuessLikeData = new ArrayList<>();
                }
                // The accumulated guess-you-like items and the page counter are reset before the
                // request goes out, so the page-0 reply starts from an empty list.
                GuessLikeData.clear();
                page = 0;
            } else {
                page++;
            }

            Map<String, Object> paramsd = new HashMap<>();
            paramsd.put("nav_id", id);
            // On page 0 the four header sections are requested as well; their replies all go to
            // the same handler and are handled in the order they arrive.
            if (page == 0) {
                //获取轮播图
                MyHttpUtils.okHttpUtilsHead(getActivity(), paramsd, handler, 1, 0, MyUrl.NavImages);
                //专题精选
                MyHttpUtils.okHttpUtilsHead(getActivity(), new HashMap<String, Object>(), handler, 2, 0, MyUrl.ShopGetSpecialList);
                //首页活动
                MyHttpUtils.okHttpUtilsHead(getActivity(), new HashMap<String, Object>(), handler, 5, 0, MyUrl.shopIndexActivity);
                //新品推荐
                MyHttpUtils.okHttpUtilsHead(getActivity(), new HashMap<String, Object>(), handler, 4, 0, MyUrl.ShopGoodsRecommend);
            }

            // page and nav_id go into paramsd, which the guess-you-like request below is sent with.
            paramsd.put("page", page);
            //猜你喜欢
            MyHttpUtils.okHttpUtilsHead(getActivity(), paramsd, handler, 3, 0, MyUrl.ShopGuessLike);
        }
    }

    /**
     * Set in loadDatas and cleared by handler cases 0 and 3.
     */
    private boolean isLoading = false;

    /**
     * 初始化banner2
     */
    private void initBanner(List<ShopBannerJson.DataBean> list) {
        // After unbind the banner field is null, and the method then does nothing.
        if (bannerShopTop != null) {
            ArrayList<String> list2 = new ArrayList<>();
            ArrayList<String> title = new ArrayList<>();
            final ArrayList<String> urls = new ArrayList<>();
            // The image list and the URL list are built in the same order, so banner position i
            // opens urls.get(i).
            for (ShopBannerJson.DataBean dataBean : list) {
                list2.add(dataBean.getImage_url());
                urls.add(dataBean.getUrl());
                title.add(dataBean.getTitle());
            }

            for (int i = 0; i < list2.size(); i++) {
                LogUtils.e(list2.get(i) + "");

            }

            bannerShopTop.setImageLoader(new GlideImageLoader());
            bannerShopTop.setImages(list2);
            bannerShopTop.setBannerAnimation(Transformer.DepthPage);
            bannerShopTop.isAutoPlay(true);
            // Auto-play moves to the next page every 5000 ms.
            bannerShopTop.setDelayTime(5000);
            bannerShopTop.setIndicatorGravity(BannerConfig.CENTER);
            //设置点击事件
            bannerShopTop.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Intent intent = new Intent(getActivity(), OnlyWebActivity.class);
                    // position is the index of the clicked image and matches the order of urls.
                    intent.putExtra("url", urls.get(position));
                    intent.putExtra("title", "资讯详情");
                    startActivity(intent);
                }
            });
            // The settings made above take effect when start() is called.
            bannerShopTop.start();
        }
    }
}
