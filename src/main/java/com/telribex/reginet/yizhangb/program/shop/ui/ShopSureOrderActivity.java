/*
 * Confirms a shop order before payment. It receives the chosen goods split into a fruit list and
 * an other list, shows them with their prices, loads the user's default address and the
 * delivery-time window, and asks the server for a shipping fee per category. Every network reply
 * arrives as a message on the single handler field, and the message code picks the branch: 6 is
 * the address list, 9 the delivery window, 7 and 8 the other and fruit fees, 1 and 2 the two kinds
 * of placed order, and 0 a failed request. The address id, the two fee strings and the time-picker
 * positions are shared state that these branches, the click handler and the address-screen result
 * all read and write. Fees are requested only once an address id exists, and an order can be
 * placed only after that.
 */
package com.telribex.reginet.yizhangb.program.shop.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ShopPayActivity;
import com.telribex.reginet.yizhangb.program.other.timeselector.adapter.TimeSelectorLeftAdapter;
import com.telribex.reginet.yizhangb.program.other.timeselector.adapter.TimeSelectorRightAdapter;
import com.telribex.reginet.yizhangb.program.other.timeselector.interfaces.OnItemClickTimeSelectorListener;
import com.telribex.reginet.yizhangb.program.shop.adapter.ShopSureOrderListAdapter;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopPlaceOrderJson;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.entity.ShoppingCarSettleJson;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.entity.ShoppingCarUnifyBean;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ThreadUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.interfaces.ThreadUtilInterface;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description:确认下单
 */
public class ShopSureOrderActivity extends BaseActivity {


    /**
     * Views bound by ButterKnife. The groups named with 1 and 11 form the other-goods block, and
     * those named with 2, 22 or 33 form the fruit block, as initData fills them.
     */
    @BindView(R.id.ll_order1)
    LinearLayout llOrder1;
    @BindView(R.id.ll_good1)
    LinearLayout llGood1;
    @BindView(R.id.ll_good11)
    LinearLayout llGood11;
    /**
     * Thumbnails for the other block, shown when it holds two or more items; a tap on them opens
     * item 0, 1 or 2 of otherList.
     */
    @BindView(R.id.iv_good1)
    ImageView ivGood1;
    @BindView(R.id.iv_good2)
    ImageView ivGood2;
    @BindView(R.id.iv_good3)
    ImageView ivGood3;
    /**
     * Other-goods shipping fee, written by showFee.
     */
    @BindView(R.id.tv_order1_fee)
    TextView tvOrder1Fee;
    @BindView(R.id.ll_order2)
    LinearLayout llOrder2;
    @BindView(R.id.ll_good2)
    LinearLayout llGood2;
    @BindView(R.id.ll_good22)
    LinearLayout llGood22;
    /**
     * Fruit thumbnails, mapped to fruitList indexes 0, 1 and 2 in onViewClicked.
     */
    @BindView(R.id.iv_good11)
    ImageView ivGood11;
    @BindView(R.id.iv_good22)
    ImageView ivGood22;
    @BindView(R.id.iv_good33)
    ImageView ivGood33;
    /**
     * Fruit remark. A cart order sends it as fruit_remark; a direct purchase sends it as remark,
     * where it replaces the other remark if both are filled.
     */
    @BindView(R.id.et_order2_remark)
    EditText etOrder2Remark;
    @BindView(R.id.tv_order2_more)
    TextView tvOrder2More;
    @BindView(R.id.tv_order2_fee)
    TextView tvOrder2Fee;
    @BindView(R.id.tv_shop_order_user_name)
    TextView tvShopOrderUserName;
    @BindView(R.id.tv_shop_order_user_tel)
    TextView tvShopOrderUserTel;
    @BindView(R.id.tv_shop_order_user_add)
    TextView tvShopOrderUserAdd;
    /**
     * Tapping this row opens the address screen for a result.
     */
    @BindView(R.id.tv_shop_order_user_info)
    RelativeLayout tvShopOrderUserInfo;
    @BindView(R.id.tv_order_init_price)
    TextView tvOrderInitPrice;
    @BindView(R.id.tv_order_freight_price)
    TextView tvOrderFreightPrice;
    /**
     * Both this view and tvShopFoodRealPay show the goods price plus both fees, set together in
     * showFee and cleared together when the address is removed.
     */
    @BindView(R.id.tv_order_real_price)
    TextView tvOrderRealPrice;
    @BindView(R.id.tv_shop_food_real_pay)
    TextView tvShopFoodRealPay;
    @BindView(R.id.tv_shop_food_goto_pay)
    TextView tvShopFoodGotoPay;
    /**
     * Delivery-time row. Its text is sent as distribution_time only when the order contains fruit.
     */
    @BindView(R.id.ll_order2_time)
    LinearLayout llOrder2Time;
    @BindView(R.id.tv_order2_time)
    TextView tvOrder2Time;
    /**
     * Full row for a single other item: picture, name, price, and count × spec.
     */
    @BindView(R.id.iv_shop_pic1)
    ImageView ivShopPic1;
    @BindView(R.id.tv_shop_item_name1)
    TextView tvShopItemName1;
    @BindView(R.id.tv_shop_item_price1)
    TextView tvShopItemPrice1;
    @BindView(R.id.tv_weight1)
    TextView tvWeight1;
    @BindView(R.id.iv_shop_pic2)
    ImageView ivShopPic2;
    @BindView(R.id.tv_shop_item_name2)
    TextView tvShopItemName2;
    @BindView(R.id.tv_shop_item_price2)
    TextView tvShopItemPrice2;
    @BindView(R.id.tv_weight2)
    TextView tvWeight2;
    /**
     * Other-goods remark, sent as other_remark for a cart order or as remark for a direct
     * purchase.
     */
    @BindView(R.id.et_order1_remark)
    EditText etOrder1Remark;

    /**
     * Most recently shown goods-list popup; onBackPressed dismisses it before anything else.
     */
    private PopupWindow popupWindowMore;
    /**
     * Chosen address id as text. Null or empty means no address is chosen, which blocks ordering.
     * It is set from the default address reply or from the address screen, and reset to "" when
     * that screen reports no address.
     */
    private String addId;
    /**
     * 其它商品
     */
    private ArrayList<ShoppingCarUnifyBean> otherList;
    /**
     * 水果商品
     */
    private ArrayList<ShoppingCarUnifyBean> fruitList;
    /**
     * 其它商品总价格
     */
    private String price_other;
    /**
     * 水果商品总价
     */
    private String price_fruit;
    /**
     * 购物车过来会有这个参数
     * 商品总价格
     */
    private String price;
    /**
     * 购物车过来会有这个参数
     * 1.shopcar:购物车列表
     * 2.buy:去购买列表
     */
    private String type;
    /**
     * 其它费用
     */
    private String otherFee;
    /**
     * 水果费用
     */
    private String fruitFee;
    /**
     * 返回码
     */
    final int REQUECT_CODE_ADDRESS = 1;
    /**
     * Delivery-time popup. It is assigned each time popupTime shows it, so the confirm button and
     * the back key act on the latest one.
     */
    private PopupWindow popupWindowTimeSelector;
    /**
     * Content of the time popup, inflated anew by each popuplayout call; popupTime builds it on
     * demand if the delivery-window reply has not done so.
     */
    private View popupView;
    private RecyclerView rv_left, rv_right;
    private TimeSelectorLeftAdapter leftAdapter;
    private TimeSelectorRightAdapter rightAdapter;
    /**
     * Labels of the selected day and time slot. On confirm they are joined with a space into
     * tvOrder2Time.
     */
    private String leftTime, rightTime;
    /**
     * Handler created on the main thread while the activity is built, so each branch runs on the
     * UI thread and can touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Address list reply. The default address fills the header and triggers the fee
                // request.
                case 6:
                    String how_distribution = (String) msg.obj;
                    LogUtils.e("获取我的地址 数据" + how_distribution);
                    try {
                        JSONObject how_obj = new JSONObject(how_distribution);
                        if (how_obj.getString("code").equals("1")) {
                            MineAddressJson json = new Gson().
                                    fromJson(how_distribution, MineAddressJson.class);
                            // An empty list leaves the "请选择地址" placeholder and a null addId.
                            if (json.getData().size() != 0) {
                                List<MineAddressJson.DataBean> dataList = json.getData();
                                // The search runs off the UI thread and the result is applied on
                                // the UI thread. bean stays null when no entry is marked default,
                                // and then nothing changes on screen.
                                ThreadUtils.newThread(ShopSureOrderActivity.this, new ThreadUtilInterface() {

                                    private MineAddressJson.DataBean bean;

                                    @Override
                                    public void runOnThread() {
                                        for (int i = 0; i < dataList.size(); i++) {
                                            // A value of 1 marks the default address; the first
                                            // match wins.
                                            if (dataList.get(i).getDefault_address() == 1) {
                                                bean = dataList.get(i);
                                                break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void runOnUIThread() {
                                        if (bean != null) {
                                            tvShopOrderUserAdd.setText(bean.getProvince() + bean.getCity() +
                                                    bean.getArea() + bean.getFormat_address() + bean.getStreet()
                                                    + bean.getDetail_address());
                                            // The numeric id is turned into text, because addId is
                                            // sent as a string and checked with TextUtils.isEmpty.
                                            addId = bean.getId() + "";
                                            tvShopOrderUserName.setText(bean.getName());
                                            tvShopOrderUserTel.setText(bean.getPhone());
                                            // Runs after addId is set, because the fee request
                                            // carries address_id.
                                            sumDistributionFee();
                                        }
                                    }
                                });
                            }
                        } else {
                            ToastUtil.showShort(how_obj.getString("message"));
                        }
                    } catch (Exception e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    }
                    break;
                // Delivery-window reply. Only the hour before the first colon is used from
                // start_time and end_time.
                case 9:
                    String distribution_time = (String) msg.obj;
                    LogUtils.e("配送时间 数据" + distribution_time);
                    try {
                        JSONObject distribution_obj = new JSONObject(distribution_time);
                        if (distribution_obj.getString("code").equals("1")) {
                            JSONObject jsonObject = distribution_obj.getJSONObject("data");
                            if (jsonObject != null) {
                                if (!TextUtils.isEmpty(jsonObject.getString("start_time"))) {
                                    // Example: "08:30" splits into "08" and "30", and
                                    // parseInt("08") gives beginTime 8. A value without a colon is
                                    // parsed as a whole.
                                    String[] split = jsonObject.getString("start_time").split(":");
                                    if (split != null && split.length > 0) {
                                        if (!TextUtils.isEmpty(split[0])) {
                                            beginTime = Integer.parseInt(split[0]);
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(jsonObject.getString("end_time"))) {
                                    String[] split = jsonObject.getString("end_time").split(":");
                                    if (split != null && split.length > 0) {
                                        if (!TextUtils.isEmpty(split[0])) {
                                            endTime = Integer.parseInt(split[0]);
                                        }
                                    }
                                }
                                // Number of days offered in the left column of the time picker.
                                if (!TextUtils.isEmpty(jsonObject.getString("day"))) {
                                    showDays = Integer.parseInt(jsonObject.getString("day"));
                                }
                            }
                            // Rebuilds the picker with the server window. This runs only for code
                            // "1"; otherwise the defaults 7, 20 and 2 remain and popupTime builds
                            // the picker when opened.
                            popuplayout();
                        } else {
                            ToastUtil.showShort(distribution_obj.getString("message"));
                        }
                    } catch (Exception e) {
                        LogUtils.e("别的异常发生了" + e.toString());
                    }
                    break;
                // Fruit fee reply. data is read as text and parsed again as an object to get fee,
                // then showFee recomputes totals with whatever other fee is currently held.
                case 8:
                    String distribution_fruit = (String) msg.obj;
                    LogUtils.e("获取邮费 数据" + distribution_fruit);
                    try {
                        JSONObject distribution_obj_fruit = new JSONObject(distribution_fruit);
                        if (distribution_obj_fruit.getString("code").equals("1")) {
                            String data = distribution_obj_fruit.getString("data");
                            JSONObject object = new JSONObject(data);
                            fruitFee = object.getString("fee");
                            showFee();
                        } else {
                            ToastUtil.showShort(distribution_obj_fruit.getString("message"));
                        }
                    } catch (Exception e) {
                        LogUtils.e("别的异常发生了" + e.toString());
                    }
                    break;
                // Other-goods fee reply, handled like the fruit fee but stored in otherFee.
                case 7:
                    String distribution_other = (String) msg.obj;
                    LogUtils.e("获取邮费 数据" + distribution_other);
                    try {
                        JSONObject distribution_obj_other = new JSONObject(distribution_other);
                        if (distribution_obj_other.getString("code").equals("1")) {
                            String data = distribution_obj_other.getString("data");
                            JSONObject object = new JSONObject(data);
                            otherFee = object.getString("fee");
                            showFee();
                        } else {
                            ToastUtil.showShort(distribution_obj_other.getString("message"));
                        }
                    } catch (Exception e) {
                        LogUtils.e("别的异常发生了" + e.toString());
                    }
                    break;
                /*失败*/
                case 0:
                    // Failure code passed as the trailing 0 of each request. Re-enabling the pay
                    // button lets a tap that disabled it be tried again.
                    ToastUtil.showShort("请检查网络");
                    tvShopFoodGotoPay.setEnabled(true);
                    break;
                // Cart settlement reply. The server may return a fruit order, an other order, or
                // both.
                case 1:
                    //下单
                    String result = (String) msg.obj;
                    LogUtils.e("结算购物车" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("code").equals("1")) {
                            ShoppingCarSettleJson.DataBean data = new Gson().
                                    fromJson(result, ShoppingCarSettleJson.class).getData();
                            if (data != null) {

                                Intent intent = new Intent(ShopSureOrderActivity.this, ShopPayActivity.class);
                                // Each sub-order field is passed only when it is non-empty, so the
                                // payment screen may get only fruit_ extras, only other_ extras,
                                // or both sets.
                                ShoppingCarSettleJson.DataBean.FruitBean fruit = data.getFruit();
                                if (fruit != null) {
                                    if (!TextUtils.isEmpty(fruit.getOrder_number())) {
                                        intent.putExtra("fruit_ordernumber", fruit.getOrder_number());
                                    }
                                    if (!TextUtils.isEmpty(fruit.getPrice())) {
                                        intent.putExtra("fruit_price", fruit.getPrice());
                                    }
                                    if (!TextUtils.isEmpty(fruit.getFee())) {
                                        intent.putExtra("fruit_fee", fruit.getFee());
                                    }
                                }
                                ShoppingCarSettleJson.DataBean.OtherBean other = data.getOther();
                                if (other != null) {
                                    if (!TextUtils.isEmpty(other.getOrder_number())) {
                                        intent.putExtra("other_ordernumber", other.getOrder_number());
                                    }
                                    if (!TextUtils.isEmpty(other.getPrice())) {
                                        intent.putExtra("other_price", other.getPrice());
                                    }
                                    if (!TextUtils.isEmpty(other.getFee())) {
                                        intent.putExtra("other_fee", other.getFee());
                                    }
                                }
                                // Finishing after starting the payment screen means the back key
                                // there does not return to this confirmation.
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.showShort("暂无订单");
                            }
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        LogUtils.e("E:" + e.toString());
                        e.printStackTrace();
                    } finally {
                        // Re-enables the pay button on every outcome, including a parse error
                        // caught above.
                        tvShopFoodGotoPay.setEnabled(true);
                    }
                    break;
                // Direct-purchase reply, which holds a single order.
                case 2:
                    //下单
                    String shopbuy = (String) msg.obj;
                    LogUtils.e("去付款" + shopbuy);
                    try {
                        JSONObject jsonObject1 = new JSONObject(shopbuy);
                        if (jsonObject1.getString("code").equals("1")) {
                            ShopPlaceOrderJson.DataBean data = new Gson().
                                    fromJson(shopbuy, ShopPlaceOrderJson.class).getData();
                            if (data != null) {

                                Intent intent = new Intent(ShopSureOrderActivity.this, ShopPayActivity.class);
                                if (!TextUtils.isEmpty(data.getOrder_number())) {
                                    // The single order is passed under the other_ keys whatever
                                    // category its item came from.
                                    intent.putExtra("other_ordernumber", data.getOrder_number());
                                }
                                if (!TextUtils.isEmpty(data.getPrice())) {
                                    intent.putExtra("other_price", data.getPrice());
                                }
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.showShort("暂无订单");
                            }
                        } else {
                            ToastUtil.showShort(jsonObject1.getString("message"));
                        }
                    } catch (Exception e) {

                    } finally {
                        // Re-enables the pay button whether the reply succeeded, failed or could
                        // not be parsed.
                        tvShopFoodGotoPay.setEnabled(true);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_sure_order;
    }

    @Override
    public void getPreIntent() {
        otherList = (ArrayList<ShoppingCarUnifyBean>) getIntent().getSerializableExtra("list_other");
        fruitList = (ArrayList<ShoppingCarUnifyBean>) getIntent().getSerializableExtra("list_fruit");
        price_other = getIntent().getStringExtra("price_other");
        price_fruit = getIntent().getStringExtra("price_fruit");
        price = getIntent().getStringExtra("price");
        LogUtils.e("price:" + price);
        // Values compared later are "shopcar" for a cart checkout and "buy" or "buy_" for a direct
        // purchase.
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        initTitleBar("确认下单");

        // Placeholder until the default address reply or the address screen supplies a name.
        tvShopOrderUserName.setText("请选择地址");

        LogUtils.e("price:" + price);
        if (!TextUtils.isEmpty(price)) {
            tvOrderInitPrice.setText("￥" + price);
        }
        // Shipping shows zero until a fee reply arrives and showFee replaces it.
        tvOrderFreightPrice.setText("￥0.00");
    }


    @Override
    public void initData() {

        /*准备运输时间*/
        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), new HashMap<>(), handler, 9,
                0, MyUrl.DistributionTime);

        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), new HashMap<>(), handler, 6,
                0, MyUrl.GETDiZhi);
        // Layout of the other block: hidden when the list is empty, a full row for one item,
        // otherwise thumbnails.
        if (otherList != null && otherList.size() > 0) {
            llOrder1.setVisibility(View.VISIBLE);
            if (otherList.size() == 1) {
                llGood1.setVisibility(View.VISIBLE);
                ShoppingCarUnifyBean shoppingCarUnifyBean = otherList.get(0);
                Glide.with(this).load(shoppingCarUnifyBean.getImage_url()).into(ivShopPic1);
                tvShopItemName1.setText(shoppingCarUnifyBean.getGoods_name() + "");
                tvShopItemPrice1.setText("￥" + shoppingCarUnifyBean.getPrice());
                tvWeight1.setText(shoppingCarUnifyBean.getCount() + "×" + shoppingCarUnifyBean.getSpec_str());
            } else {
                // With two or more items, the first two thumbnails always show. Items past the
                // third are reachable only through the list popup.
                llGood11.setVisibility(View.VISIBLE);
                ivGood1.setVisibility(View.VISIBLE);
                ivGood2.setVisibility(View.VISIBLE);
                Glide.with(this).load(otherList.get(0).getImage_url()).into(ivGood1);
                Glide.with(this).load(otherList.get(1).getImage_url()).into(ivGood2);
                if (otherList.size() == 2) {
                    // INVISIBLE rather than GONE keeps the third slot's space, so two thumbnails
                    // keep the same positions as three.
                    ivGood3.setVisibility(View.INVISIBLE);
                } else {
                    ivGood3.setVisibility(View.VISIBLE);
                    Glide.with(this).load(otherList.get(2).getImage_url()).into(ivGood3);
                }
            }
        }else{
            llOrder1.setVisibility(View.GONE);
        }
        // Same layout rules as above, applied to the fruit block.
        if (fruitList != null && fruitList.size() > 0) {
            llOrder2.setVisibility(View.VISIBLE);
            if (fruitList.size() == 1) {
                llGood2.setVisibility(View.VISIBLE);
                ShoppingCarUnifyBean shoppingCarUnifyBean = fruitList.get(0);
                Glide.with(this).load(shoppingCarUnifyBean.getImage_url()).into(ivShopPic2);
                tvShopItemName2.setText(shoppingCarUnifyBean.getGoods_name() + "");
                tvShopItemPrice2.setText("￥" + shoppingCarUnifyBean.getPrice());
                tvWeight2.setText(shoppingCarUnifyBean.getCount() + "×" + shoppingCarUnifyBean.getSpec_str());
            } else {
                llGood22.setVisibility(View.VISIBLE);
                ivGood11.setVisibility(View.VISIBLE);
                ivGood22.setVisibility(View.VISIBLE);
                Glide.with(this).load(fruitList.get(0).getImage_url()).into(ivGood11);
                Glide.with(this).load(fruitList.get(1).getImage_url()).into(ivGood22);
                if (fruitList.size() == 2) {
                    ivGood33.setVisibility(View.INVISIBLE);
                } else {
                    ivGood33.setVisibility(View.VISIBLE);
                    Glide.with(this).load(fruitList.get(2).getImage_url()).into(ivGood33);
                }
            }
        }else{
            llOrder2.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.ll_good1, R.id.ll_good2, R.id.iv_good1, R.id.iv_good2, R.id.iv_good11, R.id.iv_good22, R.id.iv_good3,
    R.id.iv_good33, R.id.tv_shop_food_goto_pay, R.id.tv_order1_more, R.id.tv_order2_more,
            R.id.tv_shop_order_user_info,R.id.ll_order2_time
    })
    public void onViewClicked(View view) {
        // Each thumbnail or single row maps to a list and an index. jumpShopDetail ignores indexes
        // the list does not have.
        switch (view.getId()) {
            case R.id.ll_good1:
                jumpShopDetail(otherList, 0);
                break;
            case R.id.iv_good1:
                jumpShopDetail(otherList, 0);
                break;
            case R.id.iv_good2:
                jumpShopDetail(otherList, 1);
                break;
            case R.id.iv_good3:
                jumpShopDetail(otherList, 2);
                break;
            case R.id.ll_good2:
                jumpShopDetail(fruitList, 0);
                break;
            case R.id.iv_good11:
                jumpShopDetail(fruitList, 0);
                break;
            case R.id.iv_good22:
                jumpShopDetail(fruitList, 1);
                break;
            case R.id.iv_good33:
                jumpShopDetail(fruitList, 2);
                break;
            // Opens the full item list of one category in a bottom popup.
            case R.id.tv_order1_more:
                popupMore(otherList);
                break;
            case R.id.tv_order2_more:
                popupMore(fruitList);
                break;
            case R.id.tv_shop_order_user_info:
                // need and type tell the address screen it was opened for a shop order. Its reply
                // is handled in onActivityResult.
                Intent intent = new Intent(this, MineAddressActivity.class);
                intent.putExtra("need", "shop");
                intent.putExtra("type", "1");
                startActivityForResult(intent, REQUECT_CODE_ADDRESS);
                break;
            case R.id.ll_order2_time:
                popupTime();
                break;
            case R.id.tv_shop_food_goto_pay:
                try{
                // Disabling blocks repeated taps. Each early exit re-enables the button, and once
                // a request is sent, the handler's 0, 1 or 2 branch re-enables it.
                tvShopFoodGotoPay.setEnabled(false);
                if (TextUtils.isEmpty(addId)) {
                    ToastUtil.showShort("请先选择收货地址");
                    tvShopFoodGotoPay.setEnabled(true);
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // Delivery time is sent only when fruit is present. Its text is either the default
                // written by popuplayout or the picker choice.
                if ((fruitList != null && fruitList.size() > 0)) {
                    if (tvOrder2Time != null && !TextUtils.isEmpty(tvOrder2Time.getText().toString().trim())) {
                        map.put("distribution_time", tvOrder2Time.getText().toString().trim());
                    }
                }
                map.put("address_id", addId);
                // A cart checkout keeps the two remarks apart under separate keys and expects
                // reply code 1.
                if ("shopcar".equals(type)) {
                    if (CommonUtil.hasText(etOrder1Remark)) {
                        map.put("other_remark", CommonUtil.getText(etOrder1Remark));
                    }
                    if (CommonUtil.hasText(etOrder2Remark)) {
                        map.put("fruit_remark", CommonUtil.getText(etOrder2Remark));
                    }
                    MyHttpUtils.okHttpUtilsHead(this, map, handler, 1,
                            0, MyUrl.SettleShopCar);
                } else if ("buy".equals(type) || "buy_".equals(type)) {
                    if (CommonUtil.hasText(etOrder1Remark)) {
                        map.put("remark", CommonUtil.getText(etOrder1Remark));
                    }
                    if (CommonUtil.hasText(etOrder2Remark)) {
                        map.put("remark", CommonUtil.getText(etOrder2Remark));
                    }
                    // Only the first item is ordered, taken from otherList if it has one and
                    // otherwise from fruitList, with its spec, goods id and count.
                    ShoppingCarUnifyBean shoppingCarUnifyBean = null;
                    if (otherList != null && otherList.size() > 0) {
                        shoppingCarUnifyBean = otherList.get(0);
                    } else if (fruitList != null && fruitList.size() > 0) {
                        shoppingCarUnifyBean = fruitList.get(0);
                    }
                    if (shoppingCarUnifyBean != null) {
                        map.put("spec_id", shoppingCarUnifyBean.getSpec_id());
                        map.put("goods_id", shoppingCarUnifyBean.getGoods_id());
                        map.put("count", shoppingCarUnifyBean.getCount());
                        MyHttpUtils.okHttpUtilsHead(this, map, handler, 2,
                                0, MyUrl.ShopBuyNow);
                    } else {
                        ToastUtil.showShort("暂无选购商品");
                        tvShopFoodGotoPay.setEnabled(true);
                    }
                }
                }catch (Exception e){
                    // Any exception while building the request re-enables the button, so the user
                    // can tap again.
                    tvShopFoodGotoPay.setEnabled(true);
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 显示邮费和实付金额
     */
    private void showFee() {
        // Empty fees become "0.00" so that BigDecimal gets parseable text; price must already hold
        // a decimal string. Inside the handler's try blocks, a parse failure is logged.
        if (TextUtils.isEmpty(otherFee)) {
            otherFee = "0.00";
        }
        if (TextUtils.isEmpty(fruitFee)) {
            fruitFee = "0.00";
        }
        tvOrder1Fee.setText("￥" + otherFee);
        tvOrder2Fee.setText("￥" + fruitFee);
        // Example: otherFee "6" plus fruitFee "0.00" gives 6.00, since BigDecimal addition keeps
        // the larger scale.
        tvOrderFreightPrice.setText("￥" + new BigDecimal(otherFee).add(new BigDecimal(fruitFee)));
        // Example: price "25.50" plus 6.00 shows ￥31.50 here and in tvOrderRealPrice.
        tvShopFoodRealPay.setText("￥" + new BigDecimal(price).add(new BigDecimal(otherFee).add(new BigDecimal(fruitFee))));
        tvOrderRealPrice.setText("￥" +  new BigDecimal(price).add(new BigDecimal(otherFee).add(new BigDecimal(fruitFee))));
    }

    /**
     * 点击返回
     */
    @Override
    public void onBackPressed() {
        // Back closes an open popup first and leaves the screen only when no popup is showing.
        if (popupWindowMore != null && popupWindowMore.isShowing()) {
            popupWindowMore.dismiss();
        } else if (popupWindowTimeSelector != null && popupWindowTimeSelector.isShowing()) {
            popupWindowTimeSelector.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 显示选择时间
     */
    private void popupTime() {
        // The picker parts are built here only if the delivery-window reply has not built them
        // already.
        if (popupView == null || rv_left == null || rv_right == null || leftAdapter == null || rightAdapter == null) {
            popuplayout();
        }
        try {
            // Posting waits until the list is laid out, so a view holder exists at the saved
            // position. It then highlights the saved day in gray and records its label.
            rv_left.post(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder viewHolder = rv_left.findViewHolderForAdapterPosition(leftPosition);
                    if (viewHolder != null && ((TimeSelectorLeftAdapter.MyViewHolder) viewHolder).item_tv != null) {
                        ((TimeSelectorLeftAdapter.MyViewHolder) viewHolder).item_tv.setBackgroundResource(R.color.grayd);
                        leftTime = ((TimeSelectorLeftAdapter.MyViewHolder) viewHolder).item_tv.getText().toString().trim();
                    }
                }
            });
            // Same as above for the time slot, which is highlighted with the outlined drawable.
            rv_right.post(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder viewHolder = rv_right.findViewHolderForAdapterPosition(rightPosition);
                    if (viewHolder != null && ((TimeSelectorRightAdapter.MyViewHolder) viewHolder).item_tv != null) {
                        ((TimeSelectorRightAdapter.MyViewHolder) viewHolder).item_tv.setBackgroundResource(R.drawable.shape_rectangle_side_appcolor_1dp);
                        rightTime = ((TimeSelectorRightAdapter.MyViewHolder) viewHolder).item_tv.getText().toString().trim();
                    }
                }

            });
        } catch (Exception e) {
            LogUtils.e("e：" + e.getMessage());
            e.printStackTrace();
        }
        // Shows the picker at the bottom, anchored to the root view R.id.ll.
        popupWindowTimeSelector = DialogUtil.showPopWithBottom(this, popupView, findViewById(R.id.ll));
        popupView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm changes the delivery text only when both a day and a slot label are
                // known; otherwise the previous text stays.
                if (!TextUtils.isEmpty(leftTime) && !TextUtils.isEmpty(rightTime)) {
                    tvOrder2Time.setText(leftTime + " " + rightTime);
                }
                if (popupWindowTimeSelector != null && popupWindowTimeSelector.isShowing()) {
                    popupWindowTimeSelector.dismiss();
                }
            }
        });

        // Day tap: clears the old day's highlight, highlights the new day, and resets the slot
        // column for that day.
        leftAdapter.setOnItemClick(new OnItemClickTimeSelectorListener() {
            @Override
            public void itemClick(View view, int position, String time) {
                RecyclerView.ViewHolder viewHolder = rv_left.findViewHolderForAdapterPosition(leftPosition);
                if (viewHolder != null && ((TimeSelectorLeftAdapter.MyViewHolder) viewHolder).item_tv != null) {
                    ((TimeSelectorLeftAdapter.MyViewHolder) viewHolder).item_tv.setBackgroundResource(R.color.white);
                }
                viewHolder = rv_left.findViewHolderForAdapterPosition(position);
                if (viewHolder != null && ((TimeSelectorLeftAdapter.MyViewHolder) viewHolder).item_tv != null) {
                    ((TimeSelectorLeftAdapter.MyViewHolder) viewHolder).item_tv.setBackgroundResource(R.color.grayd);
                    leftTime = ((TimeSelectorLeftAdapter.MyViewHolder) viewHolder).item_tv.getText().toString().trim();
                }
                leftPosition = position;
                viewHolder = rv_right.findViewHolderForAdapterPosition(rightPosition);
                if (viewHolder != null && ((TimeSelectorRightAdapter.MyViewHolder) viewHolder).item_tv != null) {
                    ((TimeSelectorRightAdapter.MyViewHolder) viewHolder).item_tv.setBackgroundResource(R.color.white);
                }
                // For the first day when today is still open, slots start after the current hour.
                // Example: hour 17 gives slots from 18 up to endTime. Other days offer the full
                // window.
                if (isToday && position == 0) {
                    rightAdapter.setTime(hour + 1, endTime);
                } else {
                    rightAdapter.setTime(beginTime, endTime);
                }
                rv_right.post(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView.ViewHolder viewHolder = rv_right.findViewHolderForAdapterPosition(0);
                        if (viewHolder != null && ((TimeSelectorRightAdapter.MyViewHolder) viewHolder).item_tv != null) {
                            ((TimeSelectorRightAdapter.MyViewHolder) viewHolder).item_tv.setBackgroundResource(R.drawable.shape_rectangle_side_appcolor_1dp);
                            rightTime = ((TimeSelectorRightAdapter.MyViewHolder) viewHolder).item_tv.getText().toString().trim();
                        }
                    }
                });
                // The slot selection returns to the first slot of the refreshed column, which the
                // posted runnable highlights once it is laid out.
                rightPosition = 0;
                // The adapter's label replaces the one read from the view holder, which may be
                // null when the row is off screen.
                leftTime = time;
            }
        });
        // Slot tap moves the outlined highlight and records the slot label and position.
        rightAdapter.setOnItemClick(new OnItemClickTimeSelectorListener() {
            @Override
            public void itemClick(View view, int position, String time) {
                RecyclerView.ViewHolder viewHolder = rv_right.findViewHolderForAdapterPosition(rightPosition);
                if (viewHolder != null && ((TimeSelectorRightAdapter.MyViewHolder) viewHolder).item_tv != null) {
                    ((TimeSelectorRightAdapter.MyViewHolder) viewHolder).item_tv.setBackgroundResource(R.color.white);
                }
                viewHolder = rv_right.findViewHolderForAdapterPosition(position);
                if (viewHolder != null && ((TimeSelectorRightAdapter.MyViewHolder) viewHolder).item_tv != null) {
                    ((TimeSelectorRightAdapter.MyViewHolder) viewHolder).item_tv.setBackgroundResource(R.drawable.shape_rectangle_side_appcolor_1dp);
                }
                rightPosition = position;
                rightTime = time;
            }
        });
    }

    /**
     * Picker state. isToday and hour come from popuplayout, and hour + 1 is the first slot
     * offered.
     */
    private boolean isToday;
    private int hour;
    /**
     * Default of two days, used until the delivery-window reply gives another count.
     */
    private int showDays = 2;
    private int leftPosition = 0;
    private int rightPosition = 0;
    /**
     * Delivery window in whole hours, 7 to 20 until the server reply overwrites them.
     */
    private int beginTime = 7;
    private int endTime = 20;

    private void popuplayout() {
        //获取现在时间的下一个小时作为可选的开始时间
        Calendar calendar = Calendar.getInstance();
        // hour is the current hour of day, from 0 to 23.
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Today stays selectable only if more than two hours remain. Example: with endTime 20,
        // hour 17 leaves 3, so today is used; hour 18 leaves 2, so tomorrow is used.
        if (endTime - hour > 2) {
            isToday = true;
            //今天还能选
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, hence + 1. The default slot is the next two hours, for
            // example 18:00-20:00 at hour 17.
            tvOrder2Time.setText(month + "-" + day + " " + (hour + 1) + ":00" + "-" + (hour + 3) + ":00");
        } else {
            isToday = false;
            //到明天了
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // hour is set to beginTime - 1 so that hour + 1 equals beginTime. Example: beginTime 7
            // gives hour 6, and the right adapter starts at 7.
            if (beginTime > 0) {
                hour = beginTime - 1;
            } else {
                hour = 0;
            }
            // The tomorrow default is the first two hours of the window, for example 7:00-9:00.
            tvOrder2Time.setText(month + "-" + day + " " + beginTime + ":00" + "-" + (beginTime + 2) + ":00");
        }

        // Each call inflates a new view and new adapters, dropping any earlier picker.
        popupView = LayoutInflater.from(this).inflate(R.layout.popup_time_selector, null);
        rv_left = popupView.findViewById(R.id.rv_left);
        rv_right = popupView.findViewById(R.id.rv_right);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        rv_left.setLayoutManager(layoutManager);
        rv_left.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        // The left column gets the day count and whether today is included.
        leftAdapter = new TimeSelectorLeftAdapter(this, showDays, isToday);
        rv_left.setAdapter(leftAdapter);

        rv_right.setLayoutManager(new GridLayoutManager(this, 2));
        // The right column's slots run from hour + 1 to endTime, which for tomorrow means from
        // beginTime.
        rightAdapter = new TimeSelectorRightAdapter(this, hour + 1, endTime);
        rv_right.setAdapter(rightAdapter);
        // The highlight positions point at the first day and the first slot of the rebuilt lists.
        leftPosition = 0;
        rightPosition = 0;
    }

    private void popupMore(List<ShoppingCarUnifyBean> shoppingcarUnifyBeans) {
        // Builds a bottom popup listing every item of one category, with the item count in the
        // header.
        View popupView1 = LayoutInflater.from(this).inflate(R.layout.popup_shop_list, null);
        RecyclerView rvList = popupView1.findViewById(R.id.rv_list);
        TextView tvCount = popupView1.findViewById(R.id.tv_count);
        tvCount.setText("共" + shoppingcarUnifyBeans.size() + "件");
        rvList.setLayoutManager(new FullyLinearLayoutManager(this));
        ShopSureOrderListAdapter shopSureOrderListAdapter = new ShopSureOrderListAdapter(this, shoppingcarUnifyBeans);
        rvList.setAdapter(shopSureOrderListAdapter);
        // More than four items caps the list at two thirds of the screen height, for example 1280
        // px on a 1920 px screen. Shorter lists wrap their content.
        if (shoppingcarUnifyBeans != null && shoppingcarUnifyBeans.size() > 4) {
            rvList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    MyApp.screenHeight * 2 / 3));
        }else{
            rvList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        popupWindowMore = DialogUtil.showPopWithBottom(this, popupView1, findViewById(R.id.ll));
        popupView1.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowMore.dismiss();
            }
        });
        // Tapping an item opens its detail screen and leaves the popup open.
        shopSureOrderListAdapter.setOnItemClick(new OnItemClickListener() {
            @Override
            public void itemClick(View itemView, int position) {
                jumpShopDetail(shoppingcarUnifyBeans, position);
            }
        });
    }

    /**
     * 跳转到商品详情
     */
    private void jumpShopDetail(List<ShoppingCarUnifyBean> list, int i) {
        // Bounds check, so a tap on a slot past the end of the list does nothing.
        if (list != null && list.size() > i && i >= 0) {
            Intent intent = new Intent(this, ShopDetailActivity.class);
            // The detail screen receives only the goods id.
            intent.putExtra("id", list.get(i).getGoods_id());
            startActivity(intent);
        }
    }

    /**
     * 地址选择页面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is chosen by the result code the address screen returns, not by the request
        // code.
        switch (resultCode) {
            case REQUECT_CODE_ADDRESS:

                // Result 1 brings the address as separate text extras plus its id.
                String name = data.getStringExtra("name");
                String tel = data.getStringExtra("tel");
                String add = data.getStringExtra("add");
                // The fee is requested again for the new address, which replaces both fee displays
                // through showFee.
                addId = data.getStringExtra("addId");
                tvShopOrderUserName.setText(name);
                tvShopOrderUserTel.setText(tel);
                tvShopOrderUserAdd.setText(add);
                /*地址选择后的邮费计算*/
                sumDistributionFee();
                break;

            case 4:
                // Result 4 brings a whole address bean.
                MineAddressJson.DataBean addressBean = (MineAddressJson.DataBean) data.getSerializableExtra("bean");
                if (addressBean != null) {
                    LogUtils.e("addressBean.getId:" + addressBean.getId());
                    // An id of 0 leaves the current address in place, but the fee is still
                    // requested with whatever addId holds.
                    if (addressBean.getId() != 0) {
                        addId = addressBean.getId() + "";
                        tvShopOrderUserAdd.setText(addressBean.getProvince() + addressBean.getCity() +
                                addressBean.getArea() + addressBean.getFormat_address() + addressBean.getDetail_address());
                        if (!TextUtils.isEmpty(addressBean.getName())) {
                            tvShopOrderUserName.setText(addressBean.getName());
                        }
                        if (!TextUtils.isEmpty(addressBean.getPhone())) {
                            tvShopOrderUserTel.setText(addressBean.getPhone());
                        }
                    }
                    /*地址选择后的邮费计算*/
                    sumDistributionFee();
                } else {
                    LogUtils.e("没有地址信息了");
                    // A missing bean clears the address, the shipping and both totals, and sets
                    // addId to "" so that ordering is blocked.
                    tvShopOrderUserName.setText("请选择地址");
                    tvShopOrderUserTel.setText("");
                    tvShopOrderUserAdd.setText("");
                    tvOrderFreightPrice.setText("");
                    tvShopFoodRealPay.setText("");
                    tvOrderRealPrice.setText("");
                    addId = "";
                }
                break;
            case 2:
                // Result 2 clears the same fields as a missing bean.
                LogUtils.e("没有地址信息了");
                tvShopOrderUserName.setText("请选择地址");
                tvShopOrderUserTel.setText("");
                tvShopOrderUserAdd.setText("");
                tvOrderFreightPrice.setText("");
                tvShopFoodRealPay.setText("");
                tvOrderRealPrice.setText("");
                addId = "";
                break;
        }
    }

    /**
     * 地址选择后的邮费计算
     */
    private void sumDistributionFee() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        // Every fee request carries the chosen address id. For type "buy" no fee request is sent,
        // so the fee displays keep their current values.
        stringObjectMap.put("address_id", addId);
        // Direct purchase: the fee is computed for the first item and its count against the total
        // price.
        if ("buy_".equals(type)) {
            ShoppingCarUnifyBean bean = null;
            if (otherList != null && otherList.size() > 0) {
                bean = otherList.get(0);
            } else if (fruitList != null && fruitList.size() > 0) {
                bean = fruitList.get(0);
            }
            if (bean != null) {
                stringObjectMap.put("spec_id", bean.getSpec_id());
                stringObjectMap.put("count", bean.getCount());
            }
            stringObjectMap.put("price", price);

            // nav_id "15" routes the request as fruit, with the reply on code 8; any other value
            // routes it as other, with the reply on code 7.
            if ("15".equals(bean.getNav_id())) {
                stringObjectMap.put("type", "fruit");
                MyHttpUtils.okHttpUtilsHead(getApplicationContext(), stringObjectMap, handler, 8,
                        0, MyUrl.SumDistributionFee);
            } else {
                stringObjectMap.put("type", "other");
                MyHttpUtils.okHttpUtilsHead(getApplicationContext(), stringObjectMap, handler, 7,
                        0, MyUrl.SumDistributionFee);
            }
        } else if ("shopcar".equals(type)) {
            // Cart checkout sends one request for each non-empty category with that category's
            // subtotal, so up to two fee replies arrive.
            stringObjectMap.put("shop_car", 1);
            //首先判断有没有其他商品
            if (otherList != null && otherList.size() > 0) {
                stringObjectMap.put("price", price_other);
                stringObjectMap.put("type", "other");
                MyHttpUtils.okHttpUtilsHead(getApplicationContext(), stringObjectMap, handler, 7,
                        0, MyUrl.SumDistributionFee);
            }
            if (fruitList != null && fruitList.size() > 0) {
                // The same map is reused, and these puts replace the price and type written for
                // the other-goods request.
                stringObjectMap.put("price", price_fruit);
                stringObjectMap.put("type", "fruit");
                MyHttpUtils.okHttpUtilsHead(getApplicationContext(), stringObjectMap, handler, 8,
                        0, MyUrl.SumDistributionFee);
            }

        }
    }
}
