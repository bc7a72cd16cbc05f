/*
 * Shows the user's shopping cart, keeps each item's selected flag in step with the server, and
 * hands the selected items to the order confirmation screen. Every onStart requests the cart list.
 * The reply reaches handler, which replaces goodsEntityList, shows or hides the empty-cart panel,
 * stores the delivery fee and recomputes the total. Item and select-all toggles change the local
 * flags and count first, then post the new flag to the server, whose reply is only logged.
 * Checkout copies the selected items into FoodSureBean objects and, after a login check, passes
 * them to ShopSureOrderActivity with the recomputed total and the fee.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.myinterface.TitleListener;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.GWCOnItemClick;
import com.telribex.reginet.yizhangb.pro.mine.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.pro.shop.adapter.GWCAdapter0;
import com.telribex.reginet.yizhangb.pro.shop.entity.FoodSureBean;
import com.telribex.reginet.yizhangb.pro.shop.entity.ShopCarListBean;
import com.telribex.reginet.yizhangb.pro.shop.entity.ShopCarMyInfoJson;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */
public class ShoppingCarActivity extends BaseActivity {
    //Title部分
    @BindView(R.id.title_bar_back_iv)
    ImageView titleBarBackIv;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.gwc_quanxuan)
    CheckBox gwcQuanxuan;
    @BindView(R.id.gwc_jiesuan)
    TextView gwcJiesuan;
    @BindView(R.id.gwc_zongji)
    TextView gwcZongji;
    //商品展示部分
    @BindView(R.id.gwc_listView)
    ListView gwcListView;
    @BindView(R.id.ll_shop_car_no_car)
    LinearLayout llShopCarNoCar;

    private GWCAdapter0 gwcAdapter;
    private List<ShopCarListBean> goodsEntityList = new ArrayList<>();
    /**
     * Number of checked items: item toggles move it by one and select-all sets it to 0 or to the
     * list size; when it equals the list size the select-all box is checked.
     */
    private int count = 0;              //选中 的数量
    /**
     * The last total from allPrice, held as a double only to be passed to the order screen.
     */
    private double price = 0;           //总价
    /**
     * Taken from the latest successful cart reply; it stays null until one arrives and is
     * forwarded unchanged at checkout.
     */
    private String distribution_fee;    //配送费

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_car;
    }

    @Override
    public void initView() {
        // The right title button opens the edit screen; coming back runs onStart again, so the
        // cart is reloaded with any edits.
        initTitleBar("购物车", "编辑", new TitleListener() {
            @Override
            public void RightClick() {
                //弹出编辑界面
                Intent intent = new Intent(ShoppingCarActivity.this, ShoppingCarEditActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        initListView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //请求购物车
        String getShopCarList = MyUrl.GetShopCarList;
        // Requested in onStart rather than initData, so the cart is refreshed each time the screen
        // returns to the front; codes 1 and 0 here match the handler's cases.
        MyHttpUtils.header(this, handler, 1, 0, getShopCarList);
    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            String json;
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    json = (String) msg.obj;
                    LogUtils.e("获取购物车列表json :" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Only code "1" counts as success, and any other code shows the server's
                        // message; a body that is not JSON or has no "code" key is only printed.
                        if (jsonObject.getString("code").equals("1")) {
                            //1.清空之前的列表
                            goodsEntityList.clear();
                            //2.添加新的列表
                            ShopCarMyInfoJson shopCarMyInfoJson = new Gson().fromJson(json, ShopCarMyInfoJson.class);
                            // The empty-cart panel is shown when data is null or the list is
                            // empty, and hidden otherwise.
                            if (shopCarMyInfoJson.getData()!=null&&shopCarMyInfoJson.getData().getShop_car_list().size() != 0) {//有
                                llShopCarNoCar.setVisibility(View.GONE);
                            }else{//无
                                llShopCarNoCar.setVisibility(View.VISIBLE);
                            }
                            distribution_fee = shopCarMyInfoJson.getDistribution_fee();
                            if (shopCarMyInfoJson.getData() != null) {
                                goodsEntityList.addAll(shopCarMyInfoJson.getData().getShop_car_list());
                            }
                            gwcAdapter.notifyDataSetChanged();
                            allPrice();
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // The local flag was already changed before this request was sent, so the reply is
                // only logged.
                case 2://选中商品即时改变 服务器状态
                    json = (String) msg.obj;
                    LogUtils.e("选中购物车商品 json :" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getString("code").equals("1")) {
                            LogUtils.e(" 选中商品 ");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Shows a toast when a delete succeeds; this case changes neither the list nor the
                // total.
                case 3://删除 购物车商品 点击时候的接口
                    json = (String) msg.obj;
                    LogUtils.e("删除购物车商品 json :" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getString("code").equals("1")) {
                            ToastUtil.showShort("删除成功");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void initListView() {
        gwcAdapter = new GWCAdapter0(goodsEntityList, this, new GWCOnItemClick() {

            // The plus, minus and delete callbacks only recompute the total from goodsEntityList
            // and do not use their position or TextView arguments.
            @Override
            public void GWCOnItemClickjia(int position, TextView allPrice) {
                allPrice();
            }

            @Override
            public void GWCOnItemClickjian(int position, TextView allPrice) {
                allPrice();
            }

            @Override
            public void GWCOnItemClickdel(int position) {
                allPrice();
            }
            // Stores the flag as the string "1" or "0", which allPrice and checkout compare
            // against, then posts it for this cart id with reply code 2.
            @Override
            public void GWCOnItemClickxuan(int position, boolean b) {
                //修改选中状态
                goodsEntityList.get(position).setSelected(b ? "1" : "0");
                //发送给服务器
                HashMap<String, String> map = new HashMap<>();
                map.put("shop_car_id",goodsEntityList.get(position).getShop_car_id());
                map.put("selected",goodsEntityList.get(position).getSelected());
                MyHttpUtils.okHttpUtilsHead(ShoppingCarActivity.this, map, handler, 2, 0, MyUrl.SelectShopCar);
                // Example with three items, two of them checked so count is 2: checking the third
                // makes count 3, equal to the size, so select-all is checked; unchecking any item
                // then clears select-all and count falls back to 2.
                if (!b) {
                    gwcQuanxuan.setChecked(false);
                    count--;
                } else {
                    count++;
                    if (count == goodsEntityList.size()) {
                        gwcQuanxuan.setChecked(true);
                    }
                }
                allPrice();
            }
        });
        gwcListView.setAdapter(gwcAdapter);
    }

    //算总价
    private void allPrice() {
        // Sums count times price over the items flagged "1", and an empty selection shows "0".
        // BigDecimal.valueOf(double) uses the double's shortest decimal form, so count "2" at
        // price "9.9" adds exactly 19.8 and the label shows "19.8". A count or price that does not
        // parse throws NumberFormatException.
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < goodsEntityList.size(); i++) {
            if (goodsEntityList.get(i).getSelected().equals("1")) {
                total = total.add(BigDecimal.valueOf(Integer.parseInt(goodsEntityList.get(i).getCount())).multiply(BigDecimal.valueOf(Double.parseDouble(goodsEntityList.get(i).getPrice()))));
            }
        }
        price = total.doubleValue();
        gwcZongji.setText("总计： ¥ " + total.toPlainString());
    }

    @OnClick({R.id.gwc_quanxuan, R.id.gwc_jiesuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gwc_quanxuan:
                //修改选中状态
                HashMap<String,String> map = new HashMap<>();
                map.put("is_all","yes");
                // The CheckBox has already toggled before its click listener runs, so isChecked
                // gives the state the user just chose.
                if (gwcQuanxuan.isChecked()) {
                    map.put("selected","1");
                    count = goodsEntityList.size();
                    for (int i = 0; i < goodsEntityList.size(); i++) {
                        goodsEntityList.get(i).setSelected("1");
                    }
                } else {
                    count = 0;
                    map.put("selected","0");
                    for (int i = 0; i < goodsEntityList.size(); i++) {
                        goodsEntityList.get(i).setSelected("0");
                    }
                }
                // The local flags, the adapter and the total are updated before the request goes
                // out, and the reply with code 2 is only logged.
                gwcAdapter.notifyDataSetChanged();
                allPrice();
                //发送给服务器
                MyHttpUtils.okHttpUtilsHead(ShoppingCarActivity.this, map, handler, 2, 0, MyUrl.SelectShopCar);
                break;
            case R.id.gwc_jiesuan:
                //跳转至 确定订单界面
                List<ShopCarListBean> selectList = new ArrayList<>();
                // Writing the comparison as "1".equals treats a null flag as unselected.
                for (int i = 0; i < goodsEntityList.size(); i++) {
                    if ("1".equals(goodsEntityList.get(i).getSelected())) {
                        selectList.add(goodsEntityList.get(i));
                    }
                }
                // An empty selection stops here with a toast, before the login check.
                if (selectList==null||selectList.size()==0){
                    ToastUtil.showShort("您还没有选择商品");
                    return;
                }
                //判断是否登录
                if(!CommonUtil.checkLogin(this)){
                    // A user who is not logged in is sent to SMS login, and the order screen is
                    // not opened.
                    Intent intent=new Intent(this,LoginWithSmsActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(this, ShopSureOrderActivity.class);
                intent.putExtra("type","shopcar");
                List<FoodSureBean> foodSureBeans = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    // Copies each selected item's count, name, goods id, spec id, spec text, price
                    // and image URL, in the order the constructor takes them.
                    FoodSureBean foodSureBean = new FoodSureBean( selectList.get(i).getCount(), selectList.get(i).getGoods_name(),selectList.get(i).getGoods_id(), selectList.get(i).getSpec_id(), selectList.get(i).getSpec_str(),  selectList.get(i).getPrice(),selectList.get(i).getImage_url());
                    foodSureBeans.add(foodSureBean);
                }
                // ArrayList is Serializable, but its FoodSureBean elements must be serializable
                // too for the extra to be stored.
                intent.putExtra("list", (Serializable) foodSureBeans);
                // Recomputes the total so the price passed matches the current flags; a total of
                // 19.8 is sent as the string "19.8".
                allPrice();
                intent.putExtra("price", price + "");
                intent.putExtra("distribution_fee", distribution_fee);
                startActivity(intent);
                break;
        }
    }
}
