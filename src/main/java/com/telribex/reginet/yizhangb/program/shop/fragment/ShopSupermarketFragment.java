/*
 * Builds a shop page inside a lazily loaded fragment. On first display or pull-to-refresh, it
 * requests a second-level menu, up to three feature images, a delivery note, banner images and the
 * first page of products; load-more requests only the next product page. Replies arrive on
 * handler, and each Message's what selects the parser, which fills views only when the JSON "code"
 * is "1". loadDatas and case 5 share dataBeans and page, and isLoading blocks a new request until
 * case 5 or the failure case 0 clears it. Item clicks open detail or list screens using ids from
 * the parsed data.
 */
package com.telribex.reginet.yizhangb.program.shop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.LazyloadFragment;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopBannerJson;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopFruitHomeJson;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopJson;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopSupermarketTabJson;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopSupermarketDetailActivity;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopSupermarketListActivity;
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
 * 生鲜超市
 */

public class ShopSupermarketFragment extends LazyloadFragment {
    @BindView(R.id.banner_shop_top)
    Banner bannerShop;
    @BindView(R.id.rv_supermarket)
    RecyclerView rvSupermarket;
    @BindView(R.id.iv_shop_new_1)
    ImageView ivShopNew1;
    @BindView(R.id.iv_shop_new_2)
    ImageView ivShopNew2;
    @BindView(R.id.iv_shop_new_3)
    ImageView ivShopNew3;
    @BindView(R.id.news_refreshLayout)
    VpRefreshLayout refreshLayout;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    /**
     * Read and written only through getA and setA.
     */
    private String baseCode;
    /**
     * Navigation id taken from the fragment arguments and sent as nav_id with every request.
     */
    private String id;
    /**
     * Raw JSON of the last accepted menu reply, kept so it can be forwarded whole to the detail
     * screen.
     */
    private String shopSupermarketTitleStr;
    private ArrayList<ShopSupermarketTabJson.DataBean> iconList;
    private TongAdapter iconAdapter;
    /**
     * Products gathered across all loaded pages; its indexes line up with tongAdapter positions,
     * which the item click relies on.
     */
    private ArrayList<ShopJson.DataBean> dataBeans;
    private TongAdapter tongAdapter;
    /**
     * Zero-based product page: refresh resets it to 0, load-more adds one, and an empty later page
     * takes it back.
     */
    private int page;

    /**
     * Runs on the thread whose looper created the fragment, so parsing and view updates all happen
     * there, one message at a time.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The numbers match those loadDatas passes with each request: 1 banner, 2 menu, 3
            // feature images, 4 note text, 5 products, and 0 for a failed request.
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    // A failed request must release the busy flag, or loadDatas would ignore every
                    // later refresh and load-more.
                    isLoading = false;
                    break;
                case 1:
                    String bannerStr = (String) msg.obj;
                    LogUtils.e("Banner数据" + bannerStr);
                    try {
                        JSONObject jsonObject = new JSONObject(bannerStr);
                        // Replies with any other code, or that fail to parse, are dropped silently
                        // by the catch and leave the views as they were.
                        if (jsonObject.getString("code").equals("1")) {
                            ShopBannerJson bannerJson = new Gson().fromJson(bannerStr, ShopBannerJson.class);
                            if (bannerJson.getData() != null) {
                                initBanner(bannerJson.getData());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Stored before parsing so the icon click can pass it on even if later steps
                    // throw.
                    shopSupermarketTitleStr = (String) msg.obj;
                    LogUtils.e("二层菜单栏：" + shopSupermarketTitleStr);
                    try {
                        JSONObject jsonObject = new JSONObject(shopSupermarketTitleStr);
                        if (jsonObject.getString("code").equals("1")) {
                            if (iconList == null) {
                                iconList = new ArrayList<>();
                            }
                            // Clearing first makes each reply replace the icons rather than add to
                            // them.
                            iconList.clear();
                            ShopSupermarketTabJson tabJson = new Gson().fromJson(shopSupermarketTitleStr, ShopSupermarketTabJson.class);
                            List<ShopSupermarketTabJson.DataBean> data = tabJson.getData();
                            // An empty or missing menu hides the icon grid, which initView also
                            // starts hidden.
                            if (data != null && data.size() > 0) {
                                iconList.addAll(data);
                                rvSupermarket.setVisibility(View.VISIBLE);
                            } else {
                                rvSupermarket.setVisibility(View.GONE);
                            }
                            iconAdapter.setData(iconList);
                            iconAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    break;
                case 3:
                    String fruit = (String) msg.obj;
                    LogUtils.e("生鲜超市首页数据：" + fruit);
                    try {
                        JSONObject jsonObject = new JSONObject(fruit);
                        if (jsonObject.getString("code").equals("1")) {
                            ShopFruitHomeJson fruitHomeJson = new Gson().fromJson(fruit, ShopFruitHomeJson.class);
                            List<ShopFruitHomeJson.DataBean> data = fruitHomeJson.getData();
                            if (data != null && data.size() > 0) {
                                // One Intent is shared by up to three listeners; each click writes
                                // both extras again before starting, so the latest click's id and
                                // title win.
                                final Intent intent = new Intent(getContext(), ShopSupermarketListActivity.class);
                                // Slots without a matching entry get no listener or image, e.g.
                                // two entries leave ivShopNew3 untouched.
                                ivShopNew1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        intent.putExtra("shop_fruit_index_id", data.get(0).getId());
                                        intent.putExtra("title", data.get(0).getTitle());
                                        startActivity(intent);
                                    }
                                });

                                Glide.with(getContext()).load(data.get(0).getImage()).into(ivShopNew1);
                                if (data.size() > 1) {
                                    ivShopNew2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intent.putExtra("shop_fruit_index_id", data.get(1).getId());
                                            intent.putExtra("title", data.get(1).getTitle());
                                            startActivity(intent);
                                        }
                                    });
                                    Glide.with(getContext()).load(data.get(1).getImage()).into(ivShopNew2);
                                }
                                if (data.size() > 2) {
                                    ivShopNew3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intent.putExtra("shop_fruit_index_id", data.get(2).getId());
                                            intent.putExtra("title", data.get(2).getTitle());
                                            startActivity(intent);
                                        }
                                    });
                                    Glide.with(getContext()).load(data.get(2).getImage()).into(ivShopNew3);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    String centerStr = (String) msg.obj;
                    LogUtils.e("中间的那个数据：" + centerStr);
                    try {
                        JSONObject object = new JSONObject(centerStr);
                        if (object.getString("code").equals("1")) {
                            // getJSONObject throws when "data" is absent, so that case ends in the
                            // catch rather than the null check.
                            JSONObject object1 = object.getJSONObject("data");
                            if (object1 != null) {
                                String text = object1.getString("text");
                                // An empty or blank text falls back to the fixed note below.
                                if (!TextUtils.isEmpty(text)) {
                                    tvInfo.setText(text);
                                } else {
                                    tvInfo.setText("18点之前下单当天配送，18点之后下单次日7点之后配送");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    String shopData = (String) msg.obj;
                    LogUtils.e("商品列表数据" + shopData);
                    try {
                        JSONObject jsonObject = new JSONObject(shopData);
                        if (jsonObject.getString("code").equals("1")) {
                            // Rows are appended, since refresh already emptied dataBeans in
                            // loadDatas before the request went out.
                            ShopJson shopJson = new Gson().fromJson(shopData, ShopJson.class);
                            if (dataBeans == null) {
                                dataBeans = new ArrayList<>();
                            }
                            List<ShopJson.DataBean> data = shopJson.getData();
                            if (data != null && data.size() > 0) {
                                dataBeans.addAll(data);
                                LogUtils.e("aaa" + data.size());
                                rvRecommend.setVisibility(View.VISIBLE);
                                tongAdapter.setData(dataBeans);
                                tongAdapter.notifyDataSetChanged();
                            } else {
                                // An empty later page undoes the increment: at page 2 with no
                                // rows, page returns to 1, so the next load-more asks for page 2
                                // again.
                                if (page > 0) {
                                    page--;
                                    ToastUtil.showShort(getActivity(), "暂无更多数据");
                                } else {
                                    // An empty first page hides the grid and shows the list that
                                    // refresh just cleared.
                                    rvRecommend.setVisibility(View.GONE);
                                    tongAdapter.setData(dataBeans);
                                    tongAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Clears the busy flag set in loadDatas. Code 0 does this too; a page that
                        // never returns leaves loading blocked until a reply for code 5 or 0
                        // comes in.
                        isLoading = false;
                    }
                    break;
            }
        }
    };
    /**
     * Set in loadDatas; only case 5 and case 0 reset it, so the other replies never unblock
     * loading.
     */
    private boolean isLoading = false;

    /**
     * The value passed here becomes id through getPreIntent.
     */
    public static ShopSupermarketFragment newInstance(String param1) {
        ShopSupermarketFragment fragment = new ShopSupermarketFragment();
        Bundle args = new Bundle();
        args.putString("id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getPreIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
        }
    }

    @Override
    protected void initView() {
        // Three columns with nine products per page gives three full rows per page.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getActivity(), 3);
        rvRecommend.setVisibility(View.GONE);
        rvRecommend.setLayoutManager(layoutManager);
        // Scrolling is left to the enclosing refresh layout, so the grid is laid out at full
        // height.
        rvRecommend.setNestedScrollingEnabled(false);
        tongAdapter = new TongAdapter();
        rvRecommend.setAdapter(tongAdapter);
        rvSupermarket.setVisibility(View.GONE);
        rvSupermarket.setLayoutManager(new FullyGridLayoutManager(getContext(), 4));
        iconAdapter = new TongAdapter();
        rvSupermarket.setAdapter(iconAdapter);
        // For a 1080-pixel width, ivShopNew1 gets 1080 / 2.76 ≈ 391 pixels of height, and
        // ivShopNew2 and ivShopNew3 each get 540 by 270.
        final int screenWidth = MyApp.screenWidth;
        // post queues the resize on the view's message queue, so it runs after the current layout
        // work instead of during it.
        ivShopNew1.post(new Runnable() {
            @Override
            public void run() {
                double v = (screenWidth / 2.76);

                ViewGroup.LayoutParams lp;
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (v));
                ivShopNew1.setLayoutParams(lp);
            }
        });
        ivShopNew2.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth / 2, screenWidth / 4);
                ivShopNew2.setLayoutParams(lp);
            }
        });
        ivShopNew3.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth / 2, screenWidth / 4);
                ivShopNew3.setLayoutParams(lp);
            }
        });
    }

    @Override
    protected void initListener() {
        // The detail screen gets the tapped position and the whole menu JSON, so it can pick the
        // matching tab itself.
        iconAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Negative positions, such as those of a view no longer bound to an item, are
                // ignored.
                if (position >= 0) {
                    Intent intent = new Intent(getActivity(), ShopSupermarketDetailActivity.class);
                    intent.putExtra("position", position);
                    if (!TextUtils.isEmpty(shopSupermarketTitleStr)) {
                        intent.putExtra("menuStr", shopSupermarketTitleStr);
                    }
                    startActivityForResult(intent, 0);
                }
            }
        });
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh spinner closes after 1500 ms whether or not the replies have
                // arrived.
                refreshlayout.finishRefresh(1500);
                loadDatas(true);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // If a load is still running, this call does nothing, but the footer still closes
                // after 1000 ms.
                loadDatas(false);
                refreshlayout.finishLoadmore(1000);
            }
        });

        tongAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against taps landing while the list is being cleared or refilled.
                if (dataBeans == null || position < 0 || position >= dataBeans.size()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                intent.putExtra("id", dataBeans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_supermarket;
    }

    /**
     * Adds "100" on every read, so after setA("x") it returns "x100100".
     */
    public String getA() {
        return baseCode + "100";
    }

    /**
     * Stores the argument with "100" appended.
     */
    public void setA(String a) {
        baseCode = a + "100";
    }

    /**
     * Starts one round of requests unless one is already running. A refresh empties dataBeans and
     * resets page to 0. Load-more only advances page. The header requests go out only for page 0.
     * The product request always carries page and a page size of nine.
     */
    private void loadDatas(boolean isRefresh) {
        if (isLoading) {
            return;
        }
        isLoading = true;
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
        // The menu, feature images, note and banner belong only to the first page, so load-more
        // sends just the product request.
        if (page == 0) {
            MyHttpUtils.okHttpUtilsHead(getContext(), params, handler, 2, 0, MyUrl.GetSecondNav);
            MyHttpUtils.okHttpUtilsHead(getContext(), params, handler, 3, 0, MyUrl.ShopFruitIndex);
            MyHttpUtils.okHttpUtilsHead(getContext(), params, handler, 4, 0, MyUrl.CenterText);
            MyHttpUtils.okHttpUtilsHead(getContext(), params, handler, 1, 0, MyUrl.NavImages);
        }
        params.put("page", page);
        params.put("number", 9);
        MyHttpUtils.okHttpUtilsHead(getActivity(), params, handler, 5, 0, MyUrl.ShopIndexData);
    }

    /**
     * The first display triggers a full refresh, the same path as pull-to-refresh.
     */
    @Override
    protected void lazyLoad() {
        loadDatas(true);
    }

    /**
     * Copies image, link and title from each entry into parallel lists. Only the image list is
     * handed to the banner, which then auto-plays, switching every 5000 ms.
     */
    private void initBanner(List<ShopBannerJson.DataBean> bannerData) {
        // The view binding nulls bannerShop on unbind, so a reply that arrives after the views are
        // gone returns here.
        if (bannerShop == null) {
            return;
        }
        ArrayList<String> imgArr = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<>();
        // A list with no entries still reaches start, with an empty image list.
        for (ShopBannerJson.DataBean bannerDatum : bannerData) {
            imgArr.add(bannerDatum.getImage_url());
            urls.add(bannerDatum.getUrl());
            titles.add(bannerDatum.getTitle());
        }
        for (int i = 0; i < imgArr.size(); i++) {
            LogUtils.e("" + imgArr.get(i));
        }

        bannerShop.setImageLoader(new GlideImageLoader());
        bannerShop.setImages(imgArr);
        bannerShop.setBannerAnimation(Transformer.DepthPage);
        bannerShop.isAutoPlay(true);
        bannerShop.setDelayTime(5000);
        bannerShop.setIndicatorGravity(6);
        bannerShop.start();
    }
}
