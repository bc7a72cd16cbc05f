/*
 * Confirms a shop order. The item list, goods price and entry type come from the intent, and the
 * items and price are shown. initData asks for the user's addresses (handler case 6), and the
 * entry with default_address 1 fills the address fields and addId, then triggers a fee request
 * (case 7) that updates the fee and the total. Picking another address through MineAddressActivity
 * also triggers the fee request. Tapping pay needs addId and disables the button. Depending on
 * type it posts a cart settlement (case 1) or a buy-now order (case 2), and on success opens
 * ShopPayActivity with the server's order number and price.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.WDDZEntity;
import com.telribex.reginet.yizhangb.pro.mine.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.pro.mine.ui.MineAddressActivity;
import com.telribex.reginet.yizhangb.pro.shop.entity.FoodSureBean;
import com.telribex.reginet.yizhangb.pro.shop.entity.SettleShopJson;
import com.telribex.reginet.yizhangb.pro.shop.entity.ShopCarListBean;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ThreadUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.interfaces.ThreadUtilInterface;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopSureOrderActivity extends BaseActivity {

    @BindView(R.id.rv_shop_sure_buy_list)
    RecyclerView rvShopSureBuyList;
    @BindView(R.id.tv_shop_food_trip)
    TextView tvShopFoodTrip;
    @BindView(R.id.tv_shop_food_goto_pay)
    TextView tvShopFoodGotoPay;
    @BindView(R.id.tv_shop_order_detail_order_number)
    TextView tvShopOrderDetailOrderNumber;
    @BindView(R.id.tv_shop_order_detail_state)
    TextView tvShopOrderDetailState;
    @BindView(R.id.tv_shop_order_user_info)
    RelativeLayout tvShopOrderUserInfo;
    @BindView(R.id.tv_shop_order_user_add)
    TextView tvShopOrderUserAdd;
    @BindView(R.id.tv_shop_order_user_name)
    TextView tvShopOrderUserName;
    @BindView(R.id.tv_shop_order_user_tel)
    TextView tvShopOrderUserTel;
    @BindView(R.id.ll_shop_food_trip)
    RelativeLayout llShopFoodTrip;
    @BindView(R.id.ll_order_detail_coupon_price)
    RelativeLayout llOrderDetailCouponPrice;
    @BindView(R.id.ll_shop_food_all_price)
    RelativeLayout llShopFoodAllPrice;
    @BindView(R.id.tv_shop_food_all_price)
    TextView tvShopFoodAllPrice;
    @BindView(R.id.tv_shop_food_real_pay)
    TextView tvShopFoodRealPay;
    @BindView(R.id.et_shop_sure_order_remark)
    EditText etShopSureOrderRemark;
    @BindView(R.id.tv_order_detail_coupon_price)
    TextView tvOrderDetailCouponPrice;
    private List<ShopCarListBean> list;
    /**
     * Items from the "list" extra. The buy-now and fee requests read only the first entry's spec,
     * goods id and count.
     */
    private ArrayList<FoodSureBean> foodSureBeans;
    /**
     * Goods price as text. It is parsed with BigDecimal whenever a total is shown, so a
     * non-numeric value throws NumberFormatException there.
     */
    private String price;
    /**
     * One of "buy", "buy_" or "shopcar" as used below, and it decides which fields each request
     * carries.
     */
    private String type;
    private TongAdapter adapter;
    /**
     * Null until a default or chosen address arrives. Result code 2 resets it to null, which
     * blocks payment again.
     */
    private String addId;//地址Id
    /**
     * Starts from the intent only for "buy". Every successful fee reply in case 7 overwrites it.
     */
    private String distribution_fee;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_sure_order;
    }

    @Override
    public void getPreIntent() {
        foodSureBeans = (ArrayList<FoodSureBean>) getIntent().getSerializableExtra("list");
        price = getIntent().getStringExtra("price");
        type = getIntent().getStringExtra("type");
        // The "buy_" and "shopcar" types get their fee only from the server reply after an address
        // is known.
        if ("buy".equals(type)) {
            distribution_fee = getIntent().getStringExtra("distribution_fee");
        }
    }

    @Override
    public void initView() {
        initTitleBar("确认下单");
        try {
            rvShopSureBuyList.setLayoutManager(new LinearLayoutManager(this));
            tvShopOrderUserName.setText("请选择地址");
            tvShopFoodAllPrice.setText("￥" + price);
            LogUtils.e("distribution_fee:" + distribution_fee);

            if ("buy".equals(type)) { //购买，立即购买有运费
                // Both an absent extra and the text "null" fall back to "0.00", so the BigDecimal
                // addition below always gets a number.
                if (TextUtils.isEmpty(distribution_fee) || distribution_fee.contains("null")) {
                    distribution_fee = "0.00";
                }
                tvShopFoodTrip.setText("￥" + distribution_fee);
                // Total is the goods price plus the fee, added exactly, e.g. "12.50" and "3.00"
                // show "￥15.50".
                tvShopFoodRealPay.setText("￥" + new BigDecimal(price).add(new BigDecimal(distribution_fee)));
            }
        } catch (NumberFormatException e) {
            // Catches a non-numeric price from new BigDecimal, leaving the total text unset.
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        adapter = new TongAdapter();
        adapter.setData(foodSureBeans);
        rvShopSureBuyList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Case 6 handles the address list reply. Case 0 is shared with every other request, so a
        // failed address load also shows the network toast and re-enables the pay button.
        MyHttpUtils.header(getApplicationContext(), handler, 6, 0, MyUrl.URL + MyUrl.GETDiZhi);
    }


    /**
     * Message codes: 0 is network failure, 1 is the cart settlement, 2 is buy-now, 6 is the
     * address list and 7 is the delivery fee.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络");
                    // Re-enabled here because a pay tap disables the button before sending.
                    tvShopFoodGotoPay.setEnabled(true);
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("结算购物车" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        // On success the screen stays open after starting the pay screen. The fee
                        // is passed as a fixed "0.00" beside the server's price.
                        if (object.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            SettleShopJson entity = gson.fromJson(json, SettleShopJson.class);
                            Intent intent = new Intent(ShopSureOrderActivity.this, ShopPayActivity.class);
                            intent.putExtra("order_number", entity.getData().getOrder_number());
                            intent.putExtra("price",entity.getData().getPrice());
                            intent.putExtra("distribution_fee", "0.00");
                            startActivity(intent);

                        } else {
                            ToastUtil.showShort(object.getString("message"));
                        }
                    } catch (JSONException e) {
                    } finally {
                        // Runs after success, an error code and a parse failure alike, so the
                        // button becomes tappable again in each case.
                        tvShopFoodGotoPay.setEnabled(true);
                    }
                    break;

                case 2:
                    String json1 = (String) msg.obj;
                    LogUtils.e("去付款" + json1);
                    try {
                        JSONObject object = new JSONObject(json1);
                        if (object.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            SettleShopJson entity = gson.fromJson(json1, SettleShopJson.class);
                            Intent intent = new Intent(ShopSureOrderActivity.this, ShopPayActivity.class);
                            intent.putExtra("order_number", entity.getData().getOrder_number());
                            intent.putExtra("price",entity.getData().getPrice());
                            intent.putExtra("distribution_fee", "0.00");
                            startActivity(intent);
                            // Unlike the cart path, buy-now closes this screen once the pay screen
                            // is started.
                            finish();

                        } else {
                            ToastUtil.showShort(object.getString("message"));
                        }
                    } catch (JSONException e) {
                    } finally {
                        tvShopFoodGotoPay.setEnabled(true);
                    }
                    break;
                case 6:
                    String json2 = (String) msg.obj;
                    LogUtils.e("获取我的地址 数据" + json2);
                    try {
                        JSONObject json5 = new JSONObject(json2);
                        if (json5.getString("code").equals("1")) {
                            Gson gson5 = new Gson();
                            final WDDZEntity dzEntity = gson5.fromJson(json2, WDDZEntity.class);
                            // With no addresses, the name keeps "请选择地址" and addId stays unset, so
                            // pay is refused until one is picked.
                            if (dzEntity.getData().size() != 0) {
                                final List<WDDZEntity.DataBean> dataList = dzEntity.getData();
                                // The default-address search goes in runOnThread and the view
                                // updates in runOnUIThread, with bean as the value handed between
                                // them.
                                ThreadUtils.newThread(ShopSureOrderActivity.this, new ThreadUtilInterface() {
                                    // Stays null when no entry has default_address 1, and then
                                    // nothing is shown and no fee is requested.
                                    private WDDZEntity.DataBean bean;

                                    @Override
                                    public void runOnThread() {
                                        for (int i = 0; i < dataList.size(); i++) {
                                            // The break keeps the first default entry if several
                                            // are flagged.
                                            if (dataList.get(i).getDefault_address() == 1) {//取默认地址
                                                bean = dataList.get(i);
                                                break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void runOnUIThread() {
                                        if (bean != null) {
                                            tvShopOrderUserAdd.setText(bean.getProvince() +
                                                    bean.getCity() + bean.getArea() + bean.getStreet() + bean.getDetail_address());
                                            // Stored as text because the pay and fee requests put
                                            // it into their maps as a string.
                                            addId = bean.getId() + "";
                                            tvShopOrderUserName.setText(bean.getName());
                                            tvShopOrderUserTel.setText(bean.getPhone());
                                            sumDistributionFee();//求邮费
                                        }
                                    }
                                });
                            }
                        } else {
                            LogUtils.e("各种失败~~");
                        }
                    } catch (JSONException e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    } catch (Exception e) {
                        // Runtime failures such as a Gson mapping error are only logged, leaving
                        // the address fields unchanged.
                        LogUtils.e("别的异常发生了" + e.toString());
                    }
                    break;

                case 7:
                    String json7 = (String) msg.obj;
                    LogUtils.e("获取邮费 数据" + json7);
                    try {
                        JSONObject json5 = new JSONObject(json7);
                        if (json5.getString("code").equals("1")) {
                            // "data" is read as text and parsed again as its own object to reach
                            // "fee".
                            String data = json5.getString("data");
                            JSONObject jsonObject = new JSONObject(data);
                            distribution_fee = jsonObject.getString("fee");

                            // org.json's getString turns a JSON null into the text "null", which
                            // this check catches and replaces with "0.00".
                            if (TextUtils.isEmpty(distribution_fee) || distribution_fee.contains("null")) {
                                distribution_fee = "0.00";
                            }
                            tvShopFoodTrip.setText("￥" + distribution_fee);
                            // The scales combine exactly: price "20" plus fee "0.00" shows
                            // "￥20.00", and "20" plus "6.5" shows "￥26.5".
                            tvShopFoodRealPay.setText("￥" + new BigDecimal(price).add(new BigDecimal(distribution_fee)));
                        } else {
                            LogUtils.e("各种失败~~");
                        }
                    } catch (JSONException e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    } catch (Exception e) {
                        LogUtils.e("别的异常发生了" + e.toString());
                    }
                    break;
            }
        }
    };

    /**
     * One handler serves both the address row and the pay button, told apart by view id.
     */
    @OnClick({R.id.tv_shop_order_user_info, R.id.tv_shop_food_goto_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_order_user_info:
                Intent intent = new Intent(this, MineAddressActivity.class);
                // Launched with request code 1 and the extra need=shop. The chosen address comes
                // back through onActivityResult.
                intent.putExtra("need", "shop");
                startActivityForResult(intent, 1);

                break;
            case R.id.tv_shop_food_goto_pay:

                try {
                    // Disabled before any check so a quick second tap cannot send a second order.
                    // Every exit path in this branch that does not send re-enables it.
                    tvShopFoodGotoPay.setEnabled(false);
                    // isEmpty covers both null, from result 2 or no default address, and an empty
                    // id.
                    if (TextUtils.isEmpty(addId)) {
                        ToastUtil.showShort("请先选择收货地址");
                        tvShopFoodGotoPay.setEnabled(true);
                        return;
                    }
                    HashMap map = new HashMap();
                    // The cart path sends only the remark and address. Both buy types also send
                    // the first item's spec_id, goods_id and count.
                    if ("shopcar".equals(type)) { //购物车进去
                        // The remark is sent only when CommonUtil.hasText reports text, so an
                        // empty field leaves the key out entirely.
                        if (CommonUtil.hasText(etShopSureOrderRemark))
                            map.put("remark", CommonUtil.getText(etShopSureOrderRemark));
                        map.put("address_id", addId);
                        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.SettleShopCar);
                    } else if ("buy".equals(type) || "buy_".equals(type)) { //立即购买进去
                        if (CommonUtil.hasText(etShopSureOrderRemark))
                            map.put("remark", CommonUtil.getText(etShopSureOrderRemark));
                        map.put("address_id", addId);
                        // A null or empty foodSureBeans throws here and lands in the catch below,
                        // which re-enables the button.
                        map.put("spec_id", foodSureBeans.get(0).getSpec_id());
                        map.put("goods_id", foodSureBeans.get(0).getGoods_id());
                        map.put("count", foodSureBeans.get(0).getCount());
                        MyHttpUtils.okHttpUtilsHead(this, map, handler, 2, 0, MyUrl.ShopBuyNow);
                    }
                } catch (Exception e) {
                    tvShopFoodGotoPay.setEnabled(true);
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This switches on resultCode alone and ignores requestCode. Result 2 means no address
        // remains, so every address and price field is cleared, and addId with them.
        switch (resultCode) {
            case 1:
                // Result 1 carries the chosen address as name, tel, add and addId extras.
                String name = data.getStringExtra("name");
                String tel = data.getStringExtra("tel");
                String add = data.getStringExtra("add");
                addId = data.getStringExtra("addId");
                tvShopOrderUserName.setText(name);
                tvShopOrderUserTel.setText(tel);
                tvShopOrderUserAdd.setText(add);
                // A new address can change the delivery cost, so the fee and total are requested
                // again.
                sumDistributionFee();//求邮费
                break;
            case 2:
                LogUtils.e("没有地址信息了");
                addId = null;
                tvShopOrderUserName.setText("请选择地址");
                tvShopOrderUserTel.setText("");
                tvShopOrderUserAdd.setText("");
                tvShopFoodTrip.setText("");
                tvShopFoodRealPay.setText("");
                break;
        }
    }

    //收到地址求邮费
    private void sumDistributionFee() {
        HashMap map = new HashMap();
        map.put("address_id", addId);
        if ("buy_".equals(type)) {
            // Guarded here, so with no items the fee is asked for the address alone.
            if (foodSureBeans != null && foodSureBeans.size() > 0) {
                map.put("spec_id", foodSureBeans.get(0).getSpec_id());
                map.put("count", foodSureBeans.get(0).getCount());
                LogUtils.e("spec_id:" + foodSureBeans.get(0).getSpec_id());
                LogUtils.e("count:" + foodSureBeans.get(0).getCount());
            }
        } else if ("shopcar".equals(type)) {//购物车进来
            map.put("shop_car", 1);
        }
        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), map, handler, 7, 0, MyUrl.SumDistributionFee);
    }
}
