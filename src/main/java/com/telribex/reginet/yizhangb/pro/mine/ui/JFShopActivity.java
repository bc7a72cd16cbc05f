/*
 * Points mall screen: shows the user's points balance, a banner carousel and a grid of redeemable
 * products. All three requests reply through one handler: what=1 for the balance, 2 for the
 * banners, 3 for the products, and 0 for a connection failure. Choosing a product remembers its
 * grid position and opens the address picker for a result. When the picker returns, that product
 * and the chosen address are passed to JfGoodsDuihActivity. The balance and the product list are
 * requested again on every resume.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.address.ui.MineAddressActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.adapter.MyVPAdapter;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.VPentity;
import com.telribex.reginet.yizhangb.pro.mine.adapter.JFShopAdapter;
import com.telribex.reginet.yizhangb.pro.mine.entity.JFShopEntity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JFShopActivity extends BaseActivity {
    /**
     * Grid index of the chosen product. Set by the adapter callback and read in onActivityResult.
     */
    private int position;
    @BindView(R.id.jfshop_jfTv)
    TextView jfshopJfTv;
    @BindView(R.id.jfshop_jflis)
    TextView jfshopJflis;
    @BindView(R.id.jfshop_rollVP)
    RollPagerView jfshopRollVP;
    @BindView(R.id.jfshop_grid)
    GridView jfshopGrid;
    private JFShopAdapter jfShopAdapter;
    /**
     * The same list instance is handed to the adapter, so replies must refill it in place, using
     * clear, addAll and notifyDataSetChanged, rather than replace it.
     */
    private List<JFShopEntity.DataBean> jfShopEntityList = new ArrayList<>();
    private List<VPentity.DataBean> vp_list = new ArrayList<>();
    private MyVPAdapter myVPAdapter;

    /**
     * All replies arrive here on the UI thread. initView creates the adapter before returning, so
     * it exists by the time case 3 runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:     //链接失败
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:     //获取积分
                    String json = (String) msg.obj;
                    LogUtils.e("获取积分 数据:" + json);
                    try {
                        final JSONObject jsonObject = new JSONObject(json);
                        // The balance is shown only for code "1". Any other code leaves the
                        // previous text.
                        if (jsonObject.getString("code").equals("1")) {
                            final JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            final String sun = jsonObject1.getString("sum");
                            jfshopJfTv.setText("我的积分：" + sun);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:     //获取轮播图
                    final String json2 = (String) msg.obj;
                    LogUtils.e("首页轮播图 数据:" + json2);
                    try {
                        final JSONObject jsonObject = new JSONObject(json2);
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            VPentity vPentity = gson.fromJson(json2, VPentity.class);
                            // A new banner adapter and hint view are built on every successful
                            // reply.
                            vp_list.clear();
                            vp_list.addAll(vPentity.getData());
                            myVPAdapter = new MyVPAdapter(jfshopRollVP, vp_list, JFShopActivity.this);
                            jfshopRollVP.setHintView(new ColorPointHintView(JFShopActivity.this, getResources().getColor(R.color.AppPrimary), Color.WHITE));
                            // 2000 ms between automatic slides.
                            jfshopRollVP.setPlayDelay(2000);
                            jfshopRollVP.setAdapter(myVPAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    String json3 = (String) msg.obj;
                    LogUtils.e("积分商城商品" + json3);
                    // The reply is mapped straight into JFShopEntity. Only code 1 updates the
                    // grid.
                    Gson gson = new Gson();
                    JFShopEntity jfShopEntity = gson.fromJson(json3, JFShopEntity.class);
                    // Codes without a branch below are ignored without a message. The adapter also
                    // holds this handler, so it can post what=3 messages of its own.
                    int code = jfShopEntity.getCode();
                    if (code == 1) {
                        jfShopEntityList.clear();
                        jfShopEntityList.addAll(jfShopEntity.getData());
                        jfShopAdapter.notifyDataSetChanged();
                    } else if (code == 402) {
                        ToastUtil.showShort(JFShopActivity.this, "地址不正确");
                    } else if (code == 403) {
                        ToastUtil.showShort(JFShopActivity.this, "找不到对应商品");
                    } else if (code == 103) {
                        ToastUtil.showShort(JFShopActivity.this, "请开通会员");
                    } else if (code == 104) {
                        ToastUtil.showShort(JFShopActivity.this, "库存不足");
                    } else if (code == 500) {
                        ToastUtil.showShort(JFShopActivity.this, "积分不足");
                    } else if (code == 407) {
                        ToastUtil.showShort(JFShopActivity.this, "服务器数据错误");
                    }
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_jfshop;
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadJF();
    }

    private void loadGrid() {
        // The adapter gets the shared list and the handler. Its choose callback reports the tapped
        // index.
        jfShopAdapter = new JFShopAdapter(this, jfShopEntityList, handler);
        jfShopAdapter.setJFShopAdapterClickLinstener(new JFShopAdapter.JFShopAdapterGoodsClickLinstener() {
            @Override
            public void choose(int p) {
                position = p;
                Intent intent = new Intent(JFShopActivity.this, MineAddressActivity.class);
                intent.putExtra("title", "选择收货地址");
                // Request code 0 is the one onActivityResult matches.
                startActivityForResult(intent, 0);
            }
        });
        jfshopGrid.setAdapter(jfShopAdapter);
    }

    private void loadVP() {
        HashMap<String, String> map1 = new HashMap<>();
        //轮播图
        map1.put("type", "5");
        // The banner type "5" is sent as a parameter, and the reply arrives as what=2.
        MyHttpUtils.okHttpUtilsHead(JFShopActivity.this, map1, handler, 2, 0, MyUrl.URL + MyUrl.LunBo);
    }

    private void loadJF() {
        // The balance request, sent with an empty parameter map, replies as what=1. The product
        // list is a GET that replies as what=3.
        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), new HashMap<String, Object>(), handler, 1, 0, MyUrl.URL + MyUrl.GetJF);
        MyHttpUtils.okHttpGet(handler, 3, 0, MyUrl.GetIntegralProducts);
    }

    @Override
    public void initView() {
        initTitleBar("积分商城");
        loadJF();
        loadVP();
        // loadGrid runs after the requests are sent. This is fine, because their replies are
        // handled only after initView returns on the same thread.
        loadGrid();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data with request code 0 continues, whatever the result code. A missing
        // addId becomes 0 and is passed on as the string "0".
        if (data != null && requestCode == 0) {
            int addId = data.getIntExtra("addId", 0);
            String add = data.getStringExtra("add");
            LogUtils.e("选择地址结果" + data.getIntExtra("addId", 0) + add);
            final Intent intent = new Intent(JFShopActivity.this, JfGoodsDuihActivity.class);
            // Reads the product at the index saved by the grid callback.
            intent.putExtra("goodsID", jfShopEntityList.get(position).getId());
            intent.putExtra("goodsName", jfShopEntityList.get(position).getTitle());
            intent.putExtra("goodsIcon", jfShopEntityList.get(position).getImage_url());
            intent.putExtra("goodsPrice", jfShopEntityList.get(position).getPrice());
            intent.putExtra("addId", addId + "");
            intent.putExtra("add", add);

            startActivity(intent);
        }

    }

    @OnClick(R.id.jfshop_jflis)
    public void onViewClicked() {
        final Intent intent= new Intent(JFShopActivity.this,JFShopDuiHistory.class);
        startActivity(intent);
    }

}
