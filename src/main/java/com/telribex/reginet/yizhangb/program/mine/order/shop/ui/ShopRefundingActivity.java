/*
 * Shows the refund or return progress of one shop order and lets the user act on it: undo or
 * reapply, book a pickup address and time, or submit a courier tracking number. onResume asks for
 * the order by its number. The order reply (handler case 8) stores the order, fills the goods area
 * and requests the refund detail (case 1) and the shop phone (case 5). The refund-detail reply
 * runs initRefundInfo, which sets the step indicator and, depending on nav_id, refund_state and
 * refund_type, fires follow-up requests for delivery hours, user addresses, courier companies, the
 * return address or return tracking. Every reply comes back as a Message on the shared handler,
 * keyed by `what`. nav_id has to be set by the order reply before the refund detail is handled,
 * and the request order guarantees this.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnItemClickListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.address.entity.MineAddressJson;
import com.telribex.reginet.yizhangb.program.mine.address.ui.MineAddressActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.entity.ShopExpressComJson;
import com.telribex.reginet.yizhangb.program.mine.order.shop.entity.ShopLogisticsJson;
import com.telribex.reginet.yizhangb.program.mine.order.shop.entity.ShopOrderJson;
import com.telribex.reginet.yizhangb.program.mine.order.shop.entity.ShopRefundingJson;
import com.telribex.reginet.yizhangb.program.other.timeselector.adapter.TimeSelectorLeftAdapter;
import com.telribex.reginet.yizhangb.program.other.timeselector.adapter.TimeSelectorRightAdapter;
import com.telribex.reginet.yizhangb.program.other.timeselector.interfaces.OnItemClickTimeSelectorListener;
import com.telribex.reginet.yizhangb.program.shop.adapter.ShopSureOrderListAdapter;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.entity.ShoppingCarUnifyBean;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopLogisticsWriteActivity;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ThreadUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.interfaces.ThreadUtilInterface;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopRefundingActivity extends BaseActivity {

    /**
     * The order being shown. It starts as the intent's "bean" extra and is replaced by the first
     * order in each case 8 reply. Every request builder below reads the order number from here,
     * and falls back to order_number only while this is null.
     */
    private ShopOrderJson.DataBean bean;

    /**
     * Order number from the intent, used as the request key when no order bean was passed in.
     */
    private String order_number;


    /**
     * One ShoppingCarUnifyBean per goods entry of the order, rebuilt on each order reply. It stays
     * null until the first reply, and popupMore and jumpShopDetail both read it.
     */
    private List<ShoppingCarUnifyBean> goods_list;

    /**
     * Four-step progress icons. setSelected(true) marks a step as reached; initRefundInfo first
     * clears all but the first, then selects further steps according to refund_state.
     */
    @BindView(R.id.iv_order_state1)
    ImageView ivOrderState1;
    @BindView(R.id.iv_order_state2)
    ImageView ivOrderState2;
    @BindView(R.id.iv_order_state3)
    ImageView ivOrderState3;
    @BindView(R.id.iv_order_state4)
    ImageView ivOrderState4;
    @BindView(R.id.tv_order_state1)
    TextView tvOrderState1;
    @BindView(R.id.tv_order_state2)
    TextView tvOrderState2;
    @BindView(R.id.tv_order_state3)
    TextView tvOrderState3;
    @BindView(R.id.tv_order_state4)
    TextView tvOrderState4;
    /**
     * Connector views on both sides of step 3. They are hidden and shown together with step 3,
     * which only appears when refund_type is "2".
     */
    @BindView(R.id.iv_order_state3_line2)
    View ivOrderState3Line2;
    @BindView(R.id.iv_order_state3_line1)
    ImageView ivOrderState3Line1;

    /**
     * Thumbnails for the multi-goods layout (llGood11): up to three images, indices 0 to 2 of
     * goods_list.
     */
    @BindView(R.id.iv_good1)
    ImageView ivGood1;
    @BindView(R.id.iv_good2)
    ImageView ivGood2;
    @BindView(R.id.iv_good3)
    ImageView ivGood3;
    /**
     * Views of the single-goods row (llGood1), used only when the order has exactly one item.
     */
    @BindView(R.id.iv_shop_pic1)
    ImageView ivShopPic1;
    @BindView(R.id.tv_shop_item_name1)
    TextView tvShopItemName1;
    @BindView(R.id.tv_shop_item_price1)
    TextView tvShopItemPrice1;
    @BindView(R.id.tv_weight1)
    TextView tvWeight1;


    @BindView(R.id.ll_order_state2)
    LinearLayout llOrderState2;
    @BindView(R.id.ll_order_state1)
    LinearLayout llOrderState1;

    /**
     * Dialog builder, created anew on every tap of tvOrderSubmit.
     */
    private AlertDialog.Builder builder;
    /**
     * Id of the chosen pickup address, kept as a string. Empty or null means none is chosen, and
     * the pickup submit then refuses. It is set by the default address from case 6 (only while
     * still empty) and by the address picker result. Result code 2 and a null picker bean clear
     * it.
     */
    private String addId;
    /**
     * Its text doubles as a mode flag. When initRefundInfo has set it to the reapply label, a tap
     * opens the reapply dialog; any other text opens the undo dialog.
     */
    @BindView(R.id.tv_order_submit)
    TextView tvOrderSubmit;


    /**
     * Shows the user's problem description, only when refund_remark is non-empty.
     */
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_order1_more)
    TextView tvOrder1More;
    @BindView(R.id.tv_order_logistics)
    TextView tvOrderLogistics;
    @BindView(R.id.ll_good1)
    LinearLayout llGood1;
    @BindView(R.id.tv_refund_fail_reason)
    TextView tvRefundFailReason;

    @BindView(R.id.tv_food_order_create_time)
    TextView tvFoodOrderCreateTime;
    @BindView(R.id.tv_shop_food_all_price)
    TextView tvShopFoodAllPrice;
    @BindView(R.id.tv_shop_food_fee)
    TextView tvShopFoodFee;
    @BindView(R.id.tv_shop_order_user_add)
    TextView tvShopOrderUserAdd;
    /**
     * Address block. It is clickable only in the pickup flow while the refund is pending, and even
     * then the click opens the address picker only when nav_id is "15".
     */
    @BindView(R.id.tv_shop_order_user_info)
    RelativeLayout tvShopOrderUserInfo;
    @BindView(R.id.tv_shop_order_user_name)
    TextView tvShopOrderUserName;
    @BindView(R.id.tv_shop_order_user_tel)
    TextView tvShopOrderUserTel;
    /**
     * Failure-reason box, shown only for refund_state "-1".
     */
    @BindView(R.id.ll_refund_fail)
    LinearLayout llRefundFail;
    @BindView(R.id.ll_good11)
    LinearLayout llGood11;
    /**
     * Holds the chosen pickup time as "day slot" text. popuplayout writes a default here until the
     * user confirms a choice, and the pickup submit refuses while it is empty.
     */
    @BindView(R.id.tv_order2_time)
    TextView tvOrder2Time;
    @BindView(R.id.ll_order2_time)
    LinearLayout llOrder2Time;
    @BindView(R.id.tv_detail_order_number)
    TextView tvDetailOrderNumber;

    /**
     * Receives every network reply on the thread that created the activity. Each case parses
     * msg.obj as JSON and treats code "1" as success; otherwise it shows the server's "message".
     * Parse and mapping exceptions are logged, so a bad reply leaves the screen unchanged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Case numbers match the handler ids passed to MyHttpUtils.okHttpUtilsHead below;
            // every request in this class passes 0 as its error id.
            switch (msg.what) {
                case 0://错误
                    ToastUtil.showShort("请检查网络");
                    break;
                case 1://退款订单详情
                    // msg.obj is the raw response body as a String.
                    String s1 = (String) msg.obj;
                    LogUtils.e("退款订单详情 数据" + s1);
                    try {
                        JSONObject jsonObject = new JSONObject(s1);
                        // org.json's getString converts a numeric code to text, so both 1 and "1"
                        // pass this comparison.
                        if (jsonObject.getString("code").equals("1")) {
                            ShopRefundingJson refundingJson = new Gson().fromJson(s1, ShopRefundingJson.class);
                            ShopRefundingJson.DataBean refundingJsonData = refundingJson.getData();
                            // The refund view is only rebuilt when the reply carries a data
                            // object; otherwise the previous state stays on screen.
                            if (refundingJsonData != null) {
                                initRefundInfo(refundingJsonData);
                            }
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        LogUtils.e("别的异常发生了" + e.toString());
                    }
                    break;
                case 2://撤销退款
                    String s2 = (String) msg.obj;
                    LogUtils.e(" 撤销退款 数据" + s2);
                    try {
                        JSONObject jsonObject = new JSONObject(s2);
                        if (jsonObject.getString("code").equals("1")) {
                            ToastUtil.showShort("撤销退款成功");
                            // After a successful undo the screen closes 200 ms later through the
                            // same handler. Returning to the previous screen is how the undo is
                            // reflected.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 200);
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        LogUtils.e("别的异常发生了" + e.toString());
                    }
                    break;
                case 3://提交退运单号
                    // Reply to the courier-number submit. Only a failure message reaches the user;
                    // the click handler re-requests the refund detail on its own.
                    String s3 = (String) msg.obj;
                    LogUtils.e("  提交退款运单号 数据" + s3);
                    try {
                        JSONObject jsonObject = new JSONObject(s3);
                        if (jsonObject.getString("code").equals("1")) {

                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        LogUtils.e("别的异常发生了" + e.toString());
                    }
                    break;
                case 4://快递公司
                    String s4 = (String) msg.obj;
                    LogUtils.e(" 获取快递公司 数据" + s4);
                    try {
                        JSONObject jsonObject = new JSONObject(s4);
                        if (jsonObject.getString("code").equals("1")) {
                            ShopExpressComJson expressComJson = new Gson().fromJson(s4, ShopExpressComJson.class);
                            List<ShopExpressComJson.DataBean> expressComJsonData = expressComJson.getData();
                            // Created lazily, then cleared and refilled on every reply, so
                            // repeated fetches replace the list rather than append to it. popupCom
                            // builds its adapter over this same list.
                            if (expressComList == null) {
                                expressComList = new ArrayList<>();
                            }
                            expressComList.clear();
                            if (expressComJsonData != null && expressComJsonData.size() > 0) {
                                expressComList.addAll(expressComJsonData);
                            }

                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        LogUtils.e("别的异常发生了" + e.toString());
                    }
                    break;
                case 5://联系电话
                    String s5 = (String) msg.obj;
                    LogUtils.e("商家联系方式：" + s5);
                    try {
                        JSONObject jsonObject = new JSONObject(s5);
                        if (jsonObject.getString("code").equals("1")) {
                            // org.json's getJSONObject throws when "data" is missing. The
                            // exception lands in the catch below and leaves phoneOrder as it was,
                            // so contactOrder falls back to its fixed number.
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            if (dataObject != null) {
                                phoneOrder = dataObject.getString("phone");
                            }

                        } else {
                            ToastUtil.showShort(ShopRefundingActivity.this, jsonObject.getString("message"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 6://获取地址
                    String s6 = (String) msg.obj;
                    LogUtils.e("获取我的地址 数据" + s6);
                    try {
                        JSONObject jsonObject = new JSONObject(s6);
                        if (jsonObject.getString("code").equals("1")) {
                            MineAddressJson mineAddressJson = new Gson().fromJson(s6, MineAddressJson.class);
                            // Only a non-empty address list is scanned. An empty list leaves the
                            // address labels as initRefundInfo left them.
                            if (mineAddressJson.getData().size() != 0) {
                                List<MineAddressJson.DataBean> dataList = mineAddressJson.getData();
                                // The default-address search runs on a worker thread and its
                                // result is applied on the UI thread. The anonymous class's own
                                // bean field shadows the activity's order bean and holds only the
                                // found address.
                                ThreadUtils.newThread(ShopRefundingActivity.this, new ThreadUtilInterface() {
                                    MineAddressJson.DataBean bean;

                                    @Override
                                    public void runOnThread() {
                                        //是不是有默认的地址
                                        for (int i = 0; i < dataList.size(); i++) {
                                            // The first entry with default_address == 1 wins; if
                                            // none matches, bean stays null and runOnUIThread
                                            // changes nothing.
                                            if (dataList.get(i).getDefault_address() == 1) {
                                                bean = dataList.get(i);
                                                break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void runOnUIThread() {
                                        // The default is applied only while no address has been
                                        // chosen, so a late reply cannot overwrite a pick already
                                        // returned by MineAddressActivity.
                                        if (bean != null && TextUtils.isEmpty(addId)) {
                                            // The full address is concatenated in the order
                                            // province, city, area, format_address, street,
                                            // detail_address, with no separators.
                                            tvShopOrderUserAdd.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getFormat_address() + bean.getStreet() + bean.getDetail_address());
                                            addId = bean.getId() + "";
                                            tvShopOrderUserName.setText(bean.getName());
                                            tvShopOrderUserTel.setText(bean.getPhone());
                                        }
                                    }
                                });
                            }
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    }
                    break;
                case 7://获取自营退货地址
                    String s7 = (String) msg.obj;
                    LogUtils.e("获取自营退货地址：" + s7);
                    try {
                        JSONObject jsonObject = new JSONObject(s7);
                        if (jsonObject.getString("code").equals("1")) {
                            // Shows the return address. The three labels are overwritten with
                            // prefixed name, phone and address, replacing any user values written
                            // earlier.
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            if (dataObject != null) {
                                tvShopOrderUserName.setText("收件人：" + dataObject.getString("name"));
                                tvShopOrderUserTel.setText("联系方式：" + dataObject.getString("phone"));
                                tvShopOrderUserAdd.setText("收件地址：" + dataObject.getString("address"));
                            }

                        } else {
                            ToastUtil.showShort(ShopRefundingActivity.this, jsonObject.getString("message"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 8://订单信息
                    String s8 = (String) msg.obj;
                    LogUtils.e("order_number获取订单信息：" + s8);
                    try {
                        JSONObject jsonObject = new JSONObject(s8);
                        if (jsonObject.getString("code").equals("1")) {
                            ShopOrderJson orderJson = new Gson().fromJson(s8, ShopOrderJson.class);
                            // Only the first order in the reply is used. An empty list leaves bean
                            // and the screen unchanged.
                            if (orderJson != null && orderJson.getData() != null && orderJson.getData().size() > 0) {
                                bean = orderJson.getData().get(0);

                                // Runs only after bean has been replaced, so nav_id and the goods
                                // area come from the fresh order.
                                initOrderInfo();

                            }

                        } else {
                            ToastUtil.showShort(ShopRefundingActivity.this, jsonObject.getString("message"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 9://时间选择
                    // Service hours for pickup. Only the hour part before ':' is kept, so start
                    // "09:30" and end "18:00" give beginTime 9 and endTime 18. An empty value
                    // keeps the previous hour (7 and 20 at first), while a missing key throws into
                    // the catch and skips popuplayout.
                    String s9 = (String) msg.obj;
                    LogUtils.e("配送时间 数据" + s9);
                    try {
                        JSONObject jsonObject = new JSONObject(s9);
                        if (jsonObject.getString("code").equals("1")) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            if (dataObject != null) {
                                //开始时间

                                if (!TextUtils.isEmpty(dataObject.getString("start_time"))) {
                                    String[] s = dataObject.getString("start_time").split(":");
                                    if (s != null && s.length > 0) {
                                        if (!TextUtils.isEmpty(s[0])) {
                                            beginTime = Integer.parseInt(s[0]);
                                        }
                                    }
                                }

                                //结束时间
                                if (!TextUtils.isEmpty(dataObject.getString("end_time"))) {
                                    String[] s = dataObject.getString("end_time").split(":");
                                    if (s != null && s.length > 0) {
                                        if (!TextUtils.isEmpty(s[0])) {
                                            endTime = Integer.parseInt(s[0]);
                                        }
                                    }
                                }

                                //显示天数
                                if (!TextUtils.isEmpty(dataObject.getString("day"))) {
                                    // "day" sets how many days the left column of the time
                                    // selector lists.
                                    showDays = Integer.parseInt(dataObject.getString("day"));
                                }

                            }
                            // The selector is built right away, so tvOrder2Time already shows a
                            // default slot before the user opens the picker.
                            popuplayout();
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        LogUtils.e("别的异常发生了" + e.toString());
                    }
                    break;
                case 10://退货物流查询
                    String s10 = (String) msg.obj;
                    LogUtils.e("快递信息订单：" + s10);

                    try {
                        JSONObject jsonObject = new JSONObject(s10);
                        if (jsonObject.getString("code").equals("1")) {
                            // Return tracking. Only the newest entry (index 0) is shown. A missing
                            // list, an empty list, empty text or a failure code all show the
                            // no-tracking text.
                            ShopLogisticsJson shopLogisticsJson = new Gson().fromJson(s10, ShopLogisticsJson.class);
                            if (shopLogisticsJson != null
                                    && shopLogisticsJson.getData() != null
                                    && shopLogisticsJson.getData().getList() != null
                                    && shopLogisticsJson.getData().getList().size() > 0) {
                                String context = shopLogisticsJson.getData().getList().get(0).getContext();
                                if (!TextUtils.isEmpty(context)) {
                                    etOrderLogistics.setText(context);
                                }else{
                                    etOrderLogistics.setText("暂无物流信息");
                                }
                            }else{
                                etOrderLogistics.setText("暂无物流信息");
                            }
                        } else {
                            etOrderLogistics.setText("暂无物流信息");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Copied from the first good's nav_id in initOrderInfo. The value "15" selects the pickup flow
     * (step 3 labelled as door pickup, address and time booking); any other value selects the
     * courier flow.
     */
    private String nav_id = "";
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.tv_logistics_com)
    TextView tvLogisticsCom;
    @BindView(R.id.et_order_logistics)
    TextView etOrderLogistics;
    @BindView(R.id.tv_logistics_submit)
    TextView tvLogisticsSubmit;
    /**
     * Courier companies filled by case 4. It stays null until that reply arrives.
     */
    private List<ShopExpressComJson.DataBean> expressComList;
    /**
     * Time-selector content view built by popuplayout and reused by popupTime until popuplayout
     * runs again.
     */
    private View popupView;
    private PopupWindow popupWindowTimeSelector, popupWindowMore, popupWindowCom;
    private TimeSelectorLeftAdapter leftAdapter;
    private TimeSelectorRightAdapter rightAdapter;
    /**
     * Day label and time-slot label currently picked in the selector. On confirm they are joined
     * with a space into tvOrder2Time.
     */
    private String leftTime, rightTime;
    /**
     * Set once the user confirms a time. After that, popuplayout stops overwriting tvOrder2Time
     * with its default.
     */
    private boolean isTimeChosen;
    /**
     * Current hour of day, or beginTime - 1 when the selector shows the next day, so hour + 1 is
     * always the first slot's start passed to the right adapter.
     */
    private int hour;
    private boolean isToday;
    private RecyclerView rv_left, rv_right;
    /**
     * Adapter positions of the highlighted day and slot. popupTime re-highlights them when the
     * popup reopens.
     */
    private int leftPosition = 0;//选中的位置
    private int rightPosition = 0;//选中的位置
    /**
     * Courier company picked in popupCom. The courier submit needs it for refund_com_num.
     */
    private ShopExpressComJson.DataBean comBean;
    /**
     * Shop phone from case 5, dialled by contactOrder.
     */
    private String phoneOrder;

    /**
     * Either extra may be absent. Later requests use the order bean's number when present,
     * otherwise order_number.
     */
    @Override
    public void getPreIntent() {
        bean = (ShopOrderJson.DataBean) getIntent().getSerializableExtra("bean");
        order_number = getIntent().getStringExtra("order_number");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refunding;
    }

    @Override
    public void initView() {
        initTitleBar("退货详情");
    }

    /**
     * Reloads the order on every resume, including the return from the tracking-entry, logistics
     * and address screens, so the whole chain (order, refund detail, follow-ups) re-runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, Object> params = new HashMap<>();
        // order_number goes in first, possibly null. The branch below replaces it with the bean's
        // number whenever a bean exists, so the bean's number wins.
        params.put("order_number", order_number);
        if (bean == null && !TextUtils.isEmpty(order_number)) {
            params.put("order_number", order_number);
        } else {
            if (bean != null) {
                params.put("order_number", bean.getOrder_number());
            }
        }

        MyHttpUtils.okHttpUtilsHead(ShopRefundingActivity.this, params, handler, 8, 0, MyUrl.ShopOrderList);
    }

    /**
     * Rebuilds goods_list from the order bean, takes nav_id from the first good, starts the
     * refund-detail and shop-phone requests, and picks the single or multi goods layout. Nothing
     * happens when the bean has no goods.
     */
    private void initOrderInfo() {
        if (bean != null && bean.getGoods_list() != null && bean.getGoods_list().size() > 0) {
            goods_list = new ArrayList<>();
            for (int i = 0; i < bean.getGoods_list().size(); i++) {
                // Each order good is wrapped in a ShoppingCarUnifyBean, the type the goods list
                // adapter and the detail jump read.
                ShoppingCarUnifyBean shopBean = new ShoppingCarUnifyBean(bean.getGoods_list().get(i));
                goods_list.add(shopBean);
            }

            if (goods_list != null && goods_list.size() > 0) {
                // Only the first good decides nav_id. An empty nav_id there leaves the previous
                // value (initially "").
                if (!TextUtils.isEmpty(goods_list.get(0).getNav_id())) {
                    nav_id = goods_list.get(0).getNav_id();
                }

                // The refund detail is requested only after nav_id is set above, so initRefundInfo
                // always sees this order's nav_id. Without an order number neither follow-up
                // request is sent.
                if (!TextUtils.isEmpty(bean.getOrder_number())) {
                    tvDetailOrderNumber.setText("订单编号：" + bean.getOrder_number());
                    Map<String, Object> _params = new HashMap<>();
                    _params.put("order_number", bean.getOrder_number());
                    MyHttpUtils.okHttpUtilsHead(ShopRefundingActivity.this, _params, handler, 1, 0, MyUrl.RefundOrderDetail);
                    MyHttpUtils.okHttpUtilsHead(ShopRefundingActivity.this, _params, handler, 5, 0, MyUrl.ShopPhone);
                }

                if (goods_list != null && goods_list.size() > 0) {
                    // Exactly one good shows the full row with image, name, price and
                    // "count×spec". Two goods show two thumbnails with the third set INVISIBLE,
                    // which keeps its space. Three or more show three thumbnails; further goods
                    // are reachable only through popupMore.
                    if (goods_list.size() == 1) {
                        llGood1.setVisibility(View.VISIBLE);

                        ShoppingCarUnifyBean shopBean = goods_list.get(0);
                        Glide.with(this).load(shopBean.getImage_url()).into(ivShopPic1);
                        tvShopItemName1.setText(shopBean.getGoods_name() + "");
                        tvShopItemPrice1.setText("￥" + shopBean.getPrice());
                        tvWeight1.setText(shopBean.getCount() + "×" + shopBean.getSpec_str());

                    } else {
                        llGood11.setVisibility(View.VISIBLE);

                        ivGood1.setVisibility(View.VISIBLE);
                        ivGood2.setVisibility(View.VISIBLE);
                        Glide.with(this).load(goods_list.get(0).getImage_url()).into(ivGood1);
                        Glide.with(this).load(goods_list.get(1).getImage_url()).into(ivGood2);
                        if (goods_list.size() == 2) {
                            ivGood3.setVisibility(View.INVISIBLE);
                        } else {
                            ivGood3.setVisibility(View.VISIBLE);
                            Glide.with(this).load(goods_list.get(2).getImage_url()).into(ivGood3);
                        }
                    }
                }

            }

        }
    }

    /**
     * Rebuilds the progress view from one refund-detail reply. It first resets every optional
     * section to hidden and non-clickable, then enables parts per branch. Because the submit
     * handler requests the detail again, this reset keeps state from an earlier reply from leaking
     * into the new one.
     */
    private void initRefundInfo(ShopRefundingJson.DataBean data) {
        ivOrderState1.setSelected(true);
        ivOrderState2.setSelected(false);
        ivOrderState3.setSelected(false);
        ivOrderState4.setSelected(false);

        tvOrderState1.setText("提交申请");
        tvOrderState2.setText("客服审核");
        tvOrderState4.setText("退款成功");

        tvOrderState3.setVisibility(View.GONE);
        ivOrderState3.setVisibility(View.GONE);
        ivOrderState3Line1.setVisibility(View.GONE);
        ivOrderState3Line2.setVisibility(View.GONE);
        tvOrderLogistics.setVisibility(View.GONE);
        // llSubmitInfo is declared at the end of the class; it is the container of the
        // return-information section.
        llSubmitInfo.setVisibility(View.GONE);
        llLogistics.setVisibility(View.GONE);
        llOrder2Time.setVisibility(View.GONE);
        tvLogisticsSubmit.setVisibility(View.GONE);

        tvShopOrderUserInfo.setVisibility(View.GONE);
        tvShopOrderUserInfo.setClickable(false);

        llRefundFail.setVisibility(View.GONE);
        // The pickup flow for nav_id "15" and the courier flow below differ only in the third
        // step's label and in which form and follow-up requests appear.
        if ("15".equals(nav_id)) {
            tvOrderState3.setText("上门取货");

            // Step 3 and its connectors appear only for returns of goods (refund_type "2").
            // Refund-only requests show a three-step bar.
            if ("2".equals(data.getRefund_type())) {//退货
                tvOrderState3.setVisibility(View.VISIBLE);
                ivOrderState3.setVisibility(View.VISIBLE);
                ivOrderState3Line1.setVisibility(View.VISIBLE);
                ivOrderState3Line2.setVisibility(View.VISIBLE);
            }
            // Pending review with a return: the address block and time row become editable and the
            // submit button appears. Delivery hours (case 9) and the user's addresses (case 6) are
            // fetched to fill in defaults.
            if ("1".equals(data.getRefund_state())) {//待审核
                ivOrderState2.setSelected(true);
                if ("2".equals(data.getRefund_type())) {//退货
                    tvShopOrderUserInfo.setVisibility(View.VISIBLE);
                    //提交退货信息
                    llSubmitInfo.setVisibility(View.VISIBLE);
                    llOrder2Time.setVisibility(View.VISIBLE);
                    tvLogisticsSubmit.setVisibility(View.VISIBLE);
                    llOrder2Time.setClickable(true);
                    tvShopOrderUserInfo.setClickable(true);

                    //获取配送时间,更新配送时间选择
                    MyHttpUtils.okHttpUtilsHead(getApplicationContext(), new HashMap<String, Object>(), handler, 9, 0, MyUrl.DistributionTime);
                    MyHttpUtils.okHttpUtilsHead(getApplicationContext(), new HashMap<String, Object>(), handler, 6, 0, MyUrl.GETDiZhi);
                }
            } else if ("2".equals(data.getRefund_state()) || "3".equals(data.getRefund_state())) {//处理中
                ivOrderState2.setSelected(true);
                ivOrderState3.setSelected(true);

                if ("3".equals(data.getRefund_state())) {//已同意
                    ivOrderState4.setSelected(true);
                }

                if ("2".equals(data.getRefund_type())) {//退货
                    //提交退货信息
                    llSubmitInfo.setVisibility(View.VISIBLE);
                    llOrder2Time.setVisibility(View.VISIBLE);
                    tvShopOrderUserInfo.setVisibility(View.VISIBLE);
                    llOrder2Time.setClickable(false);
                    if (!TextUtils.isEmpty(data.getRefund_get_goods_time())) {
                        tvOrder2Time.setText(data.getRefund_get_goods_time());
                    }
                }

            } else if ("-1".equals(data.getRefund_state())) {//未通过
                ivOrderState2.setSelected(true);
                if (!TextUtils.isEmpty(data.getRefund_failure_reason())) {
                    tvRefundFailReason.setText("失败原因：" + data.getRefund_failure_reason());
                }
                llRefundFail.setVisibility(View.VISIBLE);
                tvOrderSubmit.setText("重新申请");
            }

            // Server-stored return address, name and phone replace the labels, but only fields
            // that are non-empty.
            if (!TextUtils.isEmpty(data.getUser_refund_address())) {
                tvShopOrderUserAdd.setText(data.getUser_refund_address() + "");
            }

            if (!TextUtils.isEmpty(data.getName())) {
                tvShopOrderUserName.setText(data.getName());
            }

            if (!TextUtils.isEmpty(data.getPhone())) {
                tvShopOrderUserTel.setText(data.getPhone());
            }

        } else {
            // Courier flow: step 3 is labelled as goods sent back.
            tvOrderState3.setText("商品退回");

            if ("2".equals(data.getRefund_type())) {//退货
                tvOrderState3.setVisibility(View.VISIBLE);
                ivOrderState3.setVisibility(View.VISIBLE);
                ivOrderState3Line1.setVisibility(View.VISIBLE);
                ivOrderState3Line2.setVisibility(View.VISIBLE);
            }
            // Pending review with a return: the button to enter a tracking number appears, and the
            // courier companies (case 4) and the return address (case 7) are fetched.
            if ("1".equals(data.getRefund_state())) {//待审核
                ivOrderState2.setSelected(true);
                if ("2".equals(data.getRefund_type())) {//退货
                    tvOrderLogistics.setVisibility(View.VISIBLE);
                    tvShopOrderUserInfo.setVisibility(View.VISIBLE);

                    //快递公司
                    //刷新获取物流公司列表
                    MyHttpUtils.okHttpUtilsHead(ShopRefundingActivity.this, new HashMap<String, Object>(), handler, 4, 0, MyUrl.ExpressCom);
                    MyHttpUtils.okHttpUtilsHead(ShopRefundingActivity.this, new HashMap<String, Object>(), handler, 7, 0, MyUrl.RefundAddress);


                }
            } else if ("2".equals(data.getRefund_state()) || "3".equals(data.getRefund_state())) {//处理中
                ivOrderState2.setSelected(true);
                ivOrderState3.setSelected(true);

                if ("3".equals(data.getRefund_state())) {//已同意
                    ivOrderState4.setSelected(true);
                }

                if ("2".equals(data.getRefund_type())) {//退货
                    //查询退货物流
                    Map<String, Object> _params = new HashMap<>();
                    if (bean == null && !TextUtils.isEmpty(order_number)) {
                        _params.put("order_number", order_number);
                    } else {
                        _params.put("order_number", bean.getOrder_number());
                    }
                    MyHttpUtils.okHttpUtilsHead(this, _params, handler, 10, 0, MyUrl.QueryRefundExpress);
                    //提交退货信息
                    llSubmitInfo.setVisibility(View.VISIBLE);
                    llLogistics.setVisibility(View.VISIBLE);
                    tvShopOrderUserInfo.setVisibility(View.VISIBLE);
                    tvLogisticsCom.setClickable(false);
                    if (!TextUtils.isEmpty(data.getCom_name())) {
                        tvLogisticsCom.setText(data.getCom_name());
                    }

                    //自营收货地址
                    MyHttpUtils.okHttpUtilsHead(this, new HashMap<String, Object>(), handler, 7, 0, MyUrl.RefundAddress);
                }

            } else if ("-1".equals(data.getRefund_state())) {//未通过
                ivOrderState2.setSelected(true);
                if (!TextUtils.isEmpty(data.getRefund_failure_reason())) {
                    tvRefundFailReason.setText("失败原因：" + data.getRefund_failure_reason());
                }
                llRefundFail.setVisibility(View.VISIBLE);
                tvOrderSubmit.setText("重新申请");
            }
        }

        // Apply time and amount are always written. Remark and reason below are written only when
        // non-empty, so an empty value keeps the old text.
        tvFoodOrderCreateTime.setText("申请时间：" + data.getApply_time());
        tvShopFoodAllPrice.setText("退款金额：" + data.getPrice() + "（退款将原路返回）");
        if (!TextUtils.isEmpty(data.getRefund_remark())) {
            tvRemark.setText("问题描述：" + data.getRefund_remark());
        }

        if (!TextUtils.isEmpty(data.getReason())) {
            tvShopFoodFee.setText("退货原因：" + data.getReason());
        }
    }

    /**
     * ButterKnife routes taps on all listed views here; view ids are told apart by the switch.
     */
    @OnClick({R.id.tv_order1_more,
            R.id.tv_order_logistics,
            R.id.iv_good1,
            R.id.iv_good2,
            R.id.iv_good3,
            R.id.tv_order_submit,
            R.id.tv_shop_order_user_info,
            R.id.ll_good1,
            R.id.tv_logistics_com,
            R.id.tv_logistics_submit,
            R.id.ll_order2_time,
            R.id.tv_contact_store,
            R.id.ll_logistics
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Shows the full goods list. goods_list is null until the order reply has arrived.
            case R.id.tv_order1_more://订单商品更多
                popupMore(goods_list);
                break;
            case R.id.tv_order_logistics:
                // Opens the tracking-entry screen. When it closes, onResume reloads the order and
                // refund state.
                Intent i = new Intent(this, ShopLogisticsWriteActivity.class);
                if (bean == null && !TextUtils.isEmpty(order_number)) {
                    i.putExtra("order_number", "" + order_number);
                } else {
                    i.putExtra("order_number", "" + bean.getOrder_number());
                }
                startActivity(i);
                break;
            // The single-goods row and the first thumbnail both open goods index 0.
            case R.id.iv_good1:
            case R.id.ll_good1:
                jumpShopDetail(goods_list, 0);
                break;
            case R.id.iv_good2:
                jumpShopDetail(goods_list, 1);
                break;
            case R.id.iv_good3:
                jumpShopDetail(goods_list, 2);
                break;
            case R.id.tv_order_submit://重新申请或撤销申请
                builder = new AlertDialog.Builder(this);
                // The button text set by initRefundInfo decides between the reapply and undo
                // dialogs.
                if ("重新申请".equals(tvOrderSubmit.getText().toString().trim())) {
                    builder.setMessage("确定要重新申请吗")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reapply needs the order bean, because it is passed on whole
                                    // to ShopRefundActivity; this screen then finishes so the new
                                    // request is not stacked above the old one.
                                    if (bean != null) {
                                        Intent i = new Intent(ShopRefundingActivity.this, ShopRefundActivity.class);
                                        if (bean == null && !TextUtils.isEmpty(order_number)) {
                                            i.putExtra("order_number", "" + order_number);
                                        } else {
                                            i.putExtra("order_number", "" + bean.getOrder_number());
                                        }
                                        i.putExtra("bean", bean);
                                        startActivity(i);
                                        finish();
                                    }
                                }
                            }).show();
                } else {
                    builder.setMessage("确定要撤销申请吗")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Undo posts the order number; case 2 shows the result and
                                    // closes the screen on success.
                                    Map<String, Object> _params = new HashMap<>();
                                    if (bean == null && !TextUtils.isEmpty(order_number)) {
                                        _params.put("order_number", order_number);
                                    } else {
                                        _params.put("order_number", bean.getOrder_number());
                                    }
                                    MyHttpUtils.okHttpUtilsHead(ShopRefundingActivity.this, _params, handler, 2, 0, MyUrl.UndoRefund);
                                }
                            }).show();
                }
                break;
            case R.id.tv_shop_order_user_info://地址
                //跳转地址
                if (!TextUtils.isEmpty(nav_id) && "15".equals(nav_id)) {
                    Intent intent = new Intent(this, MineAddressActivity.class);
                    intent.putExtra("need", "shop");
                    intent.putExtra("type", "1");
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tv_logistics_com://物流公司
                popupCom();
                break;
            case R.id.tv_logistics_submit:
                if (!"15".equals(nav_id)) {//快递退货
                    // Courier submit needs a company label that is neither empty nor the
                    // placeholder "快递公司", a picked comBean and a non-empty tracking number. It
                    // sends the order number, the raw tracking text and the company's com_num.
                    if (!TextUtils.isEmpty(tvLogisticsCom.getText().toString().trim()) && !"快递公司".equals(tvLogisticsCom.getText().toString().trim())) {
                        if (comBean != null) {
                            if (!TextUtils.isEmpty(etOrderLogistics.getText().toString().trim())) {
                                Map<String, Object> _params = new HashMap<>();
                                if (bean == null && !TextUtils.isEmpty(order_number)) {
                                    _params.put("order_number", order_number);
                                } else {
                                    _params.put("order_number", bean.getOrder_number());
                                }
                                _params.put("refund_express_no", etOrderLogistics.getText().toString());
                                _params.put("refund_com_num", comBean.getCom_num());
                                MyHttpUtils.okHttpUtilsHead(this, _params, handler, 3, 0, MyUrl.SubmitRefundExpressNo);
                            } else {
                                ToastUtil.showShort("请填写物流单号");
                            }

                        } else {
                            ToastUtil.showShort("请选择物流公司");
                        }

                    } else {
                        ToastUtil.showShort("请选择物流公司");
                    }
                } else {
                    // Pickup submit needs a chosen address id and a non-empty time text, and sends
                    // both with the order number.
                    if (TextUtils.isEmpty(addId)) {
                        ToastUtil.showShort("请选择退货地址");
                        return;
                    }

                    if (TextUtils.isEmpty(tvOrder2Time.getText().toString().trim())) {
                        ToastUtil.showShort("请选择退货时间");
                        return;
                    }

                    //提交退货时间
                    Map<String, Object> _params = new HashMap<>();
                    if (bean == null && !TextUtils.isEmpty(order_number)) {
                        _params.put("order_number", order_number);
                    } else {
                        _params.put("order_number", bean.getOrder_number());
                    }
                    _params.put("refund_address_id", addId);
                    _params.put("refund_get_goods_time", tvOrder2Time.getText().toString().trim());
                    MyHttpUtils.okHttpUtilsHead(ShopRefundingActivity.this, _params, handler, 7, 0, MyUrl.SubmitRefundTime);
                }

                // The refund detail is requested again right after the submit request is sent, not
                // after its reply. The courier branch reaches this line even when its checks only
                // showed a toast; the pickup branch returns early on a failed check.
                Map<String, Object> params = new HashMap<>();
                if (bean == null && !TextUtils.isEmpty(order_number)) {
                    params.put("order_number", order_number);
                    tvDetailOrderNumber.setText("订单编号：" + order_number);
                } else {
                    params.put("order_number", bean.getOrder_number());
                    tvDetailOrderNumber.setText("订单编号：" + bean.getOrder_number());
                }
                MyHttpUtils.okHttpUtilsHead(ShopRefundingActivity.this, params, handler, 1, 0, MyUrl.RefundOrderDetail);
                break;
            case R.id.ll_order2_time:
                // Opens the time selector, building it first if case 9 has not done so yet.
                popupTime();
                break;
            case R.id.ll_logistics:
                // Opens the full return-tracking screen; the "type" extra passes the
                // return-logistics label.
                Intent intent = new Intent(this, ShopLogisticsActivity.class);
                if (bean == null && !TextUtils.isEmpty(order_number)) {
                    intent.putExtra("order_number", "" + order_number);
                } else {
                    intent.putExtra("order_number", "" + bean.getOrder_number());
                }
                intent.putExtra("type", "退货物流");
                startActivity(intent);
                break;
            case R.id.tv_contact_store://联系电话
                contactOrder();
                break;
        }
    }

    /**
     * Service hours for pickup slots, as whole hours. They default to 7 and 20 until case 9
     * replaces them.
     */
    private int beginTime = 7, endTime = 20;
    //显示几日的时间
    private int showDays = 2;

    /**
     * Opens the product detail of one good. A null list or an index outside the list does nothing,
     * for example tapping the third thumbnail of a two-item order.
     */
    private void jumpShopDetail(List<ShoppingCarUnifyBean> goods_list, int position) {
        if (goods_list != null && goods_list.size() > position && position >= 0) {
            Intent intent = new Intent(this, ShopDetailActivity.class);
            intent.putExtra("id", goods_list.get(position).getGoods_id());
            startActivity(intent);
        }
    }

    /**
     * Builds a new bottom popup on each call: a five-column grid over expressComList. A tap on a
     * valid position stores comBean, shows its name and closes the popup.
     */
    private void popupCom() {
        View contentView = LayoutInflater.from(ShopRefundingActivity.this).inflate(R.layout.popup_car_color, null);
        RecyclerView rv_color_select = contentView.findViewById(R.id.rv_color_select);
        rv_color_select.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        ShopComSelectAdapter comSelectAdapter = new ShopComSelectAdapter(ShopRefundingActivity.this, expressComList);
        rv_color_select.setAdapter(comSelectAdapter);
        popupWindowCom = DialogUtil.showPopWithBottom(ShopRefundingActivity.this, contentView, findViewById(R.id.ll));
        comSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View item, int position) {
                // Guards against a tap after the list was cleared or refilled by another case 4
                // reply.
                if (expressComList != null && position < expressComList.size() && position >= 0) {
                    comBean = expressComList.get(position);
                    tvLogisticsCom.setText(comBean.getCom_name());
                    popupWindowCom.dismiss();
                }
            }
        });
    }

    /**
     * Bottom popup listing every good with a count header. A tap on an item opens its detail
     * through jumpShopDetail.
     */
    private void popupMore(List<ShoppingCarUnifyBean> data) {
        View contentView = LayoutInflater.from(ShopRefundingActivity.this).inflate(R.layout.popup_shop_list, null);
        RecyclerView rvList = contentView.findViewById(R.id.rv_list);
        TextView tvCount = contentView.findViewById(R.id.tv_count);
        tvCount.setText("共" + data.size() + "件");
        rvList.setLayoutManager(new FullyLinearLayoutManager(this));
        ShopSureOrderListAdapter adpater = new ShopSureOrderListAdapter(ShopRefundingActivity.this, data);
        rvList.setAdapter(adpater);

        // Beyond four items the list height is capped at two thirds of the screen so the popup
        // stays on screen. For example, screenHeight 1920 gives 1280 px; otherwise the list wraps
        // its content.
        if (data != null && data.size() > 4) {
            rvList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MyApp.screenHeight * 2 / 3));
        } else {
            rvList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        popupWindowMore = DialogUtil.showPopWithBottom(ShopRefundingActivity.this, contentView, findViewById(R.id.ll));
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowMore.dismiss();
            }
        });
        adpater.setOnItemClick(new OnItemClickListener() {
            @Override
            public void itemClick(View item, int position) {
                jumpShopDetail(data, position);
            }
        });
    }

    /**
     * Handles what MineAddressActivity returns, told apart by resultCode. 1 carries separate name,
     * tel, add and addId extras; 2 means no address is left, so the labels and addId are cleared;
     * 4 carries an address bean.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 1:
                String name = data.getStringExtra("name");
                String tel = data.getStringExtra("tel");
                String add = data.getStringExtra("add");
                addId = data.getStringExtra("addId");

                tvShopOrderUserName.setText(name);
                tvShopOrderUserTel.setText(tel);
                tvShopOrderUserAdd.setText(add);
                break;
            case 2:
                LogUtils.e("没有地址信息了");
                tvShopOrderUserName.setText("请选择地址");
                tvShopOrderUserTel.setText("");
                tvShopOrderUserAdd.setText("");
                addId = "";
                break;
            case 4:
                MineAddressJson.DataBean addressBean = (MineAddressJson.DataBean) data.getSerializableExtra("bean");
                if (addressBean != null) {
                    LogUtils.e("addressBean.getId:" + addressBean.getId());
                    // A bean with id 0 is ignored and leaves the current address in place.
                    if (addressBean.getId() != 0) {
                        addId = addressBean.getId() + "";
                        tvShopOrderUserAdd.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getFormat_address() + addressBean.getDetail_address());
                        if (!TextUtils.isEmpty(addressBean.getName())) {
                            tvShopOrderUserName.setText(addressBean.getName());
                        }
                        if (!TextUtils.isEmpty(addressBean.getPhone())) {
                            tvShopOrderUserTel.setText(addressBean.getPhone());
                        }
                    }
                } else {
                    LogUtils.e("没有地址信息了");
                    tvShopOrderUserName.setText("请选择地址");
                    tvShopOrderUserTel.setText("");
                    tvShopOrderUserAdd.setText("");
                    addId = "";
                }
                break;


        }

    }

    @Override
    public void onBackPressed() {
        // Back closes the first open popup in the order time, goods list, courier company; only
        // when none is open does the screen close.
        if (popupWindowTimeSelector != null && popupWindowTimeSelector.isShowing()) {
            popupWindowTimeSelector.dismiss();
        } else if (popupWindowMore != null && popupWindowMore.isShowing()) {
            popupWindowMore.dismiss();
        } else if (popupWindowCom != null && popupWindowCom.isShowing()) {
            popupWindowCom.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the pickup time selector and wires its clicks. It reuses the views from popuplayout,
     * builds them if any is missing, re-highlights the stored day and slot, and shows the popup at
     * the bottom.
     */
    private void popupTime() {
        if (popupView == null || rv_left == null || rv_right == null || leftAdapter == null || rightAdapter == null) {
            popuplayout();
        }
        /*刷新左右*/
        try {
            // View holders only exist after the RecyclerView's layout pass, so the highlight is
            // posted to run after layout. A holder that is not bound yet is skipped, and leftTime
            // keeps its old value.
            rv_left.post(new Runnable() {
                @Override
                public void run() {
                    TimeSelectorLeftAdapter.MyViewHolder itemViewHolder =
                            (TimeSelectorLeftAdapter.MyViewHolder) rv_left.findViewHolderForAdapterPosition(leftPosition);
                    if (itemViewHolder != null && itemViewHolder.item_tv != null) {
                        itemViewHolder.item_tv.setBackgroundResource(R.color.grayd);
                        leftTime = itemViewHolder.item_tv.getText().toString().trim();
                    }
                }
            });
            rv_right.post(new Runnable() {
                @Override
                public void run() {
                    TimeSelectorRightAdapter.MyViewHolder itemViewHolder =
                            (TimeSelectorRightAdapter.MyViewHolder) rv_right.findViewHolderForAdapterPosition(rightPosition);
                    if (itemViewHolder != null && itemViewHolder.item_tv != null) {
                        itemViewHolder.item_tv.setBackgroundResource(R.drawable.shape_rectangle_side_appcolor_1dp);
                        rightTime = itemViewHolder.item_tv.getText().toString().trim();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e("e：" + e.getMessage());
            e.printStackTrace();
        }

        popupWindowTimeSelector = DialogUtil.showPopWithBottom(ShopRefundingActivity.this, popupView, findViewById(R.id.ll));
        popupView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field only changes when both a day and a slot are known. The popup closes
                // either way.
                if (!TextUtils.isEmpty(leftTime) && !TextUtils.isEmpty(rightTime)) {
                    tvOrder2Time.setText(leftTime + " " + rightTime);
                    isTimeChosen = true;
                }
                if (popupWindowTimeSelector != null && popupWindowTimeSelector.isShowing()) {
                    popupWindowTimeSelector.dismiss();
                }
            }
        });

        leftAdapter.setOnItemClick(new OnItemClickTimeSelectorListener() {
            @Override
            public void itemClick(View item, int position, String time) {
                /*清楚前一个选中的*/
                TimeSelectorLeftAdapter.MyViewHolder itemViewHolder =
                        (TimeSelectorLeftAdapter.MyViewHolder) rv_left.findViewHolderForAdapterPosition(leftPosition);
                if (itemViewHolder != null && itemViewHolder.item_tv != null) {
                    itemViewHolder.item_tv.setBackgroundResource(R.color.white);
                }
                TimeSelectorLeftAdapter.MyViewHolder itemViewHolderCurrent =
                        (TimeSelectorLeftAdapter.MyViewHolder) rv_left.findViewHolderForAdapterPosition(position);
                if (itemViewHolderCurrent != null && itemViewHolderCurrent.item_tv != null) {
                    itemViewHolderCurrent.item_tv.setBackgroundResource(R.color.grayd);
                    leftTime = itemViewHolderCurrent.item_tv.getText().toString().trim();
                }
                leftPosition = position;


                TimeSelectorRightAdapter.MyViewHolder itemViewHolderRight =
                        (TimeSelectorRightAdapter.MyViewHolder) rv_right.findViewHolderForAdapterPosition(rightPosition);
                if (itemViewHolderRight != null && itemViewHolderRight.item_tv != null) {
                    itemViewHolderRight.item_tv.setBackgroundResource(R.color.white);
                }

                //如果是当日
                if (isToday && position == 0) {
                    rightAdapter.setTime(hour + 1, endTime);
                } else {
                    rightAdapter.setTime(beginTime, endTime);
                }

                //选中第一个时间段
                rv_right.post(new Runnable() {
                    @Override
                    public void run() {
                        TimeSelectorRightAdapter.MyViewHolder itemViewHolderRight =
                                (TimeSelectorRightAdapter.MyViewHolder) rv_right.findViewHolderForAdapterPosition(0);
                        if (itemViewHolderRight != null && itemViewHolderRight.item_tv != null) {
                            itemViewHolderRight.item_tv.setBackgroundResource(R.drawable.shape_rectangle_side_appcolor_1dp);
                            rightTime = itemViewHolderRight.item_tv.getText().toString().trim();
                        }
                    }
                });
                rightPosition = 0;

                // The adapter's time string replaces the text read from the holder, so leftTime is
                // set even when the holder was not bound.
                leftTime = time;
            }
        });

        rightAdapter.setOnItemClick(new OnItemClickTimeSelectorListener() {
            @Override
            public void itemClick(View item, int position, String time) {
                /*清楚前一个选中的*/
                TimeSelectorRightAdapter.MyViewHolder itemViewHolder =
                        (TimeSelectorRightAdapter.MyViewHolder) rv_right.findViewHolderForAdapterPosition(rightPosition);
                if (itemViewHolder != null && itemViewHolder.item_tv != null) {
                    itemViewHolder.item_tv.setBackgroundResource(R.color.white);
                }
                TimeSelectorRightAdapter.MyViewHolder itemViewHolderCurrent =
                        (TimeSelectorRightAdapter.MyViewHolder) rv_right.findViewHolderForAdapterPosition(position);
                if (itemViewHolderCurrent != null && itemViewHolderCurrent.item_tv != null) {
                    itemViewHolderCurrent.item_tv.setBackgroundResource(R.drawable.shape_rectangle_side_appcolor_1dp);
                }
                rightPosition = position;
                rightTime = time;
            }
        });
    }

    /**
     * Builds the time selector and writes a default two-hour slot into tvOrder2Time unless a time
     * was already confirmed. Each call
     * replaces the views and adapters and resets both positions.
     */
    private void popuplayout() {
        /*显示的左侧日期*/
        Calendar c = Calendar.getInstance();
        // Read on every build, so rebuilding later in the day moves the default slot.
        hour = c.get(Calendar.HOUR_OF_DAY);

        //如果在营业时间，显示当日日期，否则显示下一日
        if ((endTime - hour) > 2) {
            //显示当天
            isToday = true;
            // Calendar.MONTH counts from 0, hence the +1.
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);

            //编辑默认选择时间
            if (!isTimeChosen) {
                tvOrder2Time.setText(month + "-" + day + " " + (hour + 1) + ":00-" + (hour + 3) + ":00");
            }
        } else {
            //显示隔日
            isToday = false;
            // Calendar.add rolls over month and year ends, so the next day's month and day are
            // correct.
            c.add(Calendar.DATE, 1);
            int month1 = c.get(Calendar.MONTH) + 1;
            int day1 = c.get(Calendar.DAY_OF_MONTH);
            /*默认选中右侧第一个时间*/
            if (beginTime > 0) {
                // Setting hour to beginTime - 1 makes the right adapter's hour + 1 equal
                // beginTime. For example, beginTime 7 gives hour 6 and slots starting at 7.
                hour = beginTime - 1;
            } else {
                hour = 0;
            }

            //编辑默认选择时间
            if (!isTimeChosen) {
                tvOrder2Time.setText(month1 + "-" + day1 + " " + beginTime + ":00-" + (beginTime + 2) + ":00");
            }
        }


        popupView = LayoutInflater.from(ShopRefundingActivity.this).inflate(R.layout.popup_time_selector, null);
        rv_left = popupView.findViewById(R.id.rv_left);
        rv_right = popupView.findViewById(R.id.rv_right);

        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        rv_left.setLayoutManager(manager);
        rv_left.addItemDecoration(new DividerItemDecoration(this, manager.getOrientation()));
        // The left adapter is told how many days to list and whether the first of them is today.
        leftAdapter = new TimeSelectorLeftAdapter(ShopRefundingActivity.this, showDays, isToday);
        rv_left.setAdapter(leftAdapter);

        rv_right.setLayoutManager(new GridLayoutManager(ShopRefundingActivity.this, 2));
        // The right column starts at hour + 1 in both branches and ends at endTime.
        rightAdapter = new TimeSelectorRightAdapter(ShopRefundingActivity.this, hour + 1, endTime);
        rv_right.setAdapter(rightAdapter);
        leftPosition = 0;
        rightPosition = 0;
    }

    /**
     * Opens the call dialog with the shop phone from case 5, or with a fixed fallback number while
     * no phone has arrived.
     */
    private void contactOrder() {
        if (!TextUtils.isEmpty(phoneOrder)) {
            DialogUtil.showCallDialog(ShopRefundingActivity.this, phoneOrder);
        } else {
            DialogUtil.showCallDialog(ShopRefundingActivity.this, "4000000000");
        }
    }

    /**
     * Return-information section. initRefundInfo hides it on every rebuild and shows it only for
     * returns in the pending, processing or agreed states.
     */
    @BindView(R.id.ll_submit_info)
    LinearLayout llSubmitInfo;
}
