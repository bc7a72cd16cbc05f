/*
 * Requests orders with state "1" from MyUrl.GetXxOrder and lists them through XXDJAdapter, using
 * the same visibility gate and refill logic as AllXXFragment. Its QD and QX callbacks only log,
 * and a row click opens XXDJDetailActivity with that row. It adds no header or footer views, and
 * its handler has no case 2, since the only request here passes 1.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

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

//待服务
public class DaiFuwuFragment extends Fragment {
    private View view;
    /**
     * True from the first visible hint until onDestroyView; loadDatas sends nothing while it is
     * false.
     */
    private boolean tag;
    private ListView allListview;
    private XXDJAdapter allAdapter;
    /**
     * The adapter keeps this same list object; the handler clears and refills it rather than
     * assigning a new one.
     */
    private List<XXDJHistoryJson.DataBean> allList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all, container, false);
        initView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tag = true;//对用户可见
            // Before onCreateView, view is null and this call does nothing; the load then happens
            // in onResume.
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
        // Refetches on each resume, so the list reflects changes made on other screens once this
        // page is shown again.
        loadDatas();
    }

    private void loadDatas() {
        if (!tag || view == null) {//如果没有对用户显示或者界面没初始化好，则不加载数据
            return;
        }
        //获取订单信息
        HashMap map = new HashMap();
        map.put("state", "1");//100（所有订单）,0（待支付）,1（待服务）2（派单中）,
        // The fourth argument, 1, is the msg.what under which handler parses the reply.
        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.GetXxOrder);
    }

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
                // position must be a valid index into allList; the row is passed as Serializable
                // under the key xxdjbean.
                intent.putExtra("xxdjbean", (Serializable) allList.get(position));
                startActivity(intent);
            }
        });
        allListview.setAdapter(allAdapter);
    }

    /**
     * Created with no Looper, so messages run on the thread that built the fragment, which is
     * where the list and adapter are updated.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1:
                    //获取历史订单信息
                    String json = (String) msg.obj;
                    LogUtils.e("获取历史订单信息:" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Only code "1" replaces the rows. For example, a reply with code "1" and
                        // no data array clears the list to empty, while any other code keeps the
                        // old rows and toasts the message.
                        if (jsonObject.getString("code").equals("1")) {
                            allList.clear();//先清除集合中的数据
                            Gson gson = new Gson();
                            XXDJHistoryJson xxdjHistoryJson = gson.fromJson(json, XXDJHistoryJson.class);
                            if (xxdjHistoryJson.getData() != null) {
                                LogUtils.e(xxdjHistoryJson.getData().size()+"数据长度~");
                                allList.addAll(xxdjHistoryJson.getData());
                            }
                            allAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        // Thrown by a malformed reply or a missing code field, before clear()
                        // runs, so the current rows stay.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
