/*
 * Shows the orders in state 3 in a ListView and opens a detail screen when a row is tapped.
 * Loading is gated by two things: the tag flag, which is set when the fragment becomes visible to
 * the user and cleared when its view is destroyed, and the stored root view. Both
 * setUserVisibleHint and onResume call loadDatas. The reply comes back through the Handler, which
 * refills allList in place and notifies the adapter that initView built over that same list.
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

/**
 * des:信息登记：状态为3的订单列表
 */
public class YiShouFragment extends Fragment {

    /**
     * Cleared and refilled in place rather than reassigned, because this same object is handed to
     * XXDJAdapter and is also indexed by the row-click callback.
     */
    private List<XXDJHistoryJson.DataBean> allList = new ArrayList<>();


    private ListView allListview;

    private XXDJAdapter allAdapter;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container attaches the returned view. The field
        // keeps the view so that loadDatas can tell it exists.
        view = inflater.inflate(R.layout.fragment_all, container, false);
        initView(view);
        return view;
    }

    /**
     * 判断当前Fragment是否可见(设置是否禁止Fragment预加载)
     */
    private boolean tag = false;

    /**
     * The hint can arrive before onCreateView. In that case tag becomes true, but loadDatas skips
     * the request because view is still null, and the later onResume performs the load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tag = true;
            // 在这里写加载数据的操作，这种是在fragment可见的时候才去加载，就不需要在预加载时加载数据了
            loadDatas();
        }
    }

    //当fragment的视图销毁时调用
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With tag cleared, a resumed fragment whose view was recreated loads nothing until
        // setUserVisibleHint(true) arrives again.
        tag = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, but only once tag is true, so a page that was never shown stays
        // empty.
        loadDatas();
    }

    /**
     * 获取历史订单信息
     */

    private void loadDatas() {
        // Both checks must pass. For example, a prefetched page has view set but tag false, so it
        // sends nothing.
        if (tag && view != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("state", "3");
            // The numbers 1 and 0 match the two cases in the handler below: what 1 carries the
            // reply body as a String, and what 0 signals a network failure.
            MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.GetXxOrder);
        }
    }


    /**
     * The no-argument constructor binds this handler to the looper of the thread that creates the
     * fragment, and handleMessage runs there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String o = (String) msg.obj;
                    LogUtils.e("获取历史订单信息:" + o);
                    try {
                        JSONObject jsonObject = new JSONObject(o);
                        // getString turns a numeric code into text, so both 1 and "1" pass. Any
                        // other code keeps the old rows and shows the server's message instead.
                        if (jsonObject.getString("code").equals("1")) {
                            allList.clear();
                            Gson gson = new Gson();
                            // The body is parsed a second time, this time with Gson into the typed
                            // model, after the JSONObject check has passed.
                            XXDJHistoryJson xxdjHistoryJson = gson.fromJson(o, XXDJHistoryJson.class);
                            if (xxdjHistoryJson.getData() != null) {
                                LogUtils.e(xxdjHistoryJson.getData().size() + "数据长度~");
                                // A reply without a data array leaves the list empty.
                                allList.addAll(xxdjHistoryJson.getData());
                            }
                            // Called even when data is absent, so the cleared list is redrawn with
                            // zero rows.
                            allAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON, or that has no code key, ends up here and
                        // leaves the list unchanged.
                        e.printStackTrace();
                    }
                    break;

                case 0:
                    // No retry is made; the next resume or visibility change requests the data
                    // again.
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
            }
        }
    };


    private void initView(View view) {
        allListview = view.findViewById(R.id.all_listview);
        // Confirm and cancel taps only log. A row tap sends the matching DataBean, cast to
        // Serializable, under the key xxdjbean.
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
                startActivity(intent);
            }
        });
        allListview.setAdapter(allAdapter);

        View viewHead = new View(getActivity());
        // Empty header and footer views wrap the rows, and ListView counts them in its own item
        // positions.
        allListview.addHeaderView(viewHead);

        View viewFoot = new View(getActivity());
        allListview.addFooterView(viewFoot);
    }


}
