/*
 * Shows the orders the server returns for state "3" and opens a detail screen when a row is
 * tapped. A request is sent only after the fragment has been marked visible and while its view
 * exists. Both becoming visible and resuming try to load. The reply comes back through a
 * main-thread Handler, which refills the list shared with the adapter and then tells the adapter
 * to redraw.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.discard.xxdj.adapter.XXDJAdapter;
import com.telribex.reginet.yizhangb.discard.xxdj.entity.XXDJHistoryJson;
import com.telribex.reginet.yizhangb.discard.xxdj.myinterface.XXDJOnItemClick;
import com.telribex.reginet.yizhangb.discard.xxdj.ui.XXDJDetailActivity;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YiShouFragment extends Fragment {

    private View view;
    private ListView allListview;
    /**
     * The same list instance is handed to the adapter and read by the row click callback; the
     * handler refills it in place with clear and addAll before notifying the adapter.
     */
    private List<XXDJHistoryJson.DataBean> allList = new ArrayList<>();
    private XXDJAdapter allAdapter;

    /**
     * Set when the fragment is reported visible and cleared when its view is destroyed; loadDatas
     * does nothing while it is false, so onResume alone never loads a fragment that has not been
     * shown.
     */
    private boolean tag;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all, container, false);
        initView(view);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, while view is still null; loadDatas then skips,
        // and because tag stays true the load happens later from onResume.
        if (isVisibleToUser) {
            tag = true;
            loadDatas();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is gone, later resumes send no request until the fragment is reported
        // visible again.
        tag = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDatas();
    }

    /**
     * Message codes 1 and 0 are handed to the request helper along with the handler; they match
     * the handler's reply case and network-error case.
     */
    private void loadDatas() {
        if (tag && view != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("state", "3");
            MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.GetXxOrder);
        }
    }

    private void initView(View view) {
        allListview = view.findViewById(R.id.all_listview);

        allAdapter = new XXDJAdapter(allList, getActivity(), new XXDJOnItemClick() {
            @Override
            public void XXDJOnItemClickQD(int pos) {
                LogUtils.e("点击确定订单");
            }

            @Override
            public void XXDJOnItemClickQX(int pos) {
                 LogUtils.e("点击取消订单");
            }

            @Override
            public void XXDJOnItemClick(int pos) {
                LogUtils.e("条目点击事件");
                Intent intent = new Intent(getActivity(), XXDJDetailActivity.class);
                // pos indexes allList directly, so it must be a position in the data, not a
                // ListView position that counts the empty header row.
                intent.putExtra("xxdjbean", (Serializable) allList.get(pos));
                startActivity(intent);
            }
        });
        allListview.setAdapter(allAdapter);

        //添加空的头部和底部视图
        View headerView = new View(getActivity());
        allListview.addHeaderView(headerView);
        View footerView = new View(getActivity());
        allListview.addFooterView(footerView);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1:
                    // msg.obj is expected to hold the raw reply text as a String.
                    String strJson = (String) msg.obj;
                    LogUtils.e("获取历史订单信息:" + strJson);
                    try {
                        JSONObject object = new JSONObject(strJson);
                        String code = object.getString("code");
                        // A code other than "1" shows the server's message and leaves the list as
                        // it was. A missing code or message field throws JSONException, which is
                        // only printed, so the list is also left unchanged.
                        if (code.equals("1")) {
                            // Clearing the list before adding the new rows means repeated loads
                            // replace the data instead of adding duplicates. A reply without a
                            // data array leaves the list empty.
                            allList.clear();
                            Gson gson = new Gson();
                            XXDJHistoryJson xxdjHistoryJson = gson.fromJson(strJson, XXDJHistoryJson.class);
                            if (xxdjHistoryJson.getData() != null) {
                                LogUtils.e(xxdjHistoryJson.getData().size()+"数据长度~");
                                allList.addAll(xxdjHistoryJson.getData());
                            }
                            // Called even when no rows were added, so rows removed by the clear
                            // also disappear from the screen.
                            allAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(getActivity(), object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

}
