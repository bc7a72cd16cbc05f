/*
 * Service list screen showing a TongAdapter list under the title "服务列表", where tapping a row opens
 * its service details. No request is sent here, so rows arrive only when something holding the
 * protected handler posts message 1 with a JSON reply, or 0 on network failure. Each reply is
 * decoded with Gson into ServiceListBeanJson, and its data replaces dataList. Item clicks read
 * from that same list, so a tap maps to the row last shown.
 */
package com.telribex.reginet.yizhangb.program.base.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceListBeanJson;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceListJson;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 * 服务列表
 */
public class BaseServiceListActivity extends BaseActivity {
    @BindView(R.id.rv_coupon)
    protected RecyclerView rvCoupon;
    @BindView(R.id.tv_empty)
    protected TextView tvEmpty;
    @BindView(R.id.ll_empty)
    protected LinearLayout llEmpty;
    /**
     * Both message branches dismiss LoadDialog, so a loading dialog opened before the request
     * closes on success, server error or network failure.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("获取到的推荐服务和更多服务信息：" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        // On code "1" the list is cleared and refilled; an empty result shows the
                        // empty-area message instead. If Gson yields null, the list is still
                        // cleared and the adapter emptied, but visibility is left as it was.
                        if (object.getString("code").equals("1")) {
                            ServiceListBeanJson listBeanJson = new Gson().fromJson(json, ServiceListBeanJson.class);
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            }
                            dataList.clear();
                            //赋值
                            if (listBeanJson != null) {
                                List<ServiceListBeanJson.DataBean> dataBeans = listBeanJson.getData();
                                if (dataBeans != null && dataBeans.size() > 0) {
                                    llEmpty.setVisibility(View.GONE);
                                    rvCoupon.setVisibility(View.VISIBLE);
                                    dataList.addAll(dataBeans);
                                } else {
                                    tvEmpty.setText("该地区暂无此优惠券可用服务");
                                    llEmpty.setVisibility(View.VISIBLE);
                                    rvCoupon.setVisibility(View.GONE);
                                }
                            }
                            // The adapter is given the list and then told to redraw, so cleared
                            // rows disappear as well.
                            mAdapter.setData(dataList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(object.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The dismiss has its own try, so a failure there cannot escape
                        // handleMessage.
                        try {
                            LoadDialog.dismiss(BaseServiceListActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 0:
                    try {
                        ToastUtil.showNetError();
                        LoadDialog.dismiss(BaseServiceListActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    protected TongAdapter mAdapter;
    /**
     * Holds the rows both for display and for click lookup; only the handler fills it.
     */
    protected List<ServiceListBeanJson.DataBean> dataList = new ArrayList();

    @Override
    public void initView() {
        // The one-argument title bar makes the back icon finish this activity.
        initTitleBar("服务列表");
        rvCoupon.setLayoutManager(new FullyLinearLayoutManager(this));
        mAdapter = new TongAdapter();
        rvCoupon.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_service_list;
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                String token = SaveOrDeletePrefrence.look(BaseServiceListActivity.this, "token");
                // A stored token equal to "defaul" counts as logged out, and the user is sent to
                // login instead of the detail screen.
                if ("defaul".equals(token)) {
                    ToastUtil.showShort(BaseServiceListActivity.this,"您还没有登录");
                    Intent intent = new Intent(BaseServiceListActivity.this, LoginWithSmsActivity.class);
                    startActivity(intent);
                } else {
                    Intent mIntent = new Intent(BaseServiceListActivity.this, ServiceDetailActivity.class);
                    String wsid = SaveOrDeletePrefrence.look(BaseServiceListActivity.this, "wsid");
                    // wsid is forwarded only when it is non-empty and not "defaul"; otherwise the
                    // extra is left out.
                    if (!TextUtils.isEmpty(wsid) && !"defaul".equals(wsid)) {
                        mIntent.putExtra("wsid", wsid);
                    }
                    // position indexes dataList directly, which holds because the adapter was
                    // given this same list. The row is also wrapped in a ServiceListJson.DataBean
                    // for the "bean" extra.
                    mIntent.putExtra("category", dataList.get(position).getCategory());
                    mIntent.putExtra("service_id", dataList.get(position).getId());
                    mIntent.putExtra("bean", new ServiceListJson.DataBean(dataList.get(position)));
                    startActivity(mIntent);
                }
            }

        });
    }
}
