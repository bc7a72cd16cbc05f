/*
 * Lists recharge cards the user can buy and starts payment for the card that is tapped. initData
 * asks the server for the card list, and the reply (message 1) sets the title, the rule text and
 * the cards. The cards are refilled into the same list the adapter was built with. Tapping a card
 * posts its price to the order endpoint, and the order reply (message 2) supplies the order number
 * and price that go on to the unified payment screen. The handler keeps the title from the list
 * reply so the order step can name the purchase with it.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.UnifyPayActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.adapter.RechargeScanAdapter;
import com.telribex.reginet.yizhangb.program.mine.wallet.entity.RechargeScanJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class WalletRechargeScanActivity extends BaseActivity {

    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.rv_card)
    RecyclerView rvCard;
    @BindView(R.id.tv_detail_rule)
    TextView tvDetailRule;
    /**
     * Shared with the adapter: it is cleared and refilled in place rather than replaced, so the
     * adapter built in initView keeps showing the current cards.
     */
    private List<RechargeScanJson.DataBean.CardBean> dataList = new ArrayList<>();
    private RechargeScanAdapter mAdapter;

    @Override
    public void initView() {
        super.initView();
        initTitleBar("充值中心");
        rvCard.setLayoutManager(new FullyLinearLayoutManager(this));
        mAdapter = new RechargeScanAdapter(this, dataList);
        rvCard.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Sends an empty parameter map; the 1 and 0 match the handler's list-reply and failure
        // cases.
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<>(), handler, 1, 0, MyUrl.HmyCardList);
    }


    @Override
    public void initListener() {
        // Relies on mAdapter, which initView creates.
        mAdapter.setOnItemClickListener(new RechargeScanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Ignores positions outside the current list, for example position 3 when only
                // three cards are loaded.
                if (position < 0 || dataList == null || position >= dataList.size()) {
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                // Only the price is sent; the server's answer comes back as message 2 with the
                // order number.
                map.put("price", dataList.get(position).getPrice());
                MyHttpUtils.okHttpUtilsHead(WalletRechargeScanActivity.this, map, handler, 2, 0, MyUrl.BuyHmyCard);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_scan;
    }

    private Handler handler = new Handler() {
        // Set by the card-list reply and read by the order reply. If the list carried no title it
        // stays null, and no name extra is sent.
        private String title;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://失败
                    ToastUtil.showNetError();
                    break;
                case 1:
                    String str = (String) msg.obj;
                    LogUtils.e("充值卡列表 数据:" + str);
                    try {
                        JSONObject object = new JSONObject(str);
                        // Only a code of "1" is handled, and any other code leaves the list and
                        // views unchanged. A reply that is not JSON or has no code throws and is
                        // only printed.
                        if (object.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            RechargeScanJson json = gson.fromJson(str, RechargeScanJson.class);
                            if (dataList == null)
                                dataList = new ArrayList<>();
                            dataList.clear();
                            if (json.getData() != null) {
                                title = json.getData().getTitle();
                                if (!TextUtils.isEmpty(title)) {
                                    titleBarTitle.setText(title);
                                }
                                String desc = json.getData().getDesc();
                                if (!TextUtils.isEmpty(desc)) {
                                    // The "\\n" literal matches a backslash followed by n, so
                                    // escaped line breaks in the server text become real ones:
                                    // a\nb written with a literal backslash shows as two lines.
                                    String replace = desc.replace("\\n", "\n");
                                    tvDetailRule.setText(replace);
                                }
                                if (json.getData().getCard() != null) {
                                    dataList.addAll(json.getData().getCard());
                                }
                            }
                            // Hands the adapter the same list it already holds, now refilled.
                            mAdapter.setList(dataList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    String order = (String) msg.obj;
                    LogUtils.e("充值生成订单 数据:" + order);
                    try {
                        JSONObject object = new JSONObject(order);
                        // The reply must hold data with order_number and price; a missing key
                        // throws JSONException, and no payment starts.
                        if (object.getString("code").equals("1")) {
                            JSONObject data = object.getJSONObject("data");
                            String order_number = data.getString("order_number");
                            Intent intent = new Intent(WalletRechargeScanActivity.this, UnifyPayActivity.class);
                            LogUtils.e("    order_number:" + order_number + "    payurl:" + MyUrl.PayForHmyRecharge);
                            intent.putExtra("order_number", order_number);
                            intent.putExtra("url", MyUrl.PayForHmyRecharge);
                            intent.putExtra("real_price", data.getString("price"));
                            if (!TextUtils.isEmpty(title)) {
                                // With title "X" and price "50", the name becomes "X50元".
                                intent.putExtra("name", title + data.getString("price") + "元");
                            }
                            intent.putExtra("type", UnifyPayActivity.TYPE_HMY_RECHARGE);
                            intent.putExtra("wallet", false);//支付是否使用钱包
                            intent.putExtra("union", false);
                            startActivityForResult(intent, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

}
