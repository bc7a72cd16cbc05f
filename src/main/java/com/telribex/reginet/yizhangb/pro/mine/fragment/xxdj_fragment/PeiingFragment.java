/*
 * Shows the orders fetched with state "2" and opens a tapped row in XXDJDetailActivity. Requests
 * come from setUserVisibleHint and from onResume, but loadDatas sends one only when tag is true
 * and view is set. So nothing is fetched before the page has been both shown and inflated. The
 * reply arrives through handler, which replaces allList's contents and tells allAdapter to redraw.
 * The confirm and cancel buttons on a row only log.
 */
package com.telribex.reginet.yizhangb.pro.mine.fragment.xxdj_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.pro.mine.adapter.XXDJAdapter;
import com.telribex.reginet.yizhangb.discard.xxdj.entity.XXDJHistoryJson;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.XXDJOnItemClick;
import com.telribex.reginet.yizhangb.pro.mine.ui.XXDJDetailActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
状态为2的订单Fragment
 */
public class PeiingFragment extends Fragment {

    private View view;
    private ListView allListview;
    private List<XXDJHistoryJson.DataBean> allList = new ArrayList<>();
    private XXDJAdapter allAdapter;
    /**
     * Stays true once the page has been shown, even if it is later hidden; onDestroyView resets
     * it, so the next view waits for another visible hint.
     */
    private boolean tag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all, container, false);
        initView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: a true hint before onCreateView sets tag while view is still null, so no
        // request goes out; the onResume after inflation then sends it.
        if (isVisibleToUser) {
            tag = true;
            loadDatas();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tag = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDatas();
    }

    //加载数据
    private void loadDatas() {
        if (tag && view != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("state", "2");
            // The handler receives this reply as message code 1, and a network failure as code 0.
            MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.GetXxOrder);
        }
    }

    //初始化view并监听点击事件
    private void initView(View view) {
        allListview = view.findViewById(R.id.all_listview);
        allAdapter = new XXDJAdapter(allList, getActivity(), new XXDJOnItemClick() {
            @Override
            public void XXDJOnItemClickQD(int position) {
                LogUtils.e("点击确定订单");
            }

            @Override
            public void XXDJOnItemClickQX(int position) {
                LogUtils.e("点击取消订单");
            }

            @Override
            public void XXDJOnItemClick(int position) {
                LogUtils.e("条目点击事件");
                Intent intent = new Intent(getActivity(), XXDJDetailActivity.class);
                intent.putExtra("xxdjbean", (Serializable) allList.get(position));
                // The row object itself is passed; the cast selects putExtra's Serializable
                // overload.
                startActivity(intent);
            }
        });
        allListview.setAdapter(allAdapter);
        // Empty header and footer views are added around the order rows.
        View headView = new View(getActivity());
        allListview.addHeaderView(headView);
        View footView = new View(getActivity());
        allListview.addFooterView(footView);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json;
            JSONObject jsonObject;
            switch (msg.what) {
                case 0://网络异常
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1://获取订单数据

                    json = (String) msg.obj;
                    LogUtils.e("获取历史订单信息:" + json);
                    try {
                        jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        if (code.equals("1")) {
                            // Clearing before the Gson parse means a success reply with null data
                            // ends with an empty list.
                            allList.clear();
                            Gson gson = new Gson();
                            XXDJHistoryJson xxdjHistoryJson = gson.fromJson(json, XXDJHistoryJson.class);
                            if (xxdjHistoryJson.getData() != null) {
                                LogUtils.e(xxdjHistoryJson.getData().size() + "数据长度~");
                                allList.addAll(xxdjHistoryJson.getData());
                            }
                            allAdapter.notifyDataSetChanged();
                        } else {
                            // Other codes keep the current rows and show the reply's "message".
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        // Bad JSON, or a missing "code" or "message", is only printed, and the
                        // list stays as it was.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
