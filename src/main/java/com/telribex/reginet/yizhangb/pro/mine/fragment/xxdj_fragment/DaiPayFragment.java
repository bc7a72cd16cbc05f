/*
 * Lists the orders fetched with state "0" and offers payment, cancellation and a detail view for
 * each row. Confirming a row opens XinxianPayActivity with that row's order number and price.
 * Cancelling first asks in an AlertDialog, and only the positive button sends the cancel request.
 * The list request and the cancel request both report back through handler: code 1 refills
 * allList, and code 2 calls loadDatas again when the server answers "1". Requests go out only
 * after setUserVisibleHint(true) has set tag and onCreateView has set view.
 */
package com.telribex.reginet.yizhangb.pro.mine.fragment.xxdj_fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.telribex.reginet.yizhangb.pro.firstPage.ui.XinxianPayActivity;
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
待付款Fragment
 */
public class DaiPayFragment extends Fragment{

    private View view;
    private ListView allListview;
    /**
     * The list object given to the adapter; the handler clears and refills it rather than
     * replacing it.
     */
    private List<XXDJHistoryJson.DataBean> allList = new ArrayList<>();
    private XXDJAdapter allAdapter;
    /**
     * Gate for loadDatas; true after the page is first shown, false again from onDestroyView.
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
     * Does nothing until tag is set, so the first load comes from setUserVisibleHint. After that,
     * each return to this screen, for example back from the payment screen, fetches fresh rows.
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
            map.put("state", "0");
            // The handler parses this reply as message code 1; code 0 reports a network failure.
            MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.GetXxOrder);
        }
    }

    //初始化view并监听点击事件
    private void initView(View view) {
        allListview = view.findViewById(R.id.all_listview);
        allAdapter = new XXDJAdapter(allList, getActivity(), new XXDJOnItemClick() {
            @Override
            public void XXDJOnItemClickQD(int position) {
                LogUtils.e("点击确定付款订单");
                //跳转到支付界面
                Intent intent = new Intent(getActivity(), XinxianPayActivity.class);
                // The price comes from the same row as the order number, so both extras describe
                // one order.
                intent.putExtra("order_number", allList.get(position).getOrder_number());
                intent.putExtra("price", allList.get(position).getPrice());
                startActivity(intent);
            }

            @Override
            public void XXDJOnItemClickQX(final int position) {
                LogUtils.e("点击取消订单");
                // Declared final so the anonymous button listener below can capture it.
                final String orderNumber = allList.get(position).getOrder_number();
                //点击取消订单
                new AlertDialog.Builder(getActivity()).setTitle("取消订单")
                        .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                HashMap<String, Object> map = new HashMap<>();
                                // The order number was taken when the dialog opened, so a reload
                                // that finished while the dialog was open does not change it.
                                map.put("order_number", orderNumber);
                                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 2, 0, MyUrl.CancelXxOrder);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }

            @Override
            public void XXDJOnItemClick(int position) {
                LogUtils.e("条目点击事件");
                Intent intent = new Intent(getActivity(), XXDJDetailActivity.class);
                // Passes the whole row under "xxdjbean"; the cast picks putExtra's Serializable
                // overload.
                intent.putExtra("xxdjbean", (Serializable) allList.get(position));
                startActivity(intent);
            }
        });
        allListview.setAdapter(allAdapter);
        // Empty header and footer views are added after setAdapter and sit before and after the
        // order rows.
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
                            // The list is emptied before Gson parses the reply, so
                            // {"code":"1","data":null} leaves no rows shown.
                            allList.clear();
                            Gson gson = new Gson();
                            XXDJHistoryJson xxdjHistoryJson = gson.fromJson(json, XXDJHistoryJson.class);
                            if (xxdjHistoryJson.getData() != null) {
                                LogUtils.e(xxdjHistoryJson.getData().size() + "数据长度~");
                                allList.addAll(xxdjHistoryJson.getData());
                            }
                            allAdapter.notifyDataSetChanged();
                        } else {
                            // Other codes leave the previous rows in place and show the server's
                            // message.
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://取消订单
                    json = (String) msg.obj;
                    LogUtils.e("取消订单:" + json);
                    try {
                        jsonObject = new JSONObject(json);
                        if (jsonObject.getString("code").equals("1")){
                            ToastUtil.showShort(getActivity(),"取消成功");
                            // Fetches the state "0" orders again. It sends only while tag is still
                            // true, so a reply that arrives after onDestroyView triggers no
                            // request.
                            loadDatas();
                        }else {
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        // An unparsable reply, or a missing "code" or "message", ends here with no
                        // toast and no reload.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

}
