/*
 * Shows one category of enterprise services as a vertical list. newInstance stores the category id
 * in the arguments, and onCreateView reads it back. It then builds the list and sends a request
 * with that id as type_id. The reply reaches handler, which parses it with Gson, refills
 * dataBeans, passes the list to PCFServiceAdapter and switches between the list and the empty
 * view. A row click checks the stored token and either opens SMS login or opens the detail screen
 * with that row's id.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.service.fragment;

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
import com.telribex.reginet.yizhangb.program.home.enterprise.service.entity.ServiceEnterpriseListBeanJson;
import com.telribex.reginet.yizhangb.program.home.enterprise.service.ui.ServiceEnterpriseDetailActivity;
import com.telribex.reginet.yizhangb.program.home.service.interfaces.ServiceNowListener;
import com.telribex.reginet.yizhangb.program.home.service.pcfservice.adapter.PCFServiceAdapter;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceEnterpriseListFragment extends Fragment implements ServiceNowListener {

    private View view;
    private RecyclerView rvServiceMoudle;
    private PCFServiceAdapter mAdapter;
    private String id;
    /**
     * Rows currently shown. onItemClick indexes this list by adapter position, so its order must
     * match the displayed rows.
     */
    private ArrayList<ServiceEnterpriseListBeanJson.DataBean> dataBeans;
    private RelativeLayout rlEmpty;

    /**
     * Each tab gets its instance from this factory. The id travels in the fragment arguments, so
     * Android keeps it when it recreates the fragment.
     */
    public static ServiceEnterpriseListFragment newInstance(String id) {
        ServiceEnterpriseListFragment fragment = new ServiceEnterpriseListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_moudle,container,false);

        Bundle arguments = getArguments();
        // Without arguments, id stays null and is put into the request as is.
        if (arguments != null) {
            id = arguments.getString("id");
        }
        // Views must exist before initData, because the reply handler writes to mAdapter, rlEmpty
        // and rvServiceMoudle.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        loadDatas();
    }

    private void loadDatas() {
        // Created before the request, so the handler and onItemClick have a list to work with
        // before the first reply.
        if (dataBeans==null){
            dataBeans = new ArrayList<>();
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("type_id",id);
        // Replies come back through handler. Its case 1 takes a JSON string in msg.obj and its
        // case 0 reports a network error, the same 1 and 0 passed here.
        MyHttpUtils.okHttpUtilsHead(getActivity(), param, handler, 1, 0, MyUrl.EnterpriseServiceList);
    }

    private void initView(View view) {
        rlEmpty = view.findViewById(R.id.rl_empty);
        rvServiceMoudle = view.findViewById(R.id.rv_service_moudle);
        rvServiceMoudle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment is the adapter's ServiceNowListener, so row clicks arrive in onItemClick
        // below.
        mAdapter = new PCFServiceAdapter(this);
        rvServiceMoudle.setAdapter(mAdapter);
    }

    @Override
    public void onNowYYClick(int position) {
    }

    @Override
    public void onItemClick(int position) {
        // A stored token equal to "defaul" is treated as not signed in. Any other value opens the
        // detail screen.
        if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
            ToastUtil.showShort(getActivity(),"您还没有登录");
            startActivity(new Intent(getActivity(), LoginWithSmsActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), ServiceEnterpriseDetailActivity.class);
            // position must be a valid index into dataBeans. For example, the third row passes the
            // id of dataBeans.get(2).
            intent.putExtra("service_id", dataBeans.get(position).getId());
            startActivity(intent);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showNetError();
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("获取分类服务列表 内容 数据" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Only code "1" counts as success. Any other code, like a JSONException,
                        // shows the empty view.
                        if(jsonObject.getString("code").equals("1")) {
                            // Old rows are cleared first, so a repeated load does not stack
                            // duplicates.
                            if (dataBeans==null) {
                                dataBeans = new ArrayList<>();
                            }else{
                                dataBeans.clear();
                            }
                            Gson gson= new Gson();
                            ServiceEnterpriseListBeanJson serviceEnterpriseListBeanJson=gson.fromJson(json, ServiceEnterpriseListBeanJson.class);
                            // A null or empty data array is handled like a failure: the empty view
                            // replaces the list.
                            if (serviceEnterpriseListBeanJson.getData()!=null && serviceEnterpriseListBeanJson.getData().size()>0) {
                                if (dataBeans==null) {
                                    dataBeans = new ArrayList<>();
                                }
                                dataBeans.addAll(serviceEnterpriseListBeanJson.getData());

                                mAdapter.setData(dataBeans);
                                mAdapter.notifyDataSetChanged();
                                rlEmpty.setVisibility(View.GONE);
                                rvServiceMoudle.setVisibility(View.VISIBLE);
                            }else{
                                rlEmpty.setVisibility(View.VISIBLE);
                                rvServiceMoudle.setVisibility(View.GONE);
                            }
                        }else{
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
}
