/*
 * Shows a laundry ordering screen with four tabbed LaundryFragment pages in a ViewPager and a
 * bottom cart bar holding a count badge and an order button. Items enter the cart through the
 * public addShoppingInCar, which keeps shopCarList, totalCount and totalPrice in step. Those three
 * fields are shared by the badge, the popup cart list and its plus/minus callbacks, which change
 * them one unit at a time, while initBottom recomputes them from the list. A cart tap opens a
 * popup list of items. An order tap passes shopCarList to LaundryOrderDetailActivity. isPopupShow
 * and a delayed reset after dismissal decide whether a cart tap opens the popup.
 */
package com.telribex.reginet.yizhangb.discard.laundry;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.discard.laundry.adapter.LaundryShoppingCarAdapter;
import com.telribex.reginet.yizhangb.pro.laundry.adapter.TabLaundryAdapter;
import com.telribex.reginet.yizhangb.discard.laundry.entity.LaundryCarListBean;
import com.telribex.reginet.yizhangb.pro.laundry.fragment.LaundryFragment;
import com.telribex.reginet.yizhangb.discard.laundry.myinterface.OnItemClickShoppingCarListener;
import com.telribex.reginet.yizhangb.discard.laundry.ui.LaundryOrderDetailActivity;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.service.pcfservice.entity.PCFTabJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LaundryActivity extends BaseActivity {

    /**
     * Views below are assigned by LaundryActivity_ViewBinding, and each id must exist in
     * R.layout.activity_laundry or binding throws.
     */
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
    /**
     * Shown behind the popup and hidden 500 ms after it closes; the binding casts it to Button, so
     * the layout view must be one.
     */
    @BindView(R.id.view_transparent)
    android.widget.Button viewTransparent;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rl_shopping_car_second)
    RelativeLayout rlShoppingCarSecond;

    /**
     * Filled together in initView so that index j of both lists refers to the same tab; both are
     * handed to TabLaundryAdapter.
     */
    List<Fragment> fragments = new ArrayList<>();
    private TabLaundryAdapter mAdapter;
    private List<String> titleList = new ArrayList<>();

    /**
     * Cart entries, with the newest or most recently merged first; sent to the order screen as a
     * Parcelable list, so LaundryCarListBean must stay Parcelable.
     */
    private ArrayList<LaundryCarListBean> shopCarList = new ArrayList<>();
    private int totalCount = 0;//当前购物车中产品的总数
    private double totalPrice = 0;//当前购物车中产品的总价格

    /**
     * Handles what 0 with a network toast and what 1 with JSON text in obj. Only a reply whose
     * "code" is the string "1" rebuilds the tabs through initTop; any other code shows the reply's
     * "message". A reply lacking these fields throws JSONException, which is only printed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("获取服务分类顶部标签 json :" + (String) msg.obj);
                    try {
                        JSONObject jo = new JSONObject(json);
                        if (jo.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            PCFTabJson result = gson.fromJson(json, PCFTabJson.class);
                            initTop();
                        } else {
                            ToastUtil.showShort(jo.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_laundry;
    }

    @Override
    public void initView() {
        initTitleBar("专业洗衣");
        HashMap<String, Object> mp = new HashMap<>();

        // Creates four fixed tabs titled 洗衣0 to 洗衣3, and each fragment gets its index as a string.
        for (int j = 0; j < 4; j++) {
            titleList.add("洗衣" + j);
            fragments.add(LaundryFragment.newInstance(j + ""));
        }

        // initTop must run after both lists are filled, since the adapter is built from them;
        // initBottom then sets the badge for the cart, which is empty here.
        initTop();
        initBottom();

    }

    /**
     * Recomputes both totals from shopCarList on a worker thread, then sets the badge on the UI
     * thread, where views may be touched. Example: entries (count "2", price "5.5") and (count
     * "1", price "10") give count 3 and price 2×5.5+1×10 = 21.0, so the badge shows 3. An empty
     * list leaves both at zero and hides the badge. The surrounding try covers only creating and
     * starting the thread.
     */
    private void initBottom() {
        //计算购物车中的产品数量
        try {
            new Thread() {
                @Override
                public void run() {
                    totalCount = 0;
                    totalPrice = 0;

                    if (shopCarList == null || shopCarList.size() == 0) {

                    } else {
                        for (int i = 0; i < shopCarList.size(); i++) {
                            LaundryCarListBean shopCarBean = shopCarList.get(i);
                            totalCount = totalCount + Integer.parseInt(shopCarBean.getCount());
                            totalPrice = totalPrice + Integer.parseInt(shopCarBean.getCount()) * Double.parseDouble(shopCarBean.getPrice());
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

    /**
     * Builds a new TabLaundryAdapter on each call; setupWithViewPager then makes the TabLayout
     * mirror the pager's pages.
     */
    private void initTop() {
        mAdapter = new TabLaundryAdapter(getSupportFragmentManager(), fragments, titleList);
        if (null != vpLaundry)
            vpLaundry.setAdapter(mAdapter);
        tpiTab.setupWithViewPager(vpLaundry);
    }

    /**
     * A cart tap while isPopupShow is true only clears the flag and returns. Otherwise the flag is
     * set before the empty check, so the tap after the empty-basket toast is also consumed. The
     * order button opens LaundryOrderDetailActivity with the cart under "shopList" only when
     * totalCount is above zero.
     */
    @OnClick({R.id.rl_shopping_car, R.id.tv_shopping_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shopping_car:
                if (isPopupShow) {
                    isPopupShow = false;
                    return;
                }
                isPopupShow = true;
                if (totalCount == 0) {
                    Toast.makeText(this, "您有一个空的洗衣篓，快去添加衣服吧", Toast.LENGTH_SHORT).show();
                } else {
                    showPopupShoppingCar();
                }
                break;
            case R.id.tv_shopping_buy:
                if (totalCount == 0) {
                    Toast.makeText(this, "您有一个空的洗衣篓，快去添加衣服吧", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, LaundryOrderDetailActivity.class);
                    intent.putParcelableArrayListExtra("shopList", shopCarList);
                    startActivity(intent);

                }
                break;
        }
    }

    //把商品加入购物车，同一商品合并数量后移到最前
    public void addShoppingInCar(LaundryCarListBean mBean) {
        // Example: the cart holds X with count "2", and adding X with count "3" and price "10"
        // raises totalCount by 3 and totalPrice by 30. The new bean's count becomes "5", the old
        // entry is removed and the new bean goes to index 0, so the incoming price replaces the
        // old one. Totals and badge change before the list does, so a count or price that fails to
        // parse ends the method with the earlier steps kept.
        try {
            totalCount = totalCount + Integer.parseInt(mBean.getCount());
            totalPrice = totalPrice + Integer.parseInt(mBean.getCount()) * Double.parseDouble(mBean.getPrice());

            if (totalCount > 0) {
                flBadge.setVisibility(View.VISIBLE);
                tvBadgeCount.setText(totalCount + "");
            }
            if (shopCarList != null && shopCarList.size() > 0) {
                for (int i = 0; i < shopCarList.size(); i++) {
                    LaundryCarListBean carBean = shopCarList.get(i);
                    LogUtils.e("传过来的商品的id::::" + mBean.getShop_car_id());
                    LogUtils.e("轮播的商品的id::::" + carBean.getShop_car_id());

                    // TextUtils.equals also counts two null ids as a match.
                    if (TextUtils.equals(mBean.getShop_car_id(), carBean.getShop_car_id())) {
                        mBean.setCount(Integer.parseInt(carBean.getCount()) + Integer.parseInt(mBean.getCount()) + "");
                        shopCarList.remove(i);
                        // Breaking right after remove(i) stops the loop from reading the shifted
                        // list; only the first match is merged.
                        break;
                    }
                }
            }
            shopCarList.add(0, mBean);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private PopupWindow popupShoppingCar;

    /**
     * Puts the bar in price mode, shows the overlay and builds a fresh PopupWindow on each call.
     * Its top is placed at height - (44dp + 1px) - 300dp, so its bottom edge sits 44dp + 1px above
     * the display bottom. Example: density 3 and height 1920 give gao 900 and y = 1920 - 133 - 900
     * = 887.
     */
    private void showPopupShoppingCar() {
        updateBottomView();

        viewTransparent.setVisibility(View.VISIBLE);
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_laundry_shopping, null);

        int height = getWindowManager().getDefaultDisplay().getHeight();
        float density = getResources().getDisplayMetrics().density;
        int gao = (int) (300 * density);
        popupShoppingCar = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, gao, false) {
            // Affects only showAsDropDown: on API 24 and later the height is reset to the distance
            // from the anchor's visible bottom to the screen bottom.
            @Override
            public void showAsDropDown(View anchor) {
                if (Build.VERSION.SDK_INT >= 24) {//android 7.0兼容性
                    Rect rect = new Rect();
                    anchor.getGlobalVisibleRect(rect);
                    int h = anchor.getResources()
                            .getDisplayMetrics().heightPixels - rect.bottom;
                    setHeight(h);
                }
                super.showAsDropDown(anchor);
            }
        };

        popupShoppingCar.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupShoppingCar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.viewfinder_mask)));
        popupShoppingCar.setOutsideTouchable(true);
        popupShoppingCar.setAnimationStyle(R.style.contextMenuAnim);

        popupShoppingCar.showAtLocation(llShoppingLaundry, Gravity.START | Gravity.TOP, 0, height - (int) (density * 44 + 1) - gao);

        // On close, cart taps are blocked and the button label is restored at once. The overlay,
        // isPopupShow and clickability are reset only after 500 ms, so a cart tap made while the
        // popup closes does nothing.
        popupShoppingCar.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rlShoppingCar.setClickable(false);
                tvShoppingBuy.setText("预约清洗");
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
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

        // Clear-all zeroes both totals and empties shopCarList, the list the popup adapter was
        // built with; dismiss then runs the listener above, which restores the bar.
        View popup_shopping_cart_pay = popupView.findViewById(R.id.rl_shopping_delete);
        popup_shopping_cart_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//清空购物车
                totalCount = 0;
                totalPrice = 0;
                shopCarList.clear();
                flBadge.setVisibility(View.GONE);
                popupShoppingCar.dismiss();
            }
        });

        RecyclerView rvLaundryShopping = popupView.findViewById(R.id.rv_laundry_shopping);
        rvLaundryShopping.setLayoutManager(new FullyLinearLayoutManager(this));
        rvLaundryShopping.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        final LaundryShoppingCarAdapter shoppingCarAdapter = new LaundryShoppingCarAdapter(this, shopCarList);
        rvLaundryShopping.setAdapter(shoppingCarAdapter);

        // Plus adds one unit's price to the totals before raising the count. Minus must call
        // shopJianWithBottom before the entry may be removed, because that method reads the price
        // at that position. An entry whose count drops to zero is removed and the list is handed
        // back to the adapter.
        shoppingCarAdapter.setOnItemClickListener(new OnItemClickShoppingCarListener() {
            @Override
            public void OnItemClickJia(int position, TextView textView) {
                shopJiaWithBottom(position);
                LaundryCarListBean carBean = shopCarList.get(position);
                carBean.setCount(Integer.parseInt(carBean.getCount()) + 1 + "");
                shoppingCarAdapter.setList(shopCarList);
            }

            @Override
            public void OnItemClickJian(int position, TextView textView) {
                shopJianWithBottom(popupShoppingCar, position);
                LaundryCarListBean carBean = shopCarList.get(position);
                int i = Integer.parseInt(carBean.getCount()) - 1;
                if (i > 0) {
                    carBean.setCount(i + "");
                } else {
                    shopCarList.remove(position);
                }
                shoppingCarAdapter.setList(shopCarList);
            }
        });
    }

    private boolean isPopupShow = false;

    /**
     * Puts the bar in popup mode (price shown, second layout hidden, button labelled 立即下单); the
     * dismiss listener reverses each of these.
     */
    private void updateBottomView() {
        tvTotalPrice.setText("价格： ￥" + totalPrice);
        rlShoppingCarSecond.setVisibility(View.GONE);
        tvTotalPrice.setVisibility(View.VISIBLE);
        tvShoppingBuy.setText("立即下单");
    }

    /**
     * Adds one unit of the entry at position: totalCount rises by 1 and totalPrice by its price.
     * The entry's own count is raised by the caller.
     */
    private void shopJiaWithBottom(int position) {//购物车数量 价格显示的变化
        totalCount = totalCount + 1;
        tvBadgeCount.setText(totalCount + "");
        LaundryCarListBean shopCarBean = shopCarList.get(position);
        totalPrice = totalPrice + Double.parseDouble(shopCarBean.getPrice());
        tvTotalPrice.setText("价格： ￥" + totalPrice);
    }

    /**
     * Removes one unit. At totalCount zero it hides the badge and dismisses the popup; otherwise
     * it refreshes the badge and price text. Example: count 1 at price 8 gives totalCount 0 and
     * closes the popup.
     */
    private void shopJianWithBottom(PopupWindow popup_shopping_car, int position) {//购物车数量 价格显示的变化
        totalCount = totalCount - 1;
        LaundryCarListBean shopCarBean = shopCarList.get(position);
        totalPrice = totalPrice - Double.parseDouble(shopCarBean.getPrice());
        if (totalCount == 0) {
            flBadge.setVisibility(View.GONE);
            if (popup_shopping_car.isShowing()) {
                popup_shopping_car.dismiss();
            }
        } else {
            flBadge.setVisibility(View.VISIBLE);
            tvBadgeCount.setText(totalCount + "");
            tvTotalPrice.setText("价格： ￥" + totalPrice);
        }
    }

    /**
     * Returns {x, y} of the order button in window coordinates.
     */
    private int[] getLocationWithBuyView() {//获取 下单按钮的坐标
        int[] location = new int[2];
        tvShoppingBuy.getLocationInWindow(location);
        return location;
    }

    //监听系统Back事件
    @Override
    public void onBackPressed() {
        // After the default back handling, sets result code 0 with the launching intent plus a
        // "test" extra, then finishes.
        super.onBackPressed();
        Intent intent = getIntent();
        LogUtils.e("按下了back键   onKeyDown()");
        intent.putExtra("test", "测试跳转");
        setResult(0, intent);
        finish();
    }
}
