/*
 * Lists orders with state "0" from MyUrl.GetXxOrder and gives each row two actions. The QD
 * callback opens XinxianPayActivity with the order number and price. The QX callback asks for
 * confirmation, then posts the order number to MyUrl.CancelXxOrder. A successful cancel reply
 * (what 2) calls loadDatas again, so the cancelled row drops out after a fresh fetch. Loading
 * follows the same tag and view gate as the other order pages, and handler refills the shared
 * allList in place.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.telribex.reginet.yizhangb.discard.xxdj.ui.XinxianPayActivity;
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

//待付款
public class DaiPayFragment extends Fragment {
    private View view;
    /**
     * True from a visible hint until onDestroyView; it also gates the reload that follows a
     * cancel.
     */
    private boolean tag;
    private ListView allListview;
    private XXDJAdapter allAdapter;
    /**
     * Shared with allAdapter by reference and refilled in place, so notifyDataSetChanged is enough
     * to redraw.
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
            // Does nothing if the view has not been created yet; onResume then triggers the fetch.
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
        // Runs on every resume, which also refreshes the list after returning from the pay screen.
        loadDatas();
    }

    private void loadDatas() {
        if (!tag || view == null) {//如果没有对用户显示或者界面没初始化好，则不加载数据
            return;
        }
        //获取订单信息
        HashMap map = new HashMap();
        map.put("state", "0");//100（所有订单）,0（待支付）,1（待服务）2（派单中）,
        // The 1 here is the msg.what that handler parses as a list reply; cancel requests pass 2.
        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.GetXxOrder);
    }

    private void initView(View view) {
        allListview = view.findViewById(R.id.all_listview);
        allAdapter = new XXDJAdapter(allList, getActivity(), new XXDJOnItemClick() {
            @Override
            public void XXDJOnItemClickQD(int position) {
                LogUtils.e("点击确定付款订单");
                //跳转支付界面
                Intent intent = new Intent(getActivity(), XinxianPayActivity.class);
                // position must index into allList as currently filled.
                intent.putExtra("order_number", allList.get(position).getOrder_number());//订单编号
                // The price is passed as returned by getPrice, with no formatting or conversion
                // here.
                intent.putExtra("price", allList.get(position).getPrice());//价格
                startActivity(intent);
            }

            @Override
            public void XXDJOnItemClickQX(int position) {
                LogUtils.e("点击取消订单");
                // No request is sent until the positive button is pressed; the dialog only
                // collects the choice.
                new AlertDialog.Builder(getActivity())
                        .setTitle("取消订单")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //取消订单
                                HashMap map = new HashMap();
                                // The row is read from allList when the button is pressed, not
                                // when the dialog opened, so it uses the list as it stands at that
                                // moment.
                                map.put("order_number",allList.get(position).getOrder_number());//订单编号
                                // The reply arrives as what 2 and is handled in handler's case 2.
                                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 2, 0, MyUrl.CancelXxOrder);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // The negative button only closes the dialog, which AlertDialog buttons do by
                    // default; no request is made.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();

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
        //也可以直接在布局为listview设置一个headerView和footerView
        View headerView = new View(getActivity());//相当于这样就设置了header和footer
        // After a header is added, ListView wraps the adapter, so its own positions count this
        // empty header as row 0.
        allListview.addHeaderView(headerView);
        View footerView = new View(getActivity());
        allListview.addFooterView(footerView);
    }

    /**
     * Handler() with no Looper runs on the thread that built the fragment, where it updates views
     * and allList.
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
                        // Code "1" replaces the rows, and a missing data array leaves the list
                        // empty. Any other code keeps the old rows and shows the server's message.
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
                            // Refetching through loadDatas removes the cancelled order from this
                            // list; if tag is false at this point, nothing is sent.
                            loadDatas();
                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        // Also reached when the cancel reply lacks a code field; no toast is shown
                        // and the list is not reloaded.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

}
