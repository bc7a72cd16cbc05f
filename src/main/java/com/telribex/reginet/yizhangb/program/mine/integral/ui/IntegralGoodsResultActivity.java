/*
 * Shows the outcome of a points-goods exchange: order number, order time, delivery address, and
 * the product's title, points cost and image, all read from the launching Intent. getPreIntent
 * copies the extras into fields, and initView then writes each non-empty value into its view. The
 * submit button passes MainActivity and IntegralActivity to ActivityCollector.removeAll. Views
 * reach the @BindView fields through the generated binding class.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.entity.IntegralGoodsJson;
import com.telribex.reginet.yizhangb.program.other.image.view.GlideImageLoaderNew;

public class IntegralGoodsResultActivity extends BaseActivity {

    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_goods_address)
    TextView tvGoodsAddress;
    @BindView(R.id.tv_goods_postage)
    TextView tvGoodsPostage;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_goods_integral)
    TextView tvGoodsIntegral;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * String extras copied by getPreIntent; each is null when the sender left it out, so initView
     * checks the ones it shows with TextUtils.isEmpty.
     */
    private String order_number;
    private String create_time;
    private String price;
    private String address;
    /**
     * Product taken from a Serializable extra; when it is null, every product view keeps its
     * layout text and no image is loaded.
     */
    private IntegralGoodsJson.DataBean bean;

    @Override
    public void getPreIntent() {
        Intent intent = getIntent();
        order_number = intent.getStringExtra("order_number");
        create_time = intent.getStringExtra("create_time");
        price = intent.getStringExtra("price");
        address = intent.getStringExtra("address");
        bean = (IntegralGoodsJson.DataBean) intent.getSerializableExtra("bean");
    }


    /**
     * Depends on the fields getPreIntent filled in, so that must run first; each label is only set
     * when its value is non-empty, e.g. an empty address leaves tvGoodsAddress untouched.
     */
    @Override
    public void initView() {
        initTitleBar("兑换结果");

        if (!TextUtils.isEmpty(order_number)) {
            tvOrderNumber.setText("订单编号:" + order_number);
        }
        if (!TextUtils.isEmpty(create_time)) {
            tvOrderTime.setText("下单时间:" + create_time);
        }
        if (!TextUtils.isEmpty(address)) {
            tvGoodsAddress.setText("收货地址:" + address);
        }
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getProduct_title())) {
                tvGoodsName.setText(bean.getProduct_title() + "");
            }
            if (!TextUtils.isEmpty(bean.getProduct_price())) {
                // The points cost shown here comes from getProduct_price, wrapped in a label
                // prefix and a points suffix.
                tvGoodsIntegral.setText("消费积分:" + bean.getProduct_price() + "积分");
            }
            if (!TextUtils.isEmpty(bean.getImage_url())) {
                // Loads with the application instance from MyApp as the context rather than this
                // activity.
                GlideImageLoaderNew.displayImage(MyApp.getInstance(), bean.getImage_url(), ivGoodsImg);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_goods_result;
    }


    /**
     * Wired to tv_submit by the generated binding through a debouncing listener; it is the
     * button's only action.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        ActivityCollector.removeAll(MainActivity.class, IntegralActivity.class);
    }


}
