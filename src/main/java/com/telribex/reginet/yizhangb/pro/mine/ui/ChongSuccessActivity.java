/*
 * Shows the result of a finished recharge. initView fills in the order number and payment method
 * from the launching intent. initData then asks the server for that order's details on a
 * background thread. The handler writes the bonus points, the paid amount and the charge time into
 * the views. Because of this, those three values come from the server and not from the intent
 * extras.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.MineWalletActivity;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.mine.entity.ChongDetailJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.TimeUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;

//充值成功页面
public class ChongSuccessActivity extends BaseActivity {

    private Button success_back_wallet;//返回钱包
    private TextView orderNumberTv;
    private TextView jinESongTv;
    private TextView jinETv;
    private TextView payWayTv;
    private TextView successTimeTv;

    /**
     * Written in initView and read by the request thread in initData, so the same order number
     * that is displayed is the one queried.
     */
    private String order_number;
    /**
     * Created on the activity's main thread, so its handleMessage can touch views. what 0 is the
     * network-error path and what 1 carries the raw JSON reply, matching the 1 and 0 passed to
     * okHttpUtilsHead.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    String chongHsty = (String) msg.obj;
                    LogUtils.e(chongHsty);
                    Gson gson = new Gson();
                    ChongDetailJson chongDetailJson = gson.fromJson(chongHsty, ChongDetailJson.class);
                    // Only a reply code of 200 updates the screen. Any other code leaves the
                    // bonus, amount and time views with their layout text.
                    if (chongDetailJson.getCode() == 200) {
                        // With no data object, only the bonus line is filled in, as 0.00. The
                        // amount and time are left unchanged.
                        if (chongDetailJson.getData() == null) {
                            LogUtils.e("=============null");
                            jinESongTv.setText("赠送积分：0.00");
                        } else {
                            LogUtils.e("赠送积分数量为：" + chongDetailJson.getData().getMoney_song());
                            String chong_jin_e = chongDetailJson.getData().getMoney_chong();
                            String song_jin_e = chongDetailJson.getData().getMoney_song();
                            String chong_time = chongDetailJson.getData().getTime_chong();
                            // A missing bonus value is shown as 0.00 rather than the text "null".
                            if (song_jin_e == null) {
                                jinESongTv.setText("赠送积分：0.00");
                            } else {
                                jinESongTv.setText("赠送积分：" + song_jin_e);
                            }
                            jinETv.setText("充值金额：￥" + chong_jin_e);
                            // The server sends the time in seconds, and TimeUtil.getTime is given
                            // milliseconds. For example, "1700" becomes 1700 * 1000 = 1700000.
                            successTimeTv.setText("充值时间：" + TimeUtil.getTime(Long.parseLong(chong_time) * 1000));
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_chong_success;
    }

    @Override
    public void initView() {
        initTitleBar("充值成功");
        // Only these two extras are read. The amount, bonus and time extras sent by
        // ChongzhiActivity are ignored in favour of the server reply.
        order_number = getIntent().getStringExtra("order_number");
        String chong_way = getIntent().getStringExtra("chong_way");

        LogUtils.e("获取订单号为：" + order_number + "金额：" + chong_way);
        success_back_wallet = findViewById(R.id.success_back_wallet);
        orderNumberTv = findViewById(R.id.success_order_number_tv);
        jinESongTv = findViewById(R.id.success_jin_e_song_tv);
        jinETv = findViewById(R.id.success_jin_e_tv);
        payWayTv = findViewById(R.id.success_pay_way_tv);
        successTimeTv = findViewById(R.id.success_time_tv);

        orderNumberTv.setText("订单号：" + order_number);
        payWayTv.setText("充值方式：" + chong_way);
    }

    @Override
    public void initData() {
        // The request is started from a worker thread, and its result returns through handler to
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(90);
                    HashMap<String, String> map = new HashMap<>();
                    // The saved login token and the order number form the whole request body.
                    map.put("token", SaveOrDeletePrefrence.look(ChongSuccessActivity.this, "token"));
                    map.put("order_number", order_number);
                    MyHttpUtils.okHttpUtilsHead(ChongSuccessActivity.this, map, handler, 1, 0, MyUrl.GetChongDetail);

                } catch (Exception e) {
                    LogUtils.e("出现异常" + e.toString());
                }

            }
        }).start();

    }

    @Override
    public void initListener() {
        // The activity finishes after opening the wallet, so pressing back from the wallet does
        // not return to this result screen.
        success_back_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChongSuccessActivity.this, MineWalletActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

}
