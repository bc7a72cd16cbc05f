/*
 * Shows a shop recommendation page with a top banner picked by the navigation id passed in, up to
 * three new products, a featured-topic list, a two-column guess-you-like grid and one activity
 * image. onCreateView binds the views, sets up the two adapters, sends five requests and installs
 * the pull-to-refresh listeners. Each reply comes back later as a Message to handler, which parses
 * the JSON and fills its section. Datalist, SpecialListData and GuessLikeData are shared between
 * handler and the click listeners that index into them. A refresh sends the same five requests
 * again, and each successful reply replaces what its section showed.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.pro.news.entity.NewsEntity0;
import com.telribex.reginet.yizhangb.pro.shop.entity.GuessLikeJson;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopBannerJson;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopFoodsRecommonedJson;
import com.telribex.reginet.yizhangb.pro.shop.entity.SpecialListJson;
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
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

public class ShopNewRecommendFragment extends Fragment {


    @BindView(R.id.rv_shop_1)
    RecyclerView rvShop1;
    @BindView(R.id.rv_shop_2)
    RecyclerView rvShop2;
    @BindView(R.id.rv_shop_3)
    RecyclerView rvShop3;
    @BindView(R.id.banner_shop_top)
    Banner bannerShopTop;
    @BindView(R.id.ll_new_thing_more)
    LinearLayout llNewThingMore;
    @BindView(R.id.iv_shop_new_1)
    ImageView ivShopNew1;
    @BindView(R.id.iv_shop_new_2)
    ImageView ivShopNew2;
    @BindView(R.id.iv_shop_new_3)
    ImageView ivShopNew3;
    @BindView(R.id.ll_zhuan_thing_more)
    LinearLayout llZhuanThingMore;
    @BindView(R.id.ll_love_more)
    LinearLayout llLoveMore;
    @BindView(R.id.news_refreshLayout)
    VpRefreshLayout refreshLayout;
    /**
     * Adapter for the featured-topic list in rvShop2; handler case 2 hands it SpecialListData.
     */
    private TongAdapter mAdapter2;
    /**
     * Adapter for the two-column grid in rvShop3; handler case 3 hands it GuessLikeData, and the
     * item click listener reads the same list back by position.
     */
    private TongAdapter mAdapter3;
    /**
     * Each list holds the entries from the last successful reply for its section and is cleared
     * before it is refilled, so a refresh replaces entries rather than appending them.
     */
    private List<ShopBannerJson.DataBean> Datalist = new ArrayList<>(); //轮播图数据
    private List<SpecialListJson.DataBean> SpecialListData = new ArrayList<>(); //专题精选数据
    private List<GuessLikeJson.DataBean> GuessLikeData = new ArrayList<>(); //猜你喜欢数据
    private TongAdapter allAdapter;
    private ArrayList<NewsEntity0.DataBean> dataBeans;
    /**
     * Navigation id read from the arguments and sent as nav_id with the banner request; it stays
     * null when the fragment has no arguments.
     */
    private String id;
    /**
     * Activity image, looked up by id in initView rather than bound; handler case 5 looks it up
     * again if it is still null.
     */
    private ImageView iv_shop_activity;
    /**
     * Root view from onCreateView, kept so that handler case 5 can run initView on it later.
     */
    private View view;

    /**
     * Stores id in the arguments under the key "id", which onCreateView reads back; for example,
     * newInstance("7") makes loadDatas send nav_id=7.
     */
    public static ShopNewRecommendFragment newInstance(String id) {
        ShopNewRecommendFragment f = new ShopNewRecommendFragment();
        Bundle b = new Bundle();
        b.putString("id", id);
        f.setArguments(b);
        return f;
    }

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shop_recommend_new, container, false);
        // Binding has to come before initView, which calls methods on rvShop2 and rvShop3 and
        // would throw while those fields are still null.
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            id = args.getString("id");
        }
        LogUtils.e("传进来的id" + id);
        // initView has to run first so that the adapters exist before any reply reaches handler,
        // and initEvent needs refreshLayout to be bound already.
        initView(view);
        initData();
        initEvent();


        return view;
    }

    private void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh spinner on a 1500 ms timer, not when the replies arrive; the
                // five requests finish on their own time.
                refreshlayout.finishRefresh(1500);
                loadDatas();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more fetches nothing here; it only closes the footer after 1000 ms.
                refreshlayout.finishLoadmore(1000);
            }
        });

    }

    private void initData() {

        loadDatas();
    }

    private void loadDatas() {
        // Only the banner request carries a parameter, nav_id.
        HashMap map = new HashMap<>();

        map.put("nav_id", id);
        // The code 1 to 5 passed after handler matches the case in handleMessage that parses that
        // request's reply.
        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.NavImages);

        // The other four requests send empty parameter maps, so what they return does not depend
        // on id.
        MyHttpUtils.okHttpUtilsHead(getActivity(), new HashMap<String, Object>(), handler, 2, 0, MyUrl.ShopGetSpecialList);
        MyHttpUtils.okHttpUtilsHead(getActivity(), new HashMap<String, Object>(), handler, 3, 0, MyUrl.ShopGuessLike);
        MyHttpUtils.okHttpUtilsHead(getActivity(), new HashMap<String, Object>(), handler, 4, 0, MyUrl.ShopGoodsRecommend);
        MyHttpUtils.okHttpUtilsHead(getActivity(), new HashMap<String, Object>(), handler, 5, 0, MyUrl.shopIndexActivity);
    }

    private void initView(View view) {
        // bannerShopTop is also bound by ButterKnife; this looks it up again in the same root
        // view.
        bannerShopTop = view.findViewById(R.id.banner_shop_top);
        iv_shop_activity = view.findViewById(R.id.iv_shop_index_activity);

        //专题精选
        mAdapter2 = new TongAdapter();
        rvShop2.setLayoutManager(new FirstFullyLinearLayoutManager(getActivity()));
        rvShop2.setAdapter(mAdapter2);

        //猜你喜欢
        mAdapter3 = new TongAdapter();
        rvShop3.setLayoutManager(new FullyGridLayoutManager(getActivity(), 2));
        rvShop3.setAdapter(mAdapter3);
        // Nested scrolling is off so the grid does not take part in nested scrolling with its
        // parent, and fixed size tells RecyclerView that adapter changes do not change its own
        // size.
        rvShop3.setNestedScrollingEnabled(false);
        rvShop3.setHasFixedSize(true);
        mAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int adapterPosition) {
                Intent intent = new Intent(getActivity(),ShopDetailActivity.class);
                // adapterPosition indexes GuessLikeData, which case 3 fills in the same order it
                // hands to mAdapter3; for example, tapping the third cell opens the product with
                // the id of GuessLikeData.get(2).
                intent.putExtra("id", GuessLikeData.get(adapterPosition).getId());
                startActivity(intent);
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; replies that arrive after this still reach the handler, which
        // drops them once the view is gone.
        unbinder.unbind();
    }

    /*点击监听*/
    @OnClick({R.id.ll_new_thing_more, R.id.ll_zhuan_thing_more, R.id.ll_love_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_new_thing_more:
                break;

            case R.id.ll_zhuan_thing_more:
                break;

            case R.id.ll_love_more:
                break;
        }
    }


    /**
     * 处理请求回来的数据
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the view is gone or the fragment is detached are dropped.
            if (getView() == null || getActivity() == null) {
                return;
            }
            // Case 0 shows a network toast, and cases 1 to 5 match the request codes sent by
            // loadDatas. Each reply's "code" field must equal the string "1"; any other value
            // leaves that section as it was, and a body that is not valid JSON or has no "code" is
            // caught as JSONException and only logged.
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1:
                    //先显示轮播图出来 根据id取得轮播图
                    String json = (String) msg.obj;
                    LogUtils.e("轮播图 数据" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getString("code").equals("1")) {
                            // The list is cleared only after a successful reply, so a failed
                            // refresh keeps the old banner.
                            Datalist.clear();
                            Gson gson = new Gson();
                            ShopBannerJson shopBannerJson = gson.fromJson(json, ShopBannerJson.class);
                            Datalist.addAll(shopBannerJson.getData());
                            // initBanner rebuilds the banner's images and click targets from the
                            // whole list each time.
                            initBanner(Datalist);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    //专题精选
                    String json2 = (String) msg.obj;
                    LogUtils.e("专题精选 数据" + json2);
                    try {
                        JSONObject object = new JSONObject(json2);
                        if (object.getString("code").equals("1")) {
                            SpecialListData.clear();
                            Gson gson = new Gson();
                            SpecialListJson specialList = gson.fromJson(json2, SpecialListJson.class);
                            // Each bean gets the current activity through setContext before it is
                            // added to SpecialListData, in reply order.
                            for (int i = 0; i < specialList.getData().size(); i++) {
                                SpecialListJson.DataBean e = specialList.getData().get(i);
                                e.setContext(getActivity());
                                SpecialListData.add(e);
                            }
                            // setData gets the field itself, and notifyDataSetChanged redraws the
                            // list.
                            mAdapter2.setData(SpecialListData);
                            mAdapter2.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 3:
                    //猜你喜欢
                    String json3 = (String) msg.obj;
                    LogUtils.e("猜你喜欢 数据" + json3);
                    try {
                        JSONObject object = new JSONObject(json3);
                        if (object.getString("code").equals("1")) {
                            GuessLikeData.clear();
                            Gson gson = new Gson();
                            GuessLikeJson guessLike = gson.fromJson(json3, GuessLikeJson.class);
                            GuessLikeData.addAll(guessLike.getData());
                            mAdapter3.setData(GuessLikeData);
                            mAdapter3.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    //新品推荐
                    String json4 = (String) msg.obj;
                    LogUtils.e("新品推荐 数据" + json4);
                    try {
                        JSONObject object = new JSONObject(json4);
                        if (object.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            ShopFoodsRecommonedJson foodsRecommoned = gson.fromJson(json4, ShopFoodsRecommonedJson.class);
                            //最多显示前三个商品
                            if (foodsRecommoned.getData() != null && foodsRecommoned.getData().size() >= 1) {
                                Glide.with(getActivity()).load(foodsRecommoned.getData().get(0).getImage_url()).into(ivShopNew1);
                                ivShopNew1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                                        // String concatenation turns goods_id into a String extra.
                                        intent.putExtra("id", foodsRecommoned.getData().get(0).getGoods_id() + "");//商品的id
                                        startActivity(intent);
                                    }
                                });
                            }
                            if (foodsRecommoned.getData() != null && foodsRecommoned.getData().size() >= 2) {
                                Glide.with(getActivity()).load(foodsRecommoned.getData().get(1).getImage_url()).into(ivShopNew2);
                                ivShopNew2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                                        intent.putExtra("id", foodsRecommoned.getData().get(1).getGoods_id() + "");//商品的id
                                        startActivity(intent);
                                    }
                                });
                            }
                            if (foodsRecommoned.getData() != null && foodsRecommoned.getData().size() >= 3) {
                                Glide.with(getActivity()).load(foodsRecommoned.getData().get(2).getImage_url()).into(ivShopNew3);
                                ivShopNew3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                                        intent.putExtra("id", foodsRecommoned.getData().get(2).getGoods_id() + "");//商品的id
                                        startActivity(intent);
                                    }
                                });
                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:

                    //活动
                    String json5 = (String) msg.obj;
                    LogUtils.e("获取首页活动 数据" + json5);
                    try {
                        JSONObject object = new JSONObject(json5);
                        if (object.getString("code").equals("1")) {
                            // data must be an object holding url and image_url; a missing key
                            // throws JSONException, which is caught, and the image is left unset.
                            JSONObject object1 = object.getJSONObject("data");
                            String url = object1.getString("url");
                            // If iv_shop_activity has not been found yet, initView runs again on
                            // the stored root view to look it up before Glide loads into it.
                            if(iv_shop_activity==null){
                                initView(view);
                            }
                            Glide.with(getActivity()).load(object1.getString("image_url")).into(iv_shop_activity);
                            // The listener captures url from this reply, so the page it opens
                            // changes only when a new reply arrives.
                            iv_shop_activity.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), OnlyWebActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("title", "活动详情");
                                    intent.putExtra("desc", "逸掌帮好礼送不停~");
                                    startActivity(intent);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }


        }
    };




    /**
     * 根据新json 准备 banner 图片 链接 标题
     */
    private void initBanner(List<ShopBannerJson.DataBean> vplist2) {

        // The three lists are built in one pass, so index i of imgs, urls and texts describes the
        // same banner entry.
        ArrayList<String> imgs = new ArrayList<>();
        ArrayList<String> texts = new ArrayList<>();
        final ArrayList<String> urls = new ArrayList<>();

        for (ShopBannerJson.DataBean bean : vplist2) {
            imgs.add(bean.getImage_url());
            urls.add(bean.getUrl());
            texts.add(bean.getTitle());
        }

        for (int i = 0; i < imgs.size(); i++) {
            LogUtils.e(imgs.get(i) + "");
        }
        // Images load through GlideImageLoader, and the banner plays on its own, moving to the
        // next slide every 5000 ms with a depth-page animation.
        bannerShopTop.setImageLoader(new GlideImageLoader());
        bannerShopTop.setImages(imgs);
        bannerShopTop.setBannerAnimation(Transformer.DepthPage);
        bannerShopTop.isAutoPlay(true);
        bannerShopTop.setDelayTime(5000);
        bannerShopTop.setIndicatorGravity(6);
        bannerShopTop.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {


                // position counts from 0 over the image list, so tapping the second slide opens
                // urls.get(1) in OnlyWebActivity.
                Intent in = new Intent(getActivity(), OnlyWebActivity.class);
                in.putExtra("url", urls.get(position));
                in.putExtra("title", "资讯详情");
                startActivity(in);

            }
        });
        // start() applies the settings above. It runs after every successful banner reply, so a
        // refresh rebuilds the banner from the new list.
        bannerShopTop.start();


    }








}
