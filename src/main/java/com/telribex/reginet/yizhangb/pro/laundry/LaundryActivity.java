/*
 * Runs a laundry ordering screen with a tabbed pager of four category fragments above a bottom bar
 * that tracks a cart of ShopCarListBean items. Items enter through addShoppingInCar, which merges
 * entries that share a shop_car_id and keeps totalCount and totalPrice in step with shopCarList.
 * The badge, the cart popup and its plus/minus callbacks all read and change these three shared
 * fields. Tapping the cart bar opens a PopupWindow listing the cart, and tapping the buy text
 * passes the list on to LaundryOrderDetailActivity.
 */
package com.telribex.reginet.yizhangb.pro.laundry;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.laundry.adapter.LaundryShoppingCarAdapter;
import com.telribex.reginet.yizhangb.pro.laundry.adapter.TabLaundryAdapter;
import com.telribex.reginet.yizhangb.pro.laundry.entity.ShopCarListBean;
import com.telribex.reginet.yizhangb.pro.laundry.fragment.LaundryFragment;
import com.telribex.reginet.yizhangb.pro.laundry.myinterface.OnItemClickShoppingCarListener;
import com.telribex.reginet.yizhangb.pro.laundry.ui.LaundryOrderDetailActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/******************************************
 * 类功能描述   洗衣服
 ******************************************/

public class LaundryActivity extends BaseActivity {

    @BindView(R.id.title_bar_back_iv)
    ImageView titleBarBackIv;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.tpi_tab)
    TabLayout tpiTab;
    @BindView(R.id.vp_laundry)
    ViewPager vpLaundry;
    @BindView(R.id.rl_shopping_car)
    RelativeLayout rlShoppingCar;
    @BindView(R.id.iv_shopping)
    ImageView ivShopping;
    @BindView(R.id.tv_shopping_buy)
    TextView tvShoppingBuy;
    @BindView(R.id.ll_shopping_laundry)
    LinearLayout llShoppingLaundry;
    @BindView(R.id.tv_badge_count)
    TextView tvBadgeCount;
    @BindView(R.id.fl_badge)
    FrameLayout flBadge;
    @BindView(R.id.rl_shopping_car_second)
    RelativeLayout rlShoppingCarSecond;
    @BindView(R.id.view_transparent)
    Button viewTransparent;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    /**
     * One LaundryFragment per entry in titles, filled in initView; the pager adapter pairs
     * fragments and titles by index, so both must keep the same length and order.
     */
    List<Fragment> fragments = new ArrayList<>();
    private String[] titles = new String[]{"日常服饰", "鞋类清洗", "家居用品", "特种服饰"};

    private TabLaundryAdapter mAdapter;
    private ArrayList<ShopCarListBean> shopCarList = new ArrayList<>();
    /**
     * Sum of the parsed count strings over the cart; it drives the badge and the empty-cart checks
     * in onClick(View).
     */
    private int totalCount = 0;

    /**
     * Sum of count × unit price over the cart, shown in the price line while the popup is open; it
     * is changed in steps by the add, plus, minus and clear paths and recomputed whole only in
     * initBottom.
     */
    private double totalPrice = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_laundry;
    }

    @Override
    public void initView() {
        titleBarTitle.setText("专业洗衣");

        for (int i = 0; i < titles.length; i++) {
            // Each fragment receives its tab index as a string, "0" to "3" for the four titles.
            fragments.add(LaundryFragment.newInstance(i + ""));
        }
        // initTop must run after the loop because the adapter is built from the filled fragments
        // list.
        initTop();
        initBottom();
    }

    /**
     * Recomputes both totals from the whole list on a worker thread, then posts the badge update
     * to the UI thread, where views must be touched. Example: counts "2" and "3" at prices "5" and
     * "8.5" give totalCount 5 and totalPrice 2×5 + 3×8.5 = 35.5. Since the list starts empty, the
     * call from initView hides the badge.
     */
    private void initBottom() {
        try {
            new Thread() {
                @Override
                public void run() {
                    totalCount = 0;
                    totalPrice = 0;
                    if (shopCarList != null && shopCarList.size() != 0) {
                        for (int i = 0; i < shopCarList.size(); i++) {
                            ShopCarListBean goodsBean = shopCarList.get(i);
                            // A non-numeric count throws NumberFormatException on the worker
                            // thread, outside the surrounding try, which only covers creating and
                            // starting the thread.
                            totalCount += Integer.parseInt(goodsBean.getCount());
                            totalPrice += Integer.parseInt(goodsBean.getCount()) * Double.parseDouble(goodsBean.getPrice());
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (totalCount == 0) {
                                flBadge.setVisibility(View.GONE);
                            } else {
                                flBadge.setVisibility(View.VISIBLE);
                                tvBadgeCount.setText(totalCount + "");
                            }
                        }
                    });

                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTop() {
        //初始化适配器
        mAdapter = new TabLaundryAdapter(getSupportFragmentManager(), fragments, titles);
        // Once the pager has its adapter, setupWithViewPager builds one tab per page from the
        // adapter's titles.
        if (vpLaundry != null) {
            vpLaundry.setAdapter(mAdapter);
        }
        tpiTab.setupWithViewPager(vpLaundry);
    }


    @OnClick(R.id.title_bar_back_iv)
    public void onClick() {
        finish();
    }

    @OnClick({R.id.rl_shopping_car, R.id.tv_shopping_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_shopping_car:
                // isPopupShow works as a toggle: a tap while it is set only clears it and returns.
                // The dismiss listener also clears it, 500 ms after the popup closes.
                if (isPopupShow) {
                    isPopupShow = false;
                    return;
                }
                isPopupShow = true;
                // The flag is set even when the cart is empty, so after this toast the next tap
                // takes the early return above and the tap after that checks the cart again.
                if (totalCount == 0) {
                    Toast.makeText(this, "您有一个空的洗衣篮，快去添加衣服吧", Toast.LENGTH_SHORT).show();
                } else {
                    showPopupShoppingCar();
                }
                break;
            case R.id.tv_shopping_buy:
                if (totalCount == 0) {
                    Toast.makeText(this, "您有一个空的洗衣篮，快去添加衣服吧", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(LaundryActivity.this, LaundryOrderDetailActivity.class);
                    // The cart goes under the key "shopList"; putParcelableArrayListExtra needs
                    // ShopCarListBean to be Parcelable.
                    intent.putParcelableArrayListExtra("shopList", shopCarList);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Adds the bean's count and count × price to the totals, then merges it: an existing entry
     * with the same shop_car_id is removed and its count is added into the incoming bean. The bean
     * is inserted at index 0, so the newest item comes first. Example: the cart holds id "7" with
     * count "2"; adding id "7" with count "1" raises totalCount by 1 and leaves one entry with
     * count "3" at the front.
     */
    public void addShoppingInCar(final ShopCarListBean goodsBean) {
        try {
            totalCount += Integer.parseInt(goodsBean.getCount());
            totalPrice += Integer.parseInt(goodsBean.getCount()) * Double.parseDouble(goodsBean.getPrice());
            if (totalCount > 0) {
                flBadge.setVisibility(View.VISIBLE);
                tvBadgeCount.setText(totalCount + "");
            }
            if (shopCarList != null && shopCarList.size() > 0) {
                for (int k = 0; k < shopCarList.size(); k++) {
                    ShopCarListBean goodsBean1 = shopCarList.get(k);
                    LogUtils.e("传过来的商品的id::::" + goodsBean.getShop_car_id());
                    LogUtils.e("轮播的商品的id::::" + goodsBean1.getShop_car_id());
                    if (TextUtils.equals(goodsBean.getShop_car_id(), goodsBean1.getShop_car_id())) {
                        int addcount = Integer.parseInt(goodsBean1.getCount()) + Integer.parseInt(goodsBean.getCount());
                        goodsBean.setCount(addcount + "");
                        // Stopping at the first match keeps the loop from walking shifted indexes
                        // after the removal; one entry per id is enough because every add goes
                        // through this merge.
                        shopCarList.remove(k);
                        break;
                    }
                }
            }
            shopCarList.add(0, goodsBean);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * A new PopupWindow is assigned each time showPopupShoppingCar runs.
     */
    private PopupWindow popupShoppingCar;
    private boolean isPopupShow = false;

    /**
     * 弹出购物车列表
     */
    private void showPopupShoppingCar() {
        // Switches the bottom bar into its price mode before the popup appears.
        updateBottomView();
        //窗体阴影
        viewTransparent.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(this).inflate(
                R.layout.popup_laundry_shopping, null);
        //屏幕高度
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        //屏幕密度
        float density = getResources().getDisplayMetrics().density;
        //popup高度
        int popupWindowHeight = (int) (300 * density);
        //底部购物栏高度 44dp 加 1 像素偏移量
        int weixinHeight = (int) (44 * density + 1);
        //popup.y
        int viewLocationY = screenHeight - weixinHeight - popupWindowHeight;
        //创建popupWindow
        popupShoppingCar = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, popupWindowHeight, false) {
            @Override
            public void showAsDropDown(View anchor) {

                // On API 24 and above, the height is reset to span from the anchor's visible
                // bottom to the screen bottom before showing as a drop-down.
                if (Build.VERSION.SDK_INT >= 24) {
                    Rect rect = new Rect();
                    anchor.getGlobalVisibleRect(rect);
                    // Example: heightPixels 1920 and an anchor bottom of 300 give a height of
                    // 1620.
                    int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    setHeight(h);
                }
                super.showAsDropDown(anchor);

            }
        };

        // 设置允许在外点击消失
        popupShoppingCar.setBackgroundDrawable(new ColorDrawable(0));
        // 背景颜色
        popupShoppingCar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.viewfinder_mask)));
        // Outside touches dismiss the popup, which relies on a background drawable having been
        // set.
        popupShoppingCar.setOutsideTouchable(true);
        popupShoppingCar.setAnimationStyle(R.style.contextMenuAnim);

        // Offsets count from the window's top-left, so y places the popup's bottom edge on the
        // 44dp bar. Example: density 3 and a screen height of 1920 give a popup height of 900, a
        // bar height of 133 and y = 1920 − 133 − 900 = 887.
        popupShoppingCar.showAtLocation(llShoppingLaundry, Gravity.TOP | Gravity.START, 0, viewLocationY);
        //设置消失监听
        popupShoppingCar.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // The cart bar stays unclickable for the 500 ms delay, so a tap cannot reopen the
                // popup before the runnable restores the bar's default state and clears
                // isPopupShow.
                rlShoppingCar.setClickable(false);
                tvShoppingBuy.setText("预约清洗");
                // The no-argument Handler binds to the looper of the thread running onDismiss, so
                // the runnable runs on that same thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        viewTransparent.setVisibility(View.GONE);
                        isPopupShow = false;
                        rlShoppingCar.setClickable(true);
                        rlShoppingCarSecond.setVisibility(View.VISIBLE);
                        tvTotalPrice.setVisibility(View.GONE);
                    }
                }, 500);

            }
        });

        //进行popup内部UI事件的处理
        //清空购物车
        view.findViewById(R.id.rl_shopping_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three pieces of cart state are reset together; dismiss then fires the
                // listener above, which restores the bottom bar.
                totalCount = 0;
                totalPrice = 0;
                shopCarList.clear();
                flBadge.setVisibility(View.GONE);
                popupShoppingCar.dismiss();

            }
        });
        //更新上半部分购物车list
        RecyclerView rv_list = view.findViewById(R.id.rv_laundry_shopping);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);
        rv_list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is built from shopCarList, and setList is called with that list after each
        // plus or minus.
        final LaundryShoppingCarAdapter shoppingCarAdapter = new LaundryShoppingCarAdapter(this, shopCarList);
        rv_list.setAdapter(shoppingCarAdapter);
        //监听popup列表item的点击事件
        shoppingCarAdapter.setOnItemClickListener(new OnItemClickShoppingCarListener() {
            @Override
            public void OnItemClickJia(int position, TextView textView) {
                //更新底部待购买相关信息
                shopJiaWithBottom(position);
                //更新item
                ShopCarListBean shopCarListBean = shopCarList.get(position);
                // shopJiaWithBottom has already added this position's unit price to the totals;
                // here only the item's count string goes up by one.
                int count = Integer.parseInt(shopCarListBean.getCount()) + 1;
                shopCarListBean.setCount(count + "");
                shoppingCarAdapter.setList(shopCarList);
            }

            @Override
            public void OnItemClickJian(int position, TextView textView) {
                //减去购物车中的操作
                shopJianWithBottom(popupShoppingCar, position);
                //更新item
                ShopCarListBean shopCarListBean = shopCarList.get(position);
                // shopJianWithBottom must run first because it reads the price at this position,
                // which the removal below may delete. Example: count "1" drops to 0 and the entry
                // is removed.
                int count = Integer.parseInt(shopCarListBean.getCount()) - 1;
                if (count > 0) {
                    shopCarListBean.setCount(count + "");
                } else {
                    shopCarList.remove(position);
                }
                shoppingCarAdapter.setList(shopCarList);

            }
        });
    }

    private void updateBottomView() {
        // The price is appended as a double, so 35.5 shows as "35.5" and 10 shows as "10.0".
        tvTotalPrice.setText("价格： ￥" + totalPrice);
        rlShoppingCarSecond.setVisibility(View.GONE);
        tvTotalPrice.setVisibility(View.VISIBLE);
        tvShoppingBuy.setText("立即下单");
    }

    /**
     * Adds one unit at the given position to the totals and refreshes the badge and price text;
     * the caller updates the item's own count.
     */
    private void shopJiaWithBottom(int position) {
        totalCount += 1;
        tvBadgeCount.setText(totalCount + "");
        totalPrice += Double.parseDouble(shopCarList.get(position).getPrice());
        tvTotalPrice.setText("价格： ￥" + totalPrice);
    }

    /**
     * Removes one unit. When the cart total reaches zero, it hides the badge and dismisses the
     * popup, whose listener resets the bar; otherwise it refreshes the badge and price. The
     * parameter shadows the field of the same name.
     */
    private void shopJianWithBottom(PopupWindow popupShoppingCar, int position) {
        totalCount -= 1;
        totalPrice -= Double.parseDouble(shopCarList.get(position).getPrice());
        //判断是否需要更新底部选项以及是否关闭popupWindow
        if (totalCount == 0) {
            flBadge.setVisibility(View.GONE);
            if (popupShoppingCar.isShowing()) {
                popupShoppingCar.dismiss();
            }
        } else {
            flBadge.setVisibility(View.VISIBLE);
            tvBadgeCount.setText(totalCount + "");
            tvTotalPrice.setText("价格： ￥" + totalPrice);
        }
    }

    /**
     * 得到右下角下单按钮在窗口中的位置
     *
     * @return 下单按钮的x和y坐标
     */
    private int[] getLocationWithBuyView() {
        int[] loc = new int[2];
        // Fills loc[0] with x and loc[1] with y in window coordinates.
        tvShoppingBuy.getLocationInWindow(loc);
        return loc;
    }

}
