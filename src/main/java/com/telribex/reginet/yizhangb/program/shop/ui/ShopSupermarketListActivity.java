/*
 * Shows a paged list of goods for the category id passed in the intent, and lets a logged-in user
 * add an item to the cart with a small badge that flies to the title-bar cart icon. Requests are
 * sent with this activity's handler and a what code: 1 for a list page, 3 for the cart count or an
 * add-to-cart call, and what 0 is treated as a network failure. loadDatas owns page and isLoading,
 * and the handler clears isLoading when a reply arrives. addShopping stores the tapped view and
 * sets isShoppingAnimation, so the following what 3 reply knows to run the animation. onResume
 * refreshes the badge count whenever the user is logged in.
 */
package com.telribex.reginet.yizhangb.program.shop.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.shop.adapter.ShopSupermarketAdapter;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopJson;
import com.telribex.reginet.yizhangb.program.shop.interfaces.ShopSupermarketInterface;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.ui.ShoppingCarActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 生鲜超市列表
 */
public class ShopSupermarketListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvShopFoodsList;
    @BindView(R.id.first_refreshLayout)
    VpRefreshLayout refreshLayout;
    private String shop_fruit_index_id;
    private ShopSupermarketAdapter mAdapter;
    private String title;
    /**
     * Items from every page loaded since the last refresh, in server order; adapter positions
     * index into this list.
     */
    private List<ShopJson.DataBean> dataBeans;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.tv_badge_count)
    TextView tvBadgeCount;
    /**
     * The tapped add button, kept from the tap until its what 3 reply so the animation can start
     * from it; null otherwise.
     */
    private View shoppingCarAnimation;
    /**
     * Built with no explicit Looper, so it is tied to the thread that creates the activity, the
     * main thread, and each case can change views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Clears both the load guard and the pending add-to-cart state, so a later pull,
                // scroll or tap can send a new request.
                case 0:
                    ToastUtil.showShort(ShopSupermarketListActivity.this, "请检查网络！");
                    isLoading = false;
                    shoppingCarAnimation = null;
                    isShoppingAnimation = false;
                    break;
                case 1:
                    String result = (String) msg.obj;
                    LogUtils.e("商品列表数据" + result);
                    try {
                        JSONObject job = new JSONObject(result);
                        String code = job.getString("code");
                        // Any code other than "1" leaves the list and views unchanged; isLoading
                        // is still cleared in finally.
                        if (code.equals("1")) {
                            ShopJson shopJson = new Gson().fromJson(result, ShopJson.class);
                            if (dataBeans == null) {
                                dataBeans = new ArrayList<>();
                            }
                            // A non-empty page is appended to the list, and the whole list is
                            // handed to the adapter again.
                            if (shopJson.getData() != null && shopJson.getData().size() > 0) {
                                dataBeans.addAll(shopJson.getData());
                                rvShopFoodsList.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                                mAdapter.setList(dataBeans);
                            } else {
                                // For an empty later page, page steps back so the next load-more
                                // asks for the same number again: an empty page 3 sets page to 2,
                                // and the next loadDatas(false) requests 3 again. An empty page 0
                                // shows the empty view instead.
                                if (page > 0) {
                                    page--;
                                    ToastUtil.showShort(ShopSupermarketListActivity.this, "暂无更多数据");
                                } else {
                                    rvShopFoodsList.setVisibility(View.GONE);
                                    llEmpty.setVisibility(View.VISIBLE);
                                    mAdapter.setList(dataBeans);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs even when parsing throws, so a malformed reply does not block later
                        // loads.
                        isLoading = false;
                    }
                    break;
                case 3:
                    // Serves both the count request from onResume and the add-to-cart request; the
                    // badge is updated from data.count in either case.
                    String resultCar = (String) msg.obj;
                    LogUtils.e("购车车商品数量 & 加入购物车" + resultCar);
                    try {
                        JSONObject jsonObject = new JSONObject(resultCar);
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) {
                            JSONObject job = jsonObject.getJSONObject("data");
                            if (job != null) {
                                String count = job.getString("count");
                                if (!TextUtils.isEmpty(count)) {
                                    setShoppingCount(count);
                                }
                            }
                            // A reply to the onResume count request arrives with no stored view,
                            // so it only updates the badge.
                            if (shoppingCarAnimation != null && isShoppingAnimation) {
                                addToCartWithAnimation(shoppingCarAnimation);
                                ToastUtil.showShort("加入购物车成功");
                            }
                        } else {
                            ToastUtil.showShort("" + jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Clears the pending add whatever the outcome, so the next tap is
                        // accepted.
                        shoppingCarAnimation = null;
                        isShoppingAnimation = false;
                    }
                    break;
            }
        }
    };
    /**
     * Guards loadDatas against a second request while one is in flight; set there and cleared by
     * the what 1 reply or a what 0 failure.
     */
    private boolean isLoading = false;
    /**
     * Zero-based page sent to the server; set to 0 by a refresh and raised by one on each
     * load-more.
     */
    private int page = 0;
    /**
     * True from an add-to-cart tap until its reply or a failure; while it is true, further taps
     * are ignored.
     */
    private boolean isShoppingAnimation = false;
    /**
     * Reused buffer that getPosTan fills with x and y on each animation frame.
     */
    private float[] mCurrentPosition = new float[2];
    /**
     * Screen y of rlParent, measured on the first animation and cached; -1 means not yet measured.
     */
    private float mParentY = -1;
    private PathMeasure mPathMeasure;

    @Override
    public int getLayoutId() {
        return R.layout.activity_supermarket_list;
    }

    @Override
    public void getPreIntent() {
        // Either extra may be absent: title gets a fallback in initView, and shop_fruit_index_id
        // is sent as it is.
        shop_fruit_index_id = getIntent().getStringExtra("shop_fruit_index_id");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initView() {
        if (TextUtils.isEmpty(title)) {
            title = "生鲜超市";
        }
        // The right button opens the cart when logged in, otherwise the SMS login screen.
        initTitleBar(title, new TitleListener() {
            @Override
            public void RightClick() {
                if (CommonUtil.checkLogin(ShopSupermarketListActivity.this)) {
                    Intent intent = new Intent(ShopSupermarketListActivity.this, ShoppingCarActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ShopSupermarketListActivity.this, LoginWithSmsActivity.class);
                    startActivity(intent);
                }
            }
        });
        rvShopFoodsList.setLayoutManager(new FullyLinearLayoutManager(this));
        rvShopFoodsList.setNestedScrollingEnabled(false);
        // Each list reply later hands the adapter the full accumulated list through setList.
        mAdapter = new ShopSupermarketAdapter(this, dataBeans);
        rvShopFoodsList.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge picks up cart changes made on other screens; when
        // logged out, the badge is left as it was.
        if (CommonUtil.checkLogin(this)) {
            HashMap<String, Object> param = new HashMap<>();
            MyHttpUtils.okHttpUtilsHead(this, param, handler, 3, 0, MyUrl.GetShopCarCount);
        }
    }

    @Override
    public void initData() {
        loadDatas(true);
    }

    /**
     * A refresh clears the list and restarts at page 0; otherwise page goes up by one. A call made
     * while a request is pending is ignored and leaves page unchanged. For example, a refresh
     * followed by two load-mores requests pages 0, 1 and 2.
     */
    private void loadDatas(boolean isRefresh) {
        if (!isLoading) {
            isLoading = true;
            if (isRefresh) {
                if (dataBeans == null) {
                    dataBeans = new ArrayList<>();
                }
                // Cleared before the request goes out, so the reply's items are appended to an
                // empty list.
                dataBeans.clear();
                page = 0;
            } else {
                page++;
            }
            HashMap<String, Object> param = new HashMap<>();
            param.put("shop_fruit_index_id", shop_fruit_index_id);
            param.put("page", page);
            MyHttpUtils.okHttpUtilsHead(this, param, handler, 1, 0, MyUrl.FruitIndexData);
        }
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClick(new ShopSupermarketInterface() {
            @Override
            public void itemClick(View view, int position) {
                // The position is checked against the current list, because a refresh may have
                // cleared it.
                if (dataBeans != null && position >= 0 && position < dataBeans.size()) {
                    Intent intent = new Intent(ShopSupermarketListActivity.this, ShopDetailActivity.class);
                    intent.putExtra("id", dataBeans.get(position).getId());
                    startActivity(intent);
                }
            }

            @Override
            public void addShopping(View view, int position) {
                if (CommonUtil.checkLogin(ShopSupermarketListActivity.this)) {
                    // Only one add-to-cart can be pending; the tapped view is stored as the start
                    // point of the animation.
                    if (dataBeans != null && position >= 0 && position < dataBeans.size() && !isShoppingAnimation) {
                        try {
                            isShoppingAnimation = true;
                            shoppingCarAnimation = view;
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("goods_id", dataBeans.get(position).getId());
                            // The reply comes back as what 3, the same case as the count request.
                            MyHttpUtils.okHttpUtilsHead(ShopSupermarketListActivity.this, params, handler, 3, 0, MyUrl.OKASC);
                        } catch (Exception e) {
                            isShoppingAnimation = false;
                            e.printStackTrace();
                        }
                    }
                } else {
                    Intent intent = new Intent(ShopSupermarketListActivity.this, LoginWithSmsActivity.class);
                    startActivity(intent);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after a fixed delay, whether or not the reply has arrived; the
                // load-more footer does the same after 1000 ms.
                refreshlayout.finishRefresh(1500);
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

    /**
     * 设置购物车商品数量
     *
     * @param count 商品数量
     */
    public void setShoppingCount(String count) {
        // Hides the badge for an empty value, "0", "-1" or the literal text "null"; any other text
        // is shown as it is.
        if (TextUtils.isEmpty(count) || "0".equals(count) || "-1".equals(count) || "null".equals(count)) {
            tvBadgeCount.setVisibility(View.GONE);
        } else {
            tvBadgeCount.setText(count);
            tvBadgeCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加入购物车动画
     *
     * @param view 选中view获取坐标
     */
    private void addToCartWithAnimation(View view) {
        // rlParent's position is read once and reused for later animations.
        if (mParentY == -1) {
            int[] wh = new int[2];
            rlParent.getLocationOnScreen(wh);
            mParentY = wh[1];
        }
        //步骤2，在父布局中创建执行动画的“小圆球”
        final View icon = LayoutInflater.from(this).inflate(R.layout.layout_badge, null);
        icon.findViewById(R.id.fl_badge).setVisibility(View.VISIBLE);
        TextView tvBadgeCount = icon.findViewById(R.id.tv_badge_count);
        tvBadgeCount.setText("1");
        // The badge is a child of rlParent, so its translation is relative to rlParent; that is
        // why startY subtracts mParentY.
        rlParent.addView(icon);
        //步骤3,获取起点终点信息
        //起点位置信息，这里我使用按钮作为起点，让它飞向终点位置
        int[] wh1 = new int[2];
        view.getLocationOnScreen(wh1);
        // measure(0, 0) uses unspecified specs, which gives the view's natural width; startX is
        // then its horizontal centre, found by integer division (a width of 45 gives an offset of
        // 22).
        view.measure(0, 0);
        int measuredWidth = view.getMeasuredWidth();
        LogUtils.e("measuredWidth:::::" + measuredWidth);
        float startX = wh1[0] + measuredWidth / 2;
        float startY = wh1[1] - mParentY;
        LogUtils.e("获取购物车位置");
        final ImageView iv_shopping = findViewById(R.id.layout_title_bar_share);
        //获取终点控件位置
        int[] wh2 = new int[2];
        iv_shopping.getLocationOnScreen(wh2);
        float endX = wh2[0];
        float endY = wh2[1];
        LogUtils.e("tox==" + wh2[0]);
        LogUtils.e("toy==" + wh2[1]);
        //步骤4，计算小圆球移动的距离
        //两个位置点的位置差
        float offsetX = Math.abs(startX - endX);
        float offsetY = Math.abs(startY - endY);
        //开始位置和结束位置的直线距离
        float distance = (float) Math.sqrt(offsetX * offsetX + offsetY * offsetY);
        //贝塞尔曲线中间过程的点的坐标
        Path path = new Path();
        // The quadratic control point lies halfway across at the start height, so the badge first
        // moves sideways and then curves down to the cart icon.
        path.moveTo(startX, startY);//起始点
        //终点
        path.quadTo((startX + endX) / 2, startY, endX, endY);

        //mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标
        mPathMeasure = new PathMeasure(path, false);

        //步骤5，属性动画
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // The animator runs from 0 to the path length, and the straight-line distance in pixels
        // becomes the duration in ms: points 600 px apart give 600 ms.
        valueAnimator.setDuration((long) (1.0f * distance));
        valueAnimator.setInterpolator(new LinearInterpolator());

        //步骤6，开始动画
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //获取当前点的坐标值
                float value = (float) valueAnimator.getAnimatedValue();
                // Turns the distance travelled along the curve into an x, y point on it.
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                //移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                icon.setTranslationX(mCurrentPosition[0]);
                icon.setTranslationY(mCurrentPosition[1]);
            }
        });
        // The end listener is added after start(), but the animation finishes on later frames, so
        // onAnimationEnd still fires.
        valueAnimator.start();
        //步骤8，动画结束后的处理
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //将动画图片移除
                rlParent.removeView(icon);
                // After the badge is removed, the cart icon plays anim_small.
                Animation animation = AnimationUtils.loadAnimation(ShopSupermarketListActivity.this, R.anim.anim_small);
                iv_shopping.startAnimation(animation);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }
}
