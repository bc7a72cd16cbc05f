/*
 * One tab page of services. It reads the service type, category and wsid from its arguments,
 * requests the service list for that category, and shows either the rows or an empty view. The
 * handler fills dataBeans and passes it to the adapter. Row taps return through onItemClick, which
 * uses the same list. A stored token decides whether the tap opens the service detail, with wsid
 * and the chosen row, or sends the user to SMS login.
 */
package com.telribex.reginet.yizhangb.program.home.service.pcfservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceListJson;
import com.telribex.reginet.yizhangb.program.home.service.interfaces.ServiceNowListener;
import com.telribex.reginet.yizhangb.program.home.service.pcfservice.adapter.PCFServiceAdapter;
import com.telribex.reginet.yizhangb.program.home.service.pcfservice.entity.PCFListJson;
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

public class PCFFragment extends Fragment implements ServiceNowListener {
    private View view;
    private RecyclerView rvServiceMoudle;
    private RelativeLayout rlEmpty;
    /**
     * Holds the rows of the latest successful response. It is the same list given to the adapter,
     * so an adapter index is also an index here.
     */
    private ArrayList<PCFListJson.DataBean> dataBeans;
    private PCFServiceAdapter mAdapter;
    private String service_type;
    private String category;
    private String wsid;
    /**
     * what 1 carries the response body as a String, and what 0 signals a network failure, matching
     * the codes passed in loadDatas.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://获取分类服务列表
                    String data = (String) msg.obj;
                    LogUtils.e("获取分类服务列表 内容 数据" + data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.getString("code").equals("1")) {
                            // The list is cleared before refilling, so a repeated load replaces
                            // rows instead of appending duplicates.
                            if (dataBeans == null) {
                                dataBeans = new ArrayList<>();
                            } else {
                                dataBeans.clear();
                            }
                            PCFListJson moudleListJson = new Gson().fromJson(data, PCFListJson.class);
                            // Rows are shown only when data is present and non-empty. A null or
                            // empty list shows the empty view and hides the list.
                            if (moudleListJson.getData() != null && moudleListJson.getData().size() > 0) {
                                if (dataBeans == null) {
                                    dataBeans = new ArrayList<>();
                                }
                                dataBeans.addAll(moudleListJson.getData());
                                mAdapter.setData(dataBeans);
                                mAdapter.notifyDataSetChanged();
                                rlEmpty.setVisibility(View.GONE);
                                rvServiceMoudle.setVisibility(View.VISIBLE);
                            } else {
                                rlEmpty.setVisibility(View.VISIBLE);
                                rvServiceMoudle.setVisibility(View.GONE);
                            }
                        } else {
                            // A code other than "1" shows the empty view without any message.
                            rlEmpty.setVisibility(View.VISIBLE);
                            rvServiceMoudle.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // A malformed body is treated like an empty result.
                        rlEmpty.setVisibility(View.VISIBLE);
                        rvServiceMoudle.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                    break;
                case 0:
                    // A network failure only shows a toast and leaves the current visibility as it
                    // was.
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
            }
        }
    };

    /**
     * The values go into the arguments Bundle, so they are available again when the system
     * re-creates the fragment and onCreateView reads them.
     */
    public static PCFFragment newInstance(String service_type,String tag,String wsid) {
        PCFFragment fragment = new PCFFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category", tag);
        bundle.putString("service_type",service_type);
        bundle.putString("wsid",wsid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_moudle, container, false);
        Bundle bundle = getArguments();
        // Without arguments, the three fields stay null and null values are put into the request
        // map.
        if (bundle != null) {
            service_type = bundle.getString("service_type");
            category = bundle.getString("category");
            wsid = bundle.getString("wsid");
        }
        // initView must run first, because the request's handler uses mAdapter, rlEmpty and
        // rvServiceMoudle.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        loadDatas();
    }

    private void loadDatas() {
        if (dataBeans == null)
            dataBeans = new ArrayList<>();
        HashMap map = new HashMap();
        // region_id is sent only when the stored value is not the literal "defaul". Otherwise the
        // request goes out without a region.
        if (!("defaul").equals(SaveOrDeletePrefrence.look(getActivity(), "region_id")))
            map.put("region_id", SaveOrDeletePrefrence.look(getActivity(), "region_id"));
        map.put("category", category);
        map.put("service_type", service_type);
            // The result comes back to the handler as what 1 for a response or what 0 for a
            // failure.
            MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0,
                    MyUrl.GetMoudleServiceList);
    }

    private void initView(View view) {
        rlEmpty = view.findViewById(R.id.rl_empty);
        rvServiceMoudle = view.findViewById(R.id.rv_service_moudle);

        rvServiceMoudle.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Passes this fragment as the listener, so row taps arrive at onItemClick.
        mAdapter = new PCFServiceAdapter(this);
        rvServiceMoudle.setAdapter(mAdapter);
    }


    @Override
    public void onItemClick(int pos) {
        // A stored token equal to "defaul" is treated as logged out. The user gets a toast and the
        // SMS login screen, and no detail is opened.
        if (("defaul").equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
            ToastUtil.showShort(getActivity(), "您还没有登录");
            startActivity(new Intent(getActivity(), LoginWithSmsActivity.class));
            return;
        }
        Intent intent = new Intent(getActivity(), ServiceDetailActivity.class);
        intent.putExtra("wsid", wsid);
        // pos indexes dataBeans, which the adapter shows, so the detail receives the tapped row
        // converted to a ServiceListJson.DataBean.
        intent.putExtra("bean", new ServiceListJson.DataBean(dataBeans.get(pos)));
        startActivity(intent);
    }

    @Override
    public void onNowYYClick(int pos) {

    }
}
