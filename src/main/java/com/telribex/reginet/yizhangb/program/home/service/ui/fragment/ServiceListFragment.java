/*
 * Shows a list of services for one type id, wsid and category. newInstance stores these as
 * arguments, and onCreateView reads them back, wires the views and adapter, then sends a request
 * whose reply arrives in the handler. The handler refills dataBeans in place and switches between
 * the list and the empty layout. The adapter reports item clicks through onItemClick, which reads
 * the same dataBeans list by position and either sends the user to SMS login or opens a detail
 * screen.
 */
package com.telribex.reginet.yizhangb.program.home.service.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceListBeanJson;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceListJson;
import com.telribex.reginet.yizhangb.program.home.service.interfaces.ServiceNowListener;
import com.telribex.reginet.yizhangb.program.home.service.pcfservice.adapter.PCFServiceAdapter;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceListFragment extends Fragment implements ServiceNowListener {

    private View view;
    /**
     * Set only from the arguments bundle; if the fragment was built without newInstance, they stay
     * null and go into the request map as null values.
     */
    private String id,wsid,category;
    private RecyclerView rvServiceMoudle;
    private RelativeLayout rlEmpty;
    private PCFServiceAdapter mAdapter;
    /**
     * Backs the adapter: the handler refills it in place and onItemClick reads from it by
     * position, so its order must match what the adapter shows.
     */
    private ArrayList<ServiceListBeanJson.DataBean> dataBeans;

    /**
     * Build the fragment through this factory so the three values are stored as arguments, which
     * Android keeps across fragment re-creation and onCreateView reads back.
     */
    public static ServiceListFragment newInstance(String id, String wsid, String category) {
        ServiceListFragment serviceListFragment = new ServiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("wsid",wsid);
        bundle.putString("category",category);
        serviceListFragment.setArguments(bundle);
        return serviceListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_moudle, container, false);
        Bundle bundle = getArguments();
        if (null != bundle) {
            id = bundle.getString("id");
            wsid = bundle.getString("wsid");
            category = bundle.getString("category");
        }
        // initView must run before initData, because the reply handler writes to mAdapter, rlEmpty
        // and rvServiceMoudle, which initView assigns.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        loadDatas();
    }

    private void loadDatas() {
        if (null == dataBeans) {
            dataBeans = new ArrayList<>();
        }
        HashMap<String, String> hashMap0 = new HashMap<>();
        // The city parameter is added only when the stored "city" preference is not the "defaul"
        // value; otherwise the request carries no city key at all.
        if (!"defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "city"))) {
            hashMap0.put("city", SaveOrDeletePrefrence.look(getActivity(), "city"));
        }
        hashMap0.put("type_id", id);
        hashMap0.put("wsid", wsid);
        hashMap0.put("category", category);
        // The handler below treats message what 1 as the response text and what 0 as a network
        // error, matching the two codes passed here.
        MyHttpUtils.okHttpUtilsHead(getActivity(), hashMap0, handler, 1, 0, MyUrl.ServiceListWithCategoryType);
    }

    /**
     * Only a reply whose code field is the string "1" and whose data list is non-empty shows the
     * list. A different code, a null or empty data list, or a JSONException all show rlEmpty and
     * hide the recycler instead.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showNetError();
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("获取分类服务列表 内容 数据" + json);
                    JSONObject jobj = null;
                    try {
                        jobj = new JSONObject(json);
                        String code = jobj.getString("code");
                        if (code.equals("1")) {
                            if (null == dataBeans) {
                                dataBeans = new ArrayList<>();
                            } else {
                                // Cleared before parsing so that a repeated load replaces the
                                // entries instead of appending; for an empty result the recycler
                                // is hidden rather than refreshed.
                                dataBeans.clear();
                            }
                            // The body is parsed twice: the JSONObject only reads code, then Gson
                            // maps the whole text into ServiceListBeanJson for its data list.
                            ServiceListBeanJson serviceListBeanJson = new Gson().fromJson(json, ServiceListBeanJson.class);
                            if (serviceListBeanJson.getData() != null && serviceListBeanJson.getData().size() > 0) {
                                if (null == dataBeans) {
                                    dataBeans = new ArrayList<>();
                                }
                                dataBeans.addAll(serviceListBeanJson.getData());
                                mAdapter.setData(dataBeans);
                                mAdapter.notifyDataSetChanged();
                                rlEmpty.setVisibility(View.GONE);
                                rvServiceMoudle.setVisibility(View.VISIBLE);
                            } else {
                                rlEmpty.setVisibility(View.VISIBLE);
                                rvServiceMoudle.setVisibility(View.GONE);
                            }
                        } else {
                            rlEmpty.setVisibility(View.VISIBLE);
                            rvServiceMoudle.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        rlEmpty.setVisibility(View.VISIBLE);
                        rvServiceMoudle.setVisibility(View.GONE);
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    private void initView(View view) {
        rlEmpty = view.findViewById(R.id.rl_empty);
        rvServiceMoudle = view.findViewById(R.id.rv_service_moudle);
        rvServiceMoudle.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new PCFServiceAdapter(this);

        rvServiceMoudle.setAdapter(mAdapter);

    }

    /**
     * A stored token equal to "defaul" counts as not logged in: the user gets a not-logged-in
     * toast and the SMS login screen, and no detail screen opens.
     */
    @Override
    public void onItemClick(int position) {
        if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
            ToastUtil.showShort(getActivity(), "您还没有登录");
            startActivity(new Intent(getActivity(), LoginWithSmsActivity.class));
            return;
        }

        Intent intent = new Intent(getActivity(), ServiceDetailActivity.class);
        intent.putExtra("wsid", wsid);
        intent.putExtra("category", category);
        // position indexes dataBeans directly, so it must be a position in the adapter's current
        // data; the entry is wrapped in a new ServiceListJson.DataBean built from it before it
        // goes into the intent.
        intent.putExtra("bean", new ServiceListJson.DataBean(dataBeans.get(position)));
        startActivity(intent);
    }

    @Override
    public void onNowYYClick(int position) {

    }


}
