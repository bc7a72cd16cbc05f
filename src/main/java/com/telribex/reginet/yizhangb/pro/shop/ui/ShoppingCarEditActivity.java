/*
 * Lets the user edit the shopping cart: every onStart fetches the cart list from the server, shows
 * it through GWCEditAdapter, and lets the user change quantities, toggle row selection, remove
 * rows and delete the selected items on the server. goodsEntityList is shared by the adapter
 * callbacks, the select-all click handler and the handler, while count tracks how many rows have
 * selected set to "1" so the select-all checkbox can follow the rows. Server replies come back
 * through handler, keyed by the what codes passed with each request: 1 for the list, 3 for
 * deletion and 4 for quantity changes, with 0 for a failed request. The handler calls
 * gwcAdapter.notifyDataSetChanged, so initListView must have created the adapter before a list
 * reply is handled.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.telribex.reginet.yizhangb.pro.shop.adapter.GWCEditAdapter;
import com.telribex.reginet.yizhangb.pro.shop.entity.ShopCarListBean;
import com.telribex.reginet.yizhangb.pro.shop.entity.ShopCarMyInfoJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCarEditActivity extends BaseActivity {


    @BindView(R.id.gwc_editquanxuan)
    CheckBox gwcEditquanxuan;
    @BindView(R.id.gwc_editjiesuan)
    TextView gwcEditjiesuan;
    @BindView(R.id.gwc_editbottom)
    RelativeLayout gwcEditbottom;
    @BindView(R.id.gwc_editlistView)
    ListView gwcEditlistView;

    /**
     * Cleared and refilled in place rather than reassigned, because this same list object is
     * passed to the adapter.
     */
    private List<ShopCarListBean> goodsEntityList = new ArrayList<>();
    /**
     * Number of rows whose selected flag is "1"; compared with the list size to decide whether
     * select-all is checked.
     */
    private int count = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_car_edit;
    }

    @Override
    public void getPreIntent() {
        super.getPreIntent();
    }

    @Override
    public void initView() {
        // The right title button only closes the screen, because each quantity change and delete
        // is sent to the server as it happens.
        initTitleBar("购物车", "完成", new TitleListener() {
            @Override
            public void RightClick() {
                finish();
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
        // Reloads on every onStart, so returning to this screen shows the server's current cart;
        // the reply comes back as what 1.
        loadData();
    }

    private void loadData() {
        // The reply JSON arrives in msg.obj of a message with what 1.
        MyHttpUtils.header(this, handler, 1, 0, MyUrl.GetShopCarList);
    }
    private GWCEditAdapter gwcAdapter;
    private void initListView() {
        gwcAdapter = new GWCEditAdapter(goodsEntityList, ShoppingCarEditActivity.this, new GWCOnItemClick() {
            //购物车加
            @Override
            public void GWCOnItemClickjia(int i, TextView tv) {
                // The count is stored as a string, so it is parsed, incremented and stored back,
                // for example "3" becomes "4". The row's TextView is then set directly, without a
                // notify, before the new count is sent.
                goodsEntityList.get(i).setCount((Integer.parseInt(goodsEntityList.get(i).getCount()) + 1) + "");
                tv.setText(goodsEntityList.get(i).getCount() + "");
                upListInfo(i);
            }

            //购物车减
            @Override
            public void GWCOnItemClickjian(int i, TextView tv) {
                // Quantity cannot go below one, so at "1" the user is told and nothing is sent.
                if (goodsEntityList.get(i).getCount().equals("1")) {
                    ToastUtil.showShort("至少选择一个");
                } else {
                    goodsEntityList.get(i).setCount((Integer.parseInt(goodsEntityList.get(i).getCount()) - 1) + "");
                    tv.setText(goodsEntityList.get(i).getCount() + "");
                    upListInfo(i);
                }
            }

            //购物车删除
            @Override
            public void GWCOnItemClickdel(int i) {
                // Removes the row's share of count before the row itself is removed, so count
                // stays equal to the number of selected rows left. This removal is local only and
                // sends no request.
                if (goodsEntityList.get(i).getSelected().equals("1")) {
                    count--;
                }
                goodsEntityList.remove(goodsEntityList.get(i));
                gwcAdapter.notifyDataSetChanged();
                // For example, with three rows and two selected, deleting the unselected row
                // leaves count 2 and size 2, so select-all becomes checked. An emptied list also
                // gives 0 == 0, which is why the next check unchecks it.
                if (count == goodsEntityList.size()){
                    gwcEditquanxuan.setChecked(true);
                }
                if (goodsEntityList.size() == 0){
                    gwcEditquanxuan.setChecked(false);
                }
            }

            //购物车选选择
            @Override
            public void GWCOnItemClickxuan(int i, boolean xuan) {
                //选中或删除改变选中的是否选中
                goodsEntityList.get(i).setSelected(xuan ? "1" : "0");

                // Unselecting any row means not all rows are selected, so select-all is unchecked.
                if (xuan == false) {
                    gwcEditquanxuan.setChecked(false);
                    count--;
                } else {
                    count++;
                    // Selecting the last unselected row makes count reach the size, so select-all
                    // becomes checked.
                    if (count == goodsEntityList.size()) {
                        gwcEditquanxuan.setChecked(true);
                    }
                }
            }
        });
        gwcEditlistView.setAdapter(gwcAdapter);
    }
    //改变商品数量
    private void upListInfo(int i) {
        // Sends the row's cart id, new count and spec id; the reply comes back as what 4, which
        // the handler's switch does not act on.
        HashMap map = new HashMap<>();
        map.put("shop_car_id", goodsEntityList.get(i).getShop_car_id());
        map.put("count", goodsEntityList.get(i).getCount() + "");
        map.put("spec_id", goodsEntityList.get(i).getSpec_id());
        MyHttpUtils.okHttpUtilsHead(ShoppingCarEditActivity.this, map, handler, 4, 0, MyUrl.ModifyShopCar);
    }
    @OnClick({R.id.gwc_editquanxuan, R.id.gwc_editjiesuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gwc_editquanxuan:
                // By the time the click arrives the checkbox already shows its new state, so every
                // row's flag and count are set to match it. The adapter is then notified so the
                // row checkboxes redraw.
                if (gwcEditquanxuan.isChecked()) {
                    count = goodsEntityList.size();
                    for (int i = 0; i < goodsEntityList.size(); i++) {
                        goodsEntityList.get(i).setSelected("1");
                    }
                } else {
                    count = 0;
                    for (int i = 0; i < goodsEntityList.size(); i++) {
                        goodsEntityList.get(i).setSelected("0");
                    }
                }
                gwcAdapter.notifyDataSetChanged();
                break;
            case R.id.gwc_editjiesuan:
                //删除
                //选中的集合
                String ids = "";
                for (int i = 0; i < goodsEntityList.size(); i++) {
                    if ("1".equals(goodsEntityList.get(i).getSelected())) {
                        if (TextUtils.isEmpty(ids)) {
                            ids = goodsEntityList.get(i).getShop_car_id() + "";
                        } else {
                            ids = ids + "," + goodsEntityList.get(i).getShop_car_id();
                        }
                    }
                }
                HashMap map = new HashMap<>();
                map.put("shop_car_ids", ids);
                // The reply comes back as what 3. On success the list is fetched again rather than
                // rows being removed locally.
                MyHttpUtils.okHttpUtilsHead(ShoppingCarEditActivity.this, map, handler, 3, 0, MyUrl.DeleteShopCar);

                break;
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs there and can update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by the request helpers when a request fails.
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1://获取购物车列表
                    String shopCarListjson = (String) msg.obj;
                    LogUtils.e("获取购物车列表json :" + shopCarListjson);
                    try {
                        JSONObject jsonObject = new JSONObject(shopCarListjson);
                        // A code of "1" means success; for any other code the server's message is
                        // shown.
                        if (jsonObject.getString("code").equals("1")) {
                            goodsEntityList.clear();
                            // The same JSON is parsed again with Gson to get typed list entries.
                            ShopCarMyInfoJson ShopCarMyInfoJson = new Gson().fromJson(shopCarListjson, ShopCarMyInfoJson.class);
                            goodsEntityList.addAll(ShopCarMyInfoJson.getData().getShop_car_list());
                            // count is rebuilt from the server's selected flags. The count > 0
                            // test keeps select-all unchecked for an empty cart, where 0 would
                            // otherwise equal the size 0.
                            count = 0;
                            for (int i = 0; i < goodsEntityList.size(); i++) {
                                if ("1".equals(goodsEntityList.get(i).getSelected())) {
                                    count++;
                                }
                            }
                            gwcEditquanxuan.setChecked(count > 0 && count == goodsEntityList.size());
                            gwcAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://选中购物车商品
                    String selectjson = (String) msg.obj;
                    LogUtils.e("选中购物车商品 json :" + selectjson);
                    try {
                        JSONObject jsonObject = new JSONObject(selectjson);
                        if (jsonObject.getString("code").equals("1")) {

                        } else {

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://删除购物车商品
                    String manydjson = (String) msg.obj;
                    LogUtils.e("删除购物车商品 json :" + manydjson);
                    try {
                        JSONObject jsonObject = new JSONObject(manydjson);
                        if (jsonObject.getString("code").equals("1")) {
                            ToastUtil.showShort("删除成功");
                            // Reloads the cart so the list and count match what the server kept.
                            loadData();
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
