/*
 * Shows a paged product list and a banner for one second-level navigation id, both fetched over
 * HTTP and refilled by pull-to-refresh and load-more. loadDatas and the add-to-cart tap send
 * requests through MyHttpUtils with the shared handler. The handler receives replies by message
 * code: 1 for the banner, 2 for a list page, 3 for add to cart, and 0 for the network toast. The
 * isLoading flag links a list request to its reply so only one list load runs at a time.
 * isShoppingAnimation and shoppingCarAnimation keep the tapped button from the cart request until
 * its reply starts a badge flying along a quadratic curve to the host activity's cart icon.
 */
package com.telribex.reginet.yizhangb.program.shop.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.LazyloadFragment;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.program.shop.adapter.ShopSupermarketAdapter;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopJson;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopSecondBannerJson;
import com.telribex.reginet.yizhangb.program.shop.interfaces.ShopSupermarketInterface;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopSupermarketDetailActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.GlideImageLoader;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;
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

import org.json.JSONObject;

/**
 * Assumes the host is ShopSupermarketDetailActivity: the cart-count update and the animation both
 * cast getActivity() to it.
 */
public class ShopSupermarketDetailFragment extends LazyloadFragment {


    @BindView(R.id.banner_shop_fragment_foods)
    Banner bannerShop;
    @BindView(R.id.rv_shop_foods_list)
    RecyclerView rvShopFoodsList;
    //下拉刷新控件
    @BindView(R.id.first_refreshLayout)
    VpRefreshLayout refreshLayout;
    /**
     * Accumulated rows handed to the adapter; a refresh clears it and each non-empty page reply
     * appends to it, and it stays null until a load or a reply creates it.
     */
    private List<ShopJson.DataBean> dataBeans;
    private String id;//二级导航栏目id
    /**
     * Zero-based page index: reset to 0 on refresh, incremented on load-more and stepped back when
     * a later page comes back empty.
     */
    private int page;//页数标识
    private ShopSupermarketAdapter mAdapter;

    /**
     * The add-to-cart button tapped last, held until the cart reply so the animation can start
     * from it; cases 0 and 3 of the handler clear it.
     */
    private View shoppingCarAnimation;
    /**
     * Set when an add-to-cart request is sent and blocks further taps until the cart reply or case
     * 0 resets it.
     */
    private boolean isShoppingAnimation = false;


    /**
     * Every request passes 0 next to its own code, and case 0 shows the network toast; for codes 1
     * to 3, msg.obj is read as the response body String.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    isLoading = false;
                    shoppingCarAnimation = null;
                    // Case 0 resets both the list flag and the cart fields, so a later refresh or
                    // tap can run whichever request was pending.
                    isShoppingAnimation = false;
                    break;
                //Banner数据
                case 1: {
                    String result = (String) msg.obj;
                    LogUtils.e("Banner数据" + result);
                    try {
                        JSONObject object = new JSONObject(result);
                        String code = object.getString("code");
                        // Only code "1" is parsed; any other code or a parse exception leaves the
                        // banner unchanged.
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            ShopSecondBannerJson json = gson.fromJson(result, ShopSecondBannerJson.class);
                            initBanner(json.getData());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                //商品列表数据
                case 2: {
                    String result = (String) msg.obj;
                    LogUtils.e("商品列表数据" + result);
                    try {
                        JSONObject object = new JSONObject(result);
                        String code = object.getString("code");
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            ShopJson shopJson = gson.fromJson(result, ShopJson.class);
                            // A reply can arrive before any refresh has created the list, so it is
                            // created here as well.
                            if (dataBeans == null) {
                                dataBeans = new ArrayList<>();
                            }
                            if (shopJson.getData() != null && shopJson.getData().size() > 0) {
                                dataBeans.addAll(shopJson.getData());
                                LogUtils.e("aaa" + shopJson.getData().size());
                                rvShopFoodsList.setVisibility(View.VISIBLE);
                                mAdapter.setList(dataBeans);
                            } else {
                                // An empty page after page 0 means no more rows, so page is
                                // stepped back and the next load-more asks for the same index
                                // again; e.g. if page 3 is empty, page returns to 2 and the next
                                // load-more requests 3.
                                if (page > 0) {
                                    page--;
                                    ToastUtil.showShort(getActivity(), "暂无更多数据");
                                } else {
                                    // An empty first page hides the list, and setList still
                                    // receives the cleared list so the adapter drops its old rows.
                                    rvShopFoodsList.setVisibility(View.GONE);
                                    mAdapter.setList(dataBeans);
                                }

                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Released in finally, so a bad body or a non-"1" code still lets the next
                        // refresh or load-more run.
                        isLoading = false;
                    }
                    break;
                }
                case 3:
                    String json = (String) msg.obj;
                    LogUtils.e("加入购物车" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        String code = object.getString("code");
                        if ("1".equals(code)) {
                            ToastUtil.showShort("加入购物车成功");
                            JSONObject data = object.getJSONObject("data");
                            if (data != null) {
                                // count is the new cart total shown on the host activity;
                                // getString throws JSONException when the key is missing, and the
                                // catch then skips the animation below.
                                String count = data.getString("count");
                                if (!TextUtils.isEmpty(count)) {
                                    ((ShopSupermarketDetailActivity) getActivity()).setShoppingCount(count);
                                }
                            }
                            // Animates only when a tap is still pending; the finally clears both
                            // fields whatever the outcome, so the next tap can send a request.
                            if (isShoppingAnimation && shoppingCarAnimation != null) {
                                addToCartWithAnimation(shoppingCarAnimation);
                            }
                        } else {
                            String message = object.getString("message");
                            ToastUtil.showShort(message + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        shoppingCarAnimation = null;
                        isShoppingAnimation = false;
                    }
                    break;
            }
        }
    };

    private PathMeasure mPathMeasure;

    /**
     * 实例化
     */
    public static ShopSupermarketDetailFragment newInstance(String id) {
        Bundle args = new Bundle();
        // getPreIntent reads this back as a String under the same "id" key.
        args.putCharSequence("id", id);
        ShopSupermarketDetailFragment fragment = new ShopSupermarketDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_other;
    }

    @Override
    public void getPreIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // id stays null when no arguments were set, and loadDatas sends it as second_nav_id
            // unchanged.
            id = bundle.getString("id");
        }
    }

    @Override
    protected void initListener() {
        // Uses mAdapter, so initView must run before initListener or this call fails on a null
        // adapter.
        mAdapter.setOnItemClick(new ShopSupermarketInterface() {
            @Override
            public void itemClick(View view, int postion) {
                // Ignores positions outside the current list, for example when a refresh has
                // cleared it before the click.
                if (dataBeans != null && postion >= 0 && postion < dataBeans.size()) {
                    Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                    intent.putExtra("id", dataBeans.get(postion).getId());
                    startActivity(intent);
                }
            }

            @Override
            public void addShopping(View view, int postion) {
                if (dataBeans != null && postion >= 0 && postion < dataBeans.size()) {
                    // Logged-out users are sent to the SMS login screen instead of adding the
                    // item.
                    if (CommonUtil.checkLogin(getContext())) {
                        // Allows one add-to-cart request at a time, so taps made while one is
                        // pending are dropped.
                        if (!isShoppingAnimation) {
                            try {
                                isShoppingAnimation = true;
                                shoppingCarAnimation = view;
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("goods_id", dataBeans.get(postion).getId());
                                // The reply reaches the handler as code 3 and is matched there
                                // with the view stored just above.
                                MyHttpUtils.okHttpUtilsHead(getContext(), params, handler, 3, 0, MyUrl.OKASC);
                            } catch (Exception e) {
                                // If sending throws, the flag is reset so later taps work;
                                // shoppingCarAnimation keeps the view until the next tap replaces
                                // it.
                                isShoppingAnimation = false;
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Intent intent = new Intent(getContext(), LoginWithSmsActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh header closes after 1500 ms whether or not the reply has arrived.
                refreshlayout.finishRefresh(1500);
                loadDatas(true);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadDatas(false);
                // The load-more footer closes after 1000 ms regardless of the reply.
                refreshlayout.finishLoadmore(1000);
            }
        });
    }

    @Override
    protected void initView() {
        //创建默认的线性LayoutManager
        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(getActivity());
        rvShopFoodsList.setLayoutManager(mLayoutManager);
        rvShopFoodsList.setNestedScrollingEnabled(false);
        // 创建并设置Adapter
        mAdapter = new ShopSupermarketAdapter(getContext(), dataBeans);
        rvShopFoodsList.setAdapter(mAdapter);
    }


    @Override
    protected void lazyLoad() {
        // The first load is a refresh, so page 0 fetches both the banner and the first list page.
        loadDatas(true);
    }

    /**
     * True from sending a list request until its reply or case 0 is handled; loadDatas does
     * nothing while it is set.
     */
    private boolean isLoading = false;

    /**
     * 加载数据
     */
    private void loadDatas(boolean isRefresh) {
        // A refresh or load-more made during a pending load is dropped before it touches page, so
        // a dropped load-more does not advance the index.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // A refresh restarts at page 0 with an emptied list that the page-0 reply refills.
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
        params.put("second_nav_id", id);
        // Only page 0 also requests the banner, whose reply comes back as code 1.
        if (page == 0) {
            MyHttpUtils.okHttpUtilsHead(getActivity(), params, handler, 1, 0, MyUrl.SecondNavImages);
        }
        params.put("page", page);
        // The list page reply comes back as code 2 and is appended, or rolled back when empty.
        MyHttpUtils.okHttpUtilsHead(getActivity(), params, handler, 2, 0, MyUrl.getFruitGoods);
    }

    /**
     * Builds parallel image and url lists from the items, so a banner click at position i opens
     * the url of item i; nothing happens if the banner view is not bound.
     */
    private void initBanner(List<ShopSecondBannerJson.DataBean> dataBeans) {
        if (bannerShop != null) {
            ArrayList<String> images = new ArrayList<>();
            ArrayList<String> titles = new ArrayList<>();
            final ArrayList<String> urls = new ArrayList<>();
            for (ShopSecondBannerJson.DataBean dataBean : dataBeans) {
                images.add(dataBean.getImage());
                urls.add(dataBean.getUrl());
                titles.add(dataBean.getTitle());
            }
            for (int i = 0; i < images.size(); i++) {
                LogUtils.e("" + images.get(i));
            }
            //设置图片加载器
            bannerShop.setImageLoader(new GlideImageLoader());
            //设置图片集合
            bannerShop.setImages(images);
            //设置banner动画效果
            bannerShop.setBannerAnimation(Transformer.DepthPage);
            //设置自动轮播
            bannerShop.isAutoPlay(true);
            //设置轮播时间
            bannerShop.setDelayTime(5000);
            //设置指示器位置（当banner模式中有指示器时）
            bannerShop.setIndicatorGravity(6);
            // The listener reads urls, which is final for that reason; the click position indexes
            // it directly.
            bannerShop.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Intent intent = new Intent(getActivity(), OnlyWebActivity.class);
                    intent.putExtra("url", urls.get(position));
                    intent.putExtra("title", "资讯详情");
                    startActivity(intent);
                }
            });
            //banner设置方法全部调用完毕时最后调用
            bannerShop.start();
        }
    }

    //添加购物车的时候动画
    private void addToCartWithAnimation(View view) {
        // Reads the root RelativeLayout and cart icon from the host activity and does nothing when
        // the fragment has no activity.
        ShopSupermarketDetailActivity activity = (ShopSupermarketDetailActivity) getActivity();
        if (activity != null) {
            final RelativeLayout rlParent = activity.getRlParent();
            //测量获得父亲父容器的y坐标
            if (mParentY == -1) {
                int[] locationParent = new int[2];
                rlParent.getLocationOnScreen(locationParent);
                mParentY = locationParent[1];
            }
            //用来做小球的运动
            final View icon = LayoutInflater.from(getActivity()).inflate(R.layout.layout_badge, null);
            View badge = icon.findViewById(R.id.fl_badge);
            badge.setVisibility(View.VISIBLE);
            TextView tvCount = icon.findViewById(R.id.tv_badge_count);
            tvCount.setText("1");
            rlParent.addView(icon);

            //1.获得按钮开始x和y
            final float startX, startY;
            final int[] locationShop = new int[2];
            view.getLocationOnScreen(locationShop);
            // measure(0, 0) passes UNSPECIFIED specs, so the view reports its preferred width,
            // which is used to centre the start; e.g. x 100 and width 40 give startX 120.
            view.measure(0, 0);
            int measuredWidth = view.getMeasuredWidth();
            LogUtils.e("measuredWidth:::::" + measuredWidth);
            startX = locationShop[0] + (measuredWidth / 2);
            // Converts the button's screen y into the parent's space; e.g. screen y 800 with the
            // parent at 200 gives startY 600.
            startY = locationShop[1] - mParentY;
            LogUtils.e("获取购物车位置");
            //2.获得购物车的x和y
            ImageView ivShopping = activity.getIvShopCar();
            int[] location = new int[2];
            ivShopping.getLocationOnScreen(location);
            final float tox, toy;
            // The end point is the cart icon's top-left corner in screen coordinates.
            tox = location[0];
            toy = location[1];

            LogUtils.e("tox==" + location[0]);
            LogUtils.e("toy==" + location[1]);

            //3.计算中间动画的插值坐标（贝塞尔曲线）（其实就是用贝塞尔曲线来完成起终点的过程）
            //开始绘制贝塞尔曲线
            final Path path = new Path();
            //移动到起始点（贝塞尔曲线的起点）
            path.moveTo(startX, startY);
            //使用二阶贝塞尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
            path.quadTo((startX + tox) / 2, startY, tox, toy);
            //mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
            // 如果是true，path会形成一个闭环
            mPathMeasure = new PathMeasure(path, false);
            // The straight-line distance becomes the duration at 1 ms per pixel; e.g. dx 780 and
            // dy 500 give about 926 ms.
            final float distance = (float) Math.sqrt(Math.abs((startX - tox) * (startX - tox)) + Math.abs((startY - toy) * (startY - toy)));
            //★★★属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值）
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
            valueAnimator.setDuration((long) (1.00f * distance));
            // 匀速线性插值器
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // 当插值计算进行时，获取中间的每个值，
                    // 这里这个值是中间过程中的曲线长度（下面根据这个值来得出中间点的坐标值）
                    float value = (Float) animation.getAnimatedValue();
                    // ★★★★★获取当前点坐标封装到mCurrentPosition
                    // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                    // 传入一个距离distance(0<=distance<=getLength)，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                    mPathMeasure.getPosTan(value, mCurrentPosition, null);//mCurrentPosition此时就是中间距离点的坐标值
                    // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                    icon.setTranslationX(mCurrentPosition[0]);
                    // The badge was added to rlParent without offsets, so these translations place
                    // it at the path point in the parent's space.
                    icon.setTranslationY(mCurrentPosition[1]);
                }
            });
            //开始执行
            valueAnimator.start();
            //动画结束时移除小球并让购物车抖动
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override//当动画开始的时候
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // 把移动的图片imageview从父布局里移除
                    rlParent.removeView(icon);
                    //购物车抖动动画
                    Animation animationShop = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_small);
                    // Plays the anim_small resource on the cart icon once the badge has been
                    // removed.
                    ivShopping.startAnimation(animationShop);
                }

                @Override
                public void onAnimationCancel(Animator arg0) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    /**
     * -1 marks "not measured"; after the first animation the value is reused for the fragment's
     * lifetime.
     */
    private float mParentY = -1;
    /**
     * Shared buffer that getPosTan fills on every frame; it is read straight away into the badge
     * translation.
     */
    private float[] mCurrentPosition = new float[2];
}
