/*
 * Shows one shop order passed in as an intent extra and lets the user act on it according to its
 * state. initView fills the goods list and initData fills the header, address, total and the two
 * button labels; both need the order bean that getPreIntent reads from the intent. Taps on the two
 * buttons switch on the same state string: some open another screen, others send the order number
 * through MyHttpUtils with the handler and a code that matches one of the handler's branches. The
 * handler treats a JSON code of "1" as success and then updates the buttons or closes the screen.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ShopPayActivity;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.pro.shop.entity.FoodSureBean;
import com.telribex.reginet.yizhangb.pro.shop.entity.WDDDBeanJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodOrderDetailActivity extends BaseActivity {
  @BindView(R.id.tv_shop_order_user_info)
  RelativeLayout tvShopOrderUserInfo;
  @BindView(R.id.tv_shop_order_detail_order_number)
  TextView tvShopOrderDetailOrderNumber;
  @BindView(R.id.tv_quest_after_buy)
  TextView tvQuestAfterBuy;
  @BindView(R.id.tv_shop_order_detail_state)
  TextView tvShopOrderDetailState;
  @BindView(R.id.tv_shop_order_user_name)
  TextView tvShopOrderUserName;
  @BindView(R.id.tv_shop_order_user_tel)
  TextView tvShopOrderUserTel;
  @BindView(R.id.tv_shop_order_user_add)
  TextView tvShopOrderUserAdd;
  @BindView(R.id.rv_shop_sure_buy_list)
  RecyclerView rvShopSureBuyList;
  @BindView(R.id.tv_shop_food_all_price)
  TextView tvShopFoodAllPrice;
  @BindView(R.id.ll_shop_food_all_price)
  RelativeLayout llShopFoodAllPrice;
  @BindView(R.id.ll_order_detail_coupon_price)
  RelativeLayout llOrderDetailCouponPrice;
  @BindView(R.id.et_shop_sure_order_remark)
  TextView etShopSureOrderRemark;
  @BindView(R.id.tv_detail_order_number)
  TextView tvDetailOrderNumber;
  @BindView(R.id.tv_food_order_create_time)
  TextView tvFoodOrderCreateTime;
  @BindView(R.id.tv_order_detail_coupon_price)
  TextView tvOrderDetailCouponPrice;
  @BindView(R.id.tv_food_order_over_time)
  TextView tvFoodOrderOverTime;
  @BindView(R.id.tv_again_order)
  TextView tvAgainOrder;
  /**
   * Order shown on this screen, taken from the "bean" extra; every later step reads its state,
   * number and goods from it.
   */
  private WDDDBeanJson.DataBean bean;
  /**
   * Adapter for the goods list, fed with foodSureBeans built from the order's goods.
   */
  private TongAdapter tongAdapter;
  private ArrayList<FoodSureBean> foodSureBeans;

  @Override
  public int getLayoutId() {
    return R.layout.activity_food_order_detail;
  }

  @Override
  public void getPreIntent() {
    // When the extra is missing this only shows a toast and leaves bean null, while initView and
    // initData need it non-null.
    bean = (WDDDBeanJson.DataBean) getIntent().getSerializableExtra("bean");
    if (bean == null) {
      ToastUtil.showShort("订单信息获取有误");
    } else {
      LogUtils.e("bean.getOrder_state():" + bean.getOrder_state());
    }
  }

  @Override
  public void initView() {
    initTitleBar("订单详情");
    rvShopSureBuyList.setLayoutManager(new LinearLayoutManager(this));
    tongAdapter = new TongAdapter();
    foodSureBeans = new ArrayList<>();
    // Copies each ordered item into a FoodSureBean: count, name, goods id, spec id, spec text,
    // price and image URL, in that constructor order.
    for (int i = 0; i < bean.getGoods_list().size(); i++) {
      FoodSureBean foodSureBean = new FoodSureBean(bean.getGoods_list().get(i).getCount(), bean.getGoods_list().get(i).getGoods_name(), bean.getGoods_list().get(i).getGoods_id(),
          bean.getGoods_list().get(i).getSpec_id(), bean.getGoods_list().get(i).getSpec_str(), bean.getGoods_list().get(i).getPrice(), bean.getGoods_list().get(i).getImage_url());
      foodSureBeans.add(foodSureBean);
    }
    tongAdapter.setData(foodSureBeans);
    // Hides the list when the order has no goods, so an empty list takes no space.
    if (foodSureBeans != null && foodSureBeans.size() == 0) {
      rvShopSureBuyList.setVisibility(View.GONE);
    } else {
      rvShopSureBuyList.setVisibility(View.VISIBLE);
    }
    rvShopSureBuyList.setAdapter(tongAdapter);
  }

  @Override
  public void initData() {
    tvShopOrderDetailOrderNumber.setText("订单编号：" + bean.getOrder_number());
    // The after-sale button is hidden only for state "1"; every other state shows it, and the
    // switch below sets its label.
    if ("1".equals(bean.getOrder_state())) {
      tvQuestAfterBuy.setVisibility(View.GONE);
    } else {
      tvQuestAfterBuy.setVisibility(View.VISIBLE);
    }
    // Concatenating with "" turns a null field into the text "null" instead of failing.
    tvShopOrderUserName.setText("" + bean.getName());
    tvShopOrderUserTel.setText("" + bean.getPhone());
    tvShopOrderUserAdd.setText("" + bean.getUser_address());
    // Total shown is goods price plus delivery fee, both parsed from strings and added exactly;
    // e.g. "30.5" and "5" show ￥35.5. A null or non-numeric value throws here.
    tvShopFoodAllPrice.setText("￥" + new BigDecimal(bean.getPrice()).add(new BigDecimal(bean.getDistribution_fee())));
    etShopSureOrderRemark.setText("" + bean.getRemark());
    tvDetailOrderNumber.setText("" + bean.getOrder_number());
    tvFoodOrderCreateTime.setText("" + bean.getCreate_time());
    // Maps the state string to a status label and the labels of the two buttons. Switching on a
    // null string throws NullPointerException, and a state not listed leaves the labels unchanged.
    switch (bean.getOrder_state()) {
      case "0":
        tvShopOrderDetailState.setText("未支付");
        tvQuestAfterBuy.setText("取消订单");
        tvAgainOrder.setText("立即支付");
        break;
      case "1":
        tvShopOrderDetailState.setText("待发货");
        tvQuestAfterBuy.setText("申请退款");
        tvAgainOrder.setText("再来一单");
        break;
      case "2":
        tvShopOrderDetailState.setText("已发货");
        tvQuestAfterBuy.setText("查看物流");
        tvAgainOrder.setText("确认收货");
        break;
      case "3":
        tvShopOrderDetailState.setText("待确认收货");
        tvQuestAfterBuy.setText("查看物流");
        tvAgainOrder.setText("确认收货");
        break;
      case "4":
        tvShopOrderDetailState.setText("已完成");
        tvQuestAfterBuy.setText("删除订单");
        tvAgainOrder.setText("再来一单");
        break;
      case "-1":
        tvShopOrderDetailState.setText("支付前取消");
        tvQuestAfterBuy.setText("删除订单");
        tvAgainOrder.setText("再来一单");
        break;
      case "-2":
        tvShopOrderDetailState.setText("支付后取消");
        tvQuestAfterBuy.setText("删除订单");
        tvAgainOrder.setText("再来一单");
        break;
      case "-3":
        tvShopOrderDetailState.setText("已完成订单被删除");
        tvQuestAfterBuy.setText("删除订单");
        tvAgainOrder.setText("再来一单");
        break;
    }
  }

  /**
   * Both buttons dispatch on the same state string as initData, so the labels set there match the
   * actions taken here.
   */
  @OnClick({R.id.tv_quest_after_buy, R.id.tv_again_order})
  public void onViewClicked(View view) {
    Intent intent = null;
    switch (view.getId()) {
      case R.id.tv_quest_after_buy:
        // States "0", "1" and "4" through "-3" send a request and leave intent null; "2" and "3"
        // open the logistics screen for this order number.
        switch (bean.getOrder_state()) {
          case "0":
            LogUtils.e("取消订单");
            cancelOrder();
            break;
          case "1":
            LogUtils.e("申请退款");
            refundOrder();
            break;
          case "2":
            LogUtils.e("查看物流");
            intent = new Intent(this, LogisticsActivity.class);
            intent.putExtra("order_number", "" + bean.getOrder_number());
            break;
          case "3":
            LogUtils.e("查看物流");
            intent = new Intent(this, LogisticsActivity.class);
            intent.putExtra("order_number", "" + bean.getOrder_number());
            break;
          case "4":
            LogUtils.e("删除订单");
            deleteOrder();
            break;
          case "-1":
            LogUtils.e("删除订单");
            deleteOrder();
            break;
          case "-2":
            LogUtils.e("删除订单");
            deleteOrder();
            break;
          case "-3":
            LogUtils.e("删除订单");
            deleteOrder();
            break;
        }
        // Only the logistics branches set intent, so the request branches start nothing here.
        if (intent != null) {
          startActivity(intent);
        }
        break;
      case R.id.tv_again_order:
        intent = null;
        // State "0" goes to payment, and "2" and "3" confirm receipt. The other states reorder by
        // opening the shop detail of the first goods item only, and an order with no goods does
        // nothing.
        switch (bean.getOrder_state()) {
          case "0":
            LogUtils.e("立即支付");
            payOrder();
            break;
          case "1":
            LogUtils.e("再来一单");
            // For goods ids [12, 40], only "12" is passed as the id extra.
            if (bean.getGoods_list().size() == 0) break;
            intent = new Intent(this, ShopDetailActivity.class);
            intent.putExtra("id", "" + bean.getGoods_list().get(0).getGoods_id());
            break;
          case "2":
            LogUtils.e("确认收货");
            confirmOrder();
            break;
          case "3":
            LogUtils.e("确认收货");
            confirmOrder();
            break;
          case "4":
            LogUtils.e("再来一单");
            if (bean.getGoods_list().size() == 0) break;
            intent = new Intent(this, ShopDetailActivity.class);
            intent.putExtra("id", "" + bean.getGoods_list().get(0).getGoods_id());
            break;
          case "-1":
            LogUtils.e("再来一单");
            if (bean.getGoods_list().size() == 0) break;
            intent = new Intent(this, ShopDetailActivity.class);
            intent.putExtra("id", "" + bean.getGoods_list().get(0).getGoods_id());
            break;
          case "-2":
            LogUtils.e("再来一单");
            if (bean.getGoods_list().size() == 0) break;
            intent = new Intent(this, ShopDetailActivity.class);
            intent.putExtra("id", "" + bean.getGoods_list().get(0).getGoods_id());
            break;
          case "-3":
            LogUtils.e("再来一单");
            if (bean.getGoods_list().size() == 0) break;
            intent = new Intent(this, ShopDetailActivity.class);
            intent.putExtra("id", "" + bean.getGoods_list().get(0).getGoods_id());
            break;
        }
        if (intent != null) {
          startActivity(intent);
        }
        break;
    }
  }

  /**
   * 申请退款
   */
  private void refundOrder() {
    // Sends the order number with code 5, the same value the handler's refund branch switches on.
    HashMap map = new HashMap<>();
    map.put("order_number", bean.getOrder_number());
    MyHttpUtils.okHttpUtilsHead(FoodOrderDetailActivity.this, map, handler, 5, 0, MyUrl.RefundForShop);
  }

  /**
   * 确认收货
   */
  private void confirmOrder() {
    // Code 3 matches the handler's confirm-receipt branch.
    HashMap map = new HashMap<>();
    map.put("order_number", bean.getOrder_number());
    MyHttpUtils.okHttpUtilsHead(FoodOrderDetailActivity.this, map, handler, 3, 0, MyUrl.ShopSureRecv);
  }

  /**
   * 支付
   */
  private void payOrder() {
    // Passes the order number, goods price and delivery fee separately, then finishes this screen
    // so it is not returned to from payment.
    Intent intent = new Intent(FoodOrderDetailActivity.this, ShopPayActivity.class);
    intent.putExtra("order_number", bean.getOrder_number());
    intent.putExtra("price", bean.getPrice());
    intent.putExtra("distribution_fee", bean.getDistribution_fee());
    startActivity(intent);
    FoodOrderDetailActivity.this.finish();
  }

  /**
   * 删除功能
   */
  private void deleteOrder() {
    // Code 4 matches the handler's delete branch.
    HashMap map = new HashMap<>();
    map.put("order_number", bean.getOrder_number());
    MyHttpUtils.okHttpUtilsHead(FoodOrderDetailActivity.this, map, handler, 4, 0, MyUrl.ShopDeleteOrder);
  }

  /**
   * 取消商城订单
   */
  private void cancelOrder() {
    // Code 2 matches the handler's cancel branch.
    HashMap map = new HashMap<>();
    map.put("order_number", bean.getOrder_number());
    MyHttpUtils.okHttpUtilsHead(FoodOrderDetailActivity.this, map, handler, 2, 0, MyUrl.ShopCancelOrder);
  }

  /**
   * Created as a field with the no-argument constructor, so handleMessage runs on the looper of
   * the main thread, where activities are built. Every branch except 0 expects msg.obj to be the
   * JSON reply as a String.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        // Code 0 only shows a network-check toast.
        case 0:
          ToastUtil.showShort(FoodOrderDetailActivity.this, "请检查网络！");
          break;
        case 2:
          String json2 = (String) msg.obj;
          LogUtils.e("取消商城订单：" + json2);
          try {
            JSONObject object = new JSONObject(json2);
            // A reply whose "code" is "1" counts as success, and any other value toasts the
            // server's "message". A reply that is not JSON or lacks these keys lands in the catch
            // and is only logged.
            if (object.getString("code").equals("1")) {
              ToastUtil.showShort("取消成功");
              // Disabling the other button stops another tap, which would still act on the
              // unchanged bean state.
              tvQuestAfterBuy.setVisibility(View.GONE);
              tvAgainOrder.setText("已取消");
              tvAgainOrder.setEnabled(false);
            } else {
              ToastUtil.showShort(FoodOrderDetailActivity.this, object.getString("message"));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
          break;
        case 3:
          String json3 = (String) msg.obj;
          LogUtils.e("确认收货订单：" + json3);
          try {
            JSONObject object = new JSONObject(json3);
            if (object.getString("code").equals("1")) {
              ToastUtil.showShort("确认收货成功");
              // After receipt is confirmed, both buttons are hidden, leaving no further action on
              // this screen.
              tvQuestAfterBuy.setVisibility(View.GONE);
              tvAgainOrder.setVisibility(View.GONE);
            } else {
              ToastUtil.showShort(FoodOrderDetailActivity.this, object.getString("message"));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
          break;
        case 4:
          String json4 = (String) msg.obj;
          LogUtils.e("删除订单：" + json4);
          try {
            JSONObject object = new JSONObject(json4);
            if (object.getString("code").equals("1")) {
              ToastUtil.showShort("删除成功");
              // A deleted order closes the screen.
              FoodOrderDetailActivity.this.finish();
            } else {
              ToastUtil.showShort(FoodOrderDetailActivity.this, object.getString("message"));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
          break;
        case 5:
          String json5 = (String) msg.obj;
          LogUtils.e("申请退款订单：" + json5);
          try {
            JSONObject object = new JSONObject(json5);
            if (object.getString("code").equals("1")) {
              ToastUtil.showShort("退款已经发起成功，请留意消息通知");
              // Same pattern as cancel: hide the after-sale button, then show "退款中" on the other
              // one and disable it.
              tvQuestAfterBuy.setVisibility(View.GONE);
              tvAgainOrder.setText("退款中");
              tvAgainOrder.setEnabled(false);
            } else {
              ToastUtil.showShort(FoodOrderDetailActivity.this, object.getString("message"));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
          break;
        default:
          break;
      }
    }
  };
}
