/*
 * Shows one service order's details. The order comes from the launching intent or, when only an
 * order number was passed, is fetched from the server and handed back through the handler, which
 * stores it and reruns initData. With an order present, initData fills the screen through a fixed
 * run of helpers that all read the shared bean field: header text and photos, pay button and pay
 * way, worker or store, remark, status text and address. The pay button opens the payment screen
 * and closes this one, and the tracking link opens the worker location screen.
 */
package com.telribex.reginet.yizhangb.program.mine.order.service.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceCarStoreJson;
import com.telribex.reginet.yizhangb.program.mine.order.service.entity.ServiceOrderJson;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ServicePayActivity;
import com.telribex.reginet.yizhangb.program.other.image.view.GlideImageLoaderNew;
import com.telribex.reginet.yizhangb.program.other.map.ui.MapActivity;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 服务订单详情
 */
public class ServiceOrderDetailActivity extends BaseActivity {


    @BindView(R.id.tv_order_detail_username)
    TextView tvOrderDetailUsername; // 名字

    @BindView(R.id.tv_order_detail_user_phone)
    TextView tvOrderDetailUserPhone; // 联系电话

    @BindView(R.id.tv_order_detail_address)
    TextView tvOrderDetailAddress;// 地址

    @BindView(R.id.tv_order_detail_order_number)
    TextView tvOrderDetailOrderNumber; // 订单编号

    @BindView(R.id.tv_order_detail_service_name)
    TextView tvOrderDetailServiceName; // 订单服务

    @BindView(R.id.tv_order_detail_yy_time)
    TextView tvOrderDetailYyTime; // 预约时间

    @BindView(R.id.tv_order_detail_car)
    TextView tvOrderDetailCar; // 车辆信息

    @BindView(R.id.tv_order_detail_state)
    TextView tvOrderDetailState; // 订单状态

    /**
     * The after-service photo list, its caption and its container are hidden together by
     * unifySetting when the order has no after photos; the before group below is handled the same
     * way.
     */
    @BindView(R.id.rv_order_car_picture_after)
    RecyclerView rvOrderCarPictureAfter;

    @BindView(R.id.tv_order_car_picture_after)
    TextView tvOrderCarPictureAfter;

    @BindView(R.id.ll_order_car_picture_after)
    RelativeLayout llOrderCarPictureAfter;

    @BindView(R.id.rv_order_car_picture_before)
    RecyclerView rvOrderCarPictureBefore;

    @BindView(R.id.tv_order_car_picture_before)
    TextView tvOrderCarPictureBefore;

    @BindView(R.id.ll_order_car_picture_before)
    RelativeLayout llOrderCarPictureBefore;

    @BindView(R.id.tv_order_detail_workman)
    TextView tvOrderDetailWorkman; // 服务人员

    @BindView(R.id.tv_order_detail_workman_phone)
    TextView tvOrderDetailWorkmanPhone; // 服务联系方式

    @BindView(R.id.tv_order_detail_lookfor)
    TextView tvOrderDetailLookfor;//状态跟踪

    @BindView(R.id.tv_order_detail_order_price)
    TextView tvOrderDetailOrderPrice; // 订单价格

    @BindView(R.id.tv_order_detail_vip_price)
    TextView tvOrderDetailVipPrice; // vip价格

    @BindView(R.id.tv_order_detail_real_pay)
    TextView tvOrderDetailRealPay; // 实际支付

    @BindView(R.id.tv_order_detail_coupon_price)
    TextView tvOrderDetailCouponPrice; // 优惠券价格

    @BindView(R.id.tv_order_detail_pay_way)
    TextView tvOrderDetailPayWay; // 支付方式

    @BindView(R.id.bt_order_detail_now_pay)
    Button btOrderDetailNowPay; // 按钮，立即支付

    @BindView(R.id.ll_order_detail_coupon_price)
    RelativeLayout llOrderDetailCouponPrice; // 优惠券价格layout

    @BindView(R.id.ll_order_detail_order_money)
    RelativeLayout llOrderDetailOrderMoney; // 订单金额layout

    @BindView(R.id.ll_order_detail_real_pay)
    RelativeLayout llOrderDetailRealPay; // 实际支付layout

    @BindView(R.id.ll_order_detail_pay_way)
    RelativeLayout llOrderDetailPayWay; // 支付方式layout

    @BindView(R.id.ll_order_detail_vip_price)
    RelativeLayout llOrderDetailVipPrice; // vip金额layout

    @BindView(R.id.tv_order_detail_remark)
    TextView tvOrderDetailRemark;//备注信息


    /**
     * Order shown on screen. Every fill-in helper reads it, so it must be non-null before any of
     * them runs. It is set from the intent extra or, later, from the detail response parsed in the
     * handler.
     */
    private ServiceOrderJson.DataBean bean;

    private String orderNumber; // 订单编号，无实体时用于请求详情

    @Override
    public void getPreIntent() {
        // Either extra may be absent. initData uses which one is present to decide whether to
        // render at once or request the detail by order number.
        bean  = (ServiceOrderJson.DataBean) getIntent().getSerializableExtra("bean");
        orderNumber = getIntent().getStringExtra("order_number");
    }

    @Override
    public void initView() {
        initTitleBar("订单详情");
    }

    @Override
    public void initData() {
        // A passed order wins: when both extras are present, the bean is shown and no request is
        // made.
        if (bean != null){
            unifySetting();
            washCarService();
            otherService();
            serviceWorker();
            serviceRemark();
            serviceState();
            serviceAddress();
        }else {
            if (!TextUtils.isEmpty(orderNumber)){
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_number", orderNumber);
                // The reply comes back through handler. Its case 1 parses a response body and its
                // case 0 shows a network error toast.
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 1,
                        0, MyUrl.GetOrderDetail);
            }else {
                ToastUtil.showShort("此订单已被删除");
                // With neither an order nor a number there is nothing to show, so the screen
                // closes 100 ms after the toast is shown.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);

            }
        }
    }

    /**
     * 备注信息
     */
    private void serviceRemark() {
        // TextUtils.isEmpty is true for both null and empty text, so either one prints the 无
        // placeholder.
        if (TextUtils.isEmpty(bean.getRemark())){
            tvOrderDetailRemark.setText("备注：无");
        }else {
            tvOrderDetailRemark.setText("备注：" + bean.getRemark());
        }
    }

    /**
     * 服务地址
     */
    private void serviceAddress() {
        // For category 6 or 8 the row shows the store address, which is left unchanged when empty,
        // and opens the map on tap. Other categories show the customer's address with no click
        // action.
        if ("6".equals(bean.getCategory()) || bean.getCategory().equals("8")){
            if (!TextUtils.isEmpty(bean.getStore_address())){
                tvOrderDetailAddress.setText(""+bean.getStore_address());
            }

            tvOrderDetailAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(ServiceOrderDetailActivity.this, MapActivity.class);
                        // Coordinates are read from saved preferences at tap time. The map opens
                        // only when both are non-empty, are not the literal "defaul" and are above
                        // zero. For example, "30.5" and "114.3" pass, while "0" or "defaul" make
                        // the tap do nothing.
                        String latitude = SaveOrDeletePrefrence.look(ServiceOrderDetailActivity.this, "latitude");//纬度
                        String longitude = SaveOrDeletePrefrence.look(ServiceOrderDetailActivity.this, "longitude");//经度
                        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)
                                && !"defaul".equals(latitude) && !"defaul".equals(longitude)
                                && Double.parseDouble(latitude) > 0 && Double.parseDouble(longitude) > 0) {
                            intent.putExtra("lat", Double.parseDouble(latitude));
                            intent.putExtra("lon", Double.parseDouble(longitude));
                            intent.putExtra("bean", new ServiceCarStoreJson.DataBean(bean));
                            intent.putExtra("isGaode",false);
                            startActivityForResult(intent, 0);
                        }
                    }catch (Exception e){
                        LogUtils.e("大概是经纬度出现了问题了");
                        e.printStackTrace();
                    }

                }
            });

        }else {
            // user_address wins whenever it is non-null, even when it is empty text. address is
            // used only when user_address is null and address is non-empty; otherwise the row
            // reads 地址错误.
            if (bean.getUser_address() != null){
                tvOrderDetailAddress.setText(""+bean.getUser_address());
            }else if (!TextUtils.isEmpty(bean.getAddress())) {
                tvOrderDetailAddress.setText(""+bean.getAddress());
            }else {
                tvOrderDetailAddress.setText("地址错误");
            }
        }
    }

    /**
     * 信息统一赋值
     */
    private void unifySetting() {
        // Getters are concatenated directly, so a null field prints as the text "null".
        tvOrderDetailUsername.setText("姓名：" + bean.getUser_name());
        tvOrderDetailUserPhone.setText("联系电话：" + bean.getUser_phone());
        tvOrderDetailOrderNumber.setText("订单编号：" + bean.getOrder_number());
        tvOrderDetailServiceName.setText("下单服务：" + bean.getService_name());
        tvOrderDetailYyTime.setText("预约时间：" + bean.getBespeak_time());
        //图片设置
        LogUtils.e("123:"+bean.getResult_images_after());
        LogUtils.e("123:"+bean.getResult_images_before());
        // A photo field holds comma-separated image addresses, so "a.jpg,b.jpg" becomes two items
        // in a horizontal list. A null field or the literal text "null" hides the whole group
        // instead.
        if (bean.getResult_images_after() != null && !bean.getResult_images_after().equals("null")){
            String[] ss = bean.getResult_images_after().split(",");
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvOrderCarPictureAfter.setLayoutManager(manager);
            CarPicAdapter adapter = new CarPicAdapter();
            adapter.setData(ss);
            rvOrderCarPictureAfter.setAdapter(adapter);
        }else {
            llOrderCarPictureAfter.setVisibility(View.GONE);
            tvOrderCarPictureAfter.setVisibility(View.GONE);
            rvOrderCarPictureAfter.setVisibility(View.GONE);
        }

        if (bean.getResult_images_before() != null && !bean.getResult_images_before().equals("null")){
            String[] ss = bean.getResult_images_before().split(",");
            // Each list gets its own layout manager and adapter, because a RecyclerView layout
            // manager can be attached to only one RecyclerView.
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvOrderCarPictureBefore.setLayoutManager(manager);
            CarPicAdapter adapter = new CarPicAdapter();
            adapter.setData(ss);
            rvOrderCarPictureBefore.setAdapter(adapter);
        }else {
            llOrderCarPictureBefore.setVisibility(View.GONE);
            tvOrderCarPictureBefore.setVisibility(View.GONE);
            rvOrderCarPictureBefore.setVisibility(View.GONE);
        }

        // The tracking link appears only for category 1 orders in state 10, which serviceState
        // labels 待服务. Tapping it opens the worker location screen from onViewClicked.
        if ("10".equals(bean.getOrder_state()) && "1".equals(bean.getCategory())){
            tvOrderDetailLookfor.setVisibility(View.VISIBLE);
        }else {
            tvOrderDetailLookfor.setVisibility(View.GONE);
        }
        // Price strings are shown exactly as received, with no number formatting.
        tvOrderDetailOrderPrice.setText(" ￥" + bean.getPrice());
        tvOrderDetailVipPrice.setText(" ￥" + bean.getVip_price());
        tvOrderDetailRealPay.setText(" ￥" + bean.getReal_price());
        try {
            // When price is not above real_price, the row shows 0.00. Otherwise it shows vip_price
            // minus real_price to two decimals and never below 0.00, so vip_price "28" and
            // real_price "25" give " - ￥3.00". Text that is not a number, or a null, throws, and
            // the row is hidden.
            if (Double.parseDouble(bean.getPrice()) - Double.parseDouble(bean.getReal_price()) <= 0) {
                tvOrderDetailCouponPrice.setText(" - ￥0.00");
            } else {
                double coupon = Math.max(0, Double.parseDouble(bean.getVip_price()) - Double.parseDouble(bean.getReal_price()));
                tvOrderDetailCouponPrice.setText(" - ￥" + String.format(Locale.US, "%.2f", coupon));
            }
        }catch (Exception e){
            LogUtils.e("计算优惠券价格出现异常！");
            tvOrderDetailCouponPrice.setVisibility(View.GONE);
        }

    }

    private void serviceState() {
        // Category 1 shows the car row and uses its own state codes. Other categories hide the car
        // row and use a different mapping, so one code can mean different things: 2 is 待评价 for
        // category 1 but 已完成 otherwise.
        if ("1".equals(bean.getCategory())) {
            // 洗车服务
            if (TextUtils.isEmpty(bean.getService_car())){
                tvOrderDetailCar.setText("车辆信息：暂无车辆信息");
            }else {
                tvOrderDetailCar.setText("车辆信息：" + bean.getService_car());
            }
            if ("-3".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已退款");
            } else if ("-2".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已删除");
            } else if ("-1".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已取消");
            } else if ("0".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("待支付");
            } else if ("1".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已支付");
            } else if ("2".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("待评价");
            } else if ("3".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已评价");
            } else if ("10".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("待服务");
            } else {
                tvOrderDetailState.setText("未知状态");
            }
        } else {
            tvOrderDetailCar.setVisibility(View.GONE);
            if ("-2".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已删除");
            } else if ("-1".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已取消");
            } else if ("2".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已完成");
            } else if ("3".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已评价");
            } else if ("10".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已接单");
            } else if ("11".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("待支付");
            } else if ("12".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("待接单");
            } else {
                // Any unlisted code outside category 1 leaves a single space, so the row stays in
                // place but looks blank.
                tvOrderDetailState.setText(" ");
            }
        }
    }

    /**
     * Category 6 or 8 shows the store's name and phone; any other category shows the worker's name
     * and phone.
     */
    private void serviceWorker() {
        //category 为 6 或 8 时显示服务店铺
        if ("6".equals(bean.getCategory()) || bean.getCategory().equals("8")) {
            //服务人员替换为服务店铺
            tvOrderDetailWorkman.setVisibility(View.VISIBLE);
            tvOrderDetailWorkman.setText("服务店铺：" + bean.getStore_name());
            tvOrderDetailWorkmanPhone.setVisibility(View.VISIBLE);
            tvOrderDetailWorkmanPhone.setText("服务电话：" + bean.getStore_phone());
        } else {
            //显示服务人员以及联系方式
            if (TextUtils.isEmpty(bean.getWorkman_name())) {
                // With no worker name the phone row is hidden, even when a worker phone exists.
                tvOrderDetailWorkman.setText("暂无服务人员");
                tvOrderDetailWorkmanPhone.setVisibility(View.GONE);
            } else {
                tvOrderDetailWorkman.setText("服务人：" + bean.getWorkman_name());
                if (TextUtils.isEmpty(bean.getWorkman_phone())) {
                    tvOrderDetailWorkmanPhone.setVisibility(View.GONE);
                } else {
                    tvOrderDetailWorkmanPhone.setText("服务电话：" + bean.getWorkman_phone());
                    tvOrderDetailWorkmanPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.showCallDialog(ServiceOrderDetailActivity.this, bean.getWorkman_phone());
                        }
                    });
                }
            }
        }
        // This listener is set after the branches, so it is the one that stays on the phone row.
        // It calls the store phone for category 6 or 8 and the worker phone otherwise, and does
        // nothing when that phone is empty.
        tvOrderDetailWorkmanPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击电话
                if ("6".equals(bean.getCategory()) || "8".equals(bean.getCategory())){
                    //店铺电话
                    if (!TextUtils.isEmpty(bean.getStore_phone())){
                        //设置了店铺电话，调取
                        DialogUtil.showCallDialog(ServiceOrderDetailActivity.this, bean.getStore_phone());
                    }
                }else {
                    //其余电话
                    if (!TextUtils.isEmpty(bean.getWorkman_phone())){
                        //打电话
                        DialogUtil.showCallDialog(ServiceOrderDetailActivity.this, bean.getWorkman_phone());
                    }
                }

            }
        });
    }

    /**
     * 非洗车服务
     */
    private void otherService() {
        // order_type 3 uses state 11 for unpaid and 2 for paid, and any other state hides the pay
        // button. washCarService handles order_type 1 with different codes, so at most one of the
        // two acts on a given order.
        if ("3".equals(bean.getOrder_type())) {
            //其他服务标识
            LogUtils.e("非洗车用户");
            if ("11".equals(bean.getOrder_state())) {
                //未支付提示，显示立即支付
                LogUtils.e("未支付");
                btOrderDetailNowPay.setVisibility(View.VISIBLE);
                btOrderDetailNowPay.setText("立即支付");
            } else if ("2".equals(bean.getOrder_state())) {
                //支付完成状态
                LogUtils.e("完成支付");
                finishPay();
            } else {
                //其他状态，不显示支付按钮
                LogUtils.e("其他状态");
                btOrderDetailNowPay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 洗车
     */
    private void washCarService() {
        // For order_type 1, state 0 shows the pay button and hides the pay way row. States 1, 10,
        // 2 and 3 show the pay way, and -1 and -3 hide both. Any other state, such as -2, leaves
        // both views as the layout defines them.
        if ("1".equals(bean.getOrder_type())) {
            //洗车用户标识
            if ("0".equals(bean.getOrder_state())) {
                //未支付提示，显示立即支付
                btOrderDetailNowPay.setVisibility(View.VISIBLE);
                llOrderDetailPayWay.setVisibility(View.GONE);
            } else if ("1".equals(bean.getOrder_state()) || "10".equals(bean.getOrder_state())) {
                //已支付状态
                finishPay();
            } else if ("2".equals(bean.getOrder_state())) {
                //完成支付，待评价状态
                finishPay();
            } else if ("3".equals(bean.getOrder_state())) {
                //完成支付
                finishPay();
            } else if ("-1".equals(bean.getOrder_state()) || "-3".equals(bean.getOrder_state())) {
                //已取消、已退款订单状态，支付状态不显示
                llOrderDetailPayWay.setVisibility(View.GONE);
                btOrderDetailNowPay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 支付完成
     */
    private void finishPay() {
        // Shared by both order types once paid. It swaps the pay button for the pay way row and
        // maps the stored code to a label; an unrecognised or null code shows 其它方式支付.
        btOrderDetailNowPay.setVisibility(View.GONE);
        llOrderDetailPayWay.setVisibility(View.VISIBLE);
        if ("wx_pay".equals(bean.getPay_way())) {
            tvOrderDetailPayWay.setText("微信");
        } else if ("ali_pay".equals(bean.getPay_way())) {
            tvOrderDetailPayWay.setText("支付宝");
        } else if ("wallet".equals(bean.getPay_way())) {
            tvOrderDetailPayWay.setText("钱包");
        } else if ("0元订单".equals(bean.getPay_way())) {
            tvOrderDetailPayWay.setText("0元订单");
        } else if ("union_pay".equals(bean.getPay_way())) {
            tvOrderDetailPayWay.setText("银联支付");
        } else if ("times_card".equals(bean.getPay_way())){
            tvOrderDetailPayWay.setText("次卡支付");
        } else if ("enterprise_wallet".equals(bean.getPay_way())){
            // 企业钱包支付
            tvOrderDetailPayWay.setText("企业钱包支付");
        } else{
            tvOrderDetailPayWay.setText("其它方式支付");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Bound by ButterKnife to the pay button and the tracking link; both branches read bean, which
     * is set by then because the views are only filled once bean exists.
     */
    @OnClick({R.id.bt_order_detail_now_pay, R.id.tv_order_detail_lookfor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_order_detail_now_pay:
                //立即支付
                LogUtils.e("立即支付");
                Intent serPayIntent = new Intent(this, ServicePayActivity.class);
                serPayIntent.putExtra("order_number", bean.getOrder_number());
                serPayIntent.putExtra("price", bean.getPrice());
                // The empty-string prefix turns a null price into the text "null" rather than a
                // null extra.
                serPayIntent.putExtra("real_price", "" + bean.getReal_price());
                serPayIntent.putExtra("vip_price", "" + bean.getVip_price());
                serPayIntent.putExtra("title", bean.getService_name());
                serPayIntent.putExtra("type", MyUrl.TYPE_Ser);
                String enterprise_id = bean.getEnterprise_id();
                // The enterprise flag is true only when enterprise_id is non-empty and not "0".
                // For example, "25" gives true, while "" or "0" gives false.
                if (!TextUtils.isEmpty(enterprise_id)  && !"0".equals(enterprise_id)){
                    // 企业卡,false表示非企业卡
                    serPayIntent.putExtra("isEnterprise", true);
                }else {
                    serPayIntent.putExtra("isEnterprise", false);
                }
                // service_id is passed only for category 1 orders.
                if ("1".equals(bean.getCategory())){
                    serPayIntent.putExtra("service_id",bean.getService_id());
                }
                startActivity(serPayIntent);
                // Closing here removes the detail screen from the back stack, so backing out of
                // payment does not return to this screen.
                finish();
                break;
            case R.id.tv_order_detail_lookfor:
                LogUtils.e("状态跟踪");
                Intent locationIn = new Intent(this, ServiceWorkLocationActivity.class);
                locationIn.putExtra("workman_name",bean.getWorkman_name());
                locationIn.putExtra("workman_phone",bean.getWorkman_phone());
                startActivity(locationIn);
                break;
        }
    }

    /**
     * Created in a field initializer, so it exists before initData can post to it or hand it to
     * the request. The no-argument Handler uses the Looper of the thread that builds the activity,
     * which is the main thread, so views can be updated here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // 成功
                    String body = (String) msg.obj;
                    LogUtils.e("服务订单  数据" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // Only code "1" counts as success. The data object is parsed into the same
                        // type the intent carries, and initData then runs again; with bean now
                        // set, it takes the rendering branch instead of requesting again.
                        if (jsonObject.getString("code").equals("1")) {
                            ServiceOrderJson.DataBean dataBean = new Gson().fromJson(jsonObject.getString("data"), ServiceOrderJson.DataBean.class);
                            // When parsing yields null, the order is treated as deleted, the same
                            // way as a launch with neither extra.
                            if (dataBean != null){
                                bean = dataBean;
                                initData();
                            }else {
                                ToastUtil.showShort("此订单已被删除");
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 100);

                            }
                        } else {
                            // On a non-success code the server's message is shown, and the screen
                            // stays unfilled.
                            ToastUtil.showShort(ServiceOrderDetailActivity.this, jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        // A malformed body is only printed, which leaves the screen empty.
                        e.printStackTrace();
                    }
                    break;
                case 0: // 失败
                    ToastUtil.showNetError();
                    break;
            }
        }
    };

    /**
     * Shows the image addresses from one photo field, one ImageView per entry, each loaded through
     * GlideImageLoaderNew with the "glide_round" option. setData must run before the list asks for
     * its count, because getItemCount reads dataList.length. unifySetting always calls it with a
     * split result, which is never null.
     */
    class CarPicAdapter extends RecyclerView.Adapter<CarPicAdapter.RecyclerHolder>{

        String[] dataList;
        @Override
        public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerHolder(LayoutInflater.from(ServiceOrderDetailActivity.this)
                    .inflate(R.layout.order_car_picture_item, parent,false));
        }

        public void setData(String[] s){
            // A null array is ignored and the previous list is kept.
            if (s != null){
                this.dataList = s;
                notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerHolder holder, int position) {
            // Each position maps straight to one array entry, and an empty entry is passed to the
            // loader as it is.
            GlideImageLoaderNew.displayImage(MyApp.getInstance(), dataList[position], holder.iv_car_pic, "glide_round");
        }

        @Override
        public int getItemCount() {
            return dataList.length;
        }

        class RecyclerHolder extends RecyclerView.ViewHolder{

            public ImageView iv_car_pic;
            private RecyclerHolder(View itemView) {
                super(itemView);
                // The item layout must contain a pic_wash_car view for the image to load.
                iv_car_pic = itemView.findViewById(R.id.pic_wash_car);
            }
        }
    }
}
