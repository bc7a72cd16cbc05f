/*
 * Drives a bottom-sheet dialog where the user picks a goods item's spec options and a quantity,
 * then finishes in one of three modes: handing the choice to a callback, adding it to the cart, or
 * opening the order screen to buy now. showDialog builds a SpecListBeanX for each spec group,
 * passing this presenter, and inflates the sheet. isSelectedPosition, the ChangeListener entry
 * point, rebuilds the shown attribute text and the comma-joined id string. Once every group has a
 * choice, it asks the server for that combination's price. Replies arrive on the handler, which
 * stores the spec_id and price reply that the confirm button needs. setSelectFoodInfo must be
 * called before showDialog.
 */
package com.telribex.reginet.yizhangb.pro.shop.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.pro.shop.adapter.AttrsSelectAdapter;
import com.telribex.reginet.yizhangb.pro.shop.entity.FoodDetailInfoJson;
import com.telribex.reginet.yizhangb.pro.shop.entity.FoodSureBean;
import com.telribex.reginet.yizhangb.pro.shop.entity.FoodTag;
import com.telribex.reginet.yizhangb.pro.shop.entity.GetGoodPriceJson;
import com.telribex.reginet.yizhangb.pro.shop.entity.SelectFoodInfo;
import com.telribex.reginet.yizhangb.pro.shop.entity.SpecListBeanX;
import com.telribex.reginet.yizhangb.pro.shop.presenter.inf.CcommodityPresenterInf1;
import com.telribex.reginet.yizhangb.pro.shop.shopinterface.ChangeListener;
import com.telribex.reginet.yizhangb.pro.shop.shopinterface.ShopFoodAttrsCallBack;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopSureOrderActivity;
import com.telribex.reginet.yizhangb.view.pageindicator.FlowTagLayout;
import com.telribex.reginet.yizhangb.view.pageindicator.MyDialog;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CcommodityPresenter_NotThing1 implements CcommodityPresenterInf1, View.OnClickListener, ChangeListener {

    private View contentView;
    public MyDialog mBottomSheetDialog;
    private Activity mActivity;
    private RecyclerView rv_attrs;

    /**
     * Keeps the activity for inflating views, sending requests and starting screens, and the
     * callback that receives the finished choice in mode 0; the tag list is created once here and
     * reused for the presenter's life.
     */
    public CcommodityPresenter_NotThing1(Activity mActivity, ShopFoodAttrsCallBack callBack) {
        this.mActivity = mActivity;
        this.callBack = callBack;
        this.tags = new ArrayList<>();
    }
    //0 选规格  1 加入购物车  2 直接购买
    private int mode = 0;

    public int getMode() {
        return mode;
    }

    /**
     * Read by resetBuyButton and by the confirm click; the button label only follows a new mode
     * when showDialog or a price reply next calls resetBuyButton.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public SelectFoodInfo getSelectFoodInfo() {
        return selectFoodInfo;
    }

    /**
     * Must be set before showDialog, which reads the goods name, price and image from it; the
     * price request and both purchase paths also read its id.
     */
    public void setSelectFoodInfo(SelectFoodInfo selectFoodInfo) {
        this.selectFoodInfo = selectFoodInfo;
    }

    private Button goInput, btnAdd, btnCut;
    private TextView tvNowAttr, tvNum, tvPrice, tvShopName, tvShopFoodId, tvFoodBuyNum;
    private ImageView ivShopPhoto;
    //  当前购买商品数量
    private int shopNum = 1;
    /**
     * Rebuilt on each showDialog; an entry's getSelected() is the chosen index into its spec_list,
     * or -1 while nothing in that group is chosen.
     */
    private ArrayList<SpecListBeanX> specListBeanXES;
    private AttrsSelectAdapter mAdapter;
    ShopFoodAttrsCallBack callBack;
    private GetGoodPriceJson getGoodPriceJson;
    /**
     * Null from the start of each selection change until a price reply with code 1 sets it; the
     * confirm button refuses to act while it is null.
     */
    private String spec_id;
    private SelectFoodInfo selectFoodInfo;

    /**
     * The parameters are not used; every selection change simply recomputes from the current state
     * of all groups, and any exception thrown on the way is caught and printed so a bad entry does
     * not crash the dialog.
     */
    private void calcTag(FlowTagLayout parent, List<Integer> selectedList, int position) {
        //计算属性
        LogUtils.e("开始计算 ");
        tags.clear();
        try {
            initZWXGoods();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filled by isSureOne as a comma-joined value and id string; blanked only when isSureOne meets
     * an unselected group.
     */
    String tagName, tagId;

    //判断是否完成所有的sku
    private boolean isSureOne() {
        // Returns true only when every group has a selection, and also when there are no groups at
        // all; the first group still at -1 blanks tagName and tagId and returns false.
        for (int i = 0; i < specListBeanXES.size(); i++) {
            if (specListBeanXES.get(i).getSelected() != -1) {
                tags.add(new FoodTag(tagName, tagId));
                LogUtils.e("aaaaaaaa 已经选择属性" + specListBeanXES.get(i).getSpec_list().get(specListBeanXES.get(i).getSelected()).getValue());
                if (TextUtils.isEmpty(tagName)) {
                    tagName = specListBeanXES.get(i).getSpec_list().get(specListBeanXES.get(i).getSelected()).getValue();
                    tagId = specListBeanXES.get(i).getSpec_list().get(specListBeanXES.get(i).getSelected()).getId();
                } else {
                    tagName = tagName + "," + specListBeanXES.get(i).getSpec_list().get(specListBeanXES.get(i).getSelected()).getValue();
                    tagId = tagId + "," + specListBeanXES.get(i).getSpec_list().get(specListBeanXES.get(i).getSelected()).getId();
                }
            } else {
                LogUtils.e("aaaaaaaa 属性没有选择完全");
                tagId = "";
                tagName = "";
                return false;
            }
        }
        return true;
    }

    private void initZWXGoods() {

        // Clearing the stored reply first means a confirm click between a selection change and the
        // new price reply is refused, so the price and spec_id of the previous combination are
        // never used for the new one.
        spec_id = null;
        getGoodPriceJson = null;
        initNowShow();

        if (isSureOne()) {
            //计算好
            Map<String, String> map = new HashMap<>();
            // Sent only once all groups are chosen. The count is the quantity at this moment, and
            // the call passes 1, the handler case that parses the price reply.
            map.put("goods_id", selectFoodInfo.getId());
            map.put("spec_str", tagids);
            map.put("count", shopNum + "");
            MyHttpUtils.okHttpUtilsHead(mActivity, map, handler, 1, 0, MyUrl.GetGoodsPrice);
        }

    }

    /**
     * Comma-joined ids of the chosen options in group order, rebuilt by initNowShow; it is the
     * spec_str sent to the price request.
     */
    private String tagids;

    /**
     * Options are collected in group order and unselected groups are skipped. For example, "Red"
     * (id 3) and "L" (id 7) give the text " Red L" and tagids "3,7", and only "Red" chosen gives "
     * Red" and "3".
     */
    private void initNowShow() {
        tvNowAttr.setText("");
        // 展示当前已经选择的属性
        tags.clear();
        tagids = "";
        for (int i = 0; i < specListBeanXES.size(); i++) {
            if (specListBeanXES.get(i).getSelected() == -1) {
                LogUtils.e("bbbbbbbb 没有完全");
            } else {
                LogUtils.e("bbbbbbbbbb 已经选择属性" + specListBeanXES.get(i).getSpec_list().get(specListBeanXES.get(i).getSelected()).getValue());
                tags.add(new FoodTag(specListBeanXES.get(i).getSpec_list().get(specListBeanXES.get(i).getSelected()).getValue(),
                        specListBeanXES.get(i).getSpec_list().get(specListBeanXES.get(i).getSelected()).getId()));
            }
        }
        // The first id starts the string, and each later one is appended after a comma, so there
        // is no leading or trailing comma.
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
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * creates the presenter; construct it on the main thread so the replies can update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows a network-check toast; both request calls pass 0 next to their own case
                // number.
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    //根据属性计算商品的详细信息

                    String json = (String) msg.obj;
                    LogUtils.e("根据属性计算商品详细信息：" + json);

                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Code "1" means the combination exists. It enables the button again and
                        // stores spec_id, which the confirm paths send later. Code "5001" marks it
                        // out of stock and disables the button, but the price keeps its earlier
                        // value.
                        if (jsonObject.getString("code").equals("1")) {
                            resetBuyButton(true);
                            getGoodPriceJson = new Gson().fromJson(json, GetGoodPriceJson.class);
                            tvPrice.setText("￥" + getGoodPriceJson.getData().getPrice());
                            spec_id = getGoodPriceJson.getData().getId();
                            tvShopFoodId.setText("商品编号：" + spec_id);
                        } else if (jsonObject.getString("code").equals("5001")) {
                            ToastUtil.showShort(jsonObject.getString("message"));
                            tvShopFoodId.setVisibility(View.INVISIBLE);
                            resetBuyButton(false);
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to the add-to-cart request; the sheet is already dismissed by then, so the
                // toast is the only feedback.
                case 2:
                    // 加入购物车
                    String json2 = (String) msg.obj;
                    LogUtils.e("加入购物车：" + json2);
                    try {
                        JSONObject jsonObject = new JSONObject(json2);
                        if (jsonObject.getString("code").equals("1")) {
                            ToastUtil.showShort("加入购物车成功！");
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

    /**
     * @param isOk 是否有货
     */
    private void resetBuyButton(boolean isOk) {
        // Called with true when the sheet opens and when a price reply has code 1, and with false
        // on code 5001; the enabled label comes from mode: 2 buy, 1 add to cart, anything else
        // done.
        goInput.setEnabled(isOk);
        if (isOk) {
            if (mode == 2) {
                goInput.setText("购买");
            } else if (mode == 1) {
                goInput.setText("加入购物车");
            } else {
                goInput.setText("完成");
            }
        } else {
            goInput.setText("缺货");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_shop_cut:
                // Quantity stays within 1 to 99; a tap past either end leaves it unchanged and
                // shows a toast, and both number views are refreshed either way.
                if (shopNum > 1) {
                    shopNum--;
                } else {
                    ToastUtil.showShort("最少要有一个");
                }

                // A quantity change does not send a new price request; buy-now multiplies the unit
                // price by the quantity itself.
                tvNum.setText("" + shopNum);

                tvFoodBuyNum.setText("*" + shopNum);
                break;
            case R.id.btn_shop_add:
                if (shopNum < 99) {
                    shopNum++;
                } else {
                    ToastUtil.showShort("已经达到上限了");
                }

                tvNum.setText("" + shopNum);
                tvFoodBuyNum.setText("*" + shopNum);
                break;
            case R.id.btn_buy_input_message:
                //校验规格，如果未选择成功，直接return
                if (!isSureOne()) {
                    ToastUtil.showShort("请选择具体规格属性");
                    return;
                }
                // A full selection is not enough: spec_id is only set once the server has priced
                // that combination with code 1.
                if (spec_id == null) {
                    ToastUtil.showShort("请选择具体规格属性");
                    return;
                }
                // In modes 2 and 1 the sheet is dismissed right after the action, even when
                // buy-now only opens the login screen.
                if (mode == 2) {
                    //立即购买
                    BuyNow();
                    mBottomSheetDialog.dismiss();
                } else if (mode == 1) {
                    //加入购物车
                    AddShopCar();
                    mBottomSheetDialog.dismiss();
                } else {
                    // Mode 0 hands back the spec id, the shown attribute text and the unit price,
                    // and it leaves the sheet open while no price reply has been stored.
                    if (getGoodPriceJson == null || getGoodPriceJson.getData() == null) {
                        return;
                    }
                    callBack.completeAttrs(spec_id, "" + tvNowAttr.getText().toString(), getGoodPriceJson.getData().getPrice());
                    mBottomSheetDialog.dismiss();
                }
                break;
            case R.id.iv_close:
                mBottomSheetDialog.dismiss();
                break;

        }
    }

    /**
     * Opens the login screen when the user is not logged in; otherwise it opens the order screen
     * for a single item, and does nothing if no price reply is stored.
     */
    private void BuyNow() {
        //先判断登陆了没
        if (!CommonUtil.checkLogin(mActivity)) {
            Intent intent = new Intent(mActivity, LoginWithSmsActivity.class);
            mActivity.startActivity(intent);
        } else {
            //商品信息没有获取到没法购买！
            if (getGoodPriceJson == null || getGoodPriceJson.getData() == null) {
                return;
            }
            Intent intent = new Intent(mActivity, ShopSureOrderActivity.class);
            ArrayList<FoodSureBean> foodSureBeans = new ArrayList<>();
            intent.putExtra("type", "buy_");
            // The total is the unit price times the quantity, for example "12.5" times 3 gives
            // "37.5". BigDecimal throws if the server price is not numeric.
            intent.putExtra("price", new BigDecimal(getGoodPriceJson.getData().getPrice()).multiply(BigDecimal.valueOf(shopNum)).toPlainString());
            // One bean for the chosen spec: the quantity as a string, goods name, goods id,
            // spec_id, attribute text, unit price and image.
            FoodSureBean foodSureBean = new FoodSureBean("" + shopNum, selectFoodInfo.getGoods_name(), selectFoodInfo.getId(), spec_id, tvNowAttr.getText().toString(), getGoodPriceJson.getData().getPrice(), selectFoodInfo.getImg_url());
            foodSureBeans.add(foodSureBean);
            intent.putExtra("list", foodSureBeans);
            mActivity.startActivity(intent);
        }
    }

    private void AddShopCar() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", selectFoodInfo.getId());
        // spec_id comes from the successful price reply for the current selection. It
        // is null if no price reply has arrived yet.
        map.put("spec_id", spec_id);
        map.put("count", shopNum + "");
        // Passes 2, the handler case that reports the add-to-cart result.
        MyHttpUtils.okHttpUtilsHead(mActivity, map, handler, 2, 0, MyUrl.ShopAddCar);
    }

    @Override
    public void isSelectedPosition(FlowTagLayout parent, List<Integer> selectedList, int positon) {
        // Every selection change in any group comes through here and recomputes from the state of
        // all groups.
        calcTag(parent, selectedList, positon);
    }

    @Override
    public void showDialog(List<FoodDetailInfoJson.DataBean.SpecListBeanX> specListBeanXES) {
        // Each server spec group is copied into a new SpecListBeanX with the activity and this
        // presenter, so earlier selections are dropped on each call.
        this.specListBeanXES = new ArrayList<>();
        for (int i = 0; i < specListBeanXES.size(); i++) {
            this.specListBeanXES.add(new SpecListBeanX(specListBeanXES.get(i).getSpec_key(), specListBeanXES.get(i).getSpec_list(), mActivity, this));
        }
        // A new dialog and new views are created on each call, replacing those of any earlier
        // call.
        mBottomSheetDialog = new MyDialog(mActivity, R.style.GoodDialog);
        mBottomSheetDialog.outDuration(100);
        mBottomSheetDialog.inDuration(100);
        mBottomSheetDialog.heightParam(WindowManager.LayoutParams.WRAP_CONTENT);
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
        // Quantity restarts at 1 for each opening.
        shopNum = 1;
        rv_attrs = contentView.findViewById(R.id.rv_attrs);
        rv_attrs.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new AttrsSelectAdapter();
        mAdapter.setData(this.specListBeanXES);
        rv_attrs.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        LogUtils.e("rv_attrs  ****************** " + specListBeanXES.size());
        //设置点击事件
        ivClose.setOnClickListener(this);
        goInput.setOnClickListener(this);
        btnCut.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        // The sheet first shows the goods' base price, which the price reply for a complete
        // selection later replaces.
        tvShopName.setText(selectFoodInfo.getGoods_name());
        tvPrice.setText("￥" + selectFoodInfo.getPrice());
        LogUtils.e(selectFoodInfo.getImg_url() + " 555555555555555555 ");
        Glide.with(mActivity).load(selectFoodInfo.getImg_url()).error(R.mipmap.default_image).placeholder(R.mipmap.default_image).into(ivShopPhoto);
        // The button starts enabled with the label for the current mode; a click still needs a
        // full selection and a priced spec_id.
        resetBuyButton(true);
        mBottomSheetDialog.show();
    }

    /**
     * Cleared and refilled with the chosen options by initNowShow, which builds the attribute text
     * and tagids from it.
     */
    private final ArrayList<FoodTag> tags;

    public boolean dialogIsShow() {
        // Returns false until showDialog has created the dialog.
        if (mBottomSheetDialog != null) {
            return mBottomSheetDialog.isShowing();
        }
        return false;
    }
}
