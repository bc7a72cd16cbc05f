/*
 * Lists orders with state "2" from MyUrl.GetXxOrder through XXDJAdapter, using the same tag and
 * view gate and the same in-place refill as the other order pages. The QD and QX callbacks only
 * log, and a row click opens XXDJDetailActivity with that row. Empty header and footer views are
 * added to the ListView, and handler handles only network failure (0) and the list reply (1).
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

//派单中
public class PeiingFragment extends Fragment {
    private View view;
    /**
     * True between a visible hint and onDestroyView; loadDatas sends nothing while it is false.
     */
    private boolean tag;
    private ListView allListview;
    private XXDJAdapter allAdapter;
    /**
     * The adapter keeps a reference to this list, which the handler clears and refills rather than
     * replacing.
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
            // If onCreateView has not run yet, view is null and the request waits for onResume.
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
        // Repeats the fetch on each resume while tag is set, so the list is refreshed when the
        // page comes back.
        loadDatas();
    }

    private void loadDatas() {
        if (!tag || view == null) {//如果没有对用户显示或者界面没初始化好，则不加载数据
            return;
        }
        //获取订单信息
        HashMap map = new HashMap();
        map.put("state", "2");//100（所有订单）,0（待支付）,1（待服务）2（派单中）,
        // The 1 here is the msg.what under which handler parses the reply.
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
                // position must be a valid allList index; the row is passed as Serializable under
                // the key xxdjbean.
                intent.putExtra("xxdjbean", (Serializable) allList.get(position));
                startActivity(intent);
            }
        });
        allListview.setAdapter(allAdapter);
        //也可以直接在布局为listview设置一个headerView和footerView
        View headerView = new View(getActivity());//相当于这样就设置了header和footer
        // With a header present, ListView wraps the adapter, so ListView positions count this
        // empty header as row 0.
        allListview.addHeaderView(headerView);
        View footerView = new View(getActivity());
        allListview.addFooterView(footerView);
    }

    /**
     * Created with no Looper, so messages run on the thread that built the fragment, where views
     * and allList are updated.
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
                        // Only code "1" replaces the rows, and a missing data array leaves the
                        // list empty. Other codes keep the old rows and toast the server's
                        // message.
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
                        // A malformed reply or a missing code field throws before clear(), so the
                        // shown rows stay as they were.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
