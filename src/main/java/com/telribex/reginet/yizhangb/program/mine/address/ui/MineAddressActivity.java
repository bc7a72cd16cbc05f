/*
 * Shows the user's saved mailing addresses and lets the user add, edit or delete an address, or
 * mark one as the default. The list is fetched again on every resume. Row events come from
 * MineAddressAdapter through the MineAddressCallBackListener given to it. Delete and set-default
 * replies arrive in handler, which shows the outcome on the LoadToast and then reloads the list.
 * The list field is shared by the adapter and handler, which clears and refills it in place. The
 * type and need extras decide how a row tap or an exit ends.
 */
package com.telribex.reginet.yizhangb.program.mine.address.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.service.fragment.ServiceDetailFragment;
import com.telribex.reginet.yizhangb.program.mine.address.adapter.MineAddressAdapter;
import com.telribex.reginet.yizhangb.program.mine.address.entity.MineAddressJson;
import com.telribex.reginet.yizhangb.program.mine.address.interfaces.MineAddressCallBackListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮寄地址（收货地址）选择
 * type 1购物 2服务
 */
public class MineAddressActivity extends BaseActivity {

    @BindView(R.id.ll_wddz_no_location)
    LinearLayout llWddzNoLocation;
    /**
     * This is the same instance the adapter renders, and handler clears and refills it rather than
     * replacing it, so the adapter always sees the current rows.
     */
    private List<MineAddressJson.DataBean> list = new ArrayList<>();
    /**
     * True only until the first list response is handled; it allows a single automatic jump to the
     * add screen when there are no addresses.
     */
    private boolean isInit;
    private MineAddressAdapter mineAddressAdapter;
    private TextView add;
    private ListView wddzListView;
    private LoadToast lt;
    /**
     * The caller's mode, "1" for shopping or "2" for service; it is null when the launching intent
     * has no type extra.
     */
    private String type;
    private String need;//"shop" 添加订单页选择地址

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume, not once at creation, picks up changes made in the editor
        // screen when the user returns.
        loadDatas();
    }

    /**
     * 获取地址列表
     */
    private void loadDatas() {
        Map<String, String> params = new HashMap<>();
        // Request code 1 is the one handler's list branch parses; the request is sent with an
        // empty parameter map.
        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), params, handler, 1, 0, MyUrl.GETDiZhi);
    }

    @Override
    public void getPreIntent() {
        // Set here and cleared by handler after the first list response.
        isInit = true;
        type = getIntent().getStringExtra("type");
        need = getIntent().getStringExtra("need");
    }

    @Override
    public void initView() {
        //加载进度条
        lt = new LoadToast(this);
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);

        initTitleBar("常用地址");
        String title = getIntent().getStringExtra("title");
        // A caller-supplied title replaces the default; initTitleBar then runs a second time and
        // re-attaches the back listener.
        if (title != null) initTitleBar(title);

        add = findViewById(R.id.wddz_add);
        //点击添加地址
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), MineAddressEditActivity.class);
                intent.putExtra("tag", "new");
                intent.putExtra("type", type);
                // Every editor launch uses request code 0; the editor's answer comes back in
                // onActivityResult.
                startActivityForResult(intent, 0);
            }
        });

        wddzListView = findViewById(R.id.wddz_listView);
        //列表适配器
        mineAddressAdapter = new MineAddressAdapter(this, list, new MineAddressCallBackListener() {
            //设置默认
            @Override
            public void addressCallBackListenerBox(int position, boolean isChecked) {
                // Only checking a box sends a request; unchecking changes nothing locally or on
                // the server.
                if (isChecked) {
                    lt.setText("正在修改默认地址...");
                    lt.show();
                    Map<String, String> params = new HashMap<>();
                    // The address is identified by its numeric id sent as text, for example id 12
                    // becomes "12"; the reply is handled in handler case 3.
                    params.put("id", list.get(position).getId() + "");
                    MyHttpUtils.okHttpUtilsHead(getApplicationContext(), params, handler, 3, 0, MyUrl.MorenDiZhi);
                }
            }

            //编辑地址
            @Override
            public void addressCallBackListenerEdit(int position) {
                Intent intent = new Intent(getApplication(), MineAddressEditActivity.class);
                intent.putExtra("tag", "old");
                intent.putExtra("bean", (Serializable) list.get(position));
                intent.putExtra("type", type);
                startActivityForResult(intent, 0);
            }

            //删除地址
            @Override
            public void addressCallBackListenerDelete(int position) {
                lt.setText("正在删除地址...");
                lt.show();
                Map<String, String> params = new HashMap<>();
                params.put("id", list.get(position).getId() + "");
                // The reply arrives in handler case 2, which reloads the list whether or not the
                // delete succeeded.
                MyHttpUtils.okHttpUtilsHead(getApplicationContext(), params, handler, 2, 0, MyUrl.DeleteDiZhi);
            }

            //点击条目
            @Override
            public void addressItemClick(int position) {
                LogUtils.e("点击条目：type:" + type);
                // 返回购物的地址
                if ("1".equals(type)) {
                    Intent intent = new Intent();
                    MineAddressJson.DataBean dataBean = list.get(position);
                    // Only the order page's caller gets the address back; any other type "1"
                    // caller opens the tapped address in the editor instead.
                    if (!TextUtils.isEmpty(need) && "shop".equals(need)) {
                        // Format_address is appended once, between the area and the street.
                        intent.putExtra("add", dataBean.getProvince() + dataBean.getCity()
                                + dataBean.getArea() + dataBean.getFormat_address()
                                + dataBean.getStreet() + dataBean.getDetail_address());
                        // The caller reads result code 1 with the extras add, tel, name and addId.
                        intent.putExtra("tel", dataBean.getPhone());
                        intent.putExtra("name", dataBean.getName());
                        intent.putExtra("addId", dataBean.getId() + "");
                        setResult(1, intent);
                        finish();
                    } else {
                        Intent intent1 = new Intent(getApplication(), MineAddressEditActivity.class);
                        intent1.putExtra("tag", "old");
                        intent1.putExtra("bean", (Serializable) list.get(position));
                        intent1.putExtra("type", type);
                        startActivityForResult(intent1, 0);
                    }
                    //返回服务的地址
                } else if ("2".equals(type)) {
                    LogUtils.e("返回服务-bean：" + list.get(position).getId());
                    // The launching intent is reused as the result, with the tapped bean added
                    // under "bean".
                    Intent intent = getIntent();
                    intent.putExtra("bean", (Serializable) list.get(position));
                    setResult(4, intent);
                    //通知碎片更新
                    ServiceDetailFragment.getServiceDetailFragment().getBundleDataMineAddress(list.get(position));
                    finish();
                }
            }
        });
        wddzListView.setAdapter(mineAddressAdapter);
    }

    @Override
    public void onBackPressed() {
        // When no addresses are left the caller gets an explicit result: 5 for service callers,
        // whose fragment is also cleared with null, and 2 for all others.
        if (list == null || list.size() == 0) {
            LogUtils.e("没有地址信息了");
            if ("2".equals(type)) {
                setResult(5);
                //通知碎片更新
                ServiceDetailFragment.getServiceDetailFragment().getBundleDataMineAddress(null);
            } else {
                setResult(2);
            }
            finish();
        } else {
            // When addresses exist, back keeps its default behaviour and no result is set here.
            super.onBackPressed();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Case 0 is the network-failure path; cases 1, 2 and 3 match the request codes passed
            // by loadDatas, delete and set-default.
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MineAddressActivity.this, "请检查网络");
                    break;
                case 1: //获取地址列表
                    String dataJson = (String) msg.obj;
                    LogUtils.e("获取所有地址 数据" + dataJson);
                    try {
                        JSONObject jsonObject = new JSONObject(dataJson);
                        if (jsonObject.getString("code").equals("1")) {
                            MineAddressJson mineAddressJson = new Gson().fromJson(dataJson, MineAddressJson.class);
                            // The list is emptied before the data check, so a missing or empty
                            // data array leaves the screen with no rows.
                            list.clear();
                            mineAddressAdapter.notifyDataSetChanged();
                            if (mineAddressJson.getData() == null || mineAddressJson.getData().size() == 0) {
                                llWddzNoLocation.setVisibility(View.VISIBLE);
                                // The add screen opens automatically at most once, on the first
                                // response, and only when a type was supplied.
                                if (!TextUtils.isEmpty(type) && isInit) {
                                    isInit = false;
                                    Intent intent = new Intent(getApplication(), MineAddressEditActivity.class);
                                    intent.putExtra("tag", "new");
                                    intent.putExtra("type", type);
                                    startActivityForResult(intent, 0);
                                }
                            } else {
                                list.addAll(mineAddressJson.getData());
                                llWddzNoLocation.setVisibility(View.GONE);
                            }
                            mineAddressAdapter.notifyDataSetChanged();
                        } else {
                            // On any code other than "1", the old rows stay and the server's
                            // message is shown.
                            ToastUtil.showShort(MineAddressActivity.this, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                    } finally {
                        // Cleared even when parsing fails, so a later empty list never opens the
                        // editor automatically.
                        isInit = false;
                    }
                    break;
                case 2: //删除地址
                    String deleteJson = (String) msg.obj;
                    LogUtils.e("删除地址 数据：" + deleteJson);
                    try {
                        JSONObject jsonObject = new JSONObject(deleteJson);
                        if (jsonObject.getString("code").equals("1")) {
                            lt.success();
                        } else {
                            lt.error();
                        }
                        // The list is fetched again on success and failure alike, so the rows
                        // match the server.
                        loadDatas();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://设置默认地址
                    String setMorenJson = (String) msg.obj;
                    LogUtils.e("设置默认地址 数据：" + setMorenJson);
                    try {
                        JSONObject jsonObject = new JSONObject(setMorenJson);
                        if (jsonObject.getString("code").equals("1")) {
                            lt.success();
                        } else {
                            lt.error();
                        }
                        // As with delete, the refetch makes the checked default match the server.
                        loadDatas();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_wddz;
    }

    @Override
    public void initTitleBar(String title) {
        super.initTitleBar(title);
        // The title-bar back icon differs from onBackPressed: an empty list sets result 2 and
        // clears ServiceDetailFragment for every type, and a non-empty list finishes with no
        // result set here.
        findViewById(R.id.title_bar_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出 回传空
                if (list == null || list.size() == 0) {
                    LogUtils.e("没有地址信息了");
                    setResult(2);
                    //通知碎片更新
                    ServiceDetailFragment.getServiceDetailFragment().getBundleDataMineAddress(null);
                }
                finish();
            }
        });
    }

    /**
     * 0 添加地址页面的标记
     */
    @Override
    protected void onActivityResult(int resultCode, int resultSign, Intent data) {
        super.onActivityResult(resultCode, resultSign, data);
        LogUtils.e("resultCode:" + resultCode);
        // By Activity's signature, resultCode carries the request code (always 0 from this class)
        // and resultSign carries the editor's result code; only result 4 with data is acted on.
        if (data != null) {
            if (resultSign == 4) {
                //非列表点击添加，界面关闭后 返回添加后的bean对象
                if (!TextUtils.equals("1", type)) {
                    MineAddressJson.DataBean bean = (MineAddressJson.DataBean) data.getSerializableExtra("bean");
                    Intent intent = getIntent();
                    intent.putExtra("bean", bean);
                    setResult(4, intent);
                    if ("2".equals(type)) {//通知服务地址碎片更新
                        ServiceDetailFragment.getServiceDetailFragment().getBundleDataMineAddress(bean);
                    }
                    finish();
                }
            }
        }
    }
}
