/*
 * Runs the product option sheet, a bottom dialog where the user picks one value in each spec group
 * and a quantity from 1 to 99, then finishes, adds to the cart or buys, depending on mode.
 * showDialog builds the spec groups once from the product detail and inflates fresh views on each
 * call. Each selection change comes back through isSelectedPosition, which rebuilds the picked
 * tags and the comma-joined id string and asks the server for that combination's price. The
 * handler takes the replies and updates the price, spec_id and stock state, which the confirm
 * button, AddShopCar and BuyNow then rely on. setSelectFoodInfo must be called before showDialog,
 * because the dialog and every request read the product from it.
 */
package com.telribex.reginet.yizhangb.program.shop.shopselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopDetailInfoJson;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopGetGoodPriceJson;
import com.telribex.reginet.yizhangb.program.shop.interfaces.ShopAttrsCallBack;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.entity.ShoppingCarUnifyBean;
import com.telribex.reginet.yizhangb.program.shop.shopselector.adapter.ShopSelectorAdapter;
import com.telribex.reginet.yizhangb.program.shop.shopselector.entity.ShopSelectorListJson;
import com.telribex.reginet.yizhangb.program.shop.shopselector.entity.ShopSelectorTag;
import com.telribex.reginet.yizhangb.program.shop.shopselector.interfaces.CcommodityPresenterInterface;
import com.telribex.reginet.yizhangb.program.shop.shopselector.interfaces.ShopChangeListener;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopSureOrderActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.pageindicator.FlowTagLayout;
import com.telribex.reginet.yizhangb.view.pageindicator.MyDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The spec groups are built with this instance as their listener, so selection changes report back
 * here; clicks on the dialog's close, confirm and quantity buttons are handled here too.
 */
public class ShopSelector implements CcommodityPresenterInterface, View.OnClickListener, ShopChangeListener {
    private Activity mActivity;
    private View contentView;
    public MyDialog mBottomSheetDialog;
    /**
     * One entry per spec group, holding its values and the picked index, which is -1 while nothing
     * is picked; built once in showDialog and kept across reopenings, so earlier picks remain.
     */
    private ArrayList<ShopSelectorListJson> specListBeanXES;
    ShopAttrsCallBack callBack;
    private RecyclerView rv_attrs;
    private ShopSelectorAdapter mAdapter;
    private Button goInput, btnCut, btnAdd;
    private ImageView ivShopPhoto;
    private TextView tvShopName, tvPrice, tvShopFoodId, tvNum, tvFoodBuyNum;
    private ShopDetailInfoJson.DataBean selectFoodInfo;
    private TextView tvNowAttr;
    /**
     * Comma-joined ids of the picked values in group order, rebuilt by initNowShow and sent as
     * spec_str; empty when nothing is picked.
     */
    private String tagids;
    private String spec_id;
    /**
     * Set from the last price reply, true after code 5001 and false after code 1; showDialog uses
     * it to restore the confirm button's state.
     */
    private boolean outOfStock = false;
    /**
     * Quantity, kept between 1 and 99 by the plus and minus buttons and carried across reopenings
     * of the dialog.
     */
    private int shopNum = 1;
    /**
     * Created with no Looper argument, so it runs on the looper of the thread that constructs the
     * selector; what 0 only shows a network toast, 1 is the price reply and 2 the cart reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String data;
            JSONObject jsonObject;
            try {
                switch (msg.what) {
                    case 0:
                        ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                        break;
                    case 1:
                        data = (String) msg.obj;
                        LogUtils.e("根据属性计算商品详细信息：" + data);
                        jsonObject = new JSONObject(data);
                        // Code 1 means the combination has a price: the button is re-enabled, and
                        // the parsed reply that BuyNow and the finish mode read is stored before
                        // the price and spec number are shown.
                        if (jsonObject.getString("code").equals("1")) {
                            outOfStock = false;
                            resetBuyButton(true);
                            getGoodPriceJson = new Gson().fromJson(data, ShopGetGoodPriceJson.class);
                            ShopGetGoodPriceJson.DataBean data2 = getGoodPriceJson.getData();
                            if (data2 != null) {
                                tvPrice.setText("￥" + data2.getPrice());
                                // This spec_id is what AddShopCar and BuyNow send. It is cleared
                                // when the selection changes, until the reply for the new one arrives.
                                spec_id = data2.getId();
                                tvShopFoodId.setText("商品编号：" + spec_id);
                                // Passes the priced spec entry back to the owner through
                                // ShopAttrsCallBack.
                                callBack.selectAttrs(data2);
                            }
                        } else if (jsonObject.getString("code").equals("5001")) {
                            ToastUtil.showShort(jsonObject.getString("message"));
                            tvShopFoodId.setVisibility(View.INVISIBLE);
                            outOfStock = true;
                            resetBuyButton(false);
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                        break;
                    case 2:
                        data = (String) msg.obj;
                        LogUtils.e("加入购物车：" + data);
                        jsonObject = new JSONObject(data);
                        // Only a toast reports the result, because onClick has already dismissed
                        // the dialog by the time the reply arrives.
                        if (jsonObject.getString("code").equals("1")) {
                            ToastUtil.showShort("加入购物车成功！");
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Parsed price reply for the current selection, or null after a selection change until a code
     * 1 reply arrives.
     */
    private ShopGetGoodPriceJson getGoodPriceJson;
    private int mode = 0;//0:选择规格   1：加入购物车   2：立即购买
    /**
     * Rebuilt on each selection change: initNowShow fills it with one tag per picked value, and
     * each isSureOne call appends further entries.
     */
    private final ArrayList<ShopSelectorTag> tags;
    /**
     * Joined names and ids built by isSureOne and reset to empty when it finds a group with no
     * pick.
     */
    String tagName;
    String tagId;

    /**
     * Only stores the activity and callback; the views exist from showDialog onward, and
     * selectFoodInfo has to be set separately.
     */
    public ShopSelector(Activity mActivity, ShopAttrsCallBack callBack) {
        this.mActivity = mActivity;
        this.callBack = callBack;
        tags = new ArrayList<>();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ShopDetailInfoJson.DataBean getSelectFoodInfo() {
        return selectFoodInfo;
    }

    public void setSelectFoodInfo(ShopDetailInfoJson.DataBean selectFoodInfo) {
        this.selectFoodInfo = selectFoodInfo;
    }

    /**
     * The layout, list and position are not used: each change recomputes everything from the
     * picked index stored in each spec group.
     */
    @Override
    public void isSelectedPosition(FlowTagLayout flowTagLayout, List<Integer> ints, int position) {
        calcTag(flowTagLayout, ints, position);
    }

    /**
     * Catches any exception from the rebuild and the request, for example a null selectFoodInfo,
     * so a selection click cannot crash; the exception is only printed.
     */
    private void calcTag(FlowTagLayout flowTagLayout, List<Integer> ints, int position) {
        LogUtils.e("开始计算 ");
        tags.clear();
        try {
            initZWXGoods();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断规格是否都选择了
     * 如果都选择了 规格动态拼接完成
     */
    private boolean isSureOne() {
        // Returns true only if each group has a pick, and an empty spec list counts as complete.
        // Each picked group before the first unpicked one appends a tag and extends tagName and
        // tagId, so every call has side effects, and initZWXGoods calls it twice.
        boolean isOneSelect = true;
        for (int i = 0; i < specListBeanXES.size(); i++) {
            if (specListBeanXES.get(i).getSelected() == -1) {
                isOneSelect = false;
                LogUtils.e("aaaaaaaa 属性没有选择完全");
                // On the first group with no pick, the joined strings are cleared and the scan
                // stops.
                tagId = "";
                tagName = "";
                break;
            } else {
                tags.add(new ShopSelectorTag(tagName, tagId));
                LogUtils.e("aaaaaaaa 已经选择属性" + specListBeanXES.get(i).getSpec_list().get(specListBeanXES.get(i).getSelected()).getValue());
                if (TextUtils.isEmpty(tagName)) {
                    tagName = specListBeanXES.get(i).getSpec_list().get(specListBeanXES.get(i).getSelected()).getValue();
                    tagId = specListBeanXES.get(i).getSpec_list().get(specListBeanXES.get(i).getSelected()).getId();
                } else {
                    tagName = tagName + "," + specListBeanXES.get(i).getSpec_list().get(specListBeanXES.get(i).getSelected()).getValue();
                    tagId = tagId + "," + specListBeanXES.get(i).getSpec_list().get(specListBeanXES.get(i).getSelected()).getId();
                }
            }
        }
        return isOneSelect;
    }

    /**
     * Order matters: spec_id and the old reply are cleared first so no confirm can use the
     * previous combination's price, then initNowShow computes tagids, which the request sends as
     * spec_str.
     */
    private void initZWXGoods() {
        spec_id = null;
        getGoodPriceJson = null;
        initNowShow();
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", selectFoodInfo.getId());
        map.put("spec_str", tagids);
        map.put("count", shopNum + "");
        // Sent even when some groups have no pick, with only the picked ids, e.g. "3" when only
        // the first of two groups is chosen; the reply is handled under case 1 of the handler.
        MyHttpUtils.okHttpUtilsHead(mActivity, map, handler, 1, 0, MyUrl.GetGoodsPrice);
        // The completeness check runs after the request and only logs.
        if (!isSureOne()) {
            LogUtils.e("没有选择规格");
        }
        LogUtils.e("isSureOne:" + isSureOne());
    }

    /**
     * Example: with Red (id 3) and L (id 7) picked, the label becomes " Red L" and tagids becomes
     * "3,7"; unpicked groups are skipped, and with no picks both stay empty.
     */
    private void initNowShow() {
        tvNowAttr.setText("");
        tags.clear();
        tagids = "";
        for (int i = 0; i < specListBeanXES.size(); i++) {
            if (specListBeanXES.get(i).getSelected() == -1) {
                LogUtils.e("bbbbbbbb 没有完全");
            } else {
                LogUtils.e("bbbbbbbbbb 已经选择属性" + specListBeanXES.get(i).getSpec_list().get(specListBeanXES.get(i).getSelected()).getValue());
                LogUtils.e("bbbbbbbbbb 已经选择属性------------" + specListBeanXES.get(i).getSpec_list().get(specListBeanXES.get(i).getSelected()) + "");
                tags.add(new ShopSelectorTag(specListBeanXES.get(i).getSpec_list().get(specListBeanXES.get(i).getSelected()).getValue(), specListBeanXES.get(i).getSpec_list().get(specListBeanXES.get(i).getSelected()).getId()));
            }
        }
        for (int i = 0; i < tags.size(); i++) {
            tvNowAttr.setText(tvNowAttr.getText().toString() + " " + tags.get(i).getText());
            if (TextUtils.isEmpty(tagids)) {
                tagids = tags.get(i).getId();
            } else {
                tagids = tagids + "," + tags.get(i).getId();
            }
        }
        LogUtils.e(tagids);
    }

    /**
     * true enables the button with the current mode's label (buy for 2, add to cart for 1, done
     * for 0 or any other value); false disables it with the out of stock label.
     */
    private void resetBuyButton(boolean isnumble) {
        goInput.setEnabled(isnumble);
        if (isnumble) {
            if (mode == 2)
                goInput.setText("购买");
            else if (mode == 1)
                goInput.setText("加入购物车");
            else
                goInput.setText("完成");
        } else {
            goInput.setText("缺货");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                mBottomSheetDialog.dismiss();
                break;
            // Confirm in every mode first requires a pick in each group.
            case R.id.btn_buy_input_message:
                if (!isSureOne()) {
                    ToastUtil.showShort("请选择具体规格属性");
                    break;
                }
                //购买
                if (mode == 2) {
                    BuyNow();
                    mBottomSheetDialog.dismiss();
                    //加入购物车
                } else if (mode == 1) {
                    // A null spec_id means the price reply for this selection has not arrived or
                    // did not carry code 1.
                    if (spec_id == null) {
                        ToastUtil.showShort("请选择具体规格属性");
                        break;
                    }
                    AddShopCar();
                    mBottomSheetDialog.dismiss();
                } else { //正常规格选择
                    if (getGoodPriceJson != null) {
                        ShopGetGoodPriceJson.DataBean data = getGoodPriceJson.getData();
                        if (data != null)
                            mBottomSheetDialog.dismiss();
                    }
                }
                break;
            case R.id.btn_shop_add:
                //数量加
                if (shopNum < 99) {
                    shopNum++;
                } else {
                    ToastUtil.showShort("已经达到上限了");
                }
                tvNum.setText("" + shopNum);
                tvFoodBuyNum.setText("×" + shopNum);
                break;
            case R.id.btn_shop_cut:
                //数量减
                if (shopNum > 1) {
                    shopNum--;
                } else {
                    ToastUtil.showShort("最少要有一个");
                }
                tvNum.setText("" + shopNum);
                tvFoodBuyNum.setText("×" + shopNum);
                break;
        }
    }

    /**
     * Opens the login screen and stops when the user is not logged in; otherwise the order page
     * gets the line total and a one-item list built from the current selection.
     */
    private void BuyNow() {
        if (!CommonUtil.checkLogin(mActivity)) {
            ToastUtil.showShort("您还没有登录");
            Intent intent = new Intent(mActivity, LoginWithSmsActivity.class);
            mActivity.startActivity(intent);
            return;
        }
        if (getGoodPriceJson != null && getGoodPriceJson.getData() != null) {
            Intent intent = new Intent(mActivity, ShopSureOrderActivity.class);
            ArrayList<ShoppingCarUnifyBean> list = new ArrayList<>();
            intent.putExtra("type", "buy_");
            // BigDecimal keeps the total exact, e.g. price "12.50" times 3 gives 37.50; a price
            // string that is not a number throws NumberFormatException here.
            BigDecimal a1 = new BigDecimal(getGoodPriceJson.getData().getPrice());
            BigDecimal b1 = new BigDecimal(Integer.toString(shopNum));
            LogUtils.e("al:" + getGoodPriceJson.getData().getPrice() + "   b1" + Double.toString(shopNum) + "   乘积：" + a1.multiply(b1));
            intent.putExtra("price", a1.multiply(b1) + "");
            list.add(new ShoppingCarUnifyBean("" + shopNum, selectFoodInfo.getGoods_name(), selectFoodInfo.getId(), spec_id, tvNowAttr.getText().toString(), getGoodPriceJson.getData().getPrice(), selectFoodInfo.getImage_url(), selectFoodInfo.getNav_id()));
            // The list goes under list_fruit when the product's nav_id is "15", and under
            // list_other otherwise.
            if (("15").equals(selectFoodInfo.getNav_id()))
                intent.putExtra("list_fruit", list);
            else
                intent.putExtra("list_other", list);
            mActivity.startActivity(intent);
        } else {
            ToastUtil.showShort("库存不足");
            LogUtils.e("库存不足");
        }
    }

    /**
     * Posts the product id, spec_id and current quantity; the reply is handled under case 2 of the
     * handler.
     */
    private void AddShopCar() {
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", selectFoodInfo.getId());
        // Uses the spec_id from the price reply for the current selection; onClick does not call
        // this while it is null.
        map.put("spec_id", spec_id);
        map.put("count", shopNum + "");
        MyHttpUtils.okHttpUtilsHead(mActivity, map, handler, 2, 0, MyUrl.ShopAddCar);
    }

    @Override
    public void showDialog(List<ShopDetailInfoJson.DataBean.SpecListBeanX> specList) {
        // Groups are built only when none exist yet, so reopening keeps earlier picks, and a later
        // call with a different specList is ignored while groups remain.
        if (specListBeanXES == null || specListBeanXES.size() == 0) {
            LogUtils.e("specListBeanXES == null || .size() == 0");
            specListBeanXES = new ArrayList<>();
            for (int i = 0; i < specList.size(); i++) {
                specListBeanXES.add(new ShopSelectorListJson(specList.get(i).getSpec_key(), specList.get(i).getSpec_list(), mActivity, this));
            }
        }
        // A new dialog and new views are made on every call and the view fields are rebound to
        // them, so handler replies update the latest dialog.
        mBottomSheetDialog = new MyDialog(mActivity, R.style.GoodDialog);
        mBottomSheetDialog.outDuration(100);
        mBottomSheetDialog.inDuration(100);
        mBottomSheetDialog.heightParam(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_by_shop, null);
        mBottomSheetDialog.setContentView(contentView);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        goInput = contentView.findViewById(R.id.btn_buy_input_message);
        tvNowAttr = contentView.findViewById(R.id.tv_shop_color);
        tvNum = contentView.findViewById(R.id.tv_shop_num);
        tvFoodBuyNum = contentView.findViewById(R.id.tv_food_buy_num);
        tvPrice = contentView.findViewById(R.id.tv_shop_price);
        tvShopName = contentView.findViewById(R.id.tv_shop_name);
        tvShopFoodId = contentView.findViewById(R.id.tv_shop_food_id);
        ivShopPhoto = contentView.findViewById(R.id.iv_shop_photo);
        btnCut = contentView.findViewById(R.id.btn_shop_cut);
        btnAdd = contentView.findViewById(R.id.btn_shop_add);
        // The quantity shown carries over from earlier openings.
        tvNum.setText("" + shopNum);
        rv_attrs = contentView.findViewById(R.id.rv_attrs);
        rv_attrs.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ShopSelectorAdapter();
        mAdapter.setData(specListBeanXES);
        rv_attrs.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // With no groups the list is hidden, and isSureOne then counts the selection as complete.
        if (specListBeanXES == null || specListBeanXES.size() == 0) {
            rv_attrs.setVisibility(View.INVISIBLE);
        } else {
            rv_attrs.setVisibility(View.VISIBLE);
        }
        LogUtils.e("rv_attrs  ****************** " + specListBeanXES.size());
        ivClose.setOnClickListener(this);
        goInput.setOnClickListener(this);
        btnCut.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        // Name and base price come from selectFoodInfo until a price reply replaces the price.
        tvShopName.setText(selectFoodInfo.getGoods_name());
        tvPrice.setText("￥" + selectFoodInfo.getPrice());
        LogUtils.e(selectFoodInfo.getImage_url() + " 555555555555555555 ");
        Glide.with(mActivity).load(selectFoodInfo.getImage_url()).
                error(R.mipmap.default_image).
                placeholder(R.mipmap.default_image).
                into(ivShopPhoto);
        // The button keeps the stock state of the last price reply, enabled at first with the mode text.
        resetBuyButton(!outOfStock);
        mBottomSheetDialog.show();
    }

    /**
     * Returns false when showDialog has never run.
     */
    public boolean dialogIsShow() {
        if (mBottomSheetDialog != null) {
            return mBottomSheetDialog.isShowing();
        }
        return false;
    }
}
