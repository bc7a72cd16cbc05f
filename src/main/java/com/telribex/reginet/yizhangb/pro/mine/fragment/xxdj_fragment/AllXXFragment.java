/*
 * Lists the user's orders fetched with state "100". A row can be opened in the detail screen or
 * cancelled. Both setUserVisibleHint and onResume ask for a load, but loadDatas sends a request
 * only once tag is true and view exists, so the first request waits for both the visible hint and
 * onCreateView. Replies come back through handler, which refills allList and calls
 * notifyDataSetChanged on the adapter built over it. Cancel replies come through the same handler
 * as message code 2.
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
 xxdj的全部订单Fragment
 */
public class AllXXFragment extends Fragment {

    private View view;
    private ListView allListview;
    /**
     * Rows behind allAdapter; the handler clears and refills this same object and never reassigns
     * it.
     */
    private List<XXDJHistoryJson.DataBean> allList = new ArrayList<>();
    private XXDJAdapter allAdapter;
    /**
     * Becomes true once the page is shown and false in onDestroyView; together with view != null
     * it gates every request in loadDatas.
     */
    private boolean tag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all, container, false);
        initView(view);
        return view;
    }

    /**
     * If this arrives before onCreateView, view is still null and nothing is sent; the onResume
     * that follows inflation then sends the request, since tag is already true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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

    /**
     * Reloads on each resume, but does nothing until setUserVisibleHint(true) has set tag.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadDatas();
    }

    //加载数据
    private void loadDatas() {
        if (tag && view != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("state", "100");
            // The handler treats message code 1 as the order-list reply and code 0 as a network
            // failure.
            MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.GetXxOrder);
        }
    }

    //初始化view并监听点击事件
    private void initView(View view) {
        allListview = view.findViewById(R.id.all_listview);
        allAdapter = new XXDJAdapter(allList, getActivity(),new XXDJOnItemClick() {
            @Override
            public void XXDJOnItemClickQD(int position) {
                LogUtils.e("点击确定订单");
            }

            @Override
            public void XXDJOnItemClickQX(int position) {
                LogUtils.e("点击取消订单");
                //点击取消订单
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_number", allList.get(position).getOrder_number());
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 2, 0, MyUrl.CancelXxOrder);
            }

            @Override
            public void XXDJOnItemClick(int position) {
                LogUtils.e("条目点击事件");
                Intent intent = new Intent(getActivity(), XXDJDetailActivity.class);
                // The cast selects the Serializable overload of putExtra; the row travels under
                // the key "xxdjbean".
                intent.putExtra("xxdjbean", (Serializable) allList.get(position));
                startActivity(intent);
            }
        });
        allListview.setAdapter(allAdapter);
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
                            // The list is emptied before parsing, so a success reply such as
                            // {"code":"1","data":null} leaves no rows shown.
                            allList.clear();
                            Gson gson = new Gson();
                            // Gson parses the reply a second time, and only its data list is used.
                            XXDJHistoryJson xxdjHistoryJson = gson.fromJson(json, XXDJHistoryJson.class);
                            if (xxdjHistoryJson.getData() != null) {
                                LogUtils.e(xxdjHistoryJson.getData().size() + "数据长度~");
                                allList.addAll(xxdjHistoryJson.getData());
                            }
                            allAdapter.notifyDataSetChanged();
                        } else {
                            // Any code other than "1" keeps the previous rows and shows the
                            // server's message.
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON, or lacks "code" or "message", ends here and
                        // nothing on screen changes.
                        e.printStackTrace();
                    }
                    break;
                case 2://取消订单
                    json = (String) msg.obj;
                    LogUtils.e("取消订单:" + json);
                    try {
                        jsonObject = new JSONObject(json);
                        // Success only shows a toast; the rows refresh the next time loadDatas
                        // runs, for example on onResume.
                        if (jsonObject.getString("code").equals("1")){
                            ToastUtil.showShort(getActivity(),"取消成功");
                        }else {
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
