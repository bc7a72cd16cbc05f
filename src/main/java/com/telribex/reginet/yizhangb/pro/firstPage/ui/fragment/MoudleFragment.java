/*
 * Loads a list of services from the server for a category and service type, shows it, and routes
 * taps on a row. onCreateView reads the arguments, sets up the RecyclerView and adapter, then
 * posts the request. MyHttpUtils delivers the reply through handler. Message code 1 replaces
 * dataBeans with the parsed rows and refreshes the adapter, and code 0 shows a network toast. Tap
 * handlers check the stored token, then pick a target screen from the row's category or, for the
 * booking button, from the fragment's category argument.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.pro.firstPage.adapter.MoudleServiceAdapter;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.CarCleanListJson;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.MoudleServiceListJson;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.RightBeanCopy;
import com.telribex.reginet.yizhangb.program.home.service.interfaces.ServiceNowListener;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.CarCleanDetailActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.MapYYActivity0;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.YYDetailActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.YuYueActivity1;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MoudleFragment extends Fragment implements ServiceNowListener {

    private String service_type;
    private RecyclerView rvServiceMoudle;
    private MoudleServiceAdapter mAdapter;
    private String category;
    /**
     * Created lazily by loadDatas or the handler and refilled in place on each successful reply;
     * the click handlers index into it by adapter position.
     */
    private ArrayList<MoudleServiceListJson.DataBean> dataBeans;
    private View view;
    private String wsid;
    /**
     * Created with no explicit Looper, so it is bound to the thread that constructs the fragment
     * and handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1://获取分类服务列表
                    String json = (String) msg.obj;
                    LogUtils.e("获取分类服务列表 内容 数据" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Only a reply whose code is "1" replaces the list; any other code leaves
                        // the current rows as they are, and a missing code field throws
                        // JSONException, which is caught and printed.
                        if (jsonObject.getString("code").equals("1")) {
                            if (dataBeans == null) {
                                dataBeans = new ArrayList<>();
                            } else {
                                // Clearing before addAll means each reply replaces the rows
                                // instead of appending to them.
                                dataBeans.clear();
                            }
                            Gson gson = new Gson();
                            MoudleServiceListJson moudleServiceListJson1 = gson.fromJson(json, MoudleServiceListJson.class);
                            dataBeans.addAll(moudleServiceListJson1.getData());
                            mAdapter.setData(dataBeans);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Values travel in the arguments Bundle, which the fragment reads back in onCreateView.
     */
    public static MoudleFragment newInstance(String service_type, String category, String wsid) {
        MoudleFragment fragment = new MoudleFragment();
        Bundle b = new Bundle();
        b.putString("category", category);
        b.putString("service_type", service_type);
        b.putString("wsid", wsid);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_moudle, container, false);
        Bundle b = getArguments();
        // Without arguments all three stay null and are still sent as request parameters.
        if (b != null) {
            service_type = b.getString("service_type");
            category = b.getString("category");
            wsid = b.getString("wsid");
        }
        // initView must run first: the reply handler calls mAdapter.setData, which needs the
        // adapter to exist.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        loadDatas();
    }

    private void loadDatas() {
        if (dataBeans == null) {
            dataBeans = new ArrayList<>();
        }
        HashMap map = new HashMap();
        // When the stored city equals the literal "defaul", the request uses 秦皇岛 and saves it, so
        // later loads read that city from preferences.
        if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "city"))) {
            map.put("city", "秦皇岛");
            SaveOrDeletePrefrence.save(getActivity(), "city", "秦皇岛");
        } else {
            map.put("city", SaveOrDeletePrefrence.look(getActivity(), "city"));
        }
        map.put("category", category);
        map.put("service_type", service_type);
        // The 1 and 0 passed here line up with the handler's list case and network-error case.
        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.GetMoudleServiceList);

    }

    private void initView(View view) {
        rvServiceMoudle = view.findViewById(R.id.rv_service_moudle);
        rvServiceMoudle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MoudleServiceAdapter(this);
        rvServiceMoudle.setAdapter(mAdapter);
    }


    @Override
    public void onItemClick(int position) {
        if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
            ToastUtil.showShort(getActivity(), "您还没有登录");
            Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
            startActivity(intent);
        } else {
            // Here the choice follows each row's own category: "1" opens the car-wash detail
            // screen with the row converted to CarCleanListJson.DataBean, and any other value
            // opens YYDetailActivity with a RightBeanCopy.
            if (dataBeans.get(position).getCategory().equals("1")) {
                //洗车
                Intent intent = new Intent(getActivity(), CarCleanDetailActivity.class);
                intent.putExtra("wsid", wsid);
                intent.putExtra("bean", new CarCleanListJson.DataBean(dataBeans.get(position)));
                startActivity(intent);
            } else {
                //其他  页面不一样
                Intent intent = new Intent(getActivity(), YYDetailActivity.class);
                intent.putExtra("wsid", wsid);
                if (dataBeans.get(position).getCategory().equals("1")) {
                    intent.putExtra("tag", "price");
                } else {
                    intent.putExtra("tag", "noprice");
                }
                intent.putExtra("bean", new RightBeanCopy(dataBeans.get(position)));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onNowYYClick(int position) {
        if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
            ToastUtil.showShort(getActivity(), "您还没有登录");
            Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
            startActivity(intent);
        } else {
            // This button instead branches on the fragment's category argument, so every row in a
            // category-"1" list goes to MapYYActivity0 regardless of its own category.
            if ("1".equals(category)) {
                Intent intent = new Intent(getActivity(), MapYYActivity0.class);
                intent.putExtra("bean", new RightBeanCopy(dataBeans.get(position)));
                startActivity(intent);
            } else {
                //直接跳到预约界面
                Intent intent = new Intent(getActivity(), YuYueActivity1.class);
                intent.putExtra("tag", "noprice");
                intent.putExtra("timetag", "1");
                intent.putExtra("desc1", dataBeans.get(position).getDesc1());
                intent.putExtra("bean", new RightBeanCopy(dataBeans.get(position)));
                startActivity(intent);
            }
        }
    }

}
