/*
 * Shows one merchant's details and its recharge cards, and opens the card purchase screen when a
 * card is tapped. The merchant id comes from the intent, and initView sets up the banner and an
 * empty card adapter. initData then sends two independent requests whose replies return on one
 * Handler, keyed by message code: code 2 fills the merchant bean and text views, and code 1 fills
 * the shared card list. The item-click and phone-click handlers later read that bean and list, so
 * both handlers must cope with null until the replies arrive. initListener uses the adapter made
 * in initView, so initView has to run first.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.storeunion.adapter.StoreUnionCardAdapter;
import com.telribex.reginet.yizhangb.program.home.storeunion.entity.StoreUnionCarJson;
import com.telribex.reginet.yizhangb.program.home.storeunion.entity.StoreUnionJson;
import com.telribex.reginet.yizhangb.program.home.storeunion.interfaces.OnStoreCouponItemClickListener;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 异界联盟——店铺详情页
 *
 */

public class StoreUnionDetailActivity extends BaseActivity {
    /**
     * Merchant id from the launching intent, null if the extra is absent. It is sent as "id" for
     * the detail request and as "merchant_id" for the card list request.
     */
    private String id;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.tv_little_title)
    TextView tvLittleTitle;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;

    @Override
    public void getPreIntent() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        // Gives the title bar focus when the screen opens, so no other focusable view in the
        // layout takes the initial focus.
        titleRl.setFocusable(true);
        titleRl.setFocusableInTouchMode(true);
        titleRl.requestFocus();
        initTitleBar("店面详情");

        // 显示图片
        ViewGroup.LayoutParams imageparams = iv.getLayoutParams();
        // The banner is half as tall as the screen is wide, so a 1080 px wide screen gives a 540
        // px tall image. If MyApp.screenWidth is still 0 here, the height is 0.
        imageparams.height = MyApp.screenWidth / 2;
        iv.setLayoutParams(imageparams);

        rvCoupon.setLayoutManager(new FullyLinearLayoutManager(this));
        // Starts with a null list; the code-1 reply later hands it dataList through setList.
        storeUnionCardAdapter = new StoreUnionCardAdapter(this, null);
        rvCoupon.setAdapter(storeUnionCardAdapter);
    }

    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Merchant detail request, whose reply is handled under code 2; code 0 is the
        // network-failure case.
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 2, 0, MyUrl.Merchant);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("merchant_id", id);
        // Card list request, whose reply is handled under code 1. It runs independently of the
        // detail request, so the two replies may arrive in either order.
        MyHttpUtils.okHttpUtilsHead(this, map2, handler, 1, 0, MyUrl.RechargeCardList);
    }

    /**
     * Merchant detail from the code-2 reply. It stays null until that reply arrives, and both
     * loadData and the phone click check for that.
     */
    private StoreUnionJson.DataBean bean;

    /**
     * Created on the activity's thread, so messages are handled there and the views can be updated
     * directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0://若网络有问题，则请检查网络
                    ToastUtil.showShort(StoreUnionDetailActivity.this, "请检查网络！");
                    break;

                case 2:
                    String result2 = (String) message.obj;
                    LogUtils.e("获取异界联盟商家详情：" + result2);
                    try {
                        JSONObject jsonO = new JSONObject(result2);
                        // Only a "code" of "1" counts as success; other codes are ignored
                        // silently. Malformed JSON or a missing field throws into the catch and
                        // leaves the page unchanged.
                        if (jsonO.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            // Only the "data" object is parsed into the bean, not the whole reply.
                            bean = gson.fromJson(jsonO.getString("data"), StoreUnionJson.DataBean.class);
                            loadData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    String result = (String) message.obj;
                    LogUtils.e("获取异界联盟充值卡：" + result);
                    try {
                        JSONObject jsonO = new JSONObject(result);
                        if (jsonO.getString("code").equals("1")) {
                            // The list is created once, then cleared and refilled on each reply,
                            // so a second reply replaces the cards instead of appending to them;
                            // the click listener reads this same field.
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            }
                            dataList.clear();
                            Gson gson = new Gson();
                            // Unlike the detail reply, the whole response is parsed here and the
                            // cards are taken from its data.
                            StoreUnionCarJson json = gson.fromJson(result, StoreUnionCarJson.class);
                            List<StoreUnionCarJson.DataBean> data = json.getData();
                            // A missing or empty data array hides the list, but the adapter still
                            // receives the now-empty list.
                            if (data != null && data.size() > 0) {
                                dataList.addAll(data);
                                rvCoupon.setVisibility(View.VISIBLE);
                            } else {
                                rvCoupon.setVisibility(View.GONE);
                            }
                            storeUnionCardAdapter.setList(dataList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Copies merchant fields into the views, skipping any blank field so the layout's default text
     * stays. Labels are prefixed, so an open_time of "9:00-21:00" shows as "营业时间：9:00-21:00".
     */
    private void loadData() {
        if (bean == null)
            return;

        // 显示图片
        if (!TextUtils.isEmpty(bean.getImage_url())) {
            Glide.with(this)
                    .load(bean.getImage_url())
                    .into(iv);
        }

        if (!TextUtils.isEmpty(bean.getMerchant_name())) {
            tvName.setText("" + bean.getMerchant_name());
        }

        if (!TextUtils.isEmpty(bean.getOpen_time())) {
            tvTime.setText("营业时间：" + bean.getOpen_time());
        }

        if (!TextUtils.isEmpty(bean.getContact_way())) {
            tvPhone.setText("联系电话：" + bean.getContact_way());
        }

        if (!TextUtils.isEmpty(bean.getAddress())) {
            tvAddress.setText("详细地址：" + bean.getAddress());
        }

        if (!TextUtils.isEmpty(bean.getDesc())) {
            tvDesc.setText(bean.getDesc());
        }
    }

    private StoreUnionCardAdapter storeUnionCardAdapter;
    private List<StoreUnionCarJson.DataBean> dataList;

    @Override
    public void initListener() {
        // Tapping a card opens the purchase screen with that card's id. The bounds check ignores
        // taps made before the list arrives or after it has shrunk.
        storeUnionCardAdapter.setOnItemClickListener(new OnStoreCouponItemClickListener() {
            @Override
            public void itemClick(View v, int position) {
                if (position >= 0 && dataList != null && position < dataList.size()) {
                    Intent intent = new Intent(StoreUnionDetailActivity.this, StoreUnionRechargeActivity.class);
                    intent.putExtra("id", dataList.get(position).getId());
                    startActivity(intent);
                }
            }

            // The receive action does nothing on this screen.
            @Override
            public void receiveClick(View v, int position) {

            }
        });
    }

    /**
     * Offers a call to the merchant's contact number. It does nothing until the detail reply has
     * set bean, or if the number is blank.
     */
    @OnClick(R.id.tv_phone)
    public void onViewClicked() {
        if (bean != null && !TextUtils.isEmpty(bean.getContact_way()))
            DialogUtil.showCallDialog(this, bean.getContact_way());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_union_detail;
    }
}
