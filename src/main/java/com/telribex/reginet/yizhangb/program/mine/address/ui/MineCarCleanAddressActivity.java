/*
 * Shows the user's saved car-cleaning addresses in two groups: those with a wash station, which
 * can be picked, edited, deleted or made default, and those without one. Every request goes
 * through MyHttpUtils with this activity's handler and a message code, and the handler's case for
 * that code decides how the reply is handled. Codes 1 and 4 rebuild both lists, codes 2 and 3
 * report a delete or a default change and then reload, and code 0 shows a network hint. Picking an
 * address, either here or through the edit screen's result, returns it to the caller with result
 * code 4 and closes the screen.
 */
package com.telribex.reginet.yizhangb.program.mine.address.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.address.adapter.MineCarCleanAddressAdapter;
import com.telribex.reginet.yizhangb.program.mine.address.adapter.MineDisableCarCleanAddressAdapter;
import com.telribex.reginet.yizhangb.program.mine.address.entity.MineAddressJson;
import com.telribex.reginet.yizhangb.program.mine.address.interfaces.MineAddressCallBackListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONObject;

/**
 * 常用地址界面
 */
public class MineCarCleanAddressActivity extends BaseActivity {

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.rv_address_enable)
    RecyclerView rvAddressEnable;
    @BindView(R.id.rv_address_disable)
    RecyclerView rvAddressDisable;
    @BindView(R.id.ll_disable)
    LinearLayout llDisable;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private MineDisableCarCleanAddressAdapter disableAddressAdapter;
    /**
     * Holds the addresses whose has_wash_station flag is not "1". The handler creates it on the
     * first successful reply, then clears and refills it on each later one.
     */
    private List<MineAddressJson.DataBean> disableList;
    private MineCarCleanAddressAdapter enableAddressAdapter;
    /**
     * Holds the addresses whose has_wash_station flag equals "1". Every adapter callback reads it
     * by position, so its order must match the rows shown in the enabled list.
     */
    private List<MineAddressJson.DataBean> enableList;
    /**
     * Created in initView. The delete and default callbacks show it before their request, and
     * handler cases 2 and 3 end it with success or error.
     */
    private LoadToast loadToast;//提示控件

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the activity, and its cases can update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MineCarCleanAddressActivity.this, "请检查网络");
                    break;
                case 1:
                    //获取地址列表
                    try {
                        // msg.obj must be the raw JSON string. A non-string value or bad JSON
                        // throws, and the empty catch then drops the reply without any message.
                        String data = (String) msg.obj;
                        LogUtils.e("获取所有地址 数据" + data);
                        JSONObject jsonObject = new JSONObject(data);
                        // Success means the code field is the string "1". Any other code shows the
                        // server's message and leaves the lists and views as they were.
                        if (jsonObject.getString("code").equals ("1")) {
                            if (enableList == null) {
                                enableList = new ArrayList<> ();
                            }
                            if (disableList == null) {
                                disableList = new ArrayList<> ();
                            }
                            // Clearing before the refill keeps a reload from adding the same
                            // addresses a second time.
                            enableList.clear ();
                            disableList.clear ();
                            // The same reply is parsed twice: once with JSONObject for code and
                            // message, and once with Gson into MineAddressJson for the address
                            // beans.
                            List<MineAddressJson.DataBean> addressList = new Gson ().fromJson (data,
                                    MineAddressJson.class).getData ();

                            // A null or empty data array hides the whole address area and shows
                            // the empty hint instead.
                            if (addressList != null && addressList.size () > 0) {
                                llAddress.setVisibility (View.VISIBLE);
                                llEmpty.setVisibility (View.GONE);

                                //有洗车站的地址可用，其余不可用
                                for (int i = 0; i < addressList.size (); i++) {
                                    MineAddressJson.DataBean bean = addressList.get (i);
                                    // TextUtils.equals accepts null, so an address with no flag
                                    // counts as disabled. For example, flags "1", "0" and null
                                    // give one enabled address and two disabled ones.
                                    if (TextUtils.equals ("1", bean.getHas_wash_station ())) {
                                        enableList.add (bean);
                                    } else {
                                        disableList.add (bean);
                                    }
                                }

                                if (enableList.size () > 0) {
                                    rvAddressEnable.setVisibility (View.VISIBLE);
                                } else {
                                    rvAddressEnable.setVisibility (View.GONE);
                                }
                                // The disabled group is hidden through its whole container, while
                                // the enabled group hides only its RecyclerView.
                                if (disableList.size () > 0) {
                                    llDisable.setVisibility (View.VISIBLE);
                                } else {
                                    llDisable.setVisibility (View.GONE);
                                }
                                enableAddressAdapter.setList (enableList);
                                disableAddressAdapter.setList (disableList);
                            } else {
                                llAddress.setVisibility (View.GONE);
                                llEmpty.setVisibility (View.VISIBLE);
                            }

                        } else {
                            ToastUtil.showShort (MineCarCleanAddressActivity.this, jsonObject.getString ("message"));
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    //删除地址
                    try {
                        String data = (String) msg.obj;
                        LogUtils.e("删除地址 数据：" + data);
                        JSONObject jsonObject = new JSONObject(data);
                        // Both branches go on to a reload with code 1, so the list is fetched
                        // again even after the server refuses the delete. Only a parse error skips
                        // that reload.
                        if (jsonObject.getString("code").equals ("1")) {
                            loadToast.success();
                            ToastUtil.showShort("删除成功");
                        } else {
                            loadToast.error();
                            ToastUtil.showShort (MineCarCleanAddressActivity.this, jsonObject.getString ("message"));
                        }
                        //获取地址列表
                        loadDatas ();
                    } catch (Exception e) {
                        loadToast.error();
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    //设置默认地址
                    try {
                        String data = (String) msg.obj;
                        LogUtils.e("设置默认地址 数据：" + data);
                        JSONObject jsonObject = new JSONObject(data);
                        // As with delete, both outcomes reload the list, and the new default
                        // appears only after that reload.
                        if (jsonObject.getString("code").equals ("1")) {
                            loadToast.success();
                            ToastUtil.showShort("设置成功");
                        } else {
                            loadToast.error();
                            ToastUtil.showShort (MineCarCleanAddressActivity.this, jsonObject.getString ("message"));
                        }
                        //获取地址列表
                        loadDatas ();
                    } catch (Exception e) {
                        loadToast.error();
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    //首次获取地址列表
                    try {
                        String data = (String) msg.obj;
                        LogUtils.e("获取所有地址 数据" + data);
                        JSONObject jsonObject = new JSONObject(data);
                        // Same parsing as case 1. The only difference is the empty branch below,
                        // which runs only for the reply to the request sent from initView.
                        if (jsonObject.getString("code").equals ("1")) {
                            if (enableList == null) {
                                enableList = new ArrayList<> ();
                            }
                            if (disableList == null) {
                                disableList = new ArrayList<> ();
                            }
                            enableList.clear ();
                            disableList.clear ();
                            List<MineAddressJson.DataBean> addressList = new Gson ().fromJson (data,
                                    MineAddressJson.class).getData ();

                            //设置数据
                            if (addressList != null && addressList.size () > 0) {
                                llAddress.setVisibility (View.VISIBLE);
                                llEmpty.setVisibility (View.GONE);

                                //有洗车站的地址可用，其余不可用
                                for (int i = 0; i < addressList.size (); i++) {
                                    MineAddressJson.DataBean bean = addressList.get (i);
                                    if (TextUtils.equals ("1", bean.getHas_wash_station ())) {
                                        enableList.add (bean);
                                    } else {
                                        disableList.add (bean);
                                    }
                                }

                                if (enableList.size () > 0) {
                                    rvAddressEnable.setVisibility (View.VISIBLE);
                                } else {
                                    rvAddressEnable.setVisibility (View.GONE);
                                }
                                if (disableList.size () > 0) {
                                    llDisable.setVisibility (View.VISIBLE);
                                } else {
                                    llDisable.setVisibility (View.GONE);
                                }
                                enableAddressAdapter.setList (enableList);
                                disableAddressAdapter.setList (disableList);
                            } else {
                                llAddress.setVisibility (View.GONE);
                                llEmpty.setVisibility (View.VISIBLE);

                                //去新增常用地址
                                Intent intent = new Intent (getApplication (), MineAddressEditActivity.class);
                                // When the first load is empty, the user is sent straight to the
                                // new-address editor with the same extras as the submit button.
                                // Its result comes back through onActivityResult.
                                intent.putExtra ("tag", "new");
                                intent.putExtra ("type", "3");
                                intent.putExtra ("isCarClean", true);
                                startActivityForResult (intent, 0);
                            }
                        } else {
                            ToastUtil.showShort (MineCarCleanAddressActivity.this, jsonObject.getString ("message"));
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    @Override
    public void initView() {
        //获取所有地址
        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), new HashMap<>(), handler, 4, 0, MyUrl.GETDiZhi);

        //提示控件的颜色
        loadToast = new LoadToast(this);
        loadToast.setTranslationY(100);
        loadToast.setTextColor(R.color.AppPrimary)
                .setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);

        initTitleBar("常用地址");

        //设置提示文案
        tvEmpty.setText("暂无常用地址");
        // This text is only visible while llEmpty is shown, which the handler switches on when the
        // address list is empty.
        tvEmpty.setVisibility(View.VISIBLE);

        initRv();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_car_address;
    }

    @Override
    protected void onResume() {
        super.onResume();

        //获取地址列表
        loadDatas();
    }

    //获取地址列表
    private void loadDatas() {
        // Uses code 1, so an empty result only shows the hint and never opens the editor. It is
        // called from onResume and after each delete or default reply.
        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), new HashMap<>(), handler, 1, 0, MyUrl.GETDiZhi);
    }

    private void initRv() {
        rvAddressEnable.setLayoutManager(new FullyLinearLayoutManager(this));
        rvAddressDisable.setLayoutManager(new FullyLinearLayoutManager(this));

        // The callbacks below all index enableList by adapter position, so a position is valid
        // only while enableList holds the rows the adapter is showing.
        enableAddressAdapter = new MineCarCleanAddressAdapter (enableList, new MineAddressCallBackListener() {
            @Override
            public void addressCallBackListenerBox(int position, boolean isSelected) {
                // Only checking a box sends a request. Unchecking does nothing, so the default
                // changes only when another address is chosen.
                if (isSelected) {
                    loadToast.setText("正在修改默认地址...");
                    loadToast.show();
                    HashMap map = new HashMap<>();
                    map.put("id", enableList.get(position).getId());
                    MyHttpUtils.okHttpUtilsHead(getApplicationContext(), map, handler, 3, 0, MyUrl.MorenDiZhi);
                }
            }

            //修改地址
            @Override
            public void addressCallBackListenerEdit(int position) {
                // Tag "old" together with the bean opens the editor on an existing address. Type
                // "3" and isCarClean use the same values as for a new address.
                Intent intent = new Intent(getApplication(), MineAddressEditActivity.class);
                intent.putExtra("tag", "old");
                intent.putExtra("bean", enableList.get(position));
                intent.putExtra("type", "3");
                intent.putExtra ("isCarClean", true);
                startActivityForResult(intent, 0);
            }

            //删除地址
            @Override
            public void addressCallBackListenerDelete(int position) {
                loadToast.setText("正在删除地址...");
                loadToast.show();
                HashMap map = new HashMap<>();
                map.put("id", enableList.get(position).getId());
                MyHttpUtils.okHttpUtilsHead(getApplicationContext(), map, handler, 2, 0, MyUrl.DeleteDiZhi);
            }

            //返回所选择的服务地址
            @Override
            public void addressItemClick(int position) {
                LogUtils.e("返回服务-bean：" + enableList.get(position).getId());
                //获取bean
                Intent intent = getIntent();
                // Reuses the Intent that started this screen as the result, so the caller gets its
                // own extras back plus the chosen bean, under result code 4.
                intent.putExtra("bean", enableList.get(position));
                setResult(4, intent);
                finish();
            }
        });

        disableAddressAdapter = new MineDisableCarCleanAddressAdapter (enableList);

        rvAddressEnable.setAdapter(enableAddressAdapter);
        rvAddressDisable.setAdapter(disableAddressAdapter);
    }

    /**
     * Opens the editor for a new address with request code 0, the same code used by the edit and
     * empty-first-load paths.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        //去新增常用地址
        Intent intent = new Intent(getApplication (), MineAddressEditActivity.class);
        intent.putExtra("tag", "new");
        intent.putExtra("type", "3");
        intent.putExtra ("isCarClean", true);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("resultCode:" + requestCode);
        // Only result code 4 with data is handled. The request code is not checked, so an address
        // chosen in the editor is handled the same way whichever of the three paths opened it.
        if (null != data && resultCode == 4) {
            MineAddressJson.DataBean bean = (MineAddressJson.DataBean) data.getSerializableExtra("bean");
            String flag = data.getStringExtra("wsid");
            // A "wsid" extra of "-1" stops the pass-through and keeps this screen open. A missing
            // wsid is null, not "-1", so the bean is still forwarded to the caller.
            if (null != bean && !TextUtils.equals("-1", flag)) {
                //获取bean
                Intent intent = getIntent();
                intent.putExtra("bean", bean);
                setResult(4, intent);
                finish();
            }
        }
    }
}
