/*
 * Shows the result of a points-for-coupon exchange from the order fields and coupon bean passed in
 * the launching intent. getPreIntent copies the extras into fields, then initView fills the order
 * lines and, when a bean is present, the coupon card, choosing its price, unit and tag text by
 * coupon type. Clicking the card's detail row expands or collapses the rules list. The submit
 * button opens a service or shop list for the coupon, chosen by the bean's service_or_shop value.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponServiceListActivity;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponShopListActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.adapter.CouponDetailInfoAdapter;
import com.telribex.reginet.yizhangb.program.mine.integral.entity.IntegralCouponJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.List;

/**
 * 积分兑换优惠券结果界面
 */
public class IntegralCouponResultActivity extends BaseActivity {

    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_yuan_code)
    TextView tvYuanCode;
    @BindView(R.id.wdyhq_item_price)
    TextView wdyhqItemPrice;
    @BindView(R.id.tv_zhe)
    TextView tvZhe;
    @BindView(R.id.wdyhq_itemtag)
    TextView wdyhqItemtag;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.wdyhq_item_category)
    TextView wdyhqItemCategory;
    @BindView(R.id.wdyhq_item_title)
    TextView wdyhqItemTitle;
    @BindView(R.id.wdyhq_item_time)
    TextView wdyhqItemTime;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.view_detail_info)
    TextView viewDetailInfo;
    @BindView(R.id.rv_coupon_detail_info)
    ListView rvCouponDetailInfo;
    @BindView(R.id.ll_coupon_detail_info)
    LinearLayout llCouponDetailInfo;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.iv_is_new)
    ImageView ivIsNew;
    @BindView(R.id.tv_order_integral)
    TextView tvOrderIntegral;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private String order_number;    //订单编号
    private String create_time;     //订单产生时间
    private String price;           //消费积分
    /**
     * Read from the "bean" extra; may be null, which initView checks but onViewClicked does not.
     */
    private IntegralCouponJson.DataBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_coupon_result;
    }

    @Override
    public void getPreIntent() {
        // The keys match those the list screen's exchange branch writes, so renaming one on either
        // side leaves that field null here.
        Intent intent = getIntent();
        order_number = intent.getStringExtra("order_number");
        create_time = intent.getStringExtra("create_time");
        price = intent.getStringExtra("price");
        bean = (IntegralCouponJson.DataBean) intent.getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        initTitleBar("兑换结果");

        // Each order line is set only for a non-empty value, so a missing extra leaves the
        // layout's default text in place.
        if (!TextUtils.isEmpty(order_number)) {
            tvOrderNumber.setText("订单编号:" + order_number);
        }
        if (!TextUtils.isEmpty(create_time)) {
            tvOrderTime.setText("下单时间:" + create_time);
        }
        if (!TextUtils.isEmpty(price)) {
            tvOrderIntegral.setText("消费积分:" + price + "积分");
        }
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getExpire_time())) {
                // The expiry is shown as a day count, e.g. expire_time "30" gives 自领取之日起30天有效.
                wdyhqItemTime.setText("自领取之日起" + bean.getExpire_time() + "天有效");
            }
            if (!TextUtils.isEmpty(bean.getType())) {
                wdyhqItemCategory.setText("" + bean.getType());
            }
            if (!TextUtils.isEmpty(bean.getTitle())) {
                wdyhqItemTitle.setText(bean.getTitle());
            }

            // The type string picks the layout: amount types show tvYuanCode and hide tvZhe, while
            // the discount type does the opposite.
            if ("满减".equals(bean.getType())) {//满减
                if (!TextUtils.isEmpty(bean.getPrice())) {
                    wdyhqItemPrice.setText("" + bean.getPrice());
                }
                tvYuanCode.setVisibility(View.VISIBLE);
                tvZhe.setVisibility(View.GONE);
                // Condition price "0" reads 无门槛; any other value is shown as a threshold, e.g.
                // "100" gives 满100元可用.
                if ("0".equals(bean.getCondition_price())) {
                    wdyhqItemtag.setText("无门槛");
                } else {
                    wdyhqItemtag.setText("满" + bean.getCondition_price() + "元可用");
                }
            } else if ("折扣".equals(bean.getType())) {//折扣
                if (!TextUtils.isEmpty(bean.getPercent())) {
                    // The percent is scaled by ten for display, e.g. percent "0.5" is printed as
                    // 5.0 next to the tvZhe unit.
                    wdyhqItemPrice.setText("" + (Float.parseFloat(bean.getPercent()) * 10));
                }
                wdyhqItemtag.setText("折扣券");
                tvYuanCode.setVisibility(View.GONE);
                tvZhe.setVisibility(View.VISIBLE);
            } else if ("到店".equals(bean.getType())) {
                //到店
                if (!TextUtils.isEmpty(bean.getPrice())) {
                    wdyhqItemPrice.setText("" + bean.getPrice());
                }
                wdyhqItemtag.setText("到店使用");
                tvYuanCode.setVisibility(View.VISIBLE);
                tvZhe.setVisibility(View.GONE);
            } else if ("无门槛".equals(bean.getType())) {
                //无门槛
                if (!TextUtils.isEmpty(bean.getPrice())) {
                    wdyhqItemPrice.setText("" + bean.getPrice());
                }
                wdyhqItemtag.setText("无门槛券");
                tvYuanCode.setVisibility(View.VISIBLE);
                tvZhe.setVisibility(View.GONE);
            } else {
                // An unknown type only logs, so the price, tag and unit views keep whatever the
                // layout set.
                LogUtils.e("错误的优惠券类型~~~");
            }

            llUp.setBackgroundResource(R.mipmap.bg_yhq20);
            //详细信息
            final List rules = bean.getRules();
            CouponDetailInfoAdapter adapter = null;
            // The adapter is attached only when there are rules, so an empty or null list leaves
            // the ListView with no adapter.
            if (rules != null && rules.size() > 0) {
                adapter = new CouponDetailInfoAdapter(MyApp.getInstance(), rules, R.mipmap.point_orange);
            }
            if (adapter != null) {
                rvCouponDetailInfo.setAdapter(adapter);
            }
            // Starts collapsed, so the first click on the detail row expands the list.
            viewDetailInfo.setSelected(false);
            // 点击展开/收起详细信息
            llCouponDetailInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected state of viewDetailInfo is the expand flag: each click flips it
                    // and sets the list's visibility to match; with no rules the list stays hidden
                    // and a toast appears.
                    if (rules != null && rules.size() > 0) {
                        viewDetailInfo.setSelected(!viewDetailInfo.isSelected());
                        if (viewDetailInfo.isSelected()) {
                            rvCouponDetailInfo.setVisibility(View.VISIBLE);

                        } else {
                            rvCouponDetailInfo.setVisibility(View.GONE);
                        }
                    } else {
                        rvCouponDetailInfo.setVisibility(View.GONE);
                        ToastUtil.showShort("暂无详情信息");
                    }
                }
            });
        }
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked() {
        Intent intent = null;
        // Value "0" opens the service list and "1" opens the shop list; any other value leaves
        // intent null and the click does nothing.
        if ("0".equals(bean.getService_or_shop())) {
            //可用于服务的
            intent = new Intent(IntegralCouponResultActivity.this, CouponServiceListActivity.class);
        } else if ("1".equals(bean.getService_or_shop())) {
            //可用于商品的
            intent = new Intent(IntegralCouponResultActivity.this, CouponShopListActivity.class);
        }
        if (intent != null) {
            // The coupon id is passed as a string built by concatenation, whatever type the getter
            // returns.
            intent.putExtra("id", "" + bean.getCoupon_id());
            LogUtils.e("id:" + bean.getCoupon_id());
            startActivityForResult(intent, 0);
        }
    }
}
