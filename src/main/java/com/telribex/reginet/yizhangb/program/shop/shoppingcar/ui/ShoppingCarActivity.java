/*
 * Shows a shopping cart split into two groups, otherShopList and fruitShopList, each in its own
 * RecyclerView backed by a ShoppingCarAdapter that shares that list with the activity. Every
 * onResume requests the cart list, and the Handler's case 1 parses the reply with Gson, refills
 * both lists, and sets each group's check box, the overall check box, the total and the empty
 * view. Ticking an item, a group box or the overall box posts to SelectShopCar; each successful
 * reply (case 2) triggers a full reload, so the boxes and totals always come back from the server
 * rather than being worked out locally. Checkout gathers the items marked "1" from both groups
 * into ShoppingCarUnifyBean lists and sends them with the prices to ShopSureOrderActivity.
 */
package com.telribex.reginet.yizhangb.program.shop.shoppingcar.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.adapter.ShoppingCarAdapter;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.entity.ShopCarMyInfoJson;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.entity.ShoppingCarUnifyBean;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.interfaces.ShoppingCarOnItemClick;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopSureOrderActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShoppingCarActivity extends BaseActivity {

    /**
     * Views for the first group (otherShopList): its list, its group check box and the row holding
     * that box; the second group below mirrors these for fruitShopList.
     */
    @BindView(R.id.gwc_listView)
    RecyclerView gwcListView;

    @BindView(R.id.gwc_select1)
    CheckBox gwcSelect1;

    @BindView(R.id.ll_select1)
    LinearLayout llSelect1;

    @BindView(R.id.gwc_listView2)
    RecyclerView gwcListView2;

    @BindView(R.id.gwc_select2)
    CheckBox gwcSelect2;

    @BindView(R.id.ll_select2)
    LinearLayout llSelect2;

    @BindView(R.id.gwc_zongji)
    TextView gwcZongji;

    @BindView(R.id.gwc_quanxuan)
    CheckBox gwcQuanxuan;

    @BindView(R.id.gwc_jiesuan)
    TextView gwcJiesuan;
    /**
     * Shown in place of both groups when the reply has no items or no data.
     */
    @BindView(R.id.ll_shop_car_no_car)
    LinearLayout llShopCarNoCar;
    @BindView(R.id.title_bar_back_iv)
    ImageView titleBarBackIv;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;

    /**
     * isSelectAll stays null until a reply with items arrives; isSelectEmpty starts true in
     * getPreIntent and becomes false on such a reply, and checkout refuses to proceed while it is
     * true.
     */
    private Boolean isSelectAll, isSelectAllOther, isSelectEmpty;
    private boolean isSelectAllFruit;
    private ShoppingCarAdapter gwcAdapter1;
    private ShoppingCarAdapter gwcAdapter2;
    /**
     * Per-group prices taken from the last cart reply and forwarded unchanged to the order screen
     * at checkout.
     */
    private String otherPrice;
    private String fruitPrice;

    /**
     * Created on the thread that builds the activity, so the network replies delivered here can
     * update views directly; msg.obj carries the raw JSON string for cases 1 to 3.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                // Request failure: only a toast, and the lists keep whatever they last showed.
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                // Cart list reply, which is the reload target of every other request on this
                // screen.
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("获取购物车列表json :" + json);

                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        //判断获取购物车列表返回的状态码，成功的话
                        if (jsonObject.getString("code").equals("1")) {

                            // Clearing before refilling keeps a reload from duplicating rows;
                            // setList further down hands the refilled lists to both adapters.
                            if(otherShopList == null) {
                                otherShopList = new ArrayList<>();
                            }
                            if(fruitShopList == null) {
                                fruitShopList = new ArrayList<>();
                            }
                            otherShopList.clear();
                            fruitShopList.clear();

                            // The whole reply is mapped onto ShopCarMyInfoJson; the JSONObject
                            // above is only used to read code and message.
                            Gson gson = new Gson();
                            ShopCarMyInfoJson myInfo = gson.fromJson(json, ShopCarMyInfoJson.class);
                            ShopCarMyInfoJson.DataBean data = myInfo.getData();
                            if(data != null) {
                                // An empty or missing total is shown as "0.00", so the footer
                                // never reads "¥ " alone.
                                if(!TextUtils.isEmpty(data.getTotal_price())) {
                                    setTotalPrice(data.getTotal_price());
                                }else {
                                    setTotalPrice("0.00");
                                }
                                otherPrice=data.getOther_shop_car().getPrice();
                                fruitPrice=data.getFruit_shop_car().getPrice();

                                List<ShopCarMyInfoJson.DataBean.OtherShopCarBean.ListBeanX> list_other = data.getOther_shop_car().getList();
                                List<ShopCarMyInfoJson.DataBean.FruitShopCarBean.ListBean> list_fruit = data.getFruit_shop_car().getList();
                                // Either list may be null, so this log reads size() only for a
                                // list that is present.
                                LogUtils.e("fruit:" + list_fruit + "   " + (list_fruit == null ? 0 : list_fruit.size()) + "   " + list_other + "   " + (list_other == null ? 0 : list_other.size()));
                                // The cart counts as non-empty when either group has at least one
                                // item; only when both are null or empty does the empty view
                                // appear.
                                if(((list_other != null) && list_other.size() > 0)
                                        || ((list_fruit != null) && list_fruit.size() > 0)) {//两地都为空说明购物车为空

                                    isSelectEmpty = false;
                                    isSelectAllOther = false;
                                    isSelectAllFruit = false;

                                    if (list_other != null && list_other.size() > 0) {
                                        llSelect1.setVisibility(View.VISIBLE);
                                        gwcListView.setVisibility(View.VISIBLE);
                                        otherShopList.addAll(list_other);

                                        // A group counts as all-selected only if every item's
                                        // selected is "1": for values "1","1" the flag stays true,
                                        // and for "1","0" the loop clears it at the second item
                                        // and stops.
                                        isSelectAllOther = true;
                                        for (int i = 0; i < list_other.size(); i++) {
                                            if (!"1".equals(list_other.get(i).getSelected())) {//有一个没有选中，则设值isSelectAllOther = false;
                                                isSelectAllOther = false;
                                                break;
                                            }
                                        }
                                        gwcSelect1.setChecked(isSelectAllOther);
                                    } else {//为空
                                        llSelect1.setVisibility(View.GONE);
                                        gwcListView.setVisibility(View.GONE);
                                    }

                                    LogUtils.e("fruit_shop_car:" + (list_fruit == null ? 0 : list_fruit.size()));
                                    if (list_fruit != null && list_fruit.size() > 0) {
                                        llSelect2.setVisibility(View.VISIBLE);
                                        gwcListView2.setVisibility(View.VISIBLE);
                                        fruitShopList.addAll(list_fruit);

                                        isSelectAllFruit = true;
                                        for (int i = 0; i < list_fruit.size(); i++) {
                                            if (!"1".equals(list_fruit.get(i).getSelected())) {//有一个没有选中，则设值isSelectAllFruit = false;
                                                isSelectAllFruit = false;
                                                break;
                                            }
                                        }

                                        gwcSelect2.setChecked(isSelectAllFruit);
                                    } else {//为空
                                        llSelect2.setVisibility(View.GONE);
                                        gwcListView2.setVisibility(View.GONE);
                                    }

                                    // Overall box: with both groups present it needs both flags,
                                    // so an all-selected other group and a partly selected fruit
                                    // group give false; with one group present it copies that
                                    // group's flag.
                                    if (list_other != null && list_other.size() > 0 && (list_fruit != null && list_fruit.size() > 0)) {
                                        isSelectAll = isSelectAllOther && isSelectAllFruit;
                                    } else if (list_other != null && list_other.size() > 0) {
                                        isSelectAll = isSelectAllOther;
                                    } else if (list_fruit != null && list_fruit.size() > 0) {
                                        isSelectAll = isSelectAllFruit;
                                    }

                                    gwcQuanxuan.setChecked(isSelectAll);
                                    llShopCarNoCar.setVisibility(View.GONE);
                                }else{//购物车为空
                                    llSelect1.setVisibility(View.GONE);
                                    gwcListView.setVisibility(View.GONE);
                                    llSelect2.setVisibility(View.GONE);
                                    gwcListView2.setVisibility(View.GONE);
                                    llShopCarNoCar.setVisibility(View.VISIBLE);
                                }

                            }else{
                                llShopCarNoCar.setVisibility(View.VISIBLE);
                            }

                            // Reached on every code "1" reply, so an empty cart also empties both
                            // adapters.
                            gwcAdapter1.setList(otherShopList);
                            gwcAdapter2.setList(fruitShopList);
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Selection reply: on code "1" the whole cart is requested again, so the check
                // boxes and the total reflect the server's state. On any other code nothing is
                // reloaded.
                case 2:
                    String json2 = (String) msg.obj;
                    LogUtils.e("选中购物车商品 json :" + json2);

                    try {
                        JSONObject jsonObject = new JSONObject(json2);

                        //判断返回的状态码，成功的话
                        if (jsonObject.getString("code").equals("1")) {
                            LogUtils.e(" 选中商品 ");
                            // Passes the codes 1 and 0, which match the handler's cases for a
                            // cart-list reply and a network failure.
                            MyHttpUtils.okHttpUtilsHead(ShoppingCarActivity.this,new HashMap<String, String>(), handler, 1, 0, MyUrl.GetShopCarList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Deletion reply: on success, a toast and then the same full reload as after a
                // selection.
                case 3:
                    String json3 = (String) msg.obj;
                    LogUtils.e("删除购物车商品 json :" + json3);
                    try {
                        JSONObject jsonObject = new JSONObject(json3);
                        //判断返回的状态码，成功的话
                        if (jsonObject.getString("code").equals("1")) {
                            ToastUtil.showShort("删除成功");
                            MyHttpUtils.okHttpUtilsHead(ShoppingCarActivity.this,new HashMap<String, String>(), handler, 1, 0, MyUrl.GetShopCarList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    /**
     * These list objects are the ones the adapters are built on in initListView; the handler
     * refills them in place.
     */
    private List<ShopCarMyInfoJson.DataBean.OtherShopCarBean.ListBeanX> otherShopList = new ArrayList<>();
    private List<ShopCarMyInfoJson.DataBean.FruitShopCarBean.ListBean> fruitShopList = new ArrayList<>();

    private int count = 0;
    /**
     * Last total shown in the footer, passed as "price" at checkout.
     */
    private String price = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_car;
    }

    @Override
    public void getPreIntent() {
        // Checkout stays blocked until a cart reply containing items arrives.
        isSelectEmpty = true;
    }

    @Override
    public void initView() {
        // The right title button opens the edit screen; coming back runs onResume, which reloads
        // the cart.
        initTitleBar("购物车", "编辑", new TitleListener() {
            @Override
            public void RightClick() {
                Intent intent=new Intent(ShoppingCarActivity.this,ShoppingCarEditActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on the edit, detail or order screens.
        MyHttpUtils.okHttpUtilsHead(this,new HashMap<String, String>(), handler, 1, 0, MyUrl.GetShopCarList);

    }

    /**
     * Falls back to "0.00" for null or empty input, so for example "" shows "总计： ¥ 0.00".
     */
    private void setTotalPrice(String totalPrice) {
        if(!TextUtils.isEmpty(totalPrice)) {
            price = totalPrice;
        }else {
            price = "0.00";
        }

        gwcZongji.setText("总计： ¥ " + price);
    }

    @Override
    public void initData() {
        initListView();
    }

    /**
     * Builds both adapters with the same callback logic; they differ only in the list they read
     * and the type constant passed last.
     */
    private void initListView() {

        gwcAdapter1 = new ShoppingCarAdapter(otherShopList, this, new ShoppingCarOnItemClick() {
            @Override
            public void GWCOnItemClickxuan(int pos, boolean ischeck) {
                // The local item is updated first so that the request below sends the new value:
                // ischeck true sends selected "1", false sends "0". The reply then reloads the
                // whole cart.
                otherShopList.get(pos).setSelected(ischeck?"1":"0");

                Map<String, String> map = new HashMap<>();
                map.put("shop_car_id", otherShopList.get(pos).getShop_car_id());
                map.put("selected", otherShopList.get(pos).getSelected());

                MyHttpUtils.okHttpUtilsHead(ShoppingCarActivity.this, map, handler, 2, 0, MyUrl.SelectShopCar);
            }

            @Override
            public void GWCOnItemClick(int pos) {
                // Bounds check, so a stale or negative position from the adapter opens nothing
                // instead of throwing.
                if(pos >= 0 && otherShopList != null && pos < otherShopList.size()) {
                    Intent intent = new Intent(ShoppingCarActivity.this, ShopDetailActivity.class);
                    // Prefixing "" turns the goods id into a String extra whatever type the getter
                    // returns.
                    intent.putExtra("id", "" + otherShopList.get(pos).getGoods_id());
                    startActivity(intent);
                }
            }

            // The remaining callbacks do nothing on this screen.
            @Override
            public void GWCOnItemClickjian(int pos, TextView count) {

            }

            @Override
            public void GWCOnItemClickjia(int pos, TextView count) {

            }

            @Override
            public void GWCOnItemClickdel(int pos) {
            }
        }, ShoppingCarAdapter.TYPE_OTHER);
        gwcListView.setLayoutManager(new FullyLinearLayoutManager(this));
        gwcListView.setAdapter(gwcAdapter1);


        // Same wiring as the first adapter, reading fruitShopList instead.
        gwcAdapter2 = new ShoppingCarAdapter(fruitShopList, this, new ShoppingCarOnItemClick() {
            @Override
            public void GWCOnItemClickxuan(int pos, boolean ischeck) {
                fruitShopList.get(pos).setSelected(ischeck?"1":"0");

                Map<String, String> map = new HashMap<>();
                map.put("shop_car_id", fruitShopList.get(pos).getShop_car_id());
                map.put("selected", fruitShopList.get(pos).getSelected());

                MyHttpUtils.okHttpUtilsHead(ShoppingCarActivity.this, map, handler, 2, 0, MyUrl.SelectShopCar);
            }

            @Override
            public void GWCOnItemClick(int pos) {
                if(pos >= 0 && fruitShopList != null && pos < fruitShopList.size()) {
                    Intent intent = new Intent(ShoppingCarActivity.this, ShopDetailActivity.class);
                    intent.putExtra("id", "" + fruitShopList.get(pos).getGoods_id());
                    startActivity(intent);
                }
            }

            @Override
            public void GWCOnItemClickjian(int pos, TextView count) {

            }

            @Override
            public void GWCOnItemClickjia(int pos, TextView count) {

            }

            @Override
            public void GWCOnItemClickdel(int pos) {
            }
        }, ShoppingCarAdapter.TYPE_FRUIT);
        gwcListView2.setLayoutManager(new FullyLinearLayoutManager(this));
        gwcListView2.setAdapter(gwcAdapter2);
    }

    /**
     * Handles the group and overall check boxes and the checkout button.
     */
    @OnClick({R.id.gwc_select1, R.id.gwc_quanxuan, R.id.gwc_jiesuan,R.id.gwc_select2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // By the time this listener runs the click has already toggled the box, so isChecked()
            // is the new state. is_all names the scope ("fruit", "other" or "yes" for everything),
            // and selected gives "1" or "0".
            case R.id.gwc_select2:
                Map<String, String> mapfruit = new HashMap<>();
                mapfruit.put("is_all", "fruit");
                if (gwcSelect2.isChecked()) {
                    mapfruit.put("selected", "1");
                } else {
                    // Unticking also sets count to 0; ticking leaves it unchanged.
                    count = 0;
                    mapfruit.put("selected", "0");
                }

                MyHttpUtils.okHttpUtilsHead(this, mapfruit, handler, 2, 0, MyUrl.SelectShopCar);
                break;
            case R.id.gwc_select1:
                Map<String, String> map = new HashMap<>();
                map.put("is_all", "other");
                if (gwcSelect1.isChecked()) {
                    map.put("selected", "1");
                } else {
                    count = 0;
                    map.put("selected", "0");
                }

                MyHttpUtils.okHttpUtilsHead(this, map, handler, 2, 0, MyUrl.SelectShopCar);

                break;
            case R.id.gwc_quanxuan:
                Map<String, String> map2 = new HashMap<>();
                map2.put("is_all", "yes");
                if (gwcQuanxuan.isChecked()) {
                    map2.put("selected", "1");
                } else {
                    count = 0;
                    map2.put("selected", "0");
                }

                MyHttpUtils.okHttpUtilsHead(this, map2, handler, 2, 0, MyUrl.SelectShopCar);

                break;
            case R.id.gwc_jiesuan:
                // Checks only the flag from the last load; the item-by-item scan below handles a
                // loaded cart in which nothing is ticked.
                if(isSelectEmpty) {
                    ToastUtil.showShort("您还没有选择商品");
                    return;
                }

                // Only items whose selected is exactly "1" are passed on, each wrapped in a
                // ShoppingCarUnifyBean so both groups share one item type.
                List<ShoppingCarUnifyBean> list = new ArrayList<>();
                for(int i = 0; i < otherShopList.size(); i++ ) {
                    if("1".equals(otherShopList.get(i).getSelected())) {
                        ShoppingCarUnifyBean shoppingCarUnifyBean = new ShoppingCarUnifyBean(otherShopList.get(i));
                        list.add(shoppingCarUnifyBean);
                    }
                }

                List<ShoppingCarUnifyBean> list_fruit = new ArrayList<>();
                for(int i = 0; i < fruitShopList.size(); i++ ) {
                    if("1".equals(fruitShopList.get(i).getSelected())) {
                        ShoppingCarUnifyBean shoppingCarUnifyBean = new ShoppingCarUnifyBean(fruitShopList.get(i));
                        list_fruit.add(shoppingCarUnifyBean);
                    }
                }

                // For example, two loaded items both marked "0" give two empty lists and end at
                // the toast below instead of opening the order screen.
                if(list.size() > 0 || list_fruit.size() > 0) {
                    Intent intent = new Intent(this, ShopSureOrderActivity.class);
                    intent.putExtra("type", "shopcar");
                    // The casts pick the Serializable overload of putExtra for the lists.
                    intent.putExtra("list_other", (Serializable)list);
                    intent.putExtra("list_fruit", (Serializable)list_fruit);
                    intent.putExtra("price_other", otherPrice);
                    intent.putExtra("price_fruit", fruitPrice);
                    // Passes the total shown on screen, which came from the server's total_price
                    // rather than from a sum over the selected items.
                    intent.putExtra("price", ""+price);
                    startActivity(intent);
                }else {
                    ToastUtil.showShort( "您还没有选择商品");
                }

                break;
        }
    }
}
