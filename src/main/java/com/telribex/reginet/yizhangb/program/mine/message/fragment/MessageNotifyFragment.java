/*
 * Lists system notifications and, on a tap, opens the screen that the item's push type points to.
 * onResume requests the list; the Handler parses the reply into MessageSystemBean, refills
 * dataList and refreshes the adapter. When code is not "1" it shows the server's message instead.
 * A tap goes through openNotification, which either calls one of four helpers that start their own
 * activity or builds an Intent for the shop order types 1001–1005 and starts it after the switch.
 */
package com.telribex.reginet.yizhangb.program.mine.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.BaseFragment;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponActivity;
import com.telribex.reginet.yizhangb.program.mine.message.entity.MessageSystemBean;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.ServiceOrderDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopOrderDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopRefundingActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.WebViewActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

public class MessageNotifyFragment extends BaseFragment {

    @BindView(R.id.rv_system)
    RecyclerView rvSystem;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private TongAdapter tongAdapter;

    public static MessageNotifyFragment newInstance() {
        Bundle args = new Bundle();
        MessageNotifyFragment fragment = new MessageNotifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        initRecycleView();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_system;
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap map = new HashMap<>();
        // Reloads on every resume. The 1 and 0 passed here are the what values handled below as
        // success and network failure.
        MyHttpUtils.okHttpUtilsHead(getContext(), map, handler, 1, 0, MyUrl.IMSystem);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(getContext(), "请检查网络！");
                    break;
                case 1:
                    String data = (String) msg.obj;
                    LogUtils.e("系统消息  数据" + data);
                    try {
                        JSONObject object = new JSONObject(data);
                        String code = object.getString("code");
                        // getString throws if "code" or, in the else branch, "message" is missing;
                        // the catch below only prints the stack trace.
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            MessageSystemBean messageSystemBean = gson.fromJson(data, MessageSystemBean.class);
                            // The list is cleared only after Gson has parsed the reply, so a parse
                            // failure leaves the old items on screen.
                            dataList.clear();
                            if (messageSystemBean.getData() == null || messageSystemBean.getData().size() == 0) {
                                llEmpty.setVisibility(View.VISIBLE);
                                rvSystem.setVisibility(View.GONE);
                            } else {
                                dataList.addAll(messageSystemBean.getData());
                                llEmpty.setVisibility(View.GONE);
                                rvSystem.setVisibility(View.VISIBLE);
                            }
                            // Runs for both the empty and the filled case, so an emptied list is
                            // also redrawn.
                            tongAdapter.setData(dataList);
                            tongAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(getContext(), object.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * The adapter receives dataList before any items arrive and the handler fills it later. The
     * click listener is attached here, when the adapter is created.
     */
    private void initRecycleView() {
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getContext());
        rvSystem.setLayoutManager(layoutManager);
        rvSystem.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        tongAdapter = new TongAdapter();
        tongAdapter.setData(dataList);
        rvSystem.setAdapter(tongAdapter);
        tongAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                openNotification(position);
            }
        });
    }

    /**
     * Initialised when the fragment is constructed, before initView or the handler touch it;
     * shared by the handler and every tap helper.
     */
    private List<MessageSystemBean.DataBean> dataList = new ArrayList<>();

    /**
     * Dispatches on push_type. For example, "1001" builds a ShopOrderDetailActivity intent
     * carrying the item's data_id as order_number, which is started after the switch. "3" calls
     * couponNotification, which starts its own activity and leaves intent null. Unlisted types do
     * nothing. push_type must be non-null, because a switch on a null String throws
     * NullPointerException. The position must also be inside dataList.
     */
    private void openNotification(int position) {
        Intent intent = null;
        String pushType = dataList.get(position).getPush_type();
        switch (pushType) {
            case "1":
                orderNotification(position);
                break;
            case "2":
                findNotification(position);
                break;
            case "3"://优惠券
                couponNotification(position);
                break;
            case "5":
                headNotification(position);
                break;
            // Types 1001 to 1003 open the order detail screen and 1004 and 1005 open the refund
            // screen, each keyed by the item's top-level data_id.
            case "1001":
                intent = new Intent(getContext(), ShopOrderDetailActivity.class);
                intent.putExtra("order_number", dataList.get(position).getData_id());
                break;
            case "1002":
                intent = new Intent(getContext(), ShopOrderDetailActivity.class);
                intent.putExtra("order_number", dataList.get(position).getData_id());
                break;
            case "1003":
                intent = new Intent(getContext(), ShopOrderDetailActivity.class);
                intent.putExtra("order_number", dataList.get(position).getData_id());
                break;
            case "1004":
                intent = new Intent(getContext(), ShopRefundingActivity.class);
                intent.putExtra("order_number", dataList.get(position).getData_id());
                break;
            case "1005":
                intent = new Intent(getContext(), ShopRefundingActivity.class);
                intent.putExtra("order_number", dataList.get(position).getData_id());
                break;
        }
        // Only the shop order cases set intent; the helper cases have already started their own
        // activity.
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * Opens the coupon screen without passing any data from the tapped item.
     */
    private void couponNotification(int position) {
        Intent intent = new Intent(getContext(), CouponActivity.class);
        startActivity(intent);
    }

    /**
     * Takes its id from the nested jsonData, not from the top-level data_id used by the order
     * cases. The tag carries the share_web path up to "id=", and the id goes in its own extra.
     * Joining with "" turns a null image_url into the text "null".
     */
    private void findNotification(int position) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("id", dataList.get(position).getJsonData().getData_id());
        intent.putExtra("pic", "" + dataList.get(position).getImage_url());
        intent.putExtra("tag", "share_web?type=discovery" + "&" + "id=");
        intent.putExtra("title", dataList.get(position).getTitle());
        startActivity(intent);
    }

    private void headNotification(int position) {
        Intent intent = new Intent(mActivity, OnlyWebActivity.class);
        // Builds the same kind of news address as the headline list, but takes the id from
        // jsonData and uses the notification's alert text as the description.
        intent.putExtra("url", MyUrl.NEWURL+"share_web?type=news&id=" + dataList.get(position).getJsonData().getData_id());
        intent.putExtra("title", dataList.get(position).getTitle());
        intent.putExtra("desc", dataList.get(position).getJsonData().getAlert());
        intent.putExtra("img_url", "" + dataList.get(position).getImage_url());
        startActivity(intent);
    }

    /**
     * Type "1" service orders pass the item's top-level data_id as order_number.
     */
    private void orderNotification(int position) {
        Intent intent = new Intent(getContext(), ServiceOrderDetailActivity.class);
        intent.putExtra("order_number", dataList.get(position).getData_id());
        startActivity(intent);
    }
}
