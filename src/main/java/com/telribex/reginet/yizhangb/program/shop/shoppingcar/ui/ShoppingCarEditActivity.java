/*
 * Lets the user edit a shopping cart split into two groups, general goods and fruit goods, each
 * shown in its own list with a group checkbox, plus one checkbox for the whole cart. Ticking items
 * or groups, changing a quantity and deleting are each sent to the server through MyHttpUtils at
 * once. Every reply comes back to the one Handler, which picks its branch from the message code.
 * Selection and deletion replies trigger a fresh cart fetch, and that fetch (also made on each
 * onResume) refills otherShopList and fruitShopList, refreshes both adapters and recomputes the
 * checkboxes from the server's selected flags. The adapters are built in initListView over those
 * same two lists, and their item callbacks edit the lists in place.
 */
package com.telribex.reginet.yizhangb.program.shop.shoppingcar.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.adapter.ShoppingCarEditAdapter;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.entity.ShopCarMyInfoJson;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.interfaces.ShoppingCarOnItemClick;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 *购物车编辑
 */

public class ShoppingCarEditActivity extends BaseActivity {

    /**
     * gwcEditquanxuan is the checkbox for the whole cart; gwcSelect1 and gwcSelect2 are the group
     * checkboxes for general and fruit goods, shown in llSelect1 and llSelect2 above
     * gwcEditlistView and gwcEditlistView2.
     */
    @BindView(R.id.gwc_editquanxuan)
    CheckBox gwcEditquanxuan;
    /**
     * Tapping this view only closes the screen; selection, quantity and delete changes have
     * already been sent to the server as they were made.
     */
    @BindView(R.id.gwc_editjiesuan)
    TextView gwcEditjiesuan;
    @BindView(R.id.gwc_editbottom)
    RelativeLayout gwcEditbottom;
    @BindView(R.id.gwc_editlistView)
    RecyclerView gwcEditlistView;
    @BindView(R.id.gwc_editlistView2)
    RecyclerView gwcEditlistView2;
    @BindView(R.id.gwc_select1)
    CheckBox gwcSelect1;
    @BindView(R.id.gwc_select2)
    CheckBox gwcSelect2;
    /**
     * Shown in place of both lists when the fetched cart has no items in either group, or when the
     * reply has no data object.
     */
    @BindView(R.id.ll_shop_car_no_car)
    LinearLayout llShopCarNoCar;
    @BindView(R.id.ll_select1)
    LinearLayout llSelect1;
    @BindView(R.id.ll_select2)
    LinearLayout llSelect2;
    /**
     * gwcAdapter1 shows general goods and gwcAdapter2 fruit goods; both are created in
     * initListView, and the list-reply branch calls setList on them, so they must exist before the
     * first reply arrives.
     */
    private ShoppingCarEditAdapter gwcAdapter1;
    private ShoppingCarEditAdapter gwcAdapter2;
    /**
     * These flags are recomputed from the server's selected flags on each successful list reply;
     * isSelectAll ends true only when every item of every non-empty group is selected.
     */
    private Boolean isSelectAll;
    private boolean isSelectAllFruit;//水果商品是否全选
    private Boolean isSelectAllOther;//一般商品是否全选
    private Boolean isSelectEmpty; //是否为空购物车

    /**
     * Working copies of the two groups, handed to the adapters and cleared and refilled on every
     * successful list reply; each item's selected flag is the string "1" or "0", and its count is
     * a decimal string.
     */
    private List<ShopCarMyInfoJson.DataBean.OtherShopCarBean.ListBeanX> otherShopList = new ArrayList<>();
    private List<ShopCarMyInfoJson.DataBean.FruitShopCarBean.ListBean> fruitShopList = new ArrayList<>();

    /**
     * count is raised and lowered only by single-item ticks and deletes, and reset by unticking a
     * group or the cart box; a list reload does not set it, and both groups' callbacks share it.
     */
    private int count = 0;//标记选中商品个数

    @Override
    public void getPreIntent() {
        super.getPreIntent();
    }


    @Override
    public void initView() {
        // The title bar's right action opens the delete confirmation for everything currently
        // ticked in both groups.
        initTitleBar("购物车", "删除所选", new TitleListener() {
            @Override
            public void RightClick() {
                deleteDialog();
            }
        });
    }

    /**
     * 删除商品
     */
    private void deleteDialog() {
        // Nothing is sent unless the user confirms; the cancel button just closes the dialog.
        new AlertDialog.Builder(ShoppingCarEditActivity.this)
                .setTitle("删除商品")
                .setMessage("确定要删除选择商品")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Joins the shop_car_id of every item whose flag is "1", general goods
                        // first, then fruit; e.g. ticked ids 5 and 9 in general and 12 in fruit
                        // give "5,9,12". The isEmpty check keeps a comma from leading the string.
                        // With nothing ticked, delId stays empty and is still sent.
                        String delId = "";
                        for (int i = 0; i < otherShopList.size(); i++) {
                            if ("1".equals(otherShopList.get(i).getSelected())) {
                                if (TextUtils.isEmpty(delId)) {
                                    delId = delId + otherShopList.get(i).getShop_car_id();
                                } else {
                                    delId = delId + "," + otherShopList.get(i).getShop_car_id();
                                }
                            }
                        }

                        for (int i = 0; i < fruitShopList.size(); i++) {
                            if ("1".equals(fruitShopList.get(i).getSelected())) {
                                if (TextUtils.isEmpty(delId)) {
                                    delId = delId + fruitShopList.get(i).getShop_car_id();
                                } else {
                                    delId = delId + "," + fruitShopList.get(i).getShop_car_id();
                                }
                            }
                        }
                        HashMap<String, String> deleteShopCarMap = new HashMap<>();
                        deleteShopCarMap.put("shop_car_ids", delId);//删除购物车ID（多个ID用逗号隔开 1,2,3,4,5）
                        // Code 3 routes the reply to the delete branch, which fetches the cart
                        // again on success.
                        MyHttpUtils.okHttpUtilsHead(ShoppingCarEditActivity.this, deleteShopCarMap, handler, 3, 0, MyUrl.DeleteShopCar);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();


    }

    /**
     * Server replies arrive here with msg.what naming the request and msg.obj holding the raw JSON
     * string; a reply whose code field is "1" counts as success.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // No reload happens here, so both lists keep whatever they last showed.
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1://购物车列表数据
                    String stringObj1 = (String) msg.obj;
                    LogUtils.e("获取购物车列表json :" + stringObj1);
                    try {
                        JSONObject jsonObject1 = new JSONObject(stringObj1);
                        // JSONObject.getString throws when the field is absent; that exception,
                        // like any other in this branch, is caught below and only printed, with no
                        // toast.
                        String code = jsonObject1.getString("code");
                        if (code.equals("1")) {
                            //解析json
                            if (otherShopList == null) {
                                otherShopList = new ArrayList<>();
                            }
                            if (fruitShopList == null) {
                                fruitShopList = new ArrayList<>();
                            }
                            otherShopList.clear();
                            fruitShopList.clear();
                            Gson gson = new Gson();
                            // The same JSON string is parsed a second time by Gson into
                            // ShopCarMyInfoJson to get typed item lists.
                            ShopCarMyInfoJson shopCarMyInfoJson = gson.fromJson(stringObj1, ShopCarMyInfoJson.class);
                            if (shopCarMyInfoJson != null) {
                                ShopCarMyInfoJson.DataBean data = shopCarMyInfoJson.getData();
                                if (data != null) {
//                                    各分类购物车
                                    ShopCarMyInfoJson.DataBean.OtherShopCarBean other_shop_car = data.getOther_shop_car();
//                                    一般商品购物车列表
                                    List<ShopCarMyInfoJson.DataBean.OtherShopCarBean.ListBeanX> other_shop_car_list = other_shop_car.getList();
//                                    水果商品购物车列表
                                    List<ShopCarMyInfoJson.DataBean.FruitShopCarBean.ListBean> fruit_shop_car_list = data.getFruit_shop_car().getList();

                                    // Entered when at least one group has items; both group flags
                                    // start false so a group with no items cannot count as fully
                                    // selected.
                                    if ((other_shop_car_list != null && other_shop_car_list.size() > 0) || (fruit_shop_car_list != null && fruit_shop_car_list.size() > 0)) {
                                        isSelectEmpty = false;
                                        isSelectAllOther = false;
                                        isSelectAllFruit = false;
                                        if (other_shop_car_list != null && other_shop_car_list.size() > 0) {
                                            llSelect1.setVisibility(View.VISIBLE);
                                            gwcEditlistView.setVisibility(View.VISIBLE);
                                            otherShopList.addAll(other_shop_car_list);
                                            //                                    遍历是否全选一般商品
                                            isSelectAllOther = true;
                                            for (int i = 0; i < other_shop_car_list.size(); i++) {
                                                if (!"1".equals(other_shop_car_list.get(i).getSelected())) {
//                                            有为非选中状态，就不全选
                                                    isSelectAllOther = false;
                                                    break;
                                                }
                                            }
                                            // setChecked from code does not fire the click
                                            // handler, so updating the group box here sends no new
                                            // request.
                                            gwcSelect1.setChecked(isSelectAllOther);
                                        } else {
                                            // A group with no items hides both its header row and
                                            // its list.
                                            llSelect1.setVisibility(View.GONE);
                                            gwcEditlistView.setVisibility(View.GONE);
                                        }

                                        if (fruit_shop_car_list != null && fruit_shop_car_list.size() > 0) {
                                            llSelect2.setVisibility(View.VISIBLE);
                                            gwcEditlistView2.setVisibility(View.VISIBLE);
                                            fruitShopList.addAll(fruit_shop_car_list);
                                            //                                    遍历是否全选水果商品
                                            isSelectAllFruit = true;
                                            for (int i = 0; i < fruit_shop_car_list.size(); i++) {
                                                if (!"1".equals(fruit_shop_car_list.get(i).getSelected())) {
                                                    //                                            有为非选中状态，就不全选
                                                    isSelectAllFruit = false;
                                                    break;
                                                }
                                            }
                                            gwcSelect2.setChecked(isSelectAllFruit);
                                        } else {
                                            llSelect2.setVisibility(View.GONE);
                                            gwcEditlistView2.setVisibility(View.GONE);
                                        }

                                        //                            判断是否全选
                                        if ((other_shop_car_list != null && other_shop_car_list.size() > 0) && (fruit_shop_car_list != null && fruit_shop_car_list.size() > 0)) {//有水果商品也有一般商品
                                            // Example: all general items selected but one fruit
                                            // item not gives true && false, so the cart box ends
                                            // unticked. The outer condition guarantees one group
                                            // has items, so one of these three branches always
                                            // assigns isSelectAll before it is unboxed below.
                                            isSelectAll = isSelectAllOther && isSelectAllFruit ? true : false;
                                        } else if (other_shop_car_list != null && other_shop_car_list.size() > 0) {//只有一般商品
                                            isSelectAll = isSelectAllOther;
                                        } else if (fruit_shop_car_list != null && fruit_shop_car_list.size() > 0) {//只有水果商品
                                            isSelectAll = isSelectAllFruit;
                                        }
                                        gwcEditquanxuan.setChecked(isSelectAll);
                                        llShopCarNoCar.setVisibility(View.GONE);
                                    } else {
                                        llSelect1.setVisibility(View.GONE);
                                        gwcEditlistView.setVisibility(View.GONE);
                                        llSelect2.setVisibility(View.GONE);
                                        gwcEditlistView2.setVisibility(View.GONE);
                                        llShopCarNoCar.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // With no data object only the empty-cart view is changed; the
                                    // group headers and lists keep their current visibility.
                                    llShopCarNoCar.setVisibility(View.VISIBLE);
                                }
                                // Both adapters are refreshed after every successful parse, even
                                // for an empty cart, so cleared lists stop showing old rows.
                                gwcAdapter1.setList(otherShopList);
                                gwcAdapter2.setList(fruitShopList);
                            }
                        } else {
                            // Any code other than "1" shows the server's message text instead of
                            // touching the lists.
                            ToastUtil.showShort(jsonObject1.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 2://选中（有isAll参数时，是全选，没有是单个选中，selected：0取消，1选中）
                    String stringObj2 = (String) msg.obj;
                    LogUtils.e("选中购物车商品 json :" + stringObj2);
                    try {
                        JSONObject jsonObject2 = new JSONObject(stringObj2);
                        String code = jsonObject2.getString("code");
                        if (code.equals("1")) {
                            //                        网络请求数据
                            HashMap<String, String> shopCarMap = new HashMap<>();
                            // A selection reply carries no cart data, so on success the whole list
                            // is fetched again with code 1 to redraw items and checkboxes from the
                            // server's state.
                            MyHttpUtils.okHttpUtilsHead(ShoppingCarEditActivity.this, shopCarMap, handler, 1, 0, MyUrl.GetShopCarList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://删除购物车商品
                    String stringObj3 = (String) msg.obj;
                    LogUtils.e("删除购物车商品 json :" + stringObj3);
                    try {
                        JSONObject jsonObject3 = new JSONObject(stringObj3);
                        String code = jsonObject3.getString("code");
                        if (code.equals("1")) {
                            ToastUtil.showShort("删除成功");
                            // After a delete, whether from the dialog or a single row, the cart is
                            // fetched again so the lists end up matching the server.
                            HashMap<String, String> shopCarMap = new HashMap<>();
                            MyHttpUtils.okHttpUtilsHead(ShoppingCarEditActivity.this, shopCarMap, handler, 1, 0, MyUrl.GetShopCarList);
                        } else {
                            ToastUtil.showShort(jsonObject3.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    @Override
    public void initData() {

        // Only builds the adapters and list views; cart data arrives from the fetch made in
        // onResume.
        initListView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //        网络请求数据
        HashMap<String, String> shopCarMap = new HashMap<>();
        // Fetching on every resume means returning from the detail screen shows the server's
        // current cart; the empty map sends no parameters.
        MyHttpUtils.okHttpUtilsHead(ShoppingCarEditActivity.this, shopCarMap, handler, 1, 0, MyUrl.GetShopCarList);
    }

    private void initListView() {
        // Callbacks for general goods; each position indexes otherShopList, which the adapter was
        // also given.
        gwcAdapter1 = new ShoppingCarEditAdapter(otherShopList, ShoppingCarEditActivity.this, new ShoppingCarOnItemClick() {
            @Override
            public void GWCOnItemClick(int position) {

                // Out-of-range positions, as after a reload shrinks the list, return without
                // opening anything.
                if (position < 0 || otherShopList == null || position >= otherShopList.size()) {
                    return;
                }
                //                跳转商品详情
                Intent intent = new Intent(ShoppingCarEditActivity.this, ShopDetailActivity.class);
                // goods_id is passed as a string extra under the key id, whatever type its getter
                // returns.
                intent.putExtra("id", otherShopList.get(position).getGoods_id() + "");
                startActivity(intent);
            }

            @Override
            public void GWCOnItemClickjia(int position, TextView view) {
                //            加
                otherShopList.get(position).setCount(Integer.parseInt(otherShopList.get(position).getCount()) + 1 + "");
                view.setText(otherShopList.get(position).getCount());
                upListInfo(otherShopList.get(position));
            }

            @Override
            public void GWCOnItemClickjian(int position, TextView view) {
                //            减
                if (!otherShopList.get(position).getCount().equals("1")) {
                    otherShopList.get(position).setCount(Integer.parseInt(otherShopList.get(position).getCount()) - 1 + "");
                    view.setText(otherShopList.get(position).getCount());
                    upListInfo(otherShopList.get(position));
                } else {
                    ToastUtil.showShort("至少选择一个");
                }
            }

            @Override
            public void GWCOnItemClickdel(int position) {
                //            删除
                if (otherShopList.get(position).getSelected().equals("1")) {
                    count--;
                }
                // A delete request is sent to the server, and case 3 reloads the cart on success.
                // The item is also removed locally right away.
                HashMap<String, String> delOtherMap = new HashMap<>();
                delOtherMap.put("shop_car_ids", otherShopList.get(position).getShop_car_id());
                MyHttpUtils.okHttpUtilsHead(ShoppingCarEditActivity.this, delOtherMap, handler, 3, 0, MyUrl.DeleteShopCar);
                // The item is removed only after the request map is built, because the map needs
                // this item's id.
                otherShopList.remove(otherShopList.get(position));
                gwcAdapter1.setList(otherShopList);
                // Example: three items with two ticked, deleting the unticked one leaves count 2
                // and size 2, so the cart box is ticked. The emptiness check runs second so an
                // emptied list (count 0, size 0) ends unticked.
                if (count == otherShopList.size()) {
                    gwcEditquanxuan.setChecked(true);
                }
                if (otherShopList.size() == 0) {
                    gwcEditquanxuan.setChecked(false);
                }
            }

            @Override
            public void GWCOnItemClickxuan(int position, boolean isChecked) {

//                选中状态（1选中，0未选中）
                otherShopList.get(position).setSelected(isChecked ? "1" : "0");
                if (!isChecked) {
                    gwcEditquanxuan.setChecked(false);
                    count--;
                } else {
                    count++;
                    if (count == otherShopList.size()) {
                        gwcEditquanxuan.setChecked(true);
                    }
                }
//              选中状态（1选中，0未选）
                otherShopList.get(position).setSelected(isChecked ? "1" : "0");
//          selected  0:未选中   1选中
                HashMap<String, String> shopCarSelectMap = new HashMap<>();
                // Sends one item's id and new flag; the group checkbox is left for the reload
                // after the reply to set.
                shopCarSelectMap.put("shop_car_id", otherShopList.get(position).getShop_car_id());
                shopCarSelectMap.put("selected", otherShopList.get(position).getSelected()); // 选中状态（1选中，0未选中）
                MyHttpUtils.okHttpUtilsHead(ShoppingCarEditActivity.this, shopCarSelectMap, handler, 2, 0, MyUrl.SelectShopCar);

            }


        }, ShoppingCarEditAdapter.TYPE_OTHER);
        gwcEditlistView.setLayoutManager(new FullyLinearLayoutManager(ShoppingCarEditActivity.this));
        gwcEditlistView.setAdapter(gwcAdapter1);


        // Same callbacks as the general group, over fruitShopList and gwcAdapter2, with the same
        // quantity, delete and selection rules.
        gwcAdapter2 = new ShoppingCarEditAdapter(fruitShopList, ShoppingCarEditActivity.this, new ShoppingCarOnItemClick() {
            @Override
            public void GWCOnItemClick(int position) {
                if (position < 0 || fruitShopList == null || position >= fruitShopList.size()) {
                    return;
                }
                //                跳转商品详情
                Intent intent = new Intent(ShoppingCarEditActivity.this, ShopDetailActivity.class);
                intent.putExtra("id", fruitShopList.get(position).getGoods_id() + "");
                startActivity(intent);
            }

            @Override
            public void GWCOnItemClickjia(int position, TextView view) {
                //            加
                fruitShopList.get(position).setCount(Integer.parseInt(fruitShopList.get(position).getCount()) + 1 + "");
                view.setText(fruitShopList.get(position).getCount());
                upListInfo(fruitShopList.get(position));
            }

            @Override
            public void GWCOnItemClickjian(int position, TextView view) {
                //            减
                if (!fruitShopList.get(position).getCount().equals("1")) {
                    fruitShopList.get(position).setCount(Integer.parseInt(fruitShopList.get(position).getCount()) - 1 + "");
                    view.setText(fruitShopList.get(position).getCount());
                    upListInfo(fruitShopList.get(position));
                } else {
                    ToastUtil.showShort("至少选择一个");
                }
            }

            @Override
            public void GWCOnItemClickdel(int position) {
                //            删除
                if (fruitShopList.get(position).getSelected().equals("1")) {
                    count--;
                }
                HashMap<String, String> delFruitMap = new HashMap<>();
                delFruitMap.put("shop_car_ids", fruitShopList.get(position).getShop_car_id());
                MyHttpUtils.okHttpUtilsHead(ShoppingCarEditActivity.this, delFruitMap, handler, 3, 0, MyUrl.DeleteShopCar);
                fruitShopList.remove(fruitShopList.get(position));
                gwcAdapter2.setList(fruitShopList);
                if (count == fruitShopList.size()) {
                    gwcEditquanxuan.setChecked(true);
                }
                if (fruitShopList.size() == 0) {
                    gwcEditquanxuan.setChecked(false);
                }
            }

            @Override
            public void GWCOnItemClickxuan(int position, boolean isChecked) {
//                选中状态（1选中，0未选中）
                fruitShopList.get(position).setSelected(isChecked ? "1" : "0");
                if (!isChecked) {
                    gwcEditquanxuan.setChecked(false);
                    count--;
                } else {
                    count++;
                    if (count == fruitShopList.size()) {
                        gwcEditquanxuan.setChecked(true);
                    }
                }
//              选中状态（1选中，0未选）
                fruitShopList.get(position).setSelected(isChecked ? "1" : "0");
//          selected  0:未选中   1选中
                HashMap<String, String> shopCarSelectMap = new HashMap<>();
                shopCarSelectMap.put("shop_car_id", fruitShopList.get(position).getShop_car_id());
                shopCarSelectMap.put("selected", fruitShopList.get(position).getSelected()); // 选中状态（1选中，0未选中）
                MyHttpUtils.okHttpUtilsHead(ShoppingCarEditActivity.this, shopCarSelectMap, handler, 2, 0, MyUrl.SelectShopCar);

            }


        }, ShoppingCarEditAdapter.TYPE_FRUIT);
        gwcEditlistView2.setLayoutManager(new FullyLinearLayoutManager(ShoppingCarEditActivity.this));
        gwcEditlistView2.setAdapter(gwcAdapter2);

    }


    //    接口对接口更新商品（数量、规格计算）
    private void upListInfo(ShopCarMyInfoJson.DataBean.OtherShopCarBean.ListBeanX listBeanX) {
//        shop_car_id   否 购物车ID
//        count 否 当前共购买数量
//        spec_id 否 当前所选规格ID
        //     网路请求提交购物车对象
        HashMap<String, String> updateShopMap = new HashMap<>();
        // Sends the item's id, its current count as a string and its spec_id to the modify
        // endpoint; the screen already shows the new count, and the cart is not fetched again
        // afterwards.
        updateShopMap.put("shop_car_id", listBeanX.getShop_car_id());
        updateShopMap.put("count", listBeanX.getCount() + "");
        updateShopMap.put("spec_id", listBeanX.getSpec_id()); // 当前所选规格ID
        MyHttpUtils.okHttpUtilsHead(ShoppingCarEditActivity.this, updateShopMap, handler, 4, 0, MyUrl.ModifyShopCar);

    }

    /**
     * Same modify request as the general-goods overload, built from a fruit item; the two differ
     * only in the item type they accept.
     */
    private void upListInfo(ShopCarMyInfoJson.DataBean.FruitShopCarBean.ListBean listBeanX) {
//        shop_car_id   否 购物车ID
//                count 否 当前共购买数量
//                spec_id 否 当前所选规格ID
        //     网路请求提交购物车对象
        HashMap<String, String> updateShopMap = new HashMap<>();
        updateShopMap.put("shop_car_id", listBeanX.getShop_car_id());
        updateShopMap.put("count", listBeanX.getCount() + "");
        updateShopMap.put("spec_id", listBeanX.getSpec_id()); // 当前所选规格ID
        MyHttpUtils.okHttpUtilsHead(ShoppingCarEditActivity.this, updateShopMap, handler, 4, 0, MyUrl.ModifyShopCar);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_car_edit;
    }


    /**
     * A CheckBox has already toggled when its click handler runs, so isChecked gives the state the
     * user just chose.
     */
    @OnClick({R.id.gwc_editjiesuan, R.id.gwc_editquanxuan, R.id.gwc_select1, R.id.gwc_select2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gwc_editjiesuan://完成
                finish();
                break;
            case R.id.gwc_editquanxuan:
                // is_all "yes" applies the chosen flag to the whole cart; the reply triggers a
                // reload, which recomputes every checkbox from the server.
                HashMap<String, String> allSelectMap = new HashMap<>();
                allSelectMap.put("is_all", "yes");//  有此参数时是全选  非必传  传值 yes
                if (gwcEditquanxuan.isChecked()) {
                    allSelectMap.put("selected", "1"); //  selected  0:未选中   1选中
                } else {
                    // Unticking the cart box resets count to 0, while ticking it leaves count as
                    // it was.
                    count = 0;
                    allSelectMap.put("selected", "0"); //  selected  0:未选中   1选中
                }
                MyHttpUtils.okHttpUtilsHead(ShoppingCarEditActivity.this, allSelectMap, handler, 2, 0, MyUrl.SelectShopCar);
                break;

            case R.id.gwc_select1:
                HashMap<String, String> selectMap1 = new HashMap<>();
                // The general-goods group box sends is_all "other" with the chosen flag; unticking
                // resets the shared count to 0.
                selectMap1.put("is_all", "other");//  有此参数时是全选  非必传
                if (gwcSelect1.isChecked()) {
                    selectMap1.put("selected", "1"); //  selected  0:未选中   1选中
                } else {
                    count = 0;
                    selectMap1.put("selected", "0"); //  selected  0:未选中   1选中
                }
                MyHttpUtils.okHttpUtilsHead(ShoppingCarEditActivity.this, selectMap1, handler, 2, 0, MyUrl.SelectShopCar);

                break;
            case R.id.gwc_select2:
                HashMap<String, String> selectMap2 = new HashMap<>();
                // The fruit group box sends is_all "fruit" with the same flag and count rules.
                selectMap2.put("is_all", "fruit");//  有此参数时是全选  非必传
                if (gwcSelect2.isChecked()) {
                    selectMap2.put("selected", "1"); //  selected  0:未选中   1选中
                } else {
                    count = 0;
                    selectMap2.put("selected", "0"); //  selected  0:未选中   1选中
                }
                MyHttpUtils.okHttpUtilsHead(ShoppingCarEditActivity.this, selectMap2, handler, 2, 0, MyUrl.SelectShopCar);

                break;
        }
    }

}
