/*
 * Fetches orders with state "100" from MyUrl.GetXxOrder and shows them in a ListView through
 * XXDJAdapter, whose callbacks log, cancel an order by number, or open XXDJDetailActivity. Loading
 * is gated by tag and view. Both setUserVisibleHint(true) and onResume call loadDatas, but a
 * request is sent only once the view exists and the page has been marked visible. Replies come
 * back through handler, keyed by msg.what: 1 refills allList, 2 reports a cancel result, and 0
 * shows a network toast.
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

//全部
public class AllXXFragment extends Fragment {
    /**
     * Root view inflated in onCreateView; loadDatas treats null as not ready yet.
     */
    private View view;
    /**
     * Set to true on a visible hint and to false in onDestroyView. A hint of false does not clear
     * it, so the page stays eligible to load until its view is destroyed.
     */
    private boolean tag;
    private ListView allListview;
    private XXDJAdapter allAdapter;
    /**
     * The adapter holds this list by reference. It is refilled in place and never replaced, so the
     * adapter always sees the current rows.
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
            // If this hint arrives before onCreateView, view is still null and loadDatas returns;
            // the later onResume then performs the load.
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
        // Reloads on every resume while tag is set, for example after coming back from the detail
        // screen.
        loadDatas();
    }

    private void loadDatas() {
        if (!tag || view == null) {//如果没有对用户显示或者界面没初始化好，则不加载数据
            return;
        }
        //获取订单信息
        HashMap map = new HashMap();
        map.put("state", "100");//100（所有订单）,0（待支付）,1（待服务）2（派单中）,
        // The 1 passed here matches case 1 in handler, where the list reply is parsed; the cancel
        // request below passes 2.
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
                //取消订单
                HashMap map = new HashMap();
                // position indexes allList directly, so it must fall within the list as currently
                // filled.
                map.put("order_number",allList.get(position).getOrder_number());//订单编号
                // On success, case 2 only shows a toast, and the row stays in allList until the
                // next loadDatas.
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 2, 0, MyUrl.CancelXxOrder);
            }

            @Override
            public void XXDJOnItemClick(int position) {
                LogUtils.e("条目点击事件");
                Intent intent = new Intent(getActivity(), XXDJDetailActivity.class);
                // The cast needs DataBean to be Serializable; the row is sent under the key
                // xxdjbean.
                intent.putExtra("xxdjbean", (Serializable) allList.get(position));
                startActivity(intent);
            }
        });
        allListview.setAdapter(allAdapter);
        //也可以直接在布局为listview设置一个headerView和footerView
        View headerView = new View(getActivity());//相当于这样就设置了header和footer
        // Once a header or footer exists, ListView wraps the adapter, so ListView's own positions
        // count this empty header as row 0.
        allListview.addHeaderView(headerView);
        View footerView = new View(getActivity());
        allListview.addFooterView(footerView);
    }

    /**
     * Handler() with no Looper binds to the thread that builds the fragment, so handleMessage runs
     * there and can touch views and allList.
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
                        // The reply is read twice: org.json checks code and message, then Gson
                        // maps the same text into XXDJHistoryJson. A code other than "1" keeps the
                        // old rows and shows the server's message.
                        if (jsonObject.getString("code").equals("1")) {
                            // Clearing first stops rows from being added again on every reload; a
                            // reply without a data array leaves the list empty.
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
                        // A malformed reply or a missing code field lands here before clear(), so
                        // the shown rows are left unchanged.
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    //取消订单
                    String cancelJson = (String) msg.obj;
                    LogUtils.e("取消订单:" + cancelJson);
                    try {
                        JSONObject jsonObject = new JSONObject(cancelJson);
                        if (jsonObject.getString("code").equals("1")) {
                            ToastUtil.showShort(getActivity(),"取消成功");
                        } else {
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
