/*
 * Shows one shop order and runs the actions allowed for it. The order arrives either as a
 * serialized bean extra or as only an order number; with only a number, the detail request (code
 * 8) fetches the bean before anything is rendered. loadData fills the address, prices, goods list
 * and shop type, then calls initOrderState, which resets every action view and rebuilds the
 * progress icons and button labels from the order and refund states. Clicks dispatch on each
 * button's current text, so those labels decide which action runs. Every network reply and the
 * one-second unpaid countdown come through one handler, keyed by message code.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.entity.ShopOrderJson;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ShopPayActivity;
import com.telribex.reginet.yizhangb.program.shop.adapter.ShopOrderDetailAdapter;
import com.telribex.reginet.yizhangb.program.shop.interfaces.ShopItemClickListener;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The BaseActivity overrides below supply the layout, read the intent, build the adapter, register
 * the item listener and start the first requests. initListener reads the adapter, so it depends on
 * initView having run before it.
 */
public class ShopOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_order_cancel)
    TextView tvOrderCancel;
    @BindView(R.id.tv_order_submit)
    TextView tvOrderSubmit;
    @BindView(R.id.tv_shop_order_user_name)
    TextView tvShopOrderUserName;
    @BindView(R.id.tv_shop_order_user_tel)
    TextView tvShopOrderUserTel;
    @BindView(R.id.tv_shop_order_user_add)
    TextView tvShopOrderUserAdd;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.rv_shop)
    RecyclerView rvShop;
    @BindView(R.id.tv_shop_food_all_price)
    TextView tvShopFoodAllPrice;
    @BindView(R.id.tv_shop_food_fee)
    TextView tvShopFoodFee;
    @BindView(R.id.tv_shop_food_pay_price)
    TextView tvShopFoodPayPrice;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_detail_order_number)
    TextView tvDetailOrderNumber;
    @BindView(R.id.tv_food_order_create_time)
    TextView tvFoodOrderCreateTime;
    @BindView(R.id.tv_shop_order_user_info)
    RelativeLayout tvShopOrderUserInfo;
    /**
     * Container for the bottom buttons. initOrderState hides it first and shows it again in every
     * state that shows a button in the cancel slot.
     */
    @BindView(R.id.ll_state)
    LinearLayout llState;
    /**
     * Progress row. initOrderState only toggles the selected flag of icons 2, 4 and 5 to mark the
     * steps reached; this code never changes icons 1 and 3 or the state texts.
     */
    @BindView(R.id.iv_order_state1)
    ImageView ivOrderState1;
    @BindView(R.id.tv_order_state1)
    TextView tvOrderState1;
    @BindView(R.id.ll_order_state1)
    LinearLayout llOrderState1;
    @BindView(R.id.iv_order_state2)
    ImageView ivOrderState2;
    @BindView(R.id.tv_order_state2)
    TextView tvOrderState2;
    @BindView(R.id.ll_order_state2)
    LinearLayout llOrderState2;
    @BindView(R.id.iv_order_state3)
    ImageView ivOrderState3;
    @BindView(R.id.tv_order_state3)
    TextView tvOrderState3;
    @BindView(R.id.iv_order_state4)
    ImageView ivOrderState4;
    @BindView(R.id.tv_order_state4)
    TextView tvOrderState4;
    @BindView(R.id.iv_order_state5)
    ImageView ivOrderState5;
    @BindView(R.id.tv_order_state5)
    TextView tvOrderState5;
    /**
     * Single status word shown instead of the progress rows, used only for states "-1" and "-2".
     */
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    /**
     * Middle button, labelled 查看物流 in states "2" and "3" only when nav_id is not "15".
     */
    @BindView(R.id.tv_order_middle)
    TextView tvOrderMiddle;
    /**
     * Reset to 联系商家 and made visible on every initOrderState, so it is shown in every order state.
     */
    @BindView(R.id.tv_order_contact)
    TextView tvOrderContact;
    /**
     * Toggles the goods list between its first three items and all of them; it is visible only
     * when there are more than three.
     */
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    /**
     * Estimated-delivery line, shown only when nav_id is "15" and the order has a distribution
     * time.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Created in initView; it later receives its rows and evaluate flag through setListAndEvaluate
     * and setList.
     */
    private ShopOrderDetailAdapter adapter;
    /**
     * Filled by the code 6 reply. While it is empty, contactOrder falls back to a fixed number.
     */
    private String phoneOrder;//商家联系方式
    /**
     * Starts false and is only ever set to true by initOrderState, which passes it to the adapter
     * along with the rows.
     */
    private boolean isEvaluate;

    /**
     * Rows currently shown: either the first three of dataAllList or all of them. The same
     * instance is handed to the adapter, and the item click handlers index into it.
     */
    private List<ShopOrderJson.DataBean.GoodsListBean> dataShowList;
    /**
     * Every goods item of the current bean, cleared and refilled on each loadData.
     */
    private List<ShopOrderJson.DataBean.GoodsListBean> dataAllList;


    /**
     * Current order. It comes from the intent and is replaced by the code 1 and code 8 replies;
     * most actions read the order number from it.
     */
    private ShopOrderJson.DataBean bean;
    /**
     * Remaining seconds of the unpaid window. initOrderState sets it, and each code 7 tick
     * decrements it.
     */
    private Long downCount;
    /**
     * True after showAll and false after showThree; the look-more click uses it to choose which of
     * the two to run next.
     */
    private boolean isMoreShow;
    /**
     * Order number extra, used only when no bean was passed.
     */
    private String order_number;

    /**
     * Copied in loadData from the first goods item. "15" selects the 生鲜超市 label, shows the
     * delivery time, hides the logistics button and gives a 59-minute payment window instead of 23
     * h 59 min. Because it starts as "", no "15" branch applies before loadData runs.
     */
    private String nav_id = "";//商品类别 15为商超

    /**
     * Reused for each confirmation dialog opened from the cancel slot.
     */
    private AlertDialog.Builder builder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_order_detail;
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so the one-second loop stops. Otherwise a queued tick
        // could run after destruction and, on reaching zero, send a cancel request.
        handler.removeMessages(7);
        super.onDestroy();
    }

    @Override
    public void getPreIntent() {
        // The bean extra may be absent; in that case initData falls back to the order_number
        // extra.
        bean = (ShopOrderJson.DataBean) getIntent().getSerializableExtra("bean");
        order_number = getIntent().getStringExtra("order_number");
        if (bean != null) {
            LogUtils.e("bean.getOrder_state():" + bean.getOrder_state());
        } else {
            LogUtils.e("order_number:" + order_number);
        }
    }

    @Override
    public void initView() {
        initTitleBar("订单详情");


        adapter = new ShopOrderDetailAdapter(this, dataShowList, isEvaluate);

        rvShop.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // With a bean, the screen renders at once and only the merchant phone is fetched. With
        // just a number, the detail (code 8) and phone (code 6) requests are sent, and their
        // replies are handled independently. With neither, nothing is requested.
        if (bean != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("order_number", bean.getOrder_number());
            //商家联系方式
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 6, 0, MyUrl.ShopPhone);
            loadData();
        } else if (!TextUtils.isEmpty(order_number)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("order_number", order_number);
            //订单详情接口
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 8, 0, MyUrl.ShopOrderList);
            //商家联系方式
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 6, 0, MyUrl.ShopPhone);
        }
    }

    //订单详情刷新
    private void refreshOrder() {

        // Uses code 1, whose reply reruns only initOrderState with the new bean, so prices,
        // address and the goods list keep their earlier values. With no bean and no number, it
        // shows the deleted toast and closes after 100 ms.
        HashMap<String, String> map = new HashMap<>();
        if (bean != null) {
            map.put("order_number", bean.getOrder_number());
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.ShopOrderList);
        } else if (!TextUtils.isEmpty(order_number)) {
            map.put("order_number", order_number);
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.ShopOrderList);
        } else {
            ToastUtil.showShort("此订单已被删除");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
        }
    }

    //加载数据
    private void loadData() {

        // With a null bean nothing is rendered and initOrderState is not reached.
        if (bean != null) {
            tvDetailOrderNumber.setText("订单编号：" + bean.getOrder_number());
            tvFoodOrderCreateTime.setText("下单时间：" + bean.getCreate_time());
            tvShopOrderUserName.setText("" + bean.getName());
            tvShopOrderUserTel.setText("" + bean.getPhone());
            tvShopOrderUserAdd.setText("" + bean.getUser_address());

            if (!TextUtils.isEmpty(bean.getPrice())) {
                tvShopFoodAllPrice.setText("商品价格：￥" + bean.getPrice());
            }
            if (!TextUtils.isEmpty(bean.getDistribution_fee())) {
                tvShopFoodFee.setText("运费价格：￥" + bean.getDistribution_fee());
            }
            // The pay price is the sum of price and fee, computed with BigDecimal to avoid binary
            // rounding. For example, price "12.50" and fee "3.00" show 15.50. Both must be numeric
            // strings, because new BigDecimal throws on other text. If only the fee is empty, the
            // price alone is shown; if the price is empty, the field is left unchanged.
            if (!TextUtils.isEmpty(bean.getPrice()) && !TextUtils.isEmpty(bean.getDistribution_fee())) {
                tvShopFoodPayPrice.setText("支付价格：￥" +
                        (new BigDecimal(bean.getPrice()).add(new BigDecimal(bean.getDistribution_fee()))));
            } else if (!TextUtils.isEmpty(bean.getPrice())) {
                tvShopFoodPayPrice.setText("支付价格：￥" + bean.getPrice());
            }
            if (!TextUtils.isEmpty(bean.getRemark())) {
                tvRemark.setText("备注：" + bean.getRemark());
            }

            // The lists are created on first use and cleared here, so a second render from a code
            // 8 reply does not append duplicate rows.
            if (dataAllList == null) {
                dataAllList = new ArrayList<>();
            }
            if (dataShowList == null) {
                dataShowList = new ArrayList<>();
            }

            dataAllList.clear();
            dataShowList.clear();

            dataAllList.addAll(bean.getGoods_list());

            // With more than three goods, only the first three are shown and the toggle appears.
            // For example, five items put indexes 0 to 2 into dataShowList and the toggle reads
            // 查看更多. Three or fewer items are shown in full and the toggle is hidden.
            if (dataAllList != null && dataAllList.size() > 3) {
                tvLookMore.setVisibility(View.VISIBLE);
                showThree();
            } else {
                tvLookMore.setVisibility(View.GONE);
                showAll();
            }

            // The layout manager is attached here, at render time, rather than in initView.
            rvShop.setLayoutManager(new FullyLinearLayoutManager(this));

            // These refund labels do not last: initOrderState, called at the end, blanks
            // tvOrderCancel and sets it again according to the order state.
            if ("0".equals(bean.getRefund_state())) {
                tvOrderCancel.setText("退货申请中");
            } else if ("1".equals(bean.getRefund_state())) {
                tvOrderCancel.setText("退货申请成功");
            } else if ("2".equals(bean.getRefund_state())) {
                tvOrderCancel.setText("退货中");
            } else if ("3".equals(bean.getRefund_state())) {
                tvOrderCancel.setText("已退货");
            } else if ("-1".equals(bean.getRefund_state())) {
                tvOrderCancel.setText("退货失败");
            }

            // nav_id is assigned inside the condition. With an empty goods list, nav_id and the
            // shop type label keep their previous values.
            if (bean.getGoods_list() != null && bean.getGoods_list().size() > 0) {
                if (!TextUtils.isEmpty(nav_id = bean.getGoods_list().get(0).getNav_id()) && "15".equals(nav_id)) {
                    tvShopType.setText("生鲜超市");
                } else {
                    tvShopType.setText("优选自营");
                }
            }

            // Runs last because it reads nav_id and dataShowList, which are set above.
            initOrderState();
        }
    }

    @Override
    public void initListener() {
        adapter.setOnItemClick(new ShopItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                // Positions are checked against dataShowList, the list actually displayed, so a
                // click in the collapsed view maps to the same item.
                if (position >= 0) {
                    if (dataShowList != null && position < dataShowList.size()) {
                        Intent intent = new Intent(ShopOrderDetailActivity.this, ShopDetailActivity.class);
                        intent.putExtra("id", "" + dataShowList.get(position).getGoods_id());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void evaluateClick(View view, int position) {
                // Opens the review page with the goods id, the image and an order number taken
                // from the bean, or from the extra when the bean's number is empty. It reads bean
                // directly, so bean must already be set.
                if (position >= 0) {
                    if (dataShowList != null && position < dataShowList.size()) {
                        Intent intent = new Intent(ShopOrderDetailActivity.this, ShopTalkAboutActivity.class);
                        intent.putExtra("id", "" + dataShowList.get(position).getGoods_id());
                        if (!TextUtils.isEmpty(bean.getOrder_number())) {
                            intent.putExtra("order_number", bean.getOrder_number());
                        } else if (!TextUtils.isEmpty(order_number)) {
                            intent.putExtra("order_number", order_number);
                        }
                        intent.putExtra("img", "" + dataShowList.get(position).getImage_url());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    //根据订单状态和退货状态设置进度与按钮
    private void initOrderState() {

        // && binds tighter than ||, so this is true for (state "4" with refund state "10") or for
        // state "5". Nothing resets the flag, so once true it stays true for this screen.
        if ("4".equals(bean.getOrder_state()) && "10".equals(bean.getRefund_state()) || "5".equals(bean.getOrder_state())) {
            isEvaluate = true;
        }
        // Passes the current rows and the flag to the adapter so its rows can show the evaluate
        // control.
        adapter.setListAndEvaluate(dataShowList, isEvaluate);

        // Every action view is hidden and blanked first, so each case turns on only what it needs.
        // A refresh from one state to another therefore leaves no stale button or label behind to
        // mislead the text-based click dispatch.
        ivOrderState2.setSelected(false);
        ivOrderState4.setSelected(false);
        ivOrderState5.setSelected(false);

        tvOrderSubmit.setText("");
        tvOrderMiddle.setText("");
        tvOrderCancel.setText("");

        llState.setVisibility(View.GONE);
        tvOrderMiddle.setVisibility(View.GONE);
        tvOrderSubmit.setVisibility(View.GONE);
        tvOrderCancel.setVisibility(View.GONE);
        tvOrderState.setVisibility(View.GONE);

        llOrderState1.setVisibility(View.GONE);
        llOrderState2.setVisibility(View.GONE);

        tvOrderContact.setText("联系商家");
        tvOrderContact.setVisibility(View.VISIBLE);

        tvTime.setText("");
        tvTime.setVisibility(View.GONE);

        // A switch on a String throws NullPointerException when the value is null, so order_state
        // must be set. Any state not listed keeps the reset look, which shows only the contact
        // button.
        switch (bean.getOrder_state()) {
            // The 立即支付 label set here is later overwritten by the countdown ticks with "去支付(...)",
            // which still contains 支付, so the submit click still reaches payOrder.
            case "0"://待付款
                llOrderState1.setVisibility(View.VISIBLE);
                llOrderState2.setVisibility(View.VISIBLE);

                tvOrderSubmit.setText("立即支付");
                tvOrderCancel.setText("取消订单");

                llState.setVisibility(View.VISIBLE);
                tvOrderSubmit.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.VISIBLE);
                if ("15".equals(nav_id) && !TextUtils.isEmpty(bean.getDistribution_time())) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText("预计 " + bean.getDistribution_time() + " 送达");
                }
                break;
            // If any refund state is set, that label replaces the refund action. Otherwise the
            // label is 申请退款, which the click dispatch routes to refundGoodsOrder, and the delivery
            // time is shown only in that case.
            case "1"://待发货
                llOrderState1.setVisibility(View.VISIBLE);
                llOrderState2.setVisibility(View.VISIBLE);

                ivOrderState2.setSelected(true);

                if ("0".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("退货申请中");
                } else if ("1".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("退货申请成功");
                } else if ("2".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("退货中");
                } else if ("3".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("已退货");
                } else if ("-1".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("退货失败");
                } else {
                    tvOrderCancel.setText("申请退款");

                    if ("15".equals(nav_id) && !TextUtils.isEmpty(bean.getDistribution_time())) {
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText("预计 " + bean.getDistribution_time() + " 送达");
                    }
                }
                llState.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.VISIBLE);
                break;
            // Icons 2 and 4 are marked. 确认收货 appears only when no refund state matched, and 查看物流
            // appears only when nav_id is not "15".
            case "2"://待收货（已发货）
                llOrderState1.setVisibility(View.VISIBLE);
                llOrderState2.setVisibility(View.VISIBLE);

                ivOrderState2.setSelected(true);
                ivOrderState4.setSelected(true);

                if ("0".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("退货申请中");
                } else if ("1".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("退货申请成功");
                } else if ("2".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("退货中");
                } else if ("3".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("已退货");
                } else if ("-1".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("退货失败");
                } else {
                    tvOrderCancel.setText("申请退货");

                    tvOrderSubmit.setText("确认收货");
                    tvOrderSubmit.setVisibility(View.VISIBLE);
                }
                llState.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.VISIBLE);
                if (!"15".equals(nav_id)) {
                    tvOrderMiddle.setVisibility(View.VISIBLE);
                    tvOrderMiddle.setText("查看物流");
                }
                if ("15".equals(nav_id) && !TextUtils.isEmpty(bean.getDistribution_time())) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText("预计 " + bean.getDistribution_time() + " 送达");
                }

                break;
            // Shows the same buttons, icons and delivery line as state "2".
            case "3":
                llOrderState1.setVisibility(View.VISIBLE);
                llOrderState2.setVisibility(View.VISIBLE);

                ivOrderState2.setSelected(true);
                ivOrderState4.setSelected(true);

                if ("0".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("退货申请中");
                } else if ("1".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("退货申请成功");
                } else if ("2".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("退货中");
                } else if ("3".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("已退货");
                } else if ("-1".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("退货失败");
                } else {
                    tvOrderCancel.setText("申请退货");

                    tvOrderSubmit.setText("确认收货");
                    tvOrderSubmit.setVisibility(View.VISIBLE);
                }
                llState.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.VISIBLE);
                if (!"15".equals(nav_id)) {
                    tvOrderMiddle.setVisibility(View.VISIBLE);
                    tvOrderMiddle.setText("查看物流");
                }
                if ("15".equals(nav_id) && !TextUtils.isEmpty(bean.getDistribution_time())) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText("预计 " + bean.getDistribution_time() + " 送达");
                }
                break;
            // All three icons are marked. The 删除订单 label is immediately overwritten by the refund
            // chain below, which ends at 申请退货 when no refund state matches, so this state never
            // leaves the delete label showing.
            case "4":
                llOrderState1.setVisibility(View.VISIBLE);
                llOrderState2.setVisibility(View.VISIBLE);

                ivOrderState2.setSelected(true);
                ivOrderState4.setSelected(true);
                ivOrderState5.setSelected(true);

                llState.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.VISIBLE);
                tvOrderCancel.setText("删除订单");

                if ("0".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("退货申请中");
                } else if ("1".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("退货申请成功");
                } else if ("2".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("退货中");
                } else if ("3".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("已退货");
                } else if ("-1".equals(bean.getRefund_state())) {
                    tvOrderCancel.setText("退货失败");
                } else {
                    tvOrderCancel.setText("申请退货");
                }
                break;
            // All three icons are marked, and delete is the only action.
            case "5":
                llOrderState1.setVisibility(View.VISIBLE);
                llOrderState2.setVisibility(View.VISIBLE);

                ivOrderState2.setSelected(true);
                ivOrderState4.setSelected(true);
                ivOrderState5.setSelected(true);

                llState.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.VISIBLE);
                tvOrderCancel.setText("删除订单");
                break;

            // The progress rows stay hidden; the status word and the delete button are shown.
            case "-1"://已取消
                tvOrderState.setVisibility(View.VISIBLE);
                tvOrderState.setText("已取消");

                tvOrderCancel.setText("删除订单");

                llState.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.VISIBLE);
                break;
            case "-2":
                tvOrderState.setVisibility(View.VISIBLE);
                tvOrderState.setText("已退款");

                tvOrderCancel.setText("删除订单");

                llState.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.VISIBLE);

                break;
            // Nothing is added beyond the reset, so only the contact button is visible.
            case "-3":
                break;
        }

        // Unpaid orders get a payment window measured from create time. For nav_id "15" it is
        // 60*60*1000 - 60*1000 = 3,540,000 ms (59 min); otherwise 24*60*60*1000 - 60*1000 =
        // 86,340,000 ms (23 h 59 min). Both int products fit before the long subtraction.
        if ("0".equals(bean.getOrder_state())) {
            if ("15".equals(nav_id)) {
                Long countTime = 60 * 60 * 1000 - 60 * 1000L;

                Long createTimeLong = CommonUtil.timeString2Long(bean.getCreate_time());
                // If timeString2Long returns null or a value that is not positive, there is
                // neither a countdown nor an auto-cancel.
                if (createTimeLong != null && createTimeLong > 0) {
                    Long currentTimeMillis = System.currentTimeMillis();
                    Long minus = createTimeLong + countTime - currentTimeMillis;
                    LogUtils.e("createTimeLong:" + createTimeLong + "    currentTimeMillis:" + currentTimeMillis + "   minus:" + minus);
                    // Example: an order created 10 minutes ago with the 59-minute window gives
                    // minus = 3,540,000 − 600,000 = 2,940,000 ms, so downCount = 2940 s. A window
                    // that has already passed sends the cancel request at once.
                    if (minus <= 0) {
                        //取消订单
                        cancelOrder();
                    } else {
                        //倒计时
                        downCount = minus / 1000;
                        // The first tick runs immediately; each tick schedules the next one a
                        // second later.
                        handler.sendEmptyMessage(7);
                    }
                }
            } else {
                Long countTime = 24 * 60 * 60 * 1000 - 60 * 1000L;

                Long createTimeLong = CommonUtil.timeString2Long(bean.getCreate_time());
                // The same computation with the longer window. Example: an order created 1 hour
                // ago gives 86,340,000 − 3,600,000 = 82,740,000 ms, so downCount = 82740 s.
                if (createTimeLong != null && createTimeLong > 0) {
                    Long currentTimeMillis = System.currentTimeMillis();
                    Long minus = createTimeLong + countTime - currentTimeMillis;
                    LogUtils.e("createTimeLong:" + createTimeLong + "    currentTimeMillis:" + currentTimeMillis + "   minus:" + minus);
                    if (minus <= 0) {
                        //取消订单
                        cancelOrder();
                    } else {
                        //倒计时
                        downCount = minus / 1000;
                        handler.sendEmptyMessage(7);
                    }
                }
            }

        }
    }

    @OnClick({R.id.tv_order_submit, R.id.tv_order_cancel, R.id.tv_order_middle, R.id.tv_order_contact, R.id.tv_look_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // isMoreShow true means all rows are shown, so the click collapses to three; false
            // expands to all. The list is cleared first because showAll and showThree append, and
            // setList then hands the new rows to the adapter.
            case R.id.tv_look_more:
                //展开查看
                if (dataShowList == null) {
                    dataShowList = new ArrayList<>();
                }
                dataShowList.clear();

                if (isMoreShow) {
                    showThree();
                } else {
                    showAll();
                }
                adapter.setList(dataShowList);
                break;
            case R.id.tv_order_contact:
                //联系商家
                String tvOrderContact = this.tvOrderContact.getText().toString().trim();
                // Acts only while the label reads 联系商家, which initOrderState always sets.
                switch (tvOrderContact) {
                    case "联系商家":
                        LogUtils.e("联系商家");
                        contactOrder();
                        break;
                }
                break;
            case R.id.tv_order_middle:
                //查看物流
                String tvOrderMiddle = this.tvOrderMiddle.getText().toString().trim();
                // Opens the logistics page with the bean's order number; this label exists only in
                // states "2" and "3".
                switch (tvOrderMiddle) {
                    case "查看物流":
                        LogUtils.e("查看物流");
                        Intent intent = new Intent(this, ShopLogisticsActivity.class);
                        intent.putExtra("order_number", "" + bean.getOrder_number());
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.tv_order_cancel:
                //按按钮当前文字执行对应操作
                String tvOrderCancel = this.tvOrderCancel.getText().toString().trim();
                // The label set by initOrderState picks the action. Cancel, refund, return and
                // delete each ask for confirmation first, and both 申请退款 and 申请退货 lead to
                // refundGoodsOrder. Any refund-state label goes straight to the refund progress
                // page, and an empty label does nothing.
                switch (tvOrderCancel) {
                    case "取消订单":
                        LogUtils.e("取消订单");

                        builder = new AlertDialog.Builder(this);
                        builder.setMessage("确定要取消订单吗")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        cancelOrder();
                                    }
                                }).show();
                        break;
                    case "申请退款":
                        LogUtils.e("申请退款");
                        builder = new AlertDialog.Builder(this);
                        builder.setMessage("确定要申请退款吗")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        refundGoodsOrder();
                                    }
                                }).show();
                        break;
                    case "申请退货":
                        LogUtils.e("申请退货");
                        builder = new AlertDialog.Builder(this);
                        builder.setMessage("确定要申请退货吗")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        refundGoodsOrder();
                                    }
                                }).show();

                        break;
                    case "删除订单":
                        LogUtils.e("删除订单");
                        builder = new AlertDialog.Builder(this);
                        builder.setMessage("确定要删除订单吗")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteOrder();
                                    }
                                }).show();
                        break;
                    // These five labels are exactly the refund-state texts that initOrderState can
                    // set, and all of them open the refund progress page.
                    case "退货申请中":
                        refundingOrder();
                        break;
                    case "退货中":
                        refundingOrder();
                        break;
                    case "已退货":
                        refundingOrder();
                        break;
                    case "退货申请成功":
                        refundingOrder();
                        break;
                    case "退货失败":
                        refundingOrder();
                        break;
                }
                break;

            case R.id.tv_order_submit:
                //支付 或 确认收货
                String tvOrderSubmit = this.tvOrderSubmit.getText().toString().trim();
                // contains("支付") matches both 立即支付 and the countdown text "去支付(" + time + ")", so
                // payment works while the timer runs.
                if (!TextUtils.isEmpty(tvOrderSubmit)) {
                    if (tvOrderSubmit.contains("支付")) {
                        //立即支付
                        LogUtils.e("立即支付");
                        payOrder();
                    } else if (tvOrderSubmit.contains("确认收货")) {
                        //确认收货
                        LogUtils.e("确认收货");
                        new AlertDialog.Builder(this)
                                .setMessage("您确认已经收到商品？")
                                .setNegativeButton("否", null)
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        confirmOrder();
                                    }
                                }).show();
                    }
                }
                break;
        }

    }

    //申请退货
    private void refundGoodsOrder() {
        // Opens the refund form with the order number and the whole bean, then finishes this
        // screen; this screen does not reload afterwards.
        if (bean != null) {
            Intent intent = new Intent(this, ShopRefundActivity.class);
            intent.putExtra("order_number", bean.getOrder_number());
            intent.putExtra("bean", bean);
            startActivity(intent);
            finish();
        }
    }

    //退货中
    private void refundingOrder() {
        // Opens the refund progress page with the current bean and finishes this screen.
        if (bean != null) {
            Intent intent = new Intent(this, ShopRefundingActivity.class);
            intent.putExtra("bean", bean);
            startActivity(intent);
            finish();
        }
    }

    //联系商家
    private void contactOrder() {

        // phoneOrder arrives with the code 6 reply. Before that reply, or when it fails, the call
        // dialog uses the fixed number below.
        if (!TextUtils.isEmpty(phoneOrder)) {
            DialogUtil.showCallDialog(this, phoneOrder);
        } else {
            DialogUtil.showCallDialog(this, "4000000000");//默认客服电话
        }

    }

    //申请退款
    private void refundOrder() {
        // Posts to RefundForShop; its code 5 reply shows a toast and refreshes the order state.
        HashMap<String, String> map = new HashMap<>();
        map.put("order_number", bean.getOrder_number());
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 5, 0, MyUrl.RefundForShop);
    }

    //确认收货
    private void confirmOrder() {
        // Its code 3 reply refreshes the order state on success.
        HashMap<String, String> map = new HashMap<>();
        map.put("order_number", bean.getOrder_number());
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 3, 0, MyUrl.ShopSureRecv);
    }

    //去支付
    private void payOrder() {
        // Passes the order number and bean.getPrice(), the goods price field without the
        // distribution fee, then finishes this screen.
        Intent intent = new Intent(this, ShopPayActivity.class);
        intent.putExtra("other_ordernumber", bean.getOrder_number());
        intent.putExtra("other_price", bean.getPrice());
        startActivity(intent);
        finish();
    }

    //删除订单
    private void deleteOrder() {
        // On success the code 4 reply closes this screen 500 ms later.
        HashMap<String, String> map = new HashMap<>();
        map.put("order_number", bean.getOrder_number());
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 4, 0, MyUrl.ShopDeleteOrder);
    }

    //取消订单
    private void cancelOrder() {
        // Called from the confirmation dialog, from initOrderState when the window has already
        // passed, and from the countdown reaching zero. It reads bean directly, so bean must be
        // set.
        HashMap<String, String> map = new HashMap<>();
        map.put("order_number", bean.getOrder_number());
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 2, 0, MyUrl.ShopCancelOrder);
    }

    //展开显示所有内容
    private void showAll() {
        // Appends, so callers must clear dataShowList first. It marks the list as fully shown and
        // relabels the toggle 全部收回.
        if (dataAllList != null) {
            isMoreShow = true;

            if (dataShowList == null) {
                dataShowList = new ArrayList<>();
            }
            dataShowList.addAll(dataAllList);
            tvLookMore.setSelected(true);
            tvLookMore.setText("全部收回");
        }
    }

    //显示最多三条
    private void showThree() {
        // Acts only when there are more than three goods. Otherwise it leaves dataShowList and
        // isMoreShow unchanged.
        if (dataAllList != null && dataAllList.size() > 3) {
            isMoreShow = false;

            if (dataShowList == null) {
                dataShowList = new ArrayList<>();
            }
            // Copies indexes 0 to 2. The size check above guarantees they exist.
            for (int i = 0; i < 3; i++) {
                dataShowList.add(dataAllList.get(i));
            }

            tvLookMore.setSelected(false);
            tvLookMore.setText("查看更多");
        }
    }

    /**
     * Built with no Looper argument, so it handles messages on the thread that creates the
     * activity, and the view updates below run there. Each what code marks one kind of reply: 1
     * refresh, 2 cancel, 3 confirm receipt, 4 delete, 5 refund, 6 merchant phone, 7 countdown
     * tick, 8 initial detail.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result;
            JSONObject jsonObject;
            switch (msg.what) {
                // Shows a toast asking the user to check the network.
                case 0:
                    ToastUtil.showShort(ShopOrderDetailActivity.this, "请检查网络！");
                    break;
                // Refresh reply: it replaces the bean and reruns initOrderState only. Empty data
                // is treated as a deleted order, and the screen closes after 100 ms.
                case 1:
                    //订单详情接口
                    result = (String) msg.obj;
                    LogUtils.e("order_number获取订单信息：" + result);
                    try {
                        jsonObject = new JSONObject(result);
                        // In every reply a code of "1" counts as success; any other code shows the
                        // server's message. Parse errors are only printed.
                        if (jsonObject.getString("code").equals("1")) {

                            ShopOrderJson json = new Gson().fromJson(result, ShopOrderJson.class);
                            if (json != null && json.getData() != null && json.getData().size() > 0) {
                                bean = json.getData().get(0);
                                initOrderState();
                            } else {
                                ToastUtil.showShort("此订单已被删除");
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 100);
                            }


                        } else {
                            ToastUtil.showShort(ShopOrderDetailActivity.this, jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // After a successful cancel, the order is refreshed so the buttons match the
                // server's new state.
                case 2:
                    //取消商城订单
                    result = (String) msg.obj;
                    LogUtils.e("取消商城订单：" + result);
                    try {
                        jsonObject = new JSONObject(result);
                        if (jsonObject.getString("code").equals("1")) {

                            ToastUtil.showShort("取消成功");
                            refreshOrder();

                        } else {
                            ToastUtil.showShort(ShopOrderDetailActivity.this, jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // A successful confirmation refreshes the order state the same way.
                case 3:
                    //确认收货
                    result = (String) msg.obj;
                    LogUtils.e("确认收货订单：" + result);
                    try {
                        jsonObject = new JSONObject(result);
                        if (jsonObject.getString("code").equals("1")) {

                            ToastUtil.showShort("确认收货成功");
                            refreshOrder();

                        } else {
                            ToastUtil.showShort(ShopOrderDetailActivity.this, jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A successful delete closes the screen after a 500 ms delay instead of refreshing
                // it.
                case 4:
                    //删除订单
                    result = (String) msg.obj;
                    LogUtils.e("删除订单：" + result);
                    try {
                        jsonObject = new JSONObject(result);
                        if (jsonObject.getString("code").equals("1")) {

                            ToastUtil.showShort("删除成功");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 500);

                        } else {
                            ToastUtil.showShort(ShopOrderDetailActivity.this, jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to refundOrder: a toast on success, then a state refresh.
                case 5:
                    //退款订单
                    result = (String) msg.obj;
                    LogUtils.e("申请退款订单：" + result);
                    try {
                        jsonObject = new JSONObject(result);
                        if (jsonObject.getString("code").equals("1")) {

                            ToastUtil.showShort("退款已经发起成功，请留意消息通知");
                            refreshOrder();
                        } else {
                            ToastUtil.showShort(ShopOrderDetailActivity.this, jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Stores data.phone for contactOrder. A missing data or phone key throws inside
                // the try, and phoneOrder keeps its previous value.
                case 6:
                    //商家联系方式
                    result = (String) msg.obj;
                    LogUtils.e("商家联系方式：" + result);
                    try {
                        jsonObject = new JSONObject(result);
                        if (jsonObject.getString("code").equals("1")) {

                            jsonObject = jsonObject.getJSONObject("data");
                            if (jsonObject != null) {
                                phoneOrder = jsonObject.getString("phone");
                            }

                        } else {
                            ToastUtil.showShort(ShopOrderDetailActivity.this, jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Shows the remaining time, then decrements. Example: with downCount 2 the tick
                // shows 2 and reschedules; the next shows 1, reaches 0 and sends the cancel
                // request, with no further tick.
                case 7:

                    String time = CommonUtil.formatDateTime(downCount);
                    tvOrderSubmit.setText("去支付(" + time + ")");
                    downCount--;
                    if (downCount <= 0) {
                        cancelOrder();
                    } else {
                        handler.sendEmptyMessageDelayed(7, 1000);
                    }
                    break;

                // First load when only a number was given: a successful reply triggers the full
                // loadData render. Empty data is ignored here without a toast, unlike code 1.
                case 8:
                    //订单详情接口
                    result = (String) msg.obj;
                    LogUtils.e("order_number获取订单信息：" + result);
                    try {
                        jsonObject = new JSONObject(result);
                        if (jsonObject.getString("code").equals("1")) {

                            ShopOrderJson json = new Gson().fromJson(result, ShopOrderJson.class);
                            if (json != null && json.getData() != null && json.getData().size() > 0) {
                                bean = json.getData().get(0);
                                loadData();
                            }


                        } else {
                            ToastUtil.showShort(ShopOrderDetailActivity.this, jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

}
