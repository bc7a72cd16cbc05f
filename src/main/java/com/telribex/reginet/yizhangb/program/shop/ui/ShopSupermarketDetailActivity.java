/*
 * Shows the fresh-market secondary navigation as tabs over a ViewPager, one
 * ShopSupermarketDetailFragment per menu item, opening on the tapped one. The menu is parsed from
 * the menuStr extra rather than fetched. A cart icon carries a count badge; the count is requested
 * on every resume while logged in and reaches the handler as message 1. Fragments reach the parent
 * layout and the cart icon through two getters.
 */
package com.telribex.reginet.yizhangb.program.shop.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.shop.adapter.ShopTabAdapter;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopSupermarketTabJson;
import com.telribex.reginet.yizhangb.program.shop.fragment.ShopSupermarketDetailFragment;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.ui.ShoppingCarActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 生鲜超市二级导航：每个栏目一页商品，右上角是带数量角标的购物车。
 * 由 ShopSupermarketFragment 打开，extra "menuStr" 是二级导航的 json，"position" 是点中的栏目。
 */
public class ShopSupermarketDetailActivity extends BaseActivity {
    private RelativeLayout rlParent;
    private ImageView ivShopCar;
    private TextView tvBadgeCount;
    private String menuStr;
    /**
     * Index of the tab to open; 0 when the extra is absent.
     */
    private int position;

    /**
     * Runs on the main looper, so setShoppingCount can update the badge directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(ShopSupermarketDetailActivity.this, "请检查网络！");
                    break;
                case 1://购物车商品数量
                    String result = (String) msg.obj;
                    LogUtils.e("购物车商品数量" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only code "1" updates the badge; other codes and parse errors leave the
                        // shown count unchanged.
                        if ("1".equals(jsonObject.getString("code"))) {
                            // Reads data.count as a string, e.g. {"data":{"count":"3"}} shows 3 on
                            // the badge.
                            setShoppingCount(jsonObject.getJSONObject("data").getString("count"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_supermarket_detail;
    }

    @Override
    public void getPreIntent() {
        menuStr = getIntent().getStringExtra("menuStr");
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void initView() {
        initTitleBar("生鲜超市");
        rlParent = findViewById(R.id.rl_parent);
        ivShopCar = findViewById(R.id.iv_shop_car);
        tvBadgeCount = findViewById(R.id.tv_badge_count);
        TabLayout tabLayout = findViewById(R.id.tl_supermarket);
        ViewPager viewPager = findViewById(R.id.vp_supermarket);

        // 每个二级栏目一页，页面按栏目 id 加载商品
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // With no menu extra the pager gets no pages and no tabs.
        if (!TextUtils.isEmpty(menuStr)) {
            ShopSupermarketTabJson tabJson = new Gson().fromJson(menuStr, ShopSupermarketTabJson.class);
            // Titles and fragments are added in the same loop, so tab i always labels page i.
            for (ShopSupermarketTabJson.DataBean dataBean : tabJson.getData()) {
                titles.add(dataBean.getTitle());
                fragmentList.add(ShopSupermarketDetailFragment.newInstance(dataBean.getId()));
            }
        }
        viewPager.setAdapter(new ShopTabAdapter(fragmentList, titles.toArray(new String[0]), getSupportFragmentManager()));
        // Linking after the adapter is set lets the TabLayout take its tab labels from the
        // adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        // Set last, after tabs are linked, so the tapped item's page and tab are both selected;
        // ViewPager clamps an index past the end.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void initListener() {
        ivShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to SMS login instead of the cart.
                if (CommonUtil.checkLogin(ShopSupermarketDetailActivity.this)) {
                    startActivity(new Intent(ShopSupermarketDetailActivity.this, ShoppingCarActivity.class));
                } else {
                    startActivity(new Intent(ShopSupermarketDetailActivity.this, LoginWithSmsActivity.class));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到页面都刷新购物车数量
        if (CommonUtil.checkLogin(this)) {
            MyHttpUtils.okHttpUtilsHead(this, new HashMap<String, Object>(), handler, 1, 0, MyUrl.GetShopCarCount);
        }
    }

    /**
     * 加入购物车动画所在的父布局
     */
    public RelativeLayout getRlParent() {
        return rlParent;
    }

    /**
     * 加入购物车动画的终点
     */
    public ImageView getIvShopCar() {
        return ivShopCar;
    }

    /**
     * 设置购物车商品数量，0 或空时隐藏角标
     */
    public void setShoppingCount(String count) {
        // Empty, "0", "-1" or the text "null" each hide the badge; any other string, such as "12",
        // is shown as-is.
        if (TextUtils.isEmpty(count) || "0".equals(count) || "-1".equals(count) || "null".equals(count)) {
            tvBadgeCount.setVisibility(View.GONE);
        } else {
            tvBadgeCount.setText(count);
            tvBadgeCount.setVisibility(View.VISIBLE);
        }
    }
}
